package com.evmero.hband;

/**
 * Holder of int constants split into nested classes. It is final and holds only static members, so
 * callers read it only through attr and bool. Every field is static final with a literal
 * initializer, which makes it a compile-time constant. javac copies the number into each class
 * that reads it rather than looking it up at run time. A changed value here therefore does not
 * reach callers that are already compiled until they are rebuilt as well.
 */
public final class R2 {
    /**
     * Values run from 79 to 424 with no gaps and no repeats, one per field. They rise by one in
     * the ASCII order of the field names. Inserting a field at its place in name order while
     * keeping the run unbroken means renumbering every field after it. Compiled callers would keep
     * the old numbers.
     */
    public static final class attr {
        /**
         * Lowest value in attr. 79 + 345 = 424, so the 346 fields fill the range exactly; a
         * duplicate or a skipped number would break that count.
         */
        public static final int actionBarDivider = 79;
        public static final int actionBarItemBackground = 80;
        public static final int actionBarPopupTheme = 81;
        public static final int actionBarSize = 82;
        public static final int actionBarSplitStyle = 83;
        public static final int actionBarStyle = 84;
        public static final int actionBarTabBarStyle = 85;
        public static final int actionBarTabStyle = 86;
        public static final int actionBarTabTextStyle = 87;
        public static final int actionBarTheme = 88;
        public static final int actionBarWidgetTheme = 89;
        public static final int actionButtonStyle = 90;
        public static final int actionDropDownStyle = 91;
        public static final int actionLayout = 92;
        public static final int actionMenuTextAppearance = 93;
        public static final int actionMenuTextColor = 94;
        public static final int actionModeBackground = 95;
        public static final int actionModeCloseButtonStyle = 96;
        public static final int actionModeCloseDrawable = 97;
        public static final int actionModeCopyDrawable = 98;
        public static final int actionModeCutDrawable = 99;
        public static final int actionModeFindDrawable = 100;
        public static final int actionModePasteDrawable = 101;
        public static final int actionModePopupWindowStyle = 102;
        public static final int actionModeSelectAllDrawable = 103;
        public static final int actionModeShareDrawable = 104;
        public static final int actionModeSplitBackground = 105;
        public static final int actionModeStyle = 106;
        public static final int actionModeWebSearchDrawable = 107;
        public static final int actionOverflowButtonStyle = 108;
        public static final int actionOverflowMenuStyle = 109;
        public static final int actionProviderClass = 110;
        public static final int actionViewClass = 111;
        public static final int activityChooserViewStyle = 112;
        public static final int alertDialogButtonGroupStyle = 113;
        public static final int alertDialogCenterButtons = 114;
        public static final int alertDialogStyle = 115;
        public static final int alertDialogTheme = 116;
        public static final int allowStacking = 117;
        public static final int alpha = 118;
        public static final int alphabeticModifiers = 119;
        public static final int ambientEnabled = 120;
        public static final int arcCapModel = 121;
        public static final int arcCircleStyle = 122;
        public static final int arcWidth = 123;
        public static final int arrowHeadLength = 124;
        public static final int arrowShaftLength = 125;
        public static final int autoCompleteTextViewStyle = 126;
        public static final int autoSizeMaxTextSize = 127;
        public static final int autoSizeMinTextSize = 128;
        public static final int autoSizePresetSizes = 129;
        public static final int autoSizeStepGranularity = 130;
        public static final int autoSizeTextType = 131;
        /**
         * The awv_ fields sort between autoSizeTextType and background because 'w' follows 'u'.
         * Their values, 132 to 140, are contiguous like the rest.
         */
        public static final int awv_centerTextColor = 132;
        public static final int awv_dividerTextColor = 133;
        public static final int awv_initialPosition = 134;
        public static final int awv_isLoop = 135;
        public static final int awv_itemsVisibleCount = 136;
        public static final int awv_lineSpace = 137;
        public static final int awv_outerTextColor = 138;
        public static final int awv_scaleX = 139;
        public static final int awv_textsize = 140;
        public static final int background = 141;
        public static final int backgroundSplit = 142;
        public static final int backgroundStacked = 143;
        public static final int backgroundTint = 144;
        public static final int backgroundTintMode = 145;
        public static final int barLength = 146;
        public static final int barrierAllowsGoneWidgets = 147;
        public static final int barrierDirection = 148;
        public static final int behindArcWidth = 149;
        public static final int behindColor = 150;
        /**
         * border_color and border_width come before borderlessButtonStyle because '_' (95) sorts
         * before 'l' (108) in ASCII.
         */
        public static final int border_color = 151;
        public static final int border_width = 152;
        public static final int borderlessButtonStyle = 153;
        public static final int buttonBarButtonStyle = 154;
        public static final int buttonBarNegativeButtonStyle = 155;
        public static final int buttonBarNeutralButtonStyle = 156;
        public static final int buttonBarPositiveButtonStyle = 157;
        public static final int buttonBarStyle = 158;
        public static final int buttonGravity = 159;
        public static final int buttonIconDimen = 160;
        public static final int buttonPanelSideLayout = 161;
        public static final int buttonSize = 162;
        public static final int buttonStyle = 163;
        public static final int buttonStyleSmall = 164;
        public static final int buttonTint = 165;
        public static final int buttonTintMode = 166;
        public static final int cameraBearing = 167;
        public static final int cameraMaxZoomPreference = 168;
        public static final int cameraMinZoomPreference = 169;
        public static final int cameraTargetLat = 170;
        public static final int cameraTargetLng = 171;
        public static final int cameraTilt = 172;
        public static final int cameraZoom = 173;
        public static final int centered = 174;
        public static final int chainUseRtl = 175;
        public static final int checkboxStyle = 176;
        public static final int checkedTextViewStyle = 177;
        public static final int circleArcWidth = 178;
        public static final int circleColor = 179;
        public static final int circleCrop = 180;
        public static final int circleRadius = 181;
        public static final int clipPadding = 182;
        public static final int closeIcon = 183;
        public static final int closeItemLayout = 184;
        public static final int collapseContentDescription = 185;
        public static final int collapseIcon = 186;
        public static final int color = 187;
        public static final int colorAccent = 188;
        public static final int colorBackgroundFloating = 189;
        public static final int colorButtonNormal = 190;
        public static final int colorControlActivated = 191;
        public static final int colorControlHighlight = 192;
        public static final int colorControlNormal = 193;
        public static final int colorError = 194;
        public static final int colorPrimary = 195;
        public static final int colorPrimaryDark = 196;
        public static final int colorScheme = 197;
        public static final int colorSwitchThumbNormal = 198;
        public static final int commitIcon = 199;
        public static final int constraintSet = 200;
        /**
         * constraint_referenced_ids follows constraintSet because uppercase 'S' (83) sorts before
         * '_' (95). The ordering is by character code, not by case-insensitive spelling.
         */
        public static final int constraint_referenced_ids = 201;
        public static final int content = 202;
        public static final int contentDescription = 203;
        public static final int contentInsetEnd = 204;
        public static final int contentInsetEndWithActions = 205;
        public static final int contentInsetLeft = 206;
        public static final int contentInsetRight = 207;
        public static final int contentInsetStart = 208;
        public static final int contentInsetStartWithNavigation = 209;
        public static final int controlBackground = 210;
        public static final int coordinatorLayoutStyle = 211;
        public static final int customNavigationLayout = 212;
        public static final int defaultQueryHint = 213;
        public static final int degree = 214;
        public static final int dialogCornerRadius = 215;
        public static final int dialogPreferredPadding = 216;
        public static final int dialogTheme = 217;
        public static final int displayOptions = 218;
        public static final int divider = 219;
        public static final int dividerHorizontal = 220;
        public static final int dividerPadding = 221;
        public static final int dividerVertical = 222;
        public static final int drawableSize = 223;
        public static final int drawerArrowStyle = 224;
        public static final int dropDownListViewStyle = 225;
        public static final int dropdownListPreferredItemHeight = 226;
        public static final int editTextBackground = 227;
        public static final int editTextColor = 228;
        public static final int editTextStyle = 229;
        public static final int elevation = 230;
        public static final int emptyVisibility = 231;
        public static final int expandActivityOverflowButtonDrawable = 232;
        public static final int fadeDelay = 233;
        public static final int fadeLength = 234;
        public static final int fades = 235;
        public static final int fastScrollEnabled = 236;
        public static final int fastScrollHorizontalThumbDrawable = 237;
        public static final int fastScrollHorizontalTrackDrawable = 238;
        public static final int fastScrollVerticalThumbDrawable = 239;
        public static final int fastScrollVerticalTrackDrawable = 240;
        public static final int fillColor = 241;
        public static final int firstBaselineToTopHeight = 242;
        public static final int font = 243;
        public static final int fontFamily = 244;
        public static final int fontProviderAuthority = 245;
        public static final int fontProviderCerts = 246;
        public static final int fontProviderFetchStrategy = 247;
        public static final int fontProviderFetchTimeout = 248;
        public static final int fontProviderPackage = 249;
        public static final int fontProviderQuery = 250;
        public static final int fontStyle = 251;
        public static final int fontVariationSettings = 252;
        public static final int fontWeight = 253;
        public static final int footerColor = 254;
        public static final int footerIndicatorHeight = 255;
        public static final int footerIndicatorStyle = 256;
        public static final int footerIndicatorUnderlinePadding = 257;
        public static final int footerLineHeight = 258;
        public static final int footerPadding = 259;
        public static final int freezesAnimation = 260;
        public static final int frontArcWidth = 261;
        public static final int frontColor = 262;
        public static final int gapBetweenBars = 263;
        public static final int gapWidth = 264;
        public static final int gifSource = 265;
        public static final int goIcon = 266;
        public static final int height = 267;
        public static final int hideOnContentScroll = 268;
        public static final int homeAsUpIndicator = 269;
        public static final int homeLayout = 270;
        public static final int icon = 271;
        public static final int iconTint = 272;
        public static final int iconTintMode = 273;
        public static final int iconifiedByDefault = 274;
        public static final int imageAspectRatio = 275;
        public static final int imageAspectRatioAdjust = 276;
        public static final int imageButtonStyle = 277;
        public static final int indeterminateProgressStyle = 278;
        public static final int initialActivityCount = 279;
        public static final int isLightTheme = 280;
        public static final int isOpaque = 281;
        public static final int itemPadding = 282;
        public static final int keylines = 283;
        public static final int lastBaselineToBottomHeight = 284;
        public static final int latLngBoundsNorthEastLatitude = 285;
        public static final int latLngBoundsNorthEastLongitude = 286;
        public static final int latLngBoundsSouthWestLatitude = 287;
        public static final int latLngBoundsSouthWestLongitude = 288;
        /**
         * layout (289) comes before layoutManager (290), which comes before every layout_ name,
         * since 'M' sorts before '_'. The layout_constraint fields take 296 to 334 without a
         * break.
         */
        public static final int layout = 289;
        public static final int layoutManager = 290;
        public static final int layout_anchor = 291;
        public static final int layout_anchorGravity = 292;
        public static final int layout_behavior = 293;
        public static final int layout_constrainedHeight = 294;
        public static final int layout_constrainedWidth = 295;
        public static final int layout_constraintBaseline_creator = 296;
        public static final int layout_constraintBaseline_toBaselineOf = 297;
        public static final int layout_constraintBottom_creator = 298;
        public static final int layout_constraintBottom_toBottomOf = 299;
        public static final int layout_constraintBottom_toTopOf = 300;
        public static final int layout_constraintCircle = 301;
        public static final int layout_constraintCircleAngle = 302;
        public static final int layout_constraintCircleRadius = 303;
        public static final int layout_constraintDimensionRatio = 304;
        public static final int layout_constraintEnd_toEndOf = 305;
        public static final int layout_constraintEnd_toStartOf = 306;
        public static final int layout_constraintGuide_begin = 307;
        public static final int layout_constraintGuide_end = 308;
        public static final int layout_constraintGuide_percent = 309;
        public static final int layout_constraintHeight_default = 310;
        public static final int layout_constraintHeight_max = 311;
        public static final int layout_constraintHeight_min = 312;
        public static final int layout_constraintHeight_percent = 313;
        public static final int layout_constraintHorizontal_bias = 314;
        public static final int layout_constraintHorizontal_chainStyle = 315;
        public static final int layout_constraintHorizontal_weight = 316;
        public static final int layout_constraintLeft_creator = 317;
        public static final int layout_constraintLeft_toLeftOf = 318;
        public static final int layout_constraintLeft_toRightOf = 319;
        public static final int layout_constraintRight_creator = 320;
        public static final int layout_constraintRight_toLeftOf = 321;
        public static final int layout_constraintRight_toRightOf = 322;
        public static final int layout_constraintStart_toEndOf = 323;
        public static final int layout_constraintStart_toStartOf = 324;
        public static final int layout_constraintTop_creator = 325;
        public static final int layout_constraintTop_toBottomOf = 326;
        public static final int layout_constraintTop_toTopOf = 327;
        public static final int layout_constraintVertical_bias = 328;
        public static final int layout_constraintVertical_chainStyle = 329;
        public static final int layout_constraintVertical_weight = 330;
        public static final int layout_constraintWidth_default = 331;
        public static final int layout_constraintWidth_max = 332;
        public static final int layout_constraintWidth_min = 333;
        public static final int layout_constraintWidth_percent = 334;
        public static final int layout_dodgeInsetEdges = 335;
        public static final int layout_editor_absoluteX = 336;
        public static final int layout_editor_absoluteY = 337;
        public static final int layout_goneMarginBottom = 338;
        public static final int layout_goneMarginEnd = 339;
        public static final int layout_goneMarginLeft = 340;
        public static final int layout_goneMarginRight = 341;
        public static final int layout_goneMarginStart = 342;
        public static final int layout_goneMarginTop = 343;
        public static final int layout_insetEdge = 344;
        public static final int layout_keyline = 345;
        public static final int layout_optimizationLevel = 346;
        public static final int lineHeight = 347;
        public static final int linePosition = 348;
        public static final int lineWidth = 349;
        public static final int listChoiceBackgroundIndicator = 350;
        public static final int listDividerAlertDialog = 351;
        public static final int listItemLayout = 352;
        public static final int listLayout = 353;
        public static final int listMenuViewStyle = 354;
        public static final int listPopupWindowStyle = 355;
        public static final int listPreferredItemHeight = 356;
        public static final int listPreferredItemHeightLarge = 357;
        public static final int listPreferredItemHeightSmall = 358;
        public static final int listPreferredItemPaddingLeft = 359;
        public static final int listPreferredItemPaddingRight = 360;
        public static final int liteMode = 361;
        public static final int logo = 362;
        public static final int logoDescription = 363;
        public static final int mapType = 364;
        public static final int maxButtonHeight = 365;
        public static final int measureWithLargestChild = 366;
        public static final int multiChoiceItemLayout = 367;
        public static final int navigationContentDescription = 368;
        public static final int navigationIcon = 369;
        public static final int navigationMode = 370;
        public static final int numericModifiers = 371;
        public static final int offset = 372;
        public static final int overlapAnchor = 373;
        public static final int paddingBottomNoButtons = 374;
        public static final int paddingEnd = 375;
        public static final int paddingStart = 376;
        public static final int paddingTopNoTitle = 377;
        public static final int pageColor = 378;
        public static final int panelBackground = 379;
        public static final int panelMenuListTheme = 380;
        public static final int panelMenuListWidth = 381;
        public static final int popupMenuStyle = 382;
        public static final int popupTheme = 383;
        public static final int popupWindowStyle = 384;
        public static final int preserveIconSpacing = 385;
        public static final int progressArc = 386;
        public static final int progressBarPadding = 387;
        public static final int progressBarStyle = 388;
        public static final int progressIndicator = 389;
        public static final int queryBackground = 390;
        public static final int queryHint = 391;
        public static final int radioButtonStyle = 392;
        public static final int radius = 393;
        public static final int ratingBarStyle = 394;
        public static final int ratingBarStyleIndicator = 395;
        public static final int ratingBarStyleSmall = 396;
        public static final int reverseLayout = 397;
        public static final int scopeUris = 398;
        public static final int searchHintIcon = 399;
        public static final int searchIcon = 400;
        public static final int searchViewStyle = 401;
        public static final int seekBarStyle = 402;
        public static final int selectableItemBackground = 403;
        public static final int selectableItemBackgroundBorderless = 404;
        public static final int selectedBold = 405;
        public static final int selectedColor = 406;
        public static final int showAsAction = 407;
        public static final int showDividers = 408;
        public static final int showText = 409;
        public static final int showTitle = 410;
        public static final int singleChoiceItemLayout = 411;
        public static final int snap = 412;
        public static final int spanCount = 413;
        public static final int spinBars = 414;
        public static final int spinnerDropDownItemStyle = 415;
        public static final int spinnerStyle = 416;
        public static final int splitTrack = 417;
        public static final int srcCompat = 418;
        public static final int stackFromEnd = 419;
        public static final int startAngle = 420;
        public static final int state_above_anchor = 421;
        public static final int statusBarBackground = 422;
        public static final int strokeColor = 423;
        /**
         * Highest value in attr. The next number used in this file is 513, in bool, so the two
         * groups never overlap. A new attr value above 424 has to stay below 513 to keep them
         * apart.
         */
        public static final int strokeWidth = 424;
    }

    /**
     * Second group, taking 513 to 520 in name order. Both groups are plain ints, so the compiler
     * does not stop an attr constant being passed where a bool constant is expected. Only the
     * disjoint ranges keep a value from one group from matching a field in the other.
     */
    public static final class bool {
        /**
         * abc_ names come first because 'a' sorts before 'd'. The three of them take 513 to 515.
         */
        public static final int abc_action_bar_embed_tabs = 513;
        public static final int abc_allow_stacked_button_bar = 514;
        public static final int abc_config_actionMenuItemAllCaps = 515;
        public static final int default_circle_indicator_centered = 516;
        public static final int default_circle_indicator_snap = 517;
        public static final int default_line_indicator_centered = 518;
        public static final int default_title_indicator_selected_bold = 519;
        /**
         * Last and highest value, 520. The eight fields fill 513 to 520 exactly, the same
         * one-per-step rule that attr keeps.
         */
        public static final int default_underline_indicator_fades = 520;
    }
}
