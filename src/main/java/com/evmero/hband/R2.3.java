package com.evmero.hband;

import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;

/**
 * Holds int resource IDs as static final fields, so each value is a compile-time constant copied
 * into every class that reads it; changing a number here only takes effect in callers once they
 * are recompiled.
 */
public final class R2 {

  public static final class menu {
    /**
     * The annotation lets lint flag this ID when it is passed where a non-menu resource type is
     * expected.
     */
    @MenuRes
    public static final int custom_menu=4502;
  }

  /**
   * Entries run in name order with values rising by one from 5988 to 6055, which is 68 IDs with no
   * gaps; adding a name in the middle shifts every value after it by one.
   */
  public static final class string {
    /**
     * Each ID must stay unique across this class and the menu class, or two names would resolve to
     * the same resource.
     */
    @StringRes public static final int wechatsport_remind_content4=5988;
    @StringRes public static final int wechatsport_remind_title=5989;
    @StringRes public static final int wechatsport_tip=5990;
    @StringRes public static final int wechatsport_unbind=5991;
    @StringRes public static final int white_list_help=5992;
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
    @StringRes public static final int womendetail_preing_stauts_nextmensestr=6034;
    @StringRes public static final int womendetail_preing_stauts_ovalue=6035;
    @StringRes public static final int womendetail_prenatalcheckup=6036;
    @StringRes public static final int womendetail_sericuty=6037;
    @StringRes public static final int womendetail_stauts_childbirth=6038;
    @StringRes public static final int womendetail_stauts_day=6039;
    @StringRes public static final int womendetail_stauts_day_0=6040;
    @StringRes public static final int womendetail_stauts_menstrual=6041;
    @StringRes public static final int womendetail_stauts_ovulation=6042;
    @StringRes public static final int womendetail_stauts_ovulation_day=6043;
    @StringRes public static final int womendetail_stauts_preready_tip=6044;
    @StringRes public static final int womendetail_stauts_security=6045;
    /**
     * The flow and paint series each cover levels 1 to 5 with consecutive IDs (6046–6050 and
     * 6051–6055), so level n sits at the first ID plus n minus 1.
     */
    @StringRes public static final int womendtail_level_flow_1=6046;
    @StringRes public static final int womendtail_level_flow_2=6047;
    @StringRes public static final int womendtail_level_flow_3=6048;
    @StringRes public static final int womendtail_level_flow_4=6049;
    @StringRes public static final int womendtail_level_flow_5=6050;
    @StringRes public static final int womendtail_level_paint_1=6051;
    @StringRes public static final int womendtail_level_paint_2=6052;
    @StringRes public static final int womendtail_level_paint_3=6053;
    @StringRes public static final int womendtail_level_paint_4=6054;
    @StringRes public static final int womendtail_level_paint_5=6055;
  }
}
