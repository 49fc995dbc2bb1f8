/*
 * Holds named int constants, one nested final class per Android resource kind (styleable, style,
 * menu, string, id, drawable, attr, bool), so other code can name a resource by field instead of
 * by number. There are no methods, no mutable state and no required call order: every field is a
 * static final int set from a literal, so javac copies the value into each class that reads it,
 * and reading one does not trigger initialization of R2 or the nested class. Across the values
 * listed, the kinds use separate number ranges: attr 79–424, bool 513–520, drawable 1169–1359, id
 * 2671–3018 (0xa6f–0xbca) and 4097–4222, menu 4502, string 5988–6055, style 6056–6375, styleable
 * 7027–7212. Most fields carry an androidx resource-type annotation, which lint reads to flag an
 * int of one kind passed where another kind is expected; the attr and bool fields carry none.
 */
package com.evmero.hband;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Final holder with no fields of its own; all content lives in the nested classes, and callers
 * write the full path such as R2.id.fragment_home_ecg. Because every value is inlined where it is
 * read, changing a number here only takes effect in a caller after that caller is recompiled.
 */
public final class R2 {
    public static final class styleable {
        /**
         * 7031 here is higher than the 7027 given to MenuItem_android_visible further down, so the
         * first field listed is not the lowest in the class.
         */
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 7031;

        /**
         * The MenuItem entries from contentDescription to tooltipText run one apart, 7040 to 7045,
         * in the same order as their names.
         */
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
         * Inside the MenuView group the numbers are not in listing order: headerBackground is
         * 7050, the next entry horizontalDivider is 7048, and windowAnimationStyle, listed
         * seventh, holds the group's lowest value 7046; only preserveIconSpacing (7053) and
         * subMenuArrow (7054) sit at the end in both orders.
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
         * Listed after the MenuView group yet holds 7027, the lowest styleable value shown, so
         * neither position nor prefix grouping predicts its number.
         */
        @StyleableRes
        public static final int MenuItem_android_visible = 7027;

        /**
         * PopupWindow entries hold 7055 to 7057 in the order popupBackground, popupAnimationStyle,
         * overlapAnchor, while PopupWindowBackgroundState_state_above_anchor, written between
         * them, takes 7058.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 7056;

        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 7055;

        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 7058;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 7057;

        /**
         * RecycleListView (two entries, 7059 and 7060) is a separate prefix from the RecyclerView
         * group that follows; the names differ by one letter, so check the full name when editing
         * either.
         */
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 7059;

        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 7060;

        /**
         * RecyclerView entries cover 7061 to 7071; orientation takes 7061 and
         * descendantFocusability 7062, the reverse of their written order, after which the rest
         * rise one apart in name order.
         */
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

        /**
         * RotateTextView has a single entry here; its number 7072 sits between the RecyclerView
         * and SaundProgressBar runs.
         */
        @StyleableRes
        public static final int RotateTextView_degree = 7072;

        /**
         * SaundProgressBar entries run 7073 to 7078 in name order; the field names are spelled
         * exactly as written and callers must use the same spelling.
         */
        @StyleableRes
        public static final int SaundProgressBar_offset = 7073;

        @StyleableRes
        public static final int SaundProgressBar_progressIndicator = 7074;

        @StyleableRes
        public static final int SaundProgressBar_textAlign = 7075;

        @StyleableRes
        public static final int SaundProgressBar_textColorAund = 7076;

        @StyleableRes
        public static final int SaundProgressBar_textSizeAund = 7077;

        @StyleableRes
        public static final int SaundProgressBar_textStyle = 7078;

        /**
         * SearchView entries cover 7079 to 7095; the four android_ entries come first but are
         * numbered focusable 7079, maxWidth 7080, inputType 7081, imeOptions 7082, which is not
         * their written order.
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

        /**
         * SignInButton takes three consecutive values, 7096 to 7098, matching name order.
         */
        @StyleableRes
        public static final int SignInButton_buttonSize = 7096;

        @StyleableRes
        public static final int SignInButton_colorScheme = 7097;

        @StyleableRes
        public static final int SignInButton_scopeUris = 7098;

        /**
         * Spinner entries cover 7099 to 7103 with the android_ ones reordered: entries 7099,
         * popupBackground 7100, prompt 7101, dropDownWidth 7102, then popupTheme 7103.
         */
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

        /**
         * StateListDrawableItem_android_drawable is written before the StateListDrawable group but
         * holds 7110, one above that group's highest value 7109.
         */
        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 7110;

        /**
         * StateListDrawable entries hold 7104 to 7109, with dither lowest at 7104 and visible at
         * 7105 even though both are written later than constantSize 7107.
         */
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

        /**
         * SwitchCompat entries run 7111 to 7124; textOn is 7111 and textOff 7112, opposite to
         * their written order, and from thumb onward the values rise one apart.
         */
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
         * TextAppearance entries span 7125 to 7137; the android_ ones are written alphabetically
         * but numbered in a different order, so textSize holds 7125 and fontFamily 7135 even
         * though fontFamily is written first.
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
         * The non-android TextAppearance entries take the top two values of the group, fontFamily
         * 7136 and textAllCaps 7137, so TextAppearance_fontFamily and
         * TextAppearance_android_fontFamily are distinct constants one apart.
         */
        @StyleableRes
        public static final int TextAppearance_fontFamily = 7136;

        @StyleableRes
        public static final int TextAppearance_textAllCaps = 7137;

        /**
         * TitlePageIndicator entries cover 7138 to 7152; the three android_ entries run background
         * 7140, textColor 7139, textSize 7138, descending as written, and the rest rise from
         * clipPadding 7141.
         */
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

        /**
         * Toolbar entries run 7153 to 7181 one apart in exactly the written order, making this the
         * longest stretch in the class where position and value agree.
         */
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

        @StyleableRes
        public static final int Toolbar_titleMargins = 7179;

        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 7180;

        @StyleableRes
        public static final int Toolbar_titleTextColor = 7181;

        /**
         * UnderlinePageIndicator holds 7182 to 7186 in written order; its selectedColor is a
         * separate constant from TitlePageIndicator_selectedColor (7150).
         */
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
         * In the View group, android_focusable is written first but holds 7188, while
         * android_theme, written second, holds 7187.
         */
        @StyleableRes
        public static final int View_android_focusable = 7188;

        @StyleableRes
        public static final int View_android_theme = 7187;

        @StyleableRes
        public static final int View_paddingEnd = 7189;

        @StyleableRes
        public static final int View_paddingStart = 7190;

        @StyleableRes
        public static final int View_theme = 7191;

        /**
         * ViewBackgroundHelper takes 7192 to 7194 in written order.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 7192;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 7193;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 7194;

        /**
         * ViewPagerIndicator entries hold one style reference each, 7195 to 7200, in written
         * order.
         */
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
         * ViewStubCompat numbering follows id 7201, layout 7202, inflatedId 7203, so inflatedId is
         * last by value though written second.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 7201;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 7203;

        @StyleableRes
        public static final int ViewStubCompat_android_layout = 7202;

        /**
         * The androidWheelView entries start with a lowercase letter and sit at the end of the
         * class with the highest values, 7204 to 7212; their suffixes match the awv_ entries in
         * the attr class (132 to 140), but the two sets are numbered independently, so one cannot
         * be computed from the other.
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

    public static final class style {

        /**
         * The decimal run starts here at 6056, directly after the highest string value 6055.
         */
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
         * DialogWindowTitleBackground (6068) is written before DialogWindowTitle (6067), so value
         * order and written order differ even between neighbours.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6068;

        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 6067;

        /**
         * The Base_TextAppearance entries run one apart in written order from 6069 to 6116.
         */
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
         * Base_ThemeOverlay entries (6131 to 6137) are written ahead of the Base_Theme entries but
         * numbered after them, since Base_Theme_AppCompat starts at 6117.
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

        /**
         * The Base_Theme entries span 6117 to 6130, but DialogWhenLarge takes 6123 after the three
         * Dialog variants, and the Light group repeats that pattern ending at
         * Light_DialogWhenLarge 6130.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 6117;

        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 6118;

        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 6119;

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
         * The last decimal style value, 6142, falls inside the hexadecimal run: 0x17fd is 6141 and
         * 0x17ff is 6143, so this field fills the slot 0x17fe in that sequence.
         */
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 6142;

        // Style resource identifiers, from Base_V21_Theme_AppCompat
        // through Widget_AppCompat_Light_ActionBar_TabView_Inverse.

        @StyleRes public static final int Base_V21_Theme_AppCompat = 0x17fa;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Dialog = 0x17fb;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Light = 0x17fc;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x17fd;
        /**
         * The jump from 0x17fd to 0x17ff skips 0x17fe because that number (6142) is already held
         * by Base_V21_ThemeOverlay_AppCompat_Dialog, written in decimal above.
         */
        @StyleRes public static final int Base_V22_Theme_AppCompat = 0x17ff;
        @StyleRes public static final int Base_V22_Theme_AppCompat_Light = 0x1800;
        @StyleRes public static final int Base_V23_Theme_AppCompat = 0x1801;
        @StyleRes public static final int Base_V23_Theme_AppCompat_Light = 0x1802;
        @StyleRes public static final int Base_V26_Theme_AppCompat = 0x1803;
        @StyleRes public static final int Base_V26_Theme_AppCompat_Light = 0x1804;
        @StyleRes public static final int Base_V26_Widget_AppCompat_Toolbar = 0x1805;
        @StyleRes public static final int Base_V28_Theme_AppCompat = 0x1806;
        @StyleRes public static final int Base_V28_Theme_AppCompat_Light = 0x1807;
        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog holds 0x180c (6156), above the four Base_V7_Theme
         * entries written after it, which run 0x1808 to 0x180b.
         */
        @StyleRes public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x180c;
        @StyleRes public static final int Base_V7_Theme_AppCompat = 0x1808;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Dialog = 0x1809;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Light = 0x180a;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x180b;
        @StyleRes public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x180d;
        @StyleRes public static final int Base_V7_Widget_AppCompat_EditText = 0x180e;
        @StyleRes public static final int Base_V7_Widget_AppCompat_Toolbar = 0x180f;
        /**
         * Base_Widget_AppCompat entries run from 0x1810 (6160) through 0x1848 (6216), mostly in
         * written order.
         */
        @StyleRes public static final int Base_Widget_AppCompat_ActionBar = 0x1810;
        @StyleRes public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x1811;
        @StyleRes public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x1812;
        @StyleRes public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x1813;
        @StyleRes public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x1814;
        @StyleRes public static final int Base_Widget_AppCompat_ActionButton = 0x1815;
        @StyleRes public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x1816;
        @StyleRes public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x1817;
        @StyleRes public static final int Base_Widget_AppCompat_ActionMode = 0x1818;
        @StyleRes public static final int Base_Widget_AppCompat_ActivityChooserView = 0x1819;
        @StyleRes public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x181a;
        @StyleRes public static final int Base_Widget_AppCompat_Button = 0x181b;
        /**
         * ButtonBar and ButtonBar_AlertDialog (0x1821, 0x1822) are written before the Button_
         * variants but numbered after them, because Button_Borderless starts at 0x181c (6172).
         */
        @StyleRes public static final int Base_Widget_AppCompat_ButtonBar = 0x1821;
        @StyleRes public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x1822;
        @StyleRes public static final int Base_Widget_AppCompat_Button_Borderless = 0x181c;
        @StyleRes public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x181d;
        @StyleRes public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x181e;
        @StyleRes public static final int Base_Widget_AppCompat_Button_Colored = 0x181f;
        @StyleRes public static final int Base_Widget_AppCompat_Button_Small = 0x1820;
        @StyleRes public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x1823;
        @StyleRes public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x1824;
        @StyleRes public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x1825;
        @StyleRes public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x1826;
        @StyleRes public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x1827;
        @StyleRes public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x1828;
        @StyleRes public static final int Base_Widget_AppCompat_EditText = 0x1829;
        @StyleRes public static final int Base_Widget_AppCompat_ImageButton = 0x182a;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar = 0x182b;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x182c;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x182d;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x182e;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x182f;
        @StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x1830;
        @StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x1831;
        @StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x1832;
        @StyleRes public static final int Base_Widget_AppCompat_ListMenuView = 0x1833;
        @StyleRes public static final int Base_Widget_AppCompat_ListPopupWindow = 0x1834;
        @StyleRes public static final int Base_Widget_AppCompat_ListView = 0x1835;
        @StyleRes public static final int Base_Widget_AppCompat_ListView_DropDown = 0x1836;
        @StyleRes public static final int Base_Widget_AppCompat_ListView_Menu = 0x1837;
        @StyleRes public static final int Base_Widget_AppCompat_PopupMenu = 0x1838;
        @StyleRes public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x1839;
        @StyleRes public static final int Base_Widget_AppCompat_PopupWindow = 0x183a;
        @StyleRes public static final int Base_Widget_AppCompat_ProgressBar = 0x183b;
        @StyleRes public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x183c;
        @StyleRes public static final int Base_Widget_AppCompat_RatingBar = 0x183d;
        @StyleRes public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x183e;
        @StyleRes public static final int Base_Widget_AppCompat_RatingBar_Small = 0x183f;
        @StyleRes public static final int Base_Widget_AppCompat_SearchView = 0x1840;
        @StyleRes public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x1841;
        @StyleRes public static final int Base_Widget_AppCompat_SeekBar = 0x1842;
        @StyleRes public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x1843;
        @StyleRes public static final int Base_Widget_AppCompat_Spinner = 0x1844;
        @StyleRes public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x1845;
        @StyleRes public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x1846;
        @StyleRes public static final int Base_Widget_AppCompat_Toolbar = 0x1847;
        @StyleRes public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x1848;
        /**
         * CustomDialog, MyTabPageIndicator_Text and NavPage sit between the Base_ and Platform_
         * entries at 0x1849 to 0x184b, numbered in the same sequence as the surrounding entries.
         */
        @StyleRes public static final int CustomDialog = 0x1849;
        @StyleRes public static final int MyTabPageIndicator_Text = 0x184a;
        @StyleRes public static final int NavPage = 0x184b;
        @StyleRes public static final int Platform_AppCompat = 0x184c;
        @StyleRes public static final int Platform_AppCompat_Light = 0x184d;
        @StyleRes public static final int Platform_ThemeOverlay_AppCompat = 0x184e;
        @StyleRes public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x184f;
        @StyleRes public static final int Platform_ThemeOverlay_AppCompat_Light = 0x1850;
        @StyleRes public static final int Platform_V21_AppCompat = 0x1851;
        @StyleRes public static final int Platform_V21_AppCompat_Light = 0x1852;
        @StyleRes public static final int Platform_V25_AppCompat = 0x1853;
        @StyleRes public static final int Platform_V25_AppCompat_Light = 0x1854;
        @StyleRes public static final int Platform_Widget_AppCompat_Spinner = 0x1855;
        /**
         * PopupAnimation at 0x1856 follows the Platform_ run (0x184c to 0x1855) and precedes the
         * RtlOverlay entries.
         */
        @StyleRes public static final int PopupAnimation = 0x1856;
        @StyleRes public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x1857;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x1858;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x1859;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x185a;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x185b;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x185c;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x185d;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x185e;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x185f;
        /**
         * SearchView_MagIcon holds 0x1865 (6245) but is written before the Search_DropDown
         * entries, which hold 0x1860 to 0x1864.
         */
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1865;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x1860;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x1861;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x1862;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1863;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1864;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1866;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1867;
        /**
         * The TextAppearance_ run climbs one apart from 0x1868 to 0x18a5 in written order,
         * covering the AppCompat, Compat_Notification, TabPageIndicator and Widget entries.
         */
        @StyleRes public static final int TextAppearance_AppCompat = 0x1868;
        @StyleRes public static final int TextAppearance_AppCompat_Body1 = 0x1869;
        @StyleRes public static final int TextAppearance_AppCompat_Body2 = 0x186a;
        @StyleRes public static final int TextAppearance_AppCompat_Button = 0x186b;
        @StyleRes public static final int TextAppearance_AppCompat_Caption = 0x186c;
        @StyleRes public static final int TextAppearance_AppCompat_Display1 = 0x186d;
        @StyleRes public static final int TextAppearance_AppCompat_Display2 = 0x186e;
        @StyleRes public static final int TextAppearance_AppCompat_Display3 = 0x186f;
        @StyleRes public static final int TextAppearance_AppCompat_Display4 = 0x1870;
        @StyleRes public static final int TextAppearance_AppCompat_Headline = 0x1871;
        @StyleRes public static final int TextAppearance_AppCompat_Inverse = 0x1872;
        @StyleRes public static final int TextAppearance_AppCompat_Large = 0x1873;
        @StyleRes public static final int TextAppearance_AppCompat_Large_Inverse = 0x1874;
        @StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x1875;
        @StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x1876;
        @StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x1877;
        @StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x1878;
        @StyleRes public static final int TextAppearance_AppCompat_Medium = 0x1879;
        @StyleRes public static final int TextAppearance_AppCompat_Medium_Inverse = 0x187a;
        @StyleRes public static final int TextAppearance_AppCompat_Menu = 0x187b;
        @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x187c;
        @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Title = 0x187d;
        @StyleRes public static final int TextAppearance_AppCompat_Small = 0x187e;
        @StyleRes public static final int TextAppearance_AppCompat_Small_Inverse = 0x187f;
        @StyleRes public static final int TextAppearance_AppCompat_Subhead = 0x1880;
        @StyleRes public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x1881;
        @StyleRes public static final int TextAppearance_AppCompat_Title = 0x1882;
        @StyleRes public static final int TextAppearance_AppCompat_Title_Inverse = 0x1883;
        @StyleRes public static final int TextAppearance_AppCompat_Tooltip = 0x1884;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x1885;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x1886;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x1887;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x1888;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x1889;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x188a;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x188b;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x188c;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x188d;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button = 0x188e;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x188f;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x1890;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x1891;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x1892;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x1893;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x1894;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x1895;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Switch = 0x1896;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x1897;
        /**
         * The Compat_Notification entries alternate plain and _Media forms, each _Media one above
         * its plain partner, for example Info 0x1899 and Info_Media 0x189a.
         */
        @StyleRes public static final int TextAppearance_Compat_Notification = 0x1898;
        @StyleRes public static final int TextAppearance_Compat_Notification_Info = 0x1899;
        @StyleRes public static final int TextAppearance_Compat_Notification_Info_Media = 0x189a;
        @StyleRes public static final int TextAppearance_Compat_Notification_Line2 = 0x189b;
        @StyleRes public static final int TextAppearance_Compat_Notification_Line2_Media = 0x189c;
        @StyleRes public static final int TextAppearance_Compat_Notification_Media = 0x189d;
        @StyleRes public static final int TextAppearance_Compat_Notification_Time = 0x189e;
        @StyleRes public static final int TextAppearance_Compat_Notification_Time_Media = 0x189f;
        @StyleRes public static final int TextAppearance_Compat_Notification_Title = 0x18a0;
        @StyleRes public static final int TextAppearance_Compat_Notification_Title_Media = 0x18a1;
        @StyleRes public static final int TextAppearance_TabPageIndicator = 0x18a2;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x18a3;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x18a4;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x18a5;
        /**
         * The ThemeOverlay_AppCompat entries are written before the Theme_AppCompat entries yet
         * hold 0x18bc to 0x18c2 (6332 to 6338), above Theme_AppCompat's 0x18a6 (6310).
         */
        @StyleRes public static final int ThemeOverlay_AppCompat = 0x18bc;
        @StyleRes public static final int ThemeOverlay_AppCompat_ActionBar = 0x18bd;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark = 0x18be;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x18bf;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog = 0x18c0;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x18c1;
        @StyleRes public static final int ThemeOverlay_AppCompat_Light = 0x18c2;
        /**
         * Theme_AppCompat entries run 0x18a6 to 0x18ba; within each family DialogWhenLarge takes
         * the value after the Dialog variants, for example DayNight_DialogWhenLarge 0x18ad after
         * DayNight_Dialog_MinWidth 0x18ac.
         */
        @StyleRes public static final int Theme_AppCompat = 0x18a6;
        @StyleRes public static final int Theme_AppCompat_CompactMenu = 0x18a7;
        @StyleRes public static final int Theme_AppCompat_DayNight = 0x18a8;
        @StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x18a9;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog = 0x18aa;
        @StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x18ad;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x18ab;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x18ac;
        @StyleRes public static final int Theme_AppCompat_DayNight_NoActionBar = 0x18ae;
        @StyleRes public static final int Theme_AppCompat_Dialog = 0x18af;
        @StyleRes public static final int Theme_AppCompat_DialogWhenLarge = 0x18b2;
        @StyleRes public static final int Theme_AppCompat_Dialog_Alert = 0x18b0;
        @StyleRes public static final int Theme_AppCompat_Dialog_MinWidth = 0x18b1;
        @StyleRes public static final int Theme_AppCompat_Light = 0x18b3;
        @StyleRes public static final int Theme_AppCompat_Light_DarkActionBar = 0x18b4;
        @StyleRes public static final int Theme_AppCompat_Light_Dialog = 0x18b5;
        @StyleRes public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x18b8;
        @StyleRes public static final int Theme_AppCompat_Light_Dialog_Alert = 0x18b6;
        @StyleRes public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x18b7;
        @StyleRes public static final int Theme_AppCompat_Light_NoActionBar = 0x18b9;
        @StyleRes public static final int Theme_AppCompat_NoActionBar = 0x18ba;
        /**
         * Theme_PageIndicatorDefaults at 0x18bb is the last Theme_ value, directly below the first
         * ThemeOverlay value 0x18bc.
         */
        @StyleRes public static final int Theme_PageIndicatorDefaults = 0x18bb;
        /**
         * Travel_style 0x18c3 follows the highest ThemeOverlay value 0x18c2.
         */
        @StyleRes public static final int Travel_style = 0x18c3;
        /**
         * Widget holds 0x18c4 on its own; the Widget_AppCompat entries that follow are separate
         * constants starting at 0x18c5.
         */
        @StyleRes public static final int Widget = 0x18c4;
        @StyleRes public static final int Widget_AppCompat_ActionBar = 0x18c5;
        @StyleRes public static final int Widget_AppCompat_ActionBar_Solid = 0x18c6;
        @StyleRes public static final int Widget_AppCompat_ActionBar_TabBar = 0x18c7;
        @StyleRes public static final int Widget_AppCompat_ActionBar_TabText = 0x18c8;
        @StyleRes public static final int Widget_AppCompat_ActionBar_TabView = 0x18c9;
        @StyleRes public static final int Widget_AppCompat_ActionButton = 0x18ca;
        @StyleRes public static final int Widget_AppCompat_ActionButton_CloseMode = 0x18cb;
        @StyleRes public static final int Widget_AppCompat_ActionButton_Overflow = 0x18cc;
        @StyleRes public static final int Widget_AppCompat_ActionMode = 0x18cd;
        @StyleRes public static final int Widget_AppCompat_ActivityChooserView = 0x18ce;
        @StyleRes public static final int Widget_AppCompat_AutoCompleteTextView = 0x18cf;
        @StyleRes public static final int Widget_AppCompat_Button = 0x18d0;
        /**
         * As in the Base_ widgets, ButtonBar entries (0x18d6, 0x18d7) are written before
         * Button_Borderless (0x18d1) but hold higher values.
         */
        @StyleRes public static final int Widget_AppCompat_ButtonBar = 0x18d6;
        @StyleRes public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x18d7;
        @StyleRes public static final int Widget_AppCompat_Button_Borderless = 0x18d1;
        @StyleRes public static final int Widget_AppCompat_Button_Borderless_Colored = 0x18d2;
        @StyleRes public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x18d3;
        @StyleRes public static final int Widget_AppCompat_Button_Colored = 0x18d4;
        @StyleRes public static final int Widget_AppCompat_Button_Small = 0x18d5;
        @StyleRes public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x18d8;
        @StyleRes public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x18d9;
        @StyleRes public static final int Widget_AppCompat_CompoundButton_Switch = 0x18da;
        @StyleRes public static final int Widget_AppCompat_DrawerArrowToggle = 0x18db;
        @StyleRes public static final int Widget_AppCompat_DropDownItem_Spinner = 0x18dc;
        @StyleRes public static final int Widget_AppCompat_EditText = 0x18dd;
        @StyleRes public static final int Widget_AppCompat_ImageButton = 0x18de;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar = 0x18df;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x18e0;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x18e1;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x18e2;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x18e3;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x18e4;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x18e5;
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x18e6;
        /**
         * 0x18e7 (6375) is the highest style value listed and stays below the lowest styleable
         * value 7027.
         */
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x18e7;
    }

    public static final class menu {

    /**
     * The only menu constant; 4502 lies between the highest id value 4222 and the lowest string
     * value 5988, so it shares no number with any other kind here.
     */
    @MenuRes
    public static final int custom_menu=4502;
    }

    public static final class string {

    /**
     * Field names must be matched exactly as spelled here; a caller written with any other
     * spelling of a name will not compile.
     */
    @StringRes public static final int wechatsport_remind_content4=5988;
    @StringRes public static final int wechatsport_remind_title=5989;
    @StringRes public static final int wechatsport_tip=5990;
    @StringRes public static final int wechatsport_unbind=5991;
    @StringRes public static final int white_list_help=5992;
    /**
     * The women_ entries (5993 to 6010) are a separate prefix from the womendetail_ entries (6011
     * to 6045) and the womendtail_ entries (6046 to 6055); all three spellings exist side by side.
     */
    @StringRes public static final int woman_predection=5993;
    @StringRes public static final int women_badyinfo_birthday=5994;
    @StringRes public static final int women_badyinfo_gendar=5995;
    @StringRes public static final int women_detail_notify_str=5996;
    @StringRes public static final int women_first_connect=5997;
    @StringRes public static final int women_menses_interval=5998;
    @StringRes public static final int women_menses_laster=5999;
    @StringRes public static final int women_menses_lenght=6000;
    @StringRes public static final int women_status_mamami=6001;
    @StringRes public static final int women_status_menes=6002;
    @StringRes public static final int women_status_preing=6003;
    @StringRes public static final int women_status_preready=6004;
    @StringRes public static final int women_status_skip=6005;
    @StringRes public static final int women_tip=6006;
    @StringRes public static final int women_title_badyinfo=6007;
    @StringRes public static final int women_title_mensesinterval=6008;
    @StringRes public static final int women_title_menseslaster=6009;
    @StringRes public static final int women_title_menseslenght=6010;
    @StringRes public static final int womendetail_babybirthday=6011;
    @StringRes public static final int womendetail_backtotoday=6012;
    @StringRes public static final int womendetail_cannotsex=6013;
    @StringRes public static final int womendetail_detail=6014;
    @StringRes public static final int womendetail_detail_comdom=6015;
    @StringRes public static final int womendetail_detail_medicine=6016;
    @StringRes public static final int womendetail_detail_nature=6017;
    @StringRes public static final int womendetail_detail_none=6018;
    @StringRes public static final int womendetail_dialog_content=6019;
    @StringRes public static final int womendetail_dialog_title=6020;
    @StringRes public static final int womendetail_exception=6021;
    @StringRes public static final int womendetail_flow=6022;
    @StringRes public static final int womendetail_furture=6023;
    @StringRes public static final int womendetail_havesex=6024;
    @StringRes public static final int womendetail_mense_stauts=6025;
    @StringRes public static final int womendetail_mensesend=6026;
    @StringRes public static final int womendetail_mensestart=6027;
    @StringRes public static final int womendetail_note=6028;
    @StringRes public static final int womendetail_pain=6029;
    @StringRes public static final int womendetail_pasttimes=6030;
    @StringRes public static final int womendetail_preing_stauts=6031;
    @StringRes public static final int womendetail_preing_stauts_mense=6032;
    @StringRes public static final int womendetail_preing_stauts_nextmense=6033;
    /**
     * womendetail_preing_stauts_nextmense (6033) and womendetail_preing_stauts_nextmensestr (6034)
     * are different constants that differ only by a suffix.
     */
    @StringRes public static final int womendetail_preing_stauts_nextmensestr=6034;
    @StringRes public static final int womendetail_preing_stauts_ovalue=6035;
    @StringRes public static final int womendetail_prenatalcheckup=6036;
    @StringRes public static final int womendetail_sericuty=6037;
    @StringRes public static final int womendetail_stauts_childbirth=6038;
    @StringRes public static final int womendetail_stauts_day=6039;
    /**
     * womendetail_stauts_day (6039) and womendetail_stauts_day_0 (6040) are separate constants one
     * apart.
     */
    @StringRes public static final int womendetail_stauts_day_0=6040;
    @StringRes public static final int womendetail_stauts_menstrual=6041;
    @StringRes public static final int womendetail_stauts_ovulation=6042;
    @StringRes public static final int womendetail_stauts_ovulation_day=6043;
    @StringRes public static final int womendetail_stauts_preready_tip=6044;
    @StringRes public static final int womendetail_stauts_security=6045;
    /**
     * The five flow levels hold 6046 to 6050, so level n is 6045 plus n (level 3 gives 6048), but
     * nothing in R2 ties the suffix to that sum, so a caller should pick the field by name instead
     * of adding an offset.
     */
    @StringRes public static final int womendtail_level_flow_1=6046;
    @StringRes public static final int womendtail_level_flow_2=6047;
    @StringRes public static final int womendtail_level_flow_3=6048;
    @StringRes public static final int womendtail_level_flow_4=6049;
    @StringRes public static final int womendtail_level_flow_5=6050;
    /**
     * The five paint levels continue straight on at 6051 to 6055; 6055 is the last string value
     * and the style values begin at 6056.
     */
    @StringRes public static final int womendtail_level_paint_1=6051;
    @StringRes public static final int womendtail_level_paint_2=6052;
    @StringRes public static final int womendtail_level_paint_3=6053;
    @StringRes public static final int womendtail_level_paint_4=6054;
    @StringRes public static final int womendtail_level_paint_5=6055;
    }

    public static final class id {
        /**
 * Generated resource class. Its nested id constants are resource identifiers
 * for views and layout elements used by the app's screens.
 */
    @IdRes
    public static final int ecg_glossary_type2=0xa6f;

    /**
     * The ecg_ entries continue one apart from 0xa70 to 0xa9b in written order.
     */
    @IdRes
    public static final int ecg_glossary_value=0xa70;

    @IdRes
    public static final int ecg_group_endimg=0xa71;

    @IdRes
    public static final int ecg_group_headimg=0xa72;

    @IdRes
    public static final int ecg_group_title=0xa73;

    @IdRes
    public static final int ecg_group_unit=0xa74;

    @IdRes
    public static final int ecg_group_value=0xa75;

    /**
     * ecg_handler is an ordinary id constant in the same numbered run as its ecg_ neighbours.
     */
    @IdRes
    public static final int ecg_handler=0xa76;

    @IdRes
    public static final int ecg_heart_tv=0xa77;

    @IdRes
    public static final int ecg_heart_updown=0xa78;

    @IdRes
    public static final int ecg_hrv_tv=0xa79;

    @IdRes
    public static final int ecg_hrv_updown=0xa7a;

    @IdRes
    public static final int ecg_list=0xa7b;

    @IdRes
    public static final int ecg_list_ecgresult=0xa7c;

    @IdRes
    public static final int ecg_list_history_size=0xa7d;

    @IdRes
    public static final int ecg_list_img=0xa7e;

    @IdRes
    public static final int ecg_list_time=0xa7f;

    @IdRes
    public static final int ecg_list_type=0xa80;

    @IdRes
    public static final int ecg_nestedscrool=0xa81;

    @IdRes
    public static final int ecg_nodata=0xa82;

    @IdRes
    public static final int ecg_qt_tv=0xa83;

    @IdRes
    public static final int ecg_qt_updown=0xa84;

    @IdRes
    public static final int ecg_real_view=0xa85;

    @IdRes
    public static final int ecg_result=0xa86;

    @IdRes
    public static final int ecg_result_heart=0xa87;

    @IdRes
    public static final int ecg_result_hrv=0xa88;

    @IdRes
    public static final int ecg_result_qt=0xa89;

    @IdRes
    public static final int ecg_share=0xa8a;

    @IdRes
    public static final int ecg_state=0xa8b;

    /**
     * The ecg_state_ entries run 0xa8b to 0xa97 in written order, and ecg_state_save_end_delete
     * comes last at 0xa97.
     */
    @IdRes
    public static final int ecg_state_detecting=0xa8c;

    @IdRes
    public static final int ecg_state_detecting_progress=0xa8d;

    @IdRes
    public static final int ecg_state_detecting_tv=0xa8e;

    @IdRes
    public static final int ecg_state_disconnect=0xa8f;

    @IdRes
    public static final int ecg_state_end=0xa90;

    @IdRes
    public static final int ecg_state_end_play=0xa91;

    @IdRes
    public static final int ecg_state_end_review_left=0xa92;

    @IdRes
    public static final int ecg_state_end_review_right=0xa93;

    @IdRes
    public static final int ecg_state_end_review_tv=0xa94;

    @IdRes
    public static final int ecg_state_end_seerepo=0xa95;

    @IdRes
    public static final int ecg_state_end_tv=0xa96;

    @IdRes
    public static final int ecg_state_save_end_delete=0xa97;

    @IdRes
    public static final int ecg_top_clendar=0xa98;

    @IdRes
    public static final int ecg_top_left=0xa99;

    @IdRes
    public static final int ecg_top_right=0xa9a;

    @IdRes
    public static final int ecg_version=0xa9b;

    @IdRes
    public static final int ecgrepo_result_tip=0xa9c;

    /**
     * ed_loop_count and ed_loop_diff hold 0xa9d and 0xa9e, continuing the run after
     * ecgrepo_result_tip at 0xa9c.
     */
    @IdRes
    public static final int ed_loop_count=0xa9d;

    @IdRes
    public static final int ed_loop_diff=0xa9e;

    @IdRes
    public static final int edit_query=0xa9f;

    @IdRes
    public static final int email_str=0xaa0;

    @IdRes
    public static final int end=0xaa1;

    @IdRes
    public static final int end_padder=0xaa2;

    @IdRes
    public static final int et_descriptiom=0xaa3;

    @IdRes
    public static final int expand_activities_button=0xaa4;

    @IdRes
    public static final int expanded_menu=0xaa5;

    /**
     * feedback_ entries run 0xaa6 to 0xab4; the five numbered images hold 0xaaa to 0xaae, so
     * feedback_img1 is 0xaaa, not a value ending in 1.
     */
    @IdRes
    public static final int feedback_contact=0xaa6;

    @IdRes
    public static final int feedback_content=0xaa7;

    @IdRes
    public static final int feedback_content_count=0xaa8;

    @IdRes
    public static final int feedback_head=0xaa9;

    @IdRes
    public static final int feedback_img1=0xaaa;

    @IdRes
    public static final int feedback_img2=0xaab;

    @IdRes
    public static final int feedback_img3=0xaac;

    @IdRes
    public static final int feedback_img4=0xaad;

    @IdRes
    public static final int feedback_img5=0xaae;

    @IdRes
    public static final int feedback_img_count=0xaaf;

    @IdRes
    public static final int feedback_imglayout=0xab0;

    @IdRes
    public static final int feedback_post=0xab1;

    @IdRes
    public static final int feedback_progress=0xab2;

    @IdRes
    public static final int feedback_remove=0xab3;

    @IdRes
    public static final int feedback_showimg=0xab4;

    /**
     * The fgm_ entries, from fgm_detail_daystautus_bg at 0xab5 to fgm_ratehistory_oneminute at
     * 0xac9, keep the run one apart in written order.
     */
    @IdRes
    public static final int fgm_detail_daystautus_bg=0xab5;

    @IdRes
    public static final int fgm_detail_daystautus_day=0xab6;

    @IdRes
    public static final int fgm_detail_daystautus_img=0xab7;

    @IdRes
    public static final int fgm_detail_daystautus_next=0xab8;

    @IdRes
    public static final int fgm_detail_daystautus_number=0xab9;

    @IdRes
    public static final int fgm_detail_daystautus_status=0xaba;

    @IdRes
    public static final int fgm_detail_daystautus_visable=0xabb;

    @IdRes
    public static final int fgm_detail_nodata=0xabc;

    @IdRes
    public static final int fgm_headimg_breathlv=0xabd;

    @IdRes
    public static final int fgm_headimg_ecg=0xabe;

    @IdRes
    public static final int fgm_headimg_heart=0xabf;

    @IdRes
    public static final int fgm_headimg_sleep=0xac0;

    @IdRes
    public static final int fgm_headimg_spo2h=0xac1;

    @IdRes
    public static final int fgm_headimg_sport=0xac2;

    @IdRes
    public static final int fgm_history_expandlist_gps=0xac3;

    @IdRes
    public static final int fgm_history_expandlist_sport=0xac4;

    @IdRes
    public static final int fgm_homefunction_gridview=0xac5;

    @IdRes
    public static final int fgm_pager_dot_gps=0xac6;

    @IdRes
    public static final int fgm_pager_dot_sport=0xac7;

    @IdRes
    public static final int fgm_ratehistory_halfhour=0xac8;

    @IdRes
    public static final int fgm_ratehistory_oneminute=0xac9;

    /**
     * fill, fill_and_stroke, fill_horizontal and fill_vertical are four separate id constants,
     * 0xaca to 0xacd.
     */
    @IdRes
    public static final int fill=0xaca;

    @IdRes
    public static final int fill_and_stroke=0xacb;

    @IdRes
    public static final int fill_horizontal=0xacc;

    @IdRes
    public static final int fill_vertical=0xacd;

    @IdRes
    public static final int first_column=0xace;

    @IdRes
    public static final int fitsport_head_one=0xacf;

    @IdRes
    public static final int fitsport_head_one_line=0xad0;

    @IdRes
    public static final int fitsport_head_two=0xad1;

    @IdRes
    public static final int fl_contaner=0xad2;

    @IdRes
    public static final int flag=0xad3;

    @IdRes
    public static final int forever=0xad4;

    /**
     * forget_ entries take 0xad5 to 0xadc in written order.
     */
    @IdRes
    public static final int forget_but_reset=0xad5;

    @IdRes
    public static final int forget_et_pwd=0xad6;

    @IdRes
    public static final int forget_et_pwd_clear=0xad7;

    @IdRes
    public static final int forget_et_seucritycode=0xad8;

    @IdRes
    public static final int forget_et_username=0xad9;

    @IdRes
    public static final int forget_et_username_clear=0xada;

    @IdRes
    public static final int forget_tv_backtologin=0xadb;

    @IdRes
    public static final int forget_tv_securitycode=0xadc;

    /**
     * fragment_fitness_Expandablelist contains an uppercase letter; Java names are case-sensitive,
     * so callers must match that case.
     */
    @IdRes
    public static final int fragment_fitness_Expandablelist=0xadd;

    @IdRes
    public static final int fragment_fitness_but=0xade;

    @IdRes
    public static final int fragment_fitness_emptyview=0xadf;

    @IdRes
    public static final int fragment_fitness_emptyview_relayout=0xae0;

    @IdRes
    public static final int fragment_fitness_head=0xae1;

    @IdRes
    public static final int fragment_fitsportness_viewgroup=0xae2;

    /**
     * fragment_home_ entries form the longest id group, running from 0xae3 to 0xb3a.
     */
    @IdRes
    public static final int fragment_home_bp=0xae3;

    @IdRes
    public static final int fragment_home_bpview=0xae4;

    @IdRes
    public static final int fragment_home_breathlvview=0xae5;

    @IdRes
    public static final int fragment_home_connectview=0xae6;

    @IdRes
    public static final int fragment_home_connectview_battery=0xae7;

    @IdRes
    public static final int fragment_home_connectview_icon=0xae8;

    @IdRes
    public static final int fragment_home_connectview_name=0xae9;

    @IdRes
    public static final int fragment_home_connectview_setarrow=0xaea;

    @IdRes
    public static final int fragment_home_connectview_setting=0xaeb;

    @IdRes
    public static final int fragment_home_connectview_setting_rela=0xaec;

    /**
     * fragment_home_currnetSleep and fragment_home_currnetStep are spelled as written; a caller
     * must use the same spelling.
     */
    @IdRes
    public static final int fragment_home_currnetSleep=0xaed;

    @IdRes
    public static final int fragment_home_currnetStep=0xaee;

    @IdRes
    public static final int fragment_home_disconnectview=0xaef;

    /**
     * ecg
     */
    @IdRes
    public static final int fragment_home_ecg=0xaf0;

    /**
     * home
     */
    @IdRes
    public static final int fragment_home_head=0xaf1;

    /**
     * The fragment_home_heart entry sits at 0xaf2, directly after fragment_home_head at 0xaf1.
     */
    @IdRes
    public static final int fragment_home_heart=0xaf2;

    @IdRes
    public static final int fragment_home_heartview=0xaf3;

    @IdRes
    public static final int fragment_home_hrv=0xaf4;

    @IdRes
    public static final int fragment_home_hrvview=0xaf5;

    @IdRes
    public static final int fragment_home_img_ptt=0xaf6;

    @IdRes
    public static final int fragment_home_laster_breathlv=0xaf7;

    @IdRes
    public static final int fragment_home_laster_hrv=0xaf8;

    @IdRes
    public static final int fragment_home_lasterbp=0xaf9;

    @IdRes
    public static final int fragment_home_lasterbp_time=0xafa;

    @IdRes
    public static final int fragment_home_lasterbreathlv=0xafb;

    @IdRes
    public static final int fragment_home_lasterbreathlv_time=0xafc;

    @IdRes
    public static final int fragment_home_lasterecg=0xafd;

    @IdRes
    public static final int fragment_home_lasterecg_time=0xafe;

    @IdRes
    public static final int fragment_home_lasterecg_value=0xaff;

    /**
     * fragment_home_lasterheart is 0xb00, the first value of the group that rolls past 0xaff.
     */
    @IdRes
    public static final int fragment_home_lasterheart=0xb00;

    @IdRes
    public static final int fragment_home_lasterheart_heart=0xb01;

    @IdRes
    public static final int fragment_home_lasterheart_time=0xb02;

    @IdRes
    public static final int fragment_home_lasterhrvvalue=0xb03;

    @IdRes
    public static final int fragment_home_lasterrate=0xb04;

    @IdRes
    public static final int fragment_home_lasterrate_time=0xb05;

    @IdRes
    public static final int fragment_home_lasterspo2h=0xb06;

    @IdRes
    public static final int fragment_home_lasterspo2h_spo2h=0xb07;

    @IdRes
    public static final int fragment_home_lasterspo2h_time=0xb08;

    /**
     * The fragment_home_lastlay_ entries hold 0xb09 to 0xb0f, while fragment_home_lastlaybreathlv,
     * with no underscore before breathlv, holds 0xb10.
     */
    @IdRes
    public static final int fragment_home_lastlay_bp=0xb09;

    @IdRes
    public static final int fragment_home_lastlay_ecg=0xb0a;

    @IdRes
    public static final int fragment_home_lastlay_heart=0xb0b;

    @IdRes
    public static final int fragment_home_lastlay_hrvs=0xb0c;

    @IdRes
    public static final int fragment_home_lastlay_rate=0xb0d;

    @IdRes
    public static final int fragment_home_lastlay_spo2h=0xb0e;

    @IdRes
    public static final int fragment_home_lastlay_sport=0xb0f;

    @IdRes
    public static final int fragment_home_lastlaybreathlv=0xb10;

    @IdRes
    public static final int fragment_home_lastsport=0xb11;

    /**
     * The fragment_home_lay_ entries hold 0xb12 to 0xb1b, one per measurement section.
     */
    @IdRes
    public static final int fragment_home_lay_bp=0xb12;

    @IdRes
    public static final int fragment_home_lay_breathlv=0xb13;

    @IdRes
    public static final int fragment_home_lay_ecg=0xb14;

    @IdRes
    public static final int fragment_home_lay_heart=0xb15;

    @IdRes
    public static final int fragment_home_lay_hrv=0xb16;

    @IdRes
    public static final int fragment_home_lay_rate=0xb17;

    @IdRes
    public static final int fragment_home_lay_sleep=0xb18;

    @IdRes
    public static final int fragment_home_lay_spo2h=0xb19;

    @IdRes
    public static final int fragment_home_lay_sport=0xb1a;

    @IdRes
    public static final int fragment_home_lay_woman=0xb1b;

    @IdRes
    public static final int fragment_home_layout=0xb1c;

    @IdRes
    public static final int fragment_home_line=0xb1d;

    @IdRes
    public static final int fragment_home_maincircle=0xb1e;

    @IdRes
    public static final int fragment_home_manager=0xb1f;

    /**
     * fragment_home_move0, move1 and move2 hold 0xb20 to 0xb22 in suffix order.
     */
    @IdRes
    public static final int fragment_home_move0=0xb20;

    @IdRes
    public static final int fragment_home_move1=0xb21;

    @IdRes
    public static final int fragment_home_move2=0xb22;

    @IdRes
    public static final int fragment_home_precisionview=0xb23;

    @IdRes
    public static final int fragment_home_readstate=0xb24;

    @IdRes
    public static final int fragment_home_readstate_progress=0xb25;

    @IdRes
    public static final int fragment_home_readstate_tv=0xb26;

    @IdRes
    public static final int fragment_home_reconnectview=0xb27;

    @IdRes
    public static final int fragment_home_sleep=0xb28;

    @IdRes
    public static final int fragment_home_sleep_tv1=0xb29;

    @IdRes
    public static final int fragment_home_sleeptime=0xb2a;

    @IdRes
    public static final int fragment_home_sleepview=0xb2b;

    /**
     * spo2h
     */
    @IdRes
    public static final int fragment_home_spo2h=0xb2c;

    @IdRes
    public static final int fragment_home_spo2hview=0xb2d;

    @IdRes
    public static final int fragment_home_sport=0xb2e;

    @IdRes
    public static final int fragment_home_sport_tv1=0xb2f;

    @IdRes
    public static final int fragment_home_sport_tv2=0xb30;

    @IdRes
    public static final int fragment_home_sport_tv3=0xb31;

    @IdRes
    public static final int fragment_home_sportview=0xb32;

    @IdRes
    public static final int fragment_home_tv=0xb33;

    /**
     * The day-selector ids alternate a plain entry and its _linear partner, with the partner
     * always one above, for example fragment_home_tv_today 0xb36 and fragment_home_tv_today_linear
     * 0xb37.
     */
    @IdRes
    public static final int fragment_home_tv_beforeyesterday=0xb34;

    @IdRes
    public static final int fragment_home_tv_beforeyesterday_linear=0xb35;

    @IdRes
    public static final int fragment_home_tv_today=0xb36;

    @IdRes
    public static final int fragment_home_tv_today_linear=0xb37;

    @IdRes
    public static final int fragment_home_tv_yesterday=0xb38;

    @IdRes
    public static final int fragment_home_tv_yesterday_linear=0xb39;

    /**
     * women
     */
    @IdRes
    public static final int fragment_home_women=0xb3a;

    /**
     * The fragment_setting_ entries hold 0xb3b to 0xb3f.
     */
    @IdRes
    public static final int fragment_setting_head=0xb3b;

    @IdRes
    public static final int fragment_setting_headicon=0xb3c;

    @IdRes
    public static final int fragment_setting_layout_nickname=0xb3d;

    @IdRes
    public static final int fragment_setting_list=0xb3e;

    @IdRes
    public static final int fragment_setting_nickname=0xb3f;

    /**
     * The fragment_viewgroup_ entries hold 0xb40 to 0xb47 in written order.
     */
    @IdRes
    public static final int fragment_viewgroup_img=0xb40;

    @IdRes
    public static final int fragment_viewgroup_one_bg=0xb41;

    @IdRes
    public static final int fragment_viewgroup_start_gps=0xb42;

    @IdRes
    public static final int fragment_viewgroup_start_sport=0xb43;

    @IdRes
    public static final int fragment_viewgroup_total_gps=0xb44;

    @IdRes
    public static final int fragment_viewgroup_total_gps_format=0xb45;

    @IdRes
    public static final int fragment_viewgroup_total_sport=0xb46;

    @IdRes
    public static final int fragment_viewgroup_two_bg=0xb47;

    @IdRes
    public static final int frameLayout=0xb48;

    /**
     * ftg_ and ftgdetect_ are separate prefixes, 0xb49 to 0xb4b and 0xb4c to 0xb50.
     */
    @IdRes
    public static final int ftg_detect_but=0xb49;

    @IdRes
    public static final int ftg_detect_expandlist=0xb4a;

    @IdRes
    public static final int ftg_middle_progress_tv=0xb4b;

    @IdRes
    public static final int ftgdetect_circleview=0xb4c;

    @IdRes
    public static final int ftgdetect_gifview=0xb4d;

    @IdRes
    public static final int ftgdetect_img_state=0xb4e;

    @IdRes
    public static final int ftgdetect_states=0xb4f;

    @IdRes
    public static final int ftgdetect_states_tip=0xb50;

    /**
     * The ftt_ entries group by measurement and then by aver, max, min, for example ftt_heart_aver
     * 0xb51, ftt_heart_max 0xb52 and ftt_heart_min 0xb53.
     */
    @IdRes
    public static final int ftt_heart_aver=0xb51;

    @IdRes
    public static final int ftt_heart_max=0xb52;

    @IdRes
    public static final int ftt_heart_min=0xb53;

    @IdRes
    public static final int ftt_hrv_aver=0xb54;

    @IdRes
    public static final int ftt_hrv_max=0xb55;

    @IdRes
    public static final int ftt_hrv_min=0xb56;

    @IdRes
    public static final int ftt_qt_aver=0xb57;

    @IdRes
    public static final int ftt_qt_max=0xb58;

    @IdRes
    public static final int ftt_qt_min=0xb59;

    @IdRes
    public static final int ftt_start_time=0xb5a;

    @IdRes
    public static final int ftt_stop_time=0xb5b;

    /**
     * The glossary_ entries run 0xb5c to 0xb70, each plain entry followed by its _title partner
     * where one exists.
     */
    @IdRes
    public static final int glossary_breath=0xb5c;

    @IdRes
    public static final int glossary_breath_title=0xb5d;

    @IdRes
    public static final int glossary_breathbreak=0xb5e;

    @IdRes
    public static final int glossary_breathbreak_title=0xb5f;

    @IdRes
    public static final int glossary_des=0xb60;

    @IdRes
    public static final int glossary_group=0xb61;

    @IdRes
    public static final int glossary_group_title=0xb62;

    @IdRes
    public static final int glossary_heart=0xb63;

    @IdRes
    public static final int glossary_heart_title=0xb64;

    @IdRes
    public static final int glossary_item=0xb65;

    @IdRes
    public static final int glossary_item_child=0xb66;

    @IdRes
    public static final int glossary_item_child_left=0xb67;

    @IdRes
    public static final int glossary_list=0xb68;

    @IdRes
    public static final int glossary_lowoxygen=0xb69;

    @IdRes
    public static final int glossary_lowoxygen_title=0xb6a;

    @IdRes
    public static final int glossary_osahs=0xb6b;

    @IdRes
    public static final int glossary_oxygen=0xb6c;

    @IdRes
    public static final int glossary_oxygen_title=0xb6d;

    @IdRes
    public static final int glossary_sleep=0xb6e;

    @IdRes
    public static final int glossary_sleep_title=0xb6f;

    @IdRes
    public static final int glossary_sleepbreathbreak=0xb70;

    /**
     * goalstep and gone are unrelated ids that sit next to each other by name order.
     */
    @IdRes
    public static final int goalstep=0xb71;

    @IdRes
    public static final int gone=0xb72;

    /**
     * The googlefit_ entries run 0xb73 to 0xb77.
     */
    @IdRes
    public static final int googlefit_disconnect=0xb73;

    @IdRes
    public static final int googlefit_head=0xb74;

    @IdRes
    public static final int googlefit_update_heart=0xb75;

    @IdRes
    public static final int googlefit_update_sleep=0xb76;

    @IdRes
    public static final int googlefit_update_step=0xb77;

    /**
     * gps_ entries hold 0xb78 to 0xb7e.
     */
    @IdRes
    public static final int gps_child_left=0xb78;

    @IdRes
    public static final int gps_group_img=0xb79;

    @IdRes
    public static final int gps_group_month=0xb7a;

    @IdRes
    public static final int gps_group_sum=0xb7b;

    @IdRes
    public static final int gps_head=0xb7c;

    @IdRes
    public static final int gps_history_unit=0xb7d;

    @IdRes
    public static final int gps_vcs=0xb7e;

    @IdRes
    public static final int gridView1=0xb7f;

    @IdRes
    public static final int group_divider=0xb80;

    @IdRes
    public static final int groups=0xb81;

    /**
     * The head_ entries hold 0xb82 to 0xb8d and cover several header variants that share a prefix.
     */
    @IdRes
    public static final int head_connect_img=0xb82;

    @IdRes
    public static final int head_gps_img_right=0xb83;

    @IdRes
    public static final int head_img_backlayout=0xb84;

    @IdRes
    public static final int head_img_left=0xb85;

    @IdRes
    public static final int head_img_right=0xb86;

    @IdRes
    public static final int head_img_right0=0xb87;

    @IdRes
    public static final int head_img_right_tv=0xb88;

    @IdRes
    public static final int head_layout=0xb89;

    @IdRes
    public static final int head_reconnect_img=0xb8a;

    @IdRes
    public static final int head_reconnect_tv=0xb8b;

    @IdRes
    public static final int head_right_layout=0xb8c;

    @IdRes
    public static final int head_tv_center=0xb8d;

    /**
     * The heart_ head entries (0xb8e to 0xb93) are followed by the heart_top_, heart_tv,
     * heart_unit and heart_updown entries up to 0xb99.
     */
    @IdRes
    public static final int heart_breath_head=0xb8e;

    @IdRes
    public static final int heart_detect_head=0xb8f;

    @IdRes
    public static final int heart_ecg_head=0xb90;

    @IdRes
    public static final int heart_ftg_head=0xb91;

    @IdRes
    public static final int heart_nestedscrool=0xb92;

    @IdRes
    public static final int heart_sp_head=0xb93;

    /**
     * heart
     */
    @IdRes
    public static final int heart_top_clendar=0xb94;

    @IdRes
    public static final int heart_top_left=0xb95;

    @IdRes
    public static final int heart_top_right=0xb96;

    @IdRes
    public static final int heart_tv=0xb97;

    @IdRes
    public static final int heart_unit=0xb98;

    @IdRes
    public static final int heart_updown=0xb99;

    /**
     * heartwarning_ entries pair item1 and item2 across arrow, content and tv suffixes; each 2 is
     * one above its 1, for example heartwarning_item_tv1 0xba2 and heartwarning_item_tv2 0xba3.
     */
    @IdRes
    public static final int heartwarning_but=0xb9a;

    @IdRes
    public static final int heartwarning_head=0xb9b;

    @IdRes
    public static final int heartwarning_item1=0xb9c;

    @IdRes
    public static final int heartwarning_item2=0xb9d;

    @IdRes
    public static final int heartwarning_item_arrow1=0xb9e;

    @IdRes
    public static final int heartwarning_item_arrow2=0xb9f;

    @IdRes
    public static final int heartwarning_item_content1=0xba0;

    @IdRes
    public static final int heartwarning_item_content2=0xba1;

    @IdRes
    public static final int heartwarning_item_tv1=0xba2;

    @IdRes
    public static final int heartwarning_item_tv2=0xba3;

    /**
     * The help answer ids hold 0xba4 to 0xba9; each help_qN sits nine above help_aN (help_a0
     * 0xba4, help_q0 0xbad) only because three other help_ entries fall between them by name, so
     * adding another help_ id in between would move the gap.
     */
    @IdRes
    public static final int help_a0=0xba4;

    @IdRes
    public static final int help_a1=0xba5;

    @IdRes
    public static final int help_a2=0xba6;

    @IdRes
    public static final int help_a3=0xba7;

    @IdRes
    public static final int help_a4=0xba8;

    @IdRes
    public static final int help_a5=0xba9;

    @IdRes
    public static final int help_blescan=0xbaa;

    @IdRes
    public static final int help_center_head=0xbab;

    @IdRes
    public static final int help_messageseting=0xbac;

    @IdRes
    public static final int help_q0=0xbad;

    @IdRes
    public static final int help_q1=0xbae;

    @IdRes
    public static final int help_q2=0xbaf;

    @IdRes
    public static final int help_q3=0xbb0;

    @IdRes
    public static final int help_q4=0xbb1;

    @IdRes
    public static final int help_q5=0xbb2;

    /**
     * help_whitelist at 0xbb3 ends the help_ group.
     */
    @IdRes
    public static final int help_whitelist=0xbb3;

    /**
     * history bp
     */
    @IdRes
    public static final int history_bp_date=0xbb4;

    /**
     * The history_bp_ entries hold 0xbb4 to 0xbba; history_bp_vlaue is spelled as written.
     */
    @IdRes
    public static final int history_bp_head=0xbb5;

    @IdRes
    public static final int history_bp_img=0xbb6;

    @IdRes
    public static final int history_bp_list=0xbb7;

    @IdRes
    public static final int history_bp_time=0xbb8;

    @IdRes
    public static final int history_bp_vlaue=0xbb9;

    @IdRes
    public static final int history_bpview=0xbba;

    /**
     * history_ecg_ entries hold 0xbbb to 0xbbd.
     */
    @IdRes
    public static final int history_ecg_date=0xbbb;

    @IdRes
    public static final int history_ecg_head=0xbbc;

    @IdRes
    public static final int history_ecg_layout=0xbbd;

    @IdRes
    public static final int history_head=0xbbe;

    /**
     * history heart
     */
    @IdRes
    public static final int history_heart_blockView=0xbbf;

    /**
     * The history_heart_ entries continue from 0xbc0 to 0xbc9.
     */
    @IdRes
    public static final int history_heart_blockpercent=0xbc0;

    @IdRes
    public static final int history_heart_date=0xbc1;

    @IdRes
    public static final int history_heart_head=0xbc2;

    @IdRes
    public static final int history_heart_img=0xbc3;

    @IdRes
    public static final int history_heart_layout=0xbc4;

    @IdRes
    public static final int history_heart_list=0xbc5;

    @IdRes
    public static final int history_heart_rateview=0xbc6;

    @IdRes
    public static final int history_heart_sportvalue=0xbc7;

    @IdRes
    public static final int history_heart_time=0xbc8;

    @IdRes
    public static final int history_heart_vlaue=0xbc9;

    /**
     * history_heartview at 0xbca (3018) is the last value of the hexadecimal id run; the next
     * field starts the decimal run at 4097.
     */
    @IdRes
    public static final int history_heartview=0xbca;

        /**
         * The decimal id run starts here at 4097 and rises one apart in written order to 4222, so
         * it never reaches the menu value 4502.
         */
        @IdRes
        public static final int translate_watch=4097;
        @IdRes
        public static final int triangle=4098;
        /**
         * tvContent, tvContent_sportmodel_time, tvContent_sportmodel_value and tvTime (4099 to
         * 4102) are separate from the tv_ entries that follow.
         */
        @IdRes
        public static final int tvContent=4099;
        @IdRes
        public static final int tvContent_sportmodel_time=4100;
        @IdRes
        public static final int tvContent_sportmodel_value=4101;
        @IdRes
        public static final int tvTime=4102;
        /**
         * The tv_ entries run from 4103 to 4133.
         */
        @IdRes
        public static final int tv_add_quesGood=4103;
        @IdRes
        public static final int tv_content=4104;
        @IdRes
        public static final int tv_diantance_history=4105;
        @IdRes
        public static final int tv_fenxiang=4106;
        @IdRes
        public static final int tv_gongli=4107;
        @IdRes
        public static final int tv_gongli_unit=4108;
        /**
         * The tv_gps_ entries take 4109 to 4122, with tv_gps_middle_value (4113) and
         * tv_gps_middle_value_format (4114) one apart.
         */
        @IdRes
        public static final int tv_gps_description=4109;
        @IdRes
        public static final int tv_gps_distance=4110;
        @IdRes
        public static final int tv_gps_left_bottom=4111;
        @IdRes
        public static final int tv_gps_left_img=4112;
        @IdRes
        public static final int tv_gps_middle_value=4113;
        @IdRes
        public static final int tv_gps_middle_value_format=4114;
        /**
         * tv_gps_right_one, tv_gps_right_three and tv_gps_right_two hold 4115, 4116 and 4117 in
         * alphabetical order of the word, so two is the highest of the three.
         */
        @IdRes
        public static final int tv_gps_right_one=4115;
        @IdRes
        public static final int tv_gps_right_three=4116;
        @IdRes
        public static final int tv_gps_right_two=4117;
        @IdRes
        public static final int tv_gps_right_two_img=4118;
        @IdRes
        public static final int tv_gps_ruo_desc=4119;
        @IdRes
        public static final int tv_gps_signal_desc=4120;
        @IdRes
        public static final int tv_gps_start_time=4121;
        @IdRes
        public static final int tv_gps_usetime=4122;
        @IdRes
        public static final int tv_list_month=4123;
        @IdRes
        public static final int tv_over_desc=4124;
        @IdRes
        public static final int tv_peisu=4125;
        @IdRes
        public static final int tv_pull_up_btn=4126;
        @IdRes
        public static final int tv_reading=4127;
        @IdRes
        public static final int tv_setting=4128;
        @IdRes
        public static final int tv_shi_su=4129;
        @IdRes
        public static final int tv_support=4130;
        @IdRes
        public static final int tv_title=4131;
        @IdRes
        public static final int tv_use_cal=4132;
        @IdRes
        public static final int tv_use_time=4133;
        /**
         * underline, uniform, up, wide, wrap and similar short names are plain id constants in the
         * same run as the screen ids.
         */
        @IdRes
        public static final int underline=4134;
        @IdRes
        public static final int uniform=4135;
        @IdRes
        public static final int up=4136;
        /**
         * The update_ui_ entries hold 4137 to 4142 and updateui_head, without the underscore,
         * holds 4143.
         */
        @IdRes
        public static final int update_ui_animationimg=4137;
        @IdRes
        public static final int update_ui_gridview=4138;
        @IdRes
        public static final int update_ui_load_but=4139;
        @IdRes
        public static final int update_ui_load_state=4140;
        @IdRes
        public static final int update_ui_loadback=4141;
        @IdRes
        public static final int update_ui_loadpic=4142;
        @IdRes
        public static final int updateui_head=4143;
        @IdRes
        public static final int useLogo=4144;
        @IdRes
        public static final int view_bottom_repo=4145;
        @IdRes
        public static final int view_pager=4146;
        @IdRes
        public static final int view_top=4147;
        /**
         * weather_ entries run 4148 to 4162.
         */
        @IdRes
        public static final int weather=4148;
        @IdRes
        public static final int weather_but=4149;
        @IdRes
        public static final int weather_demo=4150;
        @IdRes
        public static final int weather_head=4151;
        @IdRes
        public static final int weather_item1=4152;
        @IdRes
        public static final int weather_item2=4153;
        @IdRes
        public static final int weather_item_arrow1=4154;
        @IdRes
        public static final int weather_item_content1=4155;
        @IdRes
        public static final int weather_item_tv1=4156;
        @IdRes
        public static final int weather_read=4157;
        @IdRes
        public static final int weather_send=4158;
        @IdRes
        public static final int weather_seting_status=4159;
        @IdRes
        public static final int weather_setting_to_watch=4160;
        @IdRes
        public static final int weather_str=4161;
        @IdRes
        public static final int weather_toggle=4162;
        /**
         * The wechatsport_ entries hold 4163 to 4167.
         */
        @IdRes
        public static final int wechatsport_binder=4163;
        @IdRes
        public static final int wechatsport_head=4164;
        @IdRes
        public static final int wechatsport_img=4165;
        @IdRes
        public static final int wechatsport_progress=4166;
        @IdRes
        public static final int wechatsport_top=4167;
        /**
         * The week_ ids are ordered by the spelled-out word, not by day: week_five is 4168,
         * week_one 4170, week_two 4174, so stepping from week_one by adding 1 reaches week_seven
         * (4171), not week_two.
         */
        @IdRes
        public static final int week_five=4168;
        @IdRes
        public static final int week_four=4169;
        @IdRes
        public static final int week_one=4170;
        @IdRes
        public static final int week_seven=4171;
        @IdRes
        public static final int week_six=4172;
        @IdRes
        public static final int week_three=4173;
        @IdRes
        public static final int week_two=4174;
        @IdRes
        public static final int wide=4175;
        @IdRes
        public static final int withText=4176;
        /**
         * The women_ entries hold 4177 to 4195 and include the women_deatil_ entries, a separate
         * prefix from women_detail_.
         */
        @IdRes
        public static final int women=4177;
        @IdRes
        public static final int women_baby=4178;
        /**
         * The women_deatil_calendarView entries hold 4179 to 4183.
         */
        @IdRes
        public static final int women_deatil_calendarView=4179;
        @IdRes
        public static final int women_deatil_calendarView_arrowleft=4180;
        @IdRes
        public static final int women_deatil_calendarView_arrowright=4181;
        @IdRes
        public static final int women_deatil_calendarView_day=4182;
        @IdRes
        public static final int women_deatil_calendarView_top=4183;
        @IdRes
        public static final int women_deatil_head_img_edit=4184;
        @IdRes
        public static final int women_deatil_head_img_left=4185;
        @IdRes
        public static final int women_deatil_head_img_right=4186;
        @IdRes
        public static final int women_deatil_head_layout=4187;
        @IdRes
        public static final int women_deatil_head_tv_center=4188;
        /**
         * The women_detail_ entries hold 4189 to 4191.
         */
        @IdRes
        public static final int women_detail_head=4189;
        @IdRes
        public static final int women_detail_setting_laster_mense=4190;
        @IdRes
        public static final int women_detail_setting_list_arrow=4191;
        /**
         * women_mami, women_menes, women_none and women_prebaby hold 4192 to 4195.
         */
        @IdRes
        public static final int women_mami=4192;
        @IdRes
        public static final int women_menes=4193;
        @IdRes
        public static final int women_none=4194;
        @IdRes
        public static final int women_prebaby=4195;
        /**
         * The womendetail_ ids run 4196 to 4219, separate from the womendetail_ string constants,
         * which use the 6011 to 6045 range.
         */
        @IdRes
        public static final int womendetail_contraception_tv=4196;
        @IdRes
        public static final int womendetail_day=4197;
        @IdRes
        public static final int womendetail_detail_rightarrow=4198;
        /**
         * The womendetail_layout_ entries hold 4199 to 4211.
         */
        @IdRes
        public static final int womendetail_layout_contraception=4199;
        @IdRes
        public static final int womendetail_layout_havesex=4200;
        @IdRes
        public static final int womendetail_layout_laster_mense=4201;
        @IdRes
        public static final int womendetail_layout_mense_flowAndpain=4202;
        @IdRes
        public static final int womendetail_layout_mensesend=4203;
        @IdRes
        public static final int womendetail_layout_mensestart=4204;
        @IdRes
        public static final int womendetail_layout_none=4205;
        @IdRes
        public static final int womendetail_layout_none_backtotoday=4206;
        @IdRes
        public static final int womendetail_layout_none_status=4207;
        @IdRes
        public static final int womendetail_layout_note=4208;
        @IdRes
        public static final int womendetail_layout_notify=4209;
        @IdRes
        public static final int womendetail_layout_prenatalcheckup=4210;
        @IdRes
        public static final int womendetail_layout_tip=4211;
        /**
         * The two rating bar ids, flow at 4212 and pain at 4213, follow the layout entries.
         */
        @IdRes
        public static final int womendetail_ratingbar_flow=4212;
        @IdRes
        public static final int womendetail_ratingbar_pain=4213;
        @IdRes
        public static final int womendetail_status=4214;
        /**
         * The four toggles are numbered by name order end, havesex, notify, start (4215 to 4218),
         * not by the start and end order of the screen.
         */
        @IdRes
        public static final int womendetail_toggle_end=4215;
        @IdRes
        public static final int womendetail_toggle_havesex=4216;
        @IdRes
        public static final int womendetail_toggle_notify=4217;
        @IdRes
        public static final int womendetail_toggle_start=4218;
        @IdRes
        public static final int womendetail_viewpager=4219;
        @IdRes
        public static final int wrap=4220;
        @IdRes
        public static final int wrap_content=4221;
        /**
         * 4222 is the highest id value; the decimal run covers 4097 to 4222 with one value per
         * field.
         */
        @IdRes
        public static final int zoom_image_view=4222;
    }

    public static final class drawable {
        /**
         * The abc_ entries take 1169 to 1252 and come before the app's own drawables.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha=1169;
        @DrawableRes
        public static final int abc_action_bar_item_background_material=1170;
        @DrawableRes
        public static final int abc_btn_borderless_material=1171;
        @DrawableRes
        public static final int abc_btn_check_material=1172;
        /**
         * Animation frame drawables such as abc_btn_check_to_on_mtrl_000 and _015 are separate
         * constants one apart (1173 and 1174); the numeric suffix is part of the name only.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000=1173;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015=1174;
        @DrawableRes
        public static final int abc_btn_colored_material=1175;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape=1176;
        @DrawableRes
        public static final int abc_btn_radio_material=1177;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000=1178;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015=1179;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001=1180;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012=1181;
        @DrawableRes
        public static final int abc_cab_background_internal_bg=1182;
        @DrawableRes
        public static final int abc_cab_background_top_material=1183;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha=1184;
        @DrawableRes
        public static final int abc_control_background_material=1185;
        @DrawableRes
        public static final int abc_dialog_material_background=1186;
        @DrawableRes
        public static final int abc_edit_text_material=1187;
        @DrawableRes
        public static final int abc_ic_ab_back_material=1188;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp=1189;
        @DrawableRes
        public static final int abc_ic_clear_material=1190;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha=1191;
        @DrawableRes
        public static final int abc_ic_go_search_api_material=1192;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha=1193;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha=1194;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material=1195;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha=1196;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha=1197;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha=1198;
        @DrawableRes
        public static final int abc_ic_search_api_material=1199;
        @DrawableRes
        public static final int abc_ic_star_black_16dp=1200;
        @DrawableRes
        public static final int abc_ic_star_black_36dp=1201;
        @DrawableRes
        public static final int abc_ic_star_black_48dp=1202;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp=1203;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp=1204;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp=1205;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material=1206;
        @DrawableRes
        public static final int abc_item_background_holo_dark=1207;
        @DrawableRes
        public static final int abc_item_background_holo_light=1208;
        @DrawableRes
        public static final int abc_list_divider_material=1209;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha=1210;
        @DrawableRes
        public static final int abc_list_focused_holo=1211;
        @DrawableRes
        public static final int abc_list_longpressed_holo=1212;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark=1213;
        @DrawableRes
        public static final int abc_list_pressed_holo_light=1214;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark=1215;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light=1216;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark=1217;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light=1218;
        @DrawableRes
        public static final int abc_list_selector_holo_dark=1219;
        @DrawableRes
        public static final int abc_list_selector_holo_light=1220;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult=1221;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult=1222;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material=1223;
        @DrawableRes
        public static final int abc_ratingbar_material=1224;
        @DrawableRes
        public static final int abc_ratingbar_small_material=1225;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha=1226;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000=1227;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005=1228;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha=1229;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha=1230;
        @DrawableRes
        public static final int abc_seekbar_thumb_material=1231;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material=1232;
        @DrawableRes
        public static final int abc_seekbar_track_material=1233;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha=1234;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material=1235;
        @DrawableRes
        public static final int abc_switch_thumb_material=1236;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha=1237;
        @DrawableRes
        public static final int abc_tab_indicator_material=1238;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha=1239;
        @DrawableRes
        public static final int abc_text_cursor_material=1240;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark=1241;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light=1242;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark=1243;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light=1244;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark=1245;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light=1246;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha=1247;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha=1248;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha=1249;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha=1250;
        @DrawableRes
        public static final int abc_textfield_search_material=1251;
        /**
         * abc_vector_test at 1252 is the last abc_ value; alarm_number starts the next block at
         * 1253.
         */
        @DrawableRes
        public static final int abc_vector_test=1252;
        @DrawableRes
        public static final int alarm_number=1253;
        @DrawableRes
        public static final int alarm_number_select=1254;
        /**
         * analy_ and analysis_ are different prefixes, with analy_main_ at 1255 to 1258 and
         * analysis_ at 1259 to 1276.
         */
        @DrawableRes
        public static final int analy_main_chart=1255;
        @DrawableRes
        public static final int analy_main_chartgray=1256;
        @DrawableRes
        public static final int analy_main_list=1257;
        @DrawableRes
        public static final int analy_main_list_gray=1258;
        @DrawableRes
        public static final int analysis_arrow_left=1259;
        @DrawableRes
        public static final int analysis_arrow_right=1260;
        @DrawableRes
        public static final int analysis_arrow_right_gray=1261;
        @DrawableRes
        public static final int analysis_breath_tip=1262;
        @DrawableRes
        public static final int analysis_chartview_list=1263;
        @DrawableRes
        public static final int analysis_list=1264;
        @DrawableRes
        public static final int analysis_report=1265;
        @DrawableRes
        public static final int analysis_round_bg=1266;
        @DrawableRes
        public static final int analysis_round_breath=1267;
        @DrawableRes
        public static final int analysis_round_ecgchild=1268;
        @DrawableRes
        public static final int analysis_round_heart=1269;
        @DrawableRes
        public static final int analysis_round_lowspo2h=1270;
        @DrawableRes
        public static final int analysis_round_rate_variation=1271;
        @DrawableRes
        public static final int analysis_round_sleep=1272;
        @DrawableRes
        public static final int analysis_round_sleeppop=1273;
        @DrawableRes
        public static final int analysis_round_spinner=1274;
        @DrawableRes
        public static final int analysis_round_spo2h=1275;
        @DrawableRes
        public static final int analysis_round_tip=1276;
        @DrawableRes
        public static final int anlayhistory_osahs=1277;
        @DrawableRes
        public static final int app_launch=1278;
        @DrawableRes
        public static final int app_logo=1279;
        @DrawableRes
        public static final int app_logo24=1280;
        @DrawableRes
        public static final int app_share=1281;
        @DrawableRes
        public static final int avtar_pup_cancel=1282;
        @DrawableRes
        public static final int avtar_pup_take=1283;
        @DrawableRes
        public static final int back_white=1284;
        @DrawableRes
        public static final int bleconnect_scan_help=1285;
        /**
         * The bmi_ drawables hold 1286 to 1292, ordered by the word after bmi_, so bmi_thin_0
         * (1292) is last even though its suffix is 0.
         */
        @DrawableRes
        public static final int bmi_bg=1286;
        @DrawableRes
        public static final int bmi_bg_arrow=1287;
        @DrawableRes
        public static final int bmi_fat_2=1288;
        @DrawableRes
        public static final int bmi_fat_3=1289;
        @DrawableRes
        public static final int bmi_fat_4=1290;
        @DrawableRes
        public static final int bmi_normal_1=1291;
        @DrawableRes
        public static final int bmi_thin_0=1292;
        @DrawableRes
        public static final int bp_adujst_watch=1293;
        @DrawableRes
        public static final int btn_blue=1294;
        @DrawableRes
        public static final int btn_blue_press=1295;
        @DrawableRes
        public static final int button_shape_left_normal=1296;
        @DrawableRes
        public static final int button_shape_left_press=1297;
        @DrawableRes
        public static final int button_shape_right_normal=1298;
        @DrawableRes
        public static final int button_shape_right_press=1299;
        /**
         * The calendarview_ drawables hold 1300 to 1302.
         */
        @DrawableRes
        public static final int calendarview_mense=1300;
        @DrawableRes
        public static final int calendarview_ovulationday=1301;
        @DrawableRes
        public static final int calendarview_today=1302;
        /**
         * camera_ entries hold 1303 to 1307, with the three flashlight states at 1304 to 1306.
         */
        @DrawableRes
        public static final int camera_click=1303;
        @DrawableRes
        public static final int camera_flashlight_auto=1304;
        @DrawableRes
        public static final int camera_flashlight_close=1305;
        @DrawableRes
        public static final int camera_flashlight_open=1306;
        @DrawableRes
        public static final int camera_switch=1307;
        @DrawableRes
        public static final int can_not_find_bluetooth=1308;
        /**
         * The four checkbox_register_ drawables hold 1309 to 1312.
         */
        @DrawableRes
        public static final int checkbox_register_mamami=1309;
        @DrawableRes
        public static final int checkbox_register_menes=1310;
        @DrawableRes
        public static final int checkbox_register_preing=1311;
        @DrawableRes
        public static final int checkbox_register_preready=1312;
        /**
         * The common_ drawables run 1313 to 1331; each signin button family pairs a base entry
         * with focused, normal and normal_background variants in consecutive values.
         */
        @DrawableRes
        public static final int common_full_open_on_phone=1313;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark=1314;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_focused=1315;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal=1316;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal_background=1317;
        @DrawableRes
        public static final int common_google_signin_btn_icon_disabled=1318;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light=1319;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_focused=1320;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal=1321;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal_background=1322;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark=1323;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_focused=1324;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal=1325;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal_background=1326;
        @DrawableRes
        public static final int common_google_signin_btn_text_disabled=1327;
        @DrawableRes
        public static final int common_google_signin_btn_text_light=1328;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_focused=1329;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal=1330;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal_background=1331;
        /**
         * The connect_success_ drawables hold 1332 to 1355.
         */
        @DrawableRes
        public static final int connect_success_alarm=1332;
        @DrawableRes
        public static final int connect_success_bp=1333;
        @DrawableRes
        public static final int connect_success_camera=1334;
        @DrawableRes
        public static final int connect_success_checkwear=1335;
        @DrawableRes
        public static final int connect_success_cleardata=1336;
        @DrawableRes
        public static final int connect_success_contact=1337;
        @DrawableRes
        public static final int connect_success_countdown=1338;
        @DrawableRes
        public static final int connect_success_drink=1339;
        @DrawableRes
        public static final int connect_success_findphone=1340;
        @DrawableRes
        public static final int connect_success_firm=1341;
        @DrawableRes
        public static final int connect_success_heart_warning=1342;
        @DrawableRes
        public static final int connect_success_lighttime=1343;
        @DrawableRes
        public static final int connect_success_longseat=1344;
        @DrawableRes
        public static final int connect_success_lowpower=1345;
        @DrawableRes
        public static final int connect_success_newmsg=1346;
        @DrawableRes
        public static final int connect_success_night=1347;
        @DrawableRes
        public static final int connect_success_pair=1348;
        @DrawableRes
        public static final int connect_success_pwseting=1349;
        @DrawableRes
        public static final int connect_success_reset=1350;
        @DrawableRes
        public static final int connect_success_screenlight=1351;
        /**
         * connect_success_screenlight_left and connect_success_screenlight_right (1352, 1353) are
         * separate constants from connect_success_screenlight (1351).
         */
        @DrawableRes
        public static final int connect_success_screenlight_left=1352;
        @DrawableRes
        public static final int connect_success_screenlight_right=1353;
        @DrawableRes
        public static final int connect_success_screenstyle=1354;
        @DrawableRes
        public static final int connect_success_weather=1355;
        /**
         * contact_icon_add and contact_icon_add2 hold 1356 and 1357; cotact_add at 1358 is spelled
         * as written and is a separate constant.
         */
        @DrawableRes
        public static final int contact_icon_add=1356;
        @DrawableRes
        public static final int contact_icon_add2=1357;
        @DrawableRes
        public static final int cotact_add=1358;
        /**
         * custom_progress_primary at 1359 is the highest drawable value.
         */
        @DrawableRes
        public static final int custom_progress_primary=1359;
    }

    /**
     * Attribute constants with no resource-type annotation, so lint receives no kind hint for
     * them; values run one apart from 79 to 424 in written order, the lowest range in R2.
     */
    public static final class attr {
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
        /**
         * arcCapModel, arcCircleStyle and arcWidth hold 121 to 123.
         */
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
         * The awv_ attributes hold 132 to 140 and share suffixes with the androidWheelView_awv_
         * styleable constants (7204 to 7212), but the two sets are independent numbers.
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
         * border_color and border_width use underscores, unlike most attr names, and must be
         * written the same way by callers.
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
        /**
         * The camera_ attributes (cameraBearing to cameraZoom) hold 167 to 173.
         */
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
        /**
         * constraintSet and constraint_referenced_ids hold 200 and 201.
         */
        public static final int constraintSet = 200;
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
        /**
         * The fontProvider attributes hold 245 to 250 one apart.
         */
        public static final int fontProviderAuthority = 245;
        public static final int fontProviderCerts = 246;
        public static final int fontProviderFetchStrategy = 247;
        public static final int fontProviderFetchTimeout = 248;
        public static final int fontProviderPackage = 249;
        public static final int fontProviderQuery = 250;
        public static final int fontStyle = 251;
        public static final int fontVariationSettings = 252;
        public static final int fontWeight = 253;
        /**
         * The footer attributes hold 254 to 259; the styleable TitlePageIndicator_footer constants
         * carry the same suffixes with their own numbers (7142 to 7147).
         */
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
        public static final int layout = 289;
        public static final int layoutManager = 290;
        /**
         * The layout_ attributes run 291 to 346, with each layout_constraint side followed by its
         * creator and relation entries in name order.
         */
        public static final int layout_anchor = 291;
        public static final int layout_anchorGravity = 292;
        public static final int layout_behavior = 293;
        public static final int layout_constrainedHeight = 294;
        public static final int layout_constrainedWidth = 295;
        /**
         * The layout_constraint entries start at 296 with layout_constraintBaseline_creator.
         */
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
        /**
         * layout_editor_absoluteX and layout_editor_absoluteY hold 336 and 337.
         */
        public static final int layout_editor_absoluteX = 336;
        public static final int layout_editor_absoluteY = 337;
        /**
         * The layout_goneMargin entries hold 338 to 343 in side-name order.
         */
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
        /**
         * offset at 372 has the same suffix as SaundProgressBar_offset (7073) in the styleable
         * class, but the numbers are unrelated.
         */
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
        /**
         * state_above_anchor at 421 pairs by name with
         * PopupWindowBackgroundState_state_above_anchor (7058) in the styleable class.
         */
        public static final int state_above_anchor = 421;
        public static final int statusBarBackground = 422;
        public static final int strokeColor = 423;
        /**
         * strokeWidth at 424 is the highest attr value, below the lowest bool value 513.
         */
        public static final int strokeWidth = 424;
    }

    /**
     * Boolean resource constants with no resource-type annotation, running one apart from 513 to
     * 520 in written order.
     */
    public static final class bool {

        /**
         * The three abc_ booleans hold 513 to 515.
         */
        public static final int abc_action_bar_embed_tabs = 513;
        public static final int abc_allow_stacked_button_bar = 514;
        public static final int abc_config_actionMenuItemAllCaps = 515;
        /**
         * The default_ booleans hold 516 to 520; each suffix matches an attr name (centered 174,
         * snap 412, selectedBold 405, fades 235), but the numbers are independent.
         */
        public static final int default_circle_indicator_centered = 516;
        public static final int default_circle_indicator_snap = 517;
        public static final int default_line_indicator_centered = 518;
        public static final int default_title_indicator_selected_bold = 519;
        public static final int default_underline_indicator_fades = 520;
    }
}
