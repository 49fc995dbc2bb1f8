package com.evmero.hband;
import androidx.annotation.IdRes;

/**
 * Generated resource class. Its nested id constants are resource identifiers
 * for views and layout elements used by the app's screens.
 */
public final class R2 {
  /**
   * Every constant below is static final int with a literal value, so javac copies the number into
   * each class that reads it. A changed value here reaches a caller only after that caller is
   * recompiled.
   */
  public static final class id {
    /**
     * IdRes lets lint report an int passed where an id is expected, or an id passed where another
     * resource type belongs. Values rise by exactly one in declaration order, from 0xa6f (2671)
     * here to 0xbca (3018) at the end. That makes 348 ids with no gaps and no repeats.
     */
    @IdRes
    public static final int ecg_glossary_type2=0xa6f;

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

    @IdRes
    public static final int ed_loop_count=0xa9d;

    @IdRes
    public static final int ed_loop_diff=0xa9e;

    @IdRes
    public static final int edit_query=0xa9f;

    @IdRes
    public static final int email_str=0xaa0;

    /**
     * end is the view id 0xaa1, which is 2721. Gravity.END is a different number, so code must not
     * treat this as an alignment value.
     */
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

    @IdRes
    public static final int feedback_contact=0xaa6;

    @IdRes
    public static final int feedback_content=0xaa7;

    @IdRes
    public static final int feedback_content_count=0xaa8;

    @IdRes
    public static final int feedback_head=0xaa9;

    /**
     * feedback_img1 to feedback_img5 run from 0xaaa to 0xaae, so feedback_img1 + 4 equals
     * feedback_img5. One step further, 0xaaf, is feedback_img_count and not a sixth image.
     */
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
     * fill is the view id 0xaca, which is 2762. Gravity.FILL is 0x77, so this constant cannot
     * stand in for a gravity or layout flag of the same name.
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
     * Names are in ASCII order, so this uppercase E sorts before fragment_fitness_but. With
     * contiguous numbering, each value is tied to its position in that order, so code should use
     * the name rather than the number.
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
     * The value crosses from 0xaff to 0xb00 here. The numbering keeps going by one across the byte
     * boundary, so no range check is needed at this point.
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
     * fragment_home_move0 to fragment_home_move2 are 0xb20 to 0xb22, so fragment_home_move0 + n is
     * valid for n from 0 to 2. n = 3 gives 0xb23, fragment_home_precisionview.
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
     * The nine ftt ids for heart, hrv and qt each come as aver, max, min, and each group starts
     * three above the last: ftt_heart_aver is 0xb51, ftt_hrv_aver is 0xb54 and ftt_qt_aver is
     * 0xb57. ftt_start_time and ftt_stop_time follow at 0xb5a and 0xb5b.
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

    @IdRes
    public static final int goalstep=0xb71;

    /**
     * gone is a view id like every other entry here, not a visibility flag. Its value 0xb72 is
     * 2930, while View.GONE is 8, so passing this constant to setVisibility would not hide a view.
     */
    @IdRes
    public static final int gone=0xb72;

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
     * help_a0 to help_a5 are 0xba4 to 0xba9, but help_q0 to help_q5 start later at 0xbad.
     * help_blescan, help_center_head and help_messageseting sort in between, so adding 6 to an a
     * id lands on help_messageseting (0xbac) plus one, not on a q id.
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

    /**
     * help_q0 + n gives help_qn only for n from 0 to 5. The next value, 0xbb3, is help_whitelist.
     */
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

    @IdRes
    public static final int help_whitelist=0xbb3;

    /**
     * history bp
     */
    @IdRes
    public static final int history_bp_date=0xbb4;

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
     * history_heartview at 0xbca is the highest id in this class. A search that stops at this
     * value covers every entry.
     */
    @IdRes
    public static final int history_heartview=0xbca;

  }
}
