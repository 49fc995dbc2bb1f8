package com.evmero.hband;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Every field is a static final int set to a literal, so each one is a compile-time constant. It
 * can appear in annotation arguments and switch case labels, and javac copies the number into
 * every class that reads it. If a value here changes, every class that uses it must be recompiled,
 * or it keeps the old number.
 */
public final class R2 {
    /**
     * Attribute entries are named Group_attribute. The number is only an identifier, not a
     * position inside its group. Code must look entries up by name and never by arithmetic on the
     * numbers. Within each group, the android_-prefixed attributes take the lowest numbers and the
     * group's own attributes follow them.
     */
    public static final class styleable {
        /**
         * The annotation only marks the field's kind for lint and IDE checks. It does not change
         * the value or add any runtime behaviour.
         */
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 7031;

        @StyleableRes
        public static final int MenuItem_contentDescription = 7040;

        @StyleableRes
        public static final int MenuItem_iconTint = 7041;

        @StyleableRes
        public static final int MenuItem_iconTintMode = 7042;

        @StyleableRes
        public static final int MenuItem_numericModifiers = 7043;

        @StyleableRes
        public static final int MenuItem_showAsAction = 7044;

        @StyleableRes
        public static final int MenuItem_tooltipText = 7045;

        /**
         * Declaration order is not number order here. The android_ attributes of MenuView run from
         * 7046 (windowAnimationStyle) to 7052 (itemIconDisabledAlpha), and preserveIconSpacing and
         * subMenuArrow come after them at 7053 and 7054. Reordering or adding declarations leaves
         * the numbers as they are.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 7050;

        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 7048;

        @StyleableRes
        public static final int MenuView_android_itemBackground = 7051;

        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 7052;

        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 7047;

        @StyleableRes
        public static final int MenuView_android_verticalDivider = 7049;

        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 7046;

        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 7053;

        @StyleableRes
        public static final int MenuView_subMenuArrow = 7054;

        /**
         * This entry belongs to the MenuItem group but is declared after the MenuView entries, and
         * its number, 7027, is lower than the MenuItem entries above it (7031 to 7045). Searches
         * that assume the file is sorted will miss it.
         */
        @StyleableRes
        public static final int MenuItem_android_visible = 7027;

        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 7056;

        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 7055;

        /**
         * PopupWindowBackgroundState is a separate group from PopupWindow. Its single entry, 7058,
         * is numbered after PopupWindow_overlapAnchor (7057) even though it is declared before it.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 7058;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 7057;

        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 7059;

        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 7060;

        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 7062;

        @StyleableRes
        public static final int RecyclerView_android_orientation = 7061;

        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 7063;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7064;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7065;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7066;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7067;

        @StyleableRes
        public static final int RecyclerView_layoutManager = 7068;

        @StyleableRes
        public static final int RecyclerView_reverseLayout = 7069;

        @StyleableRes
        public static final int RecyclerView_spanCount = 7070;

        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 7071;

        @StyleableRes
        public static final int RotateTextView_degree = 7072;

        @StyleableRes
        public static final int SaundProgressBar_offset = 7073;

        @StyleableRes
        public static final int SaundProgressBar_progressIndicator = 7074;

        @StyleableRes
        public static final int SaundProgressBar_textAlign = 7075;

        /**
         * The group name and the "Aund" suffixes are spelled as the attribute names are. A
         * constant keeps the exact name it is declared with, so code that uses it must match that
         * spelling.
         */
        @StyleableRes
        public static final int SaundProgressBar_textColorAund = 7076;

        @StyleableRes
        public static final int SaundProgressBar_textSizeAund = 7077;

        @StyleableRes
        public static final int SaundProgressBar_textStyle = 7078;

        /**
         * The four android_ attributes of SearchView take 7079 to 7082 in the order focusable,
         * maxWidth, inputType, imeOptions, not in the order they are declared. The
         * SearchView-specific attributes start at 7083.
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 7079;

        @StyleableRes
        public static final int SearchView_android_imeOptions = 7082;

        @StyleableRes
        public static final int SearchView_android_inputType = 7081;

        @StyleableRes
        public static final int SearchView_android_maxWidth = 7080;

        @StyleableRes
        public static final int SearchView_closeIcon = 7083;

        @StyleableRes
        public static final int SearchView_commitIcon = 7084;

        @StyleableRes
        public static final int SearchView_defaultQueryHint = 7085;

        @StyleableRes
        public static final int SearchView_goIcon = 7086;

        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 7087;

        @StyleableRes
        public static final int SearchView_layout = 7088;

        @StyleableRes
        public static final int SearchView_queryBackground = 7089;

        @StyleableRes
        public static final int SearchView_queryHint = 7090;

        @StyleableRes
        public static final int SearchView_searchHintIcon = 7091;

        @StyleableRes
        public static final int SearchView_searchIcon = 7092;

        @StyleableRes
        public static final int SearchView_submitBackground = 7093;

        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 7094;

        @StyleableRes
        public static final int SearchView_voiceIcon = 7095;

        @StyleableRes
        public static final int SignInButton_buttonSize = 7096;

        @StyleableRes
        public static final int SignInButton_colorScheme = 7097;

        @StyleableRes
        public static final int SignInButton_scopeUris = 7098;

        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 7102;

        @StyleableRes
        public static final int Spinner_android_entries = 7099;

        @StyleableRes
        public static final int Spinner_android_popupBackground = 7100;

        @StyleableRes
        public static final int Spinner_android_prompt = 7101;

        @StyleableRes
        public static final int Spinner_popupTheme = 7103;

        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 7110;

        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 7107;

        @StyleableRes
        public static final int StateListDrawable_android_dither = 7104;

        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 7108;

        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 7109;

        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 7106;

        @StyleableRes
        public static final int StateListDrawable_android_visible = 7105;

        @StyleableRes
        public static final int SwitchCompat_android_textOff = 7112;

        @StyleableRes
        public static final int SwitchCompat_android_textOn = 7111;

        @StyleableRes
        public static final int SwitchCompat_android_thumb = 7113;

        @StyleableRes
        public static final int SwitchCompat_showText = 7114;

        @StyleableRes
        public static final int SwitchCompat_splitTrack = 7115;

        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 7116;

        @StyleableRes
        public static final int SwitchCompat_switchPadding = 7117;

        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 7118;

        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 7119;

        @StyleableRes
        public static final int SwitchCompat_thumbTint = 7120;

        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 7121;

        @StyleableRes
        public static final int SwitchCompat_track = 7122;

        @StyleableRes
        public static final int SwitchCompat_trackTint = 7123;

        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 7124;

        /**
         * The android_ text attributes run from 7125 (textSize) to 7135 (fontFamily). They are
         * numbered in their own order, for example textColor 7128 before the shadow attributes at
         * 7131 to 7134, so grouping by name does not give contiguous numbers.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 7135;

        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 7131;

        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 7132;

        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 7133;

        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 7134;

        @StyleableRes
        public static final int TextAppearance_android_textColor = 7128;

        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 7129;

        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 7130;

        @StyleableRes
        public static final int TextAppearance_android_textSize = 7125;

        @StyleableRes
        public static final int TextAppearance_android_textStyle = 7127;

        @StyleableRes
        public static final int TextAppearance_android_typeface = 7126;

        /**
         * This is a different constant from TextAppearance_android_fontFamily above (7136 against
         * 7135). The android_ infix separates the platform attribute from the group's own
         * attribute with the same base name, and swapping them reads the other one.
         */
        @StyleableRes
        public static final int TextAppearance_fontFamily = 7136;

        @StyleableRes
        public static final int TextAppearance_textAllCaps = 7137;

        @StyleableRes
        public static final int TitlePageIndicator_android_background = 7140;

        @StyleableRes
        public static final int TitlePageIndicator_android_textColor = 7139;

        @StyleableRes
        public static final int TitlePageIndicator_android_textSize = 7138;

        @StyleableRes
        public static final int TitlePageIndicator_clipPadding = 7141;

        @StyleableRes
        public static final int TitlePageIndicator_footerColor = 7142;

        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorHeight = 7143;

        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorStyle = 7144;

        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7145;

        @StyleableRes
        public static final int TitlePageIndicator_footerLineHeight = 7146;

        @StyleableRes
        public static final int TitlePageIndicator_footerPadding = 7147;

        @StyleableRes
        public static final int TitlePageIndicator_linePosition = 7148;

        @StyleableRes
        public static final int TitlePageIndicator_selectedBold = 7149;

        @StyleableRes
        public static final int TitlePageIndicator_selectedColor = 7150;

        @StyleableRes
        public static final int TitlePageIndicator_titlePadding = 7151;

        @StyleableRes
        public static final int TitlePageIndicator_topPadding = 7152;

        @StyleableRes
        public static final int Toolbar_android_gravity = 7153;

        @StyleableRes
        public static final int Toolbar_android_minHeight = 7154;

        @StyleableRes
        public static final int Toolbar_buttonGravity = 7155;

        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 7156;

        @StyleableRes
        public static final int Toolbar_collapseIcon = 7157;

        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 7158;

        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 7159;

        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 7160;

        @StyleableRes
        public static final int Toolbar_contentInsetRight = 7161;

        @StyleableRes
        public static final int Toolbar_contentInsetStart = 7162;

        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 7163;

        @StyleableRes
        public static final int Toolbar_logo = 7164;

        @StyleableRes
        public static final int Toolbar_logoDescription = 7165;

        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 7166;

        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 7167;

        @StyleableRes
        public static final int Toolbar_navigationIcon = 7168;

        @StyleableRes
        public static final int Toolbar_popupTheme = 7169;

        @StyleableRes
        public static final int Toolbar_subtitle = 7170;

        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 7171;

        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 7172;

        @StyleableRes
        public static final int Toolbar_title = 7173;

        @StyleableRes
        public static final int Toolbar_titleMargin = 7174;

        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 7175;

        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 7176;

        @StyleableRes
        public static final int Toolbar_titleMarginStart = 7177;

        @StyleableRes
        public static final int Toolbar_titleMarginTop = 7178;

        /**
         * titleMargins (7179) and titleMargin (7174) are distinct entries that differ only by the
         * trailing s.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 7179;

        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 7180;

        @StyleableRes
        public static final int Toolbar_titleTextColor = 7181;

        @StyleableRes
        public static final int UnderlinePageIndicator_android_background = 7182;

        @StyleableRes
        public static final int UnderlinePageIndicator_fadeDelay = 7183;

        @StyleableRes
        public static final int UnderlinePageIndicator_fadeLength = 7184;

        @StyleableRes
        public static final int UnderlinePageIndicator_fades = 7185;

        @StyleableRes
        public static final int UnderlinePageIndicator_selectedColor = 7186;

        /**
         * As with fontFamily, the android_ and unprefixed forms are separate entries.
         * View_android_theme is 7187 and View_theme is 7191, and View_android_focusable (7188) is
         * numbered between them.
         */
        @StyleableRes
        public static final int View_android_focusable = 7188;

        @StyleableRes
        public static final int View_android_theme = 7187;

        @StyleableRes
        public static final int View_paddingEnd = 7189;

        @StyleableRes
        public static final int View_paddingStart = 7190;

        /**
         * This constant is named View_theme. It is not the same entry as View_android_theme.
         */
        @StyleableRes
        public static final int View_theme = 7191;

        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 7192;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 7193;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 7194;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 7195;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 7196;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 7197;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 7198;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 7199;

        @StyleableRes
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 7200;

        /**
         * ViewStubCompat numbers its android_ attributes as id 7201, layout 7202 and inflatedId
         * 7203, so the declared order (id, inflatedId, layout) does not match.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 7201;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 7203;

        @StyleableRes
        public static final int ViewStubCompat_android_layout = 7202;

        /**
         * This group name begins with a lower-case letter, which places it after every upper-case
         * group name in the listing. Its numbers, 7204 to 7212, continue directly from
         * ViewStubCompat.
         */
        @StyleableRes
        public static final int androidWheelView_awv_centerTextColor = 7204;

        @StyleableRes
        public static final int androidWheelView_awv_dividerTextColor = 7205;

        @StyleableRes
        public static final int androidWheelView_awv_initialPosition = 7206;

        @StyleableRes
        public static final int androidWheelView_awv_isLoop = 7207;

        @StyleableRes
        public static final int androidWheelView_awv_itemsVisibleCount = 7208;

        @StyleableRes
        public static final int androidWheelView_awv_lineSpace = 7209;

        @StyleableRes
        public static final int androidWheelView_awv_outerTextColor = 7210;

        @StyleableRes
        public static final int androidWheelView_awv_scaleX = 7211;

        @StyleableRes
        public static final int androidWheelView_awv_textsize = 7212;

    }

    /**
     * Style constants run from 6056 to 6142 in this class, below the attribute numbers from 7027
     * upward. In what is declared here, a style constant and an attribute constant never share a
     * number.
     */
    public static final class style {
        @StyleRes
        public static final int AlertDialog_AppCompat = 6056;

        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 6057;

        @StyleRes
        public static final int Animation_AppCompat_Dialog = 6058;

        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 6059;

        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 6060;

        @StyleRes
        public static final int AppTheme = 6061;

        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 6062;

        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 6063;

        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 6064;

        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 6065;

        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 6066;

        /**
         * A name that extends another name does not mean a higher number.
         * DialogWindowTitleBackground is 6068 but is declared before DialogWindowTitle, which is
         * 6067.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6068;

        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 6067;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 6069;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 6070;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 6071;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 6072;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 6073;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 6074;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 6075;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 6076;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 6077;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 6078;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 6079;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 6080;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 6081;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6082;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6083;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 6084;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 6085;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 6086;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 6087;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 6088;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 6089;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 6090;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 6091;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 6092;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 6093;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 6094;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 6095;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 6096;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 6097;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6098;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6099;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 6100;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6101;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6102;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 6103;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 6104;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6105;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 6106;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 6107;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 6108;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 6109;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 6110;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 6111;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 6112;

        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6113;

        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6114;

        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6115;

        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 6116;

        /**
         * The ThemeOverlay styles (6131 to 6137) are declared before the Theme styles (6117 to
         * 6130) but carry higher numbers. The number order puts all Base_Theme_AppCompat entries
         * first, then the ThemeOverlay entries.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 6131;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 6132;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 6133;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 6134;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 6135;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 6136;

        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 6137;

        @StyleRes
        public static final int Base_Theme_AppCompat = 6117;

        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 6118;

        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 6119;

        /**
         * DialogWhenLarge is 6123, after the three Dialog variants at 6120 to 6122, although it is
         * declared before them. The Light variants follow the same pattern: DialogWhenLarge is
         * 6130 and Dialog_Alert through Dialog_MinWidth are 6127 to 6129.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 6123;

        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 6120;

        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 6121;

        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 6122;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 6124;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 6125;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 6126;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 6130;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 6127;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 6128;

        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 6129;

        /**
         * This entry, 6142, is the highest style number here. Its name includes V21, and code
         * refers to it only through this exact constant name.
         */
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 6142;

    }

}
