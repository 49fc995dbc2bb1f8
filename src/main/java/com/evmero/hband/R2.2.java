package com.evmero.hband;

import androidx.annotation.StyleRes;

// Style resource identifiers, from Base_V21_Theme_AppCompat
// through Widget_AppCompat_Light_ActionBar_TabView_Inverse.
public final class R2 {

    /**
     * Members are read as R2.style.Name. Each one is a static final int set from a literal, so it
     * can serve as an annotation argument or a switch case label. All values in this class are
     * distinct; two names sharing a value in one switch would not compile as duplicate case
     * labels.
     */
    public static final class style {
        /**
         * The annotation lets lint flag a value from here passed where a different resource kind
         * is expected. It has no effect at run time.
         */
        @StyleRes public static final int Base_V21_Theme_AppCompat = 0x17fa;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Dialog = 0x17fb;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Light = 0x17fc;
        @StyleRes public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x17fd;
        /**
         * The numbers are not contiguous here. 0x17fd is followed by 0x17ff, so an id must never
         * be derived from a neighbour by adding an offset. Worked through, the span 0x17fa to
         * 0x18e7 holds 238 slots for 237 fields. The only hole is 0x17fe, and every value from
         * 0x17ff to 0x18e7 is taken.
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
         * Declaration order is not numeric order. This name sorts ahead of
         * Base_V7_Theme_AppCompat, yet its value 0x180c is above the four that follow it (0x1808
         * to 0x180b). Code that needs the ids in ascending order has to sort them itself.
         */
        @StyleRes public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x180c;
        @StyleRes public static final int Base_V7_Theme_AppCompat = 0x1808;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Dialog = 0x1809;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Light = 0x180a;
        @StyleRes public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x180b;
        @StyleRes public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x180d;
        @StyleRes public static final int Base_V7_Widget_AppCompat_EditText = 0x180e;
        @StyleRes public static final int Base_V7_Widget_AppCompat_Toolbar = 0x180f;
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
         * Same pattern as above. The ButterBar entries 0x1821 and 0x1822 are listed before the
         * Button_ entries, which hold the lower values 0x181c to 0x1820.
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
         * These five names sit in the same numbering run as the library styles around them. Their
         * values continue the sequence without a break, from 0x1849 to 0x184b and then 0x1856.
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
         * Listed ahead of the Search_DropDown group by name, but its value 0x1865 comes after that
         * group's 0x1860 to 0x1864. The next entry, 0x1866, continues from it.
         */
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1865;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x1860;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x1861;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x1862;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1863;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1864;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1866;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1867;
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
         * The ThemeOverlay block, 0x18bc to 0x18c2, is declared before the Theme_ block but
         * numbered after it. The Theme_ block runs from 0x18a6 to 0x18bb, directly after
         * TextAppearance at 0x18a5. Travel_style at 0x18c3 then resumes right after 0x18c2.
         */
        @StyleRes public static final int ThemeOverlay_AppCompat = 0x18bc;
        @StyleRes public static final int ThemeOverlay_AppCompat_ActionBar = 0x18bd;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark = 0x18be;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x18bf;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog = 0x18c0;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x18c1;
        @StyleRes public static final int ThemeOverlay_AppCompat_Light = 0x18c2;
        @StyleRes public static final int Theme_AppCompat = 0x18a6;
        @StyleRes public static final int Theme_AppCompat_CompactMenu = 0x18a7;
        @StyleRes public static final int Theme_AppCompat_DayNight = 0x18a8;
        @StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x18a9;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog = 0x18aa;
        /**
         * DialogWhenLarge (0x18ad) is declared before Dialog_Alert (0x18ab) and Dialog_MinWidth
         * (0x18ac), so neighbouring lines here are not consecutive numbers. The same applies to
         * the non-DayNight and Light groups below, at 0x18b2 and 0x18b8.
         */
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
        @StyleRes public static final int Theme_PageIndicatorDefaults = 0x18bb;
        @StyleRes public static final int Travel_style = 0x18c3;
        /**
         * A bare name that takes the next free value, 0x18c4, ahead of the Widget_AppCompat run
         * starting at 0x18c5.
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
         * The ButtonBar entries (0x18d6, 0x18d7) are again declared before the Button_ entries
         * (0x18d1 to 0x18d5) that hold lower values, the same order as in the Base_ group above.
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
         * This is the highest value in the class. Any check that a style id from here falls
         * between the first and last entry has to use 0x17fa and 0x18e7, with the single unused
         * slot 0x17fe inside that range.
         */
        @StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x18e7;
    }
}
