package com.evmero.hband;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds only static int constants grouped by resource kind, so callers reach them as R2.drawable.x
 * or R2.id.x and nothing needs an instance. Every field is static final with a literal
 * initializer, which makes it a compile-time constant. It can therefore appear where Java requires
 * a constant, such as an annotation value or a switch case label. The value is also copied into
 * each using class when that class compiles, so changing a number here takes effect in a caller
 * only after the caller is recompiled.
 */
public final class R2 {
    /**
     * Drawable constants run without gaps from 1169 to 1359, which is 1359 - 1169 + 1 = 191
     * entries. Each value is used once in this class, and the range does not overlap the id range
     * below. The code keeps names in ascending character order with values rising in step.
     * Inserting a name in the middle while keeping that order means renumbering every later entry;
     * appending a new number at the end leaves existing values alone but breaks the name order.
     */
    public static final class drawable {
        /**
         * DrawableRes lets Android lint flag a call that passes one of these ints where a
         * different resource kind or a plain number is expected. It does not change the value, and
         * nothing here checks the number against a real resource table.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha=1169;
        @DrawableRes
        public static final int abc_action_bar_item_background_material=1170;
        @DrawableRes
        public static final int abc_btn_borderless_material=1171;
        @DrawableRes
        public static final int abc_btn_check_material=1172;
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
        @DrawableRes
        public static final int abc_vector_test=1252;
        /**
         * The first name without the abc_ prefix sorts here because the order is plain character
         * order. "ab" < "al", so abc_vector_test (1252) comes directly before alarm_number (1253).
         */
        @DrawableRes
        public static final int alarm_number=1253;
        @DrawableRes
        public static final int alarm_number_select=1254;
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
        /**
         * A name that is a prefix of another sorts first. app_logo (1279) precedes app_logo24
         * (1280), and likewise bmi_bg (1286) precedes bmi_bg_arrow (1287).
         */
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
        @DrawableRes
        public static final int bmi_bg=1286;
        /**
         * bmi_fat_2, bmi_fat_3 and bmi_fat_4 come before bmi_normal_1 and bmi_thin_0 because
         * sorting is by the whole name, not by the trailing digit.
         */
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
        @DrawableRes
        public static final int calendarview_mense=1300;
        @DrawableRes
        public static final int calendarview_ovulationday=1301;
        @DrawableRes
        public static final int calendarview_today=1302;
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
        @DrawableRes
        public static final int checkbox_register_mamami=1309;
        @DrawableRes
        public static final int checkbox_register_menes=1310;
        @DrawableRes
        public static final int checkbox_register_preing=1311;
        @DrawableRes
        public static final int checkbox_register_preready=1312;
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
        @DrawableRes
        public static final int connect_success_screenlight_left=1352;
        @DrawableRes
        public static final int connect_success_screenlight_right=1353;
        @DrawableRes
        public static final int connect_success_screenstyle=1354;
        @DrawableRes
        public static final int connect_success_weather=1355;
        /**
         * contact_icon_add (1356) and contact_icon_add2 (1357) sort before cotact_add (1358),
         * because "con" < "cot". These are three separate constants with distinct values, so one
         * cannot stand in for another.
         */
        @DrawableRes
        public static final int contact_icon_add=1356;
        @DrawableRes
        public static final int contact_icon_add2=1357;
        @DrawableRes
        public static final int cotact_add=1358;
        /**
         * Last drawable entry. A new drawable that continues the sequence would take 1360, which
         * is still far below the first id value of 4097.
         */
        @DrawableRes
        public static final int custom_progress_primary=1359;
    }
    /**
     * Id constants run without gaps from 4097 to 4222, which is 4222 - 4097 + 1 = 126 entries.
     * They follow the same rules as the drawable block: unique values, ascending character order
     * of names, and values rising with the names.
     */
    public static final class id {
        /**
         * IdRes marks these ints as view or item identifiers for lint checks. As with DrawableRes,
         * it has no effect at run time.
         */
        @IdRes
        public static final int translate_watch=4097;
        @IdRes
        public static final int triangle=4098;
        /**
         * Mixed-case names sort by character code, and uppercase letters come before the
         * underscore ('C' is 67, '_' is 95). That is why tvContent (4099) and tvTime (4102) sit
         * before tv_add_quesGood (4103), even though tvTime would follow tv_ in a case-blind
         * order.
         */
        @IdRes
        public static final int tvContent=4099;
        @IdRes
        public static final int tvContent_sportmodel_time=4100;
        @IdRes
        public static final int tvContent_sportmodel_value=4101;
        @IdRes
        public static final int tvTime=4102;
        @IdRes
        public static final int tv_add_quesGood=4103;
        @IdRes
        public static final int tv_content=4104;
        @IdRes
        public static final int tv_diantance_history=4105;
        @IdRes
        public static final int tv_fenxiang=4106;
        /**
         * tv_gongli (4107) precedes tv_gongli_unit (4108) because the shorter name is a prefix of
         * the longer one. These are two independent constants that happen to be adjacent.
         */
        @IdRes
        public static final int tv_gongli=4107;
        @IdRes
        public static final int tv_gongli_unit=4108;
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
        @IdRes
        public static final int underline=4134;
        @IdRes
        public static final int uniform=4135;
        @IdRes
        public static final int up=4136;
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
        /**
         * updateui_head (4143) follows update_ui_loadpic (4142) because '_' (95) sorts before 'u'
         * (117) at the seventh character.
         */
        @IdRes
        public static final int updateui_head=4143;
        /**
         * useLogo (4144) sorts after the update entries because 's' > 'p' at the second character;
         * case only matters where characters are otherwise equal.
         */
        @IdRes
        public static final int useLogo=4144;
        @IdRes
        public static final int view_bottom_repo=4145;
        @IdRes
        public static final int view_pager=4146;
        @IdRes
        public static final int view_top=4147;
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
         * The week_ constants are in name order, not weekday order: five, four, one, seven, six,
         * three, two map to 4168 through 4174. Code that needs them by day position cannot compute
         * an offset from week_one; it has to name each one.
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
         * women (4177) comes before women_baby (4178) because it is a prefix. All women_ names
         * (through 4195) come before every womendetail_ name (from 4196) because '_' (95) < 'd'
         * (100).
         */
        @IdRes
        public static final int women=4177;
        @IdRes
        public static final int women_baby=4178;
        /**
         * The women_deatil_ and women_detail_ spellings are separate identifiers. "dea" < "det",
         * so the women_deatil_ group (4179 to 4188) sorts ahead of women_detail_head (4189).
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
        @IdRes
        public static final int women_detail_head=4189;
        @IdRes
        public static final int women_detail_setting_laster_mense=4190;
        @IdRes
        public static final int women_detail_setting_list_arrow=4191;
        @IdRes
        public static final int women_mami=4192;
        @IdRes
        public static final int women_menes=4193;
        @IdRes
        public static final int women_none=4194;
        @IdRes
        public static final int women_prebaby=4195;
        @IdRes
        public static final int womendetail_contraception_tv=4196;
        @IdRes
        public static final int womendetail_day=4197;
        @IdRes
        public static final int womendetail_detail_rightarrow=4198;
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
        @IdRes
        public static final int womendetail_ratingbar_flow=4212;
        @IdRes
        public static final int womendetail_ratingbar_pain=4213;
        @IdRes
        public static final int womendetail_status=4214;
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
        /**
         * wrap (4220) and wrap_content (4221) are distinct ids; the longer name sorts after its
         * prefix.
         */
        @IdRes
        public static final int wrap=4220;
        @IdRes
        public static final int wrap_content=4221;
        /**
         * Last id entry. Continuing the sequence, the next id would be 4223.
         */
        @IdRes
        public static final int zoom_image_view=4222;
    }
}
