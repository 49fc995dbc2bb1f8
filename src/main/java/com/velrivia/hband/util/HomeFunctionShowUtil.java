/*
 * Keeps the saved home-page function line in step with what the connected device supports. The
 * line is stored under "functionflag" as the SHOW marker, the shown entries, the UNSHOW marker and
 * the hidden entries, all comma-separated. getShowList and getUnShowList split it, handlerFunction
 * adds or drops one entry per feature flag read through SpUtil, and getFunctionLineForList joins
 * the lists back before the line is saved. The women entry also depends on the user's sex, which
 * resetFunctionLine reads from the database and changeSex takes as a parameter. isHaveDetect
 * separately reports whether any of six detect flags is set.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.SpUtil;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.BandFunction;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctionShowUtil {

    public static final String TAG=HomeFunctionShowUtil.class.getSimpleName();


    /**
     * 判断是否展示女性功能
     */
    public boolean isShowWomen(UserBean mUser, Context mContext){
        boolean isShow=false;
        // All three conditions must hold: the device flag is set, the user is non-null, and sex is
        // neither empty nor "M"; any other non-empty value shows the function.
        boolean haveConectWoman= SpUtil.getBoolean(mContext,"fuction_have_connect_watch_women",false);
        if (!haveConectWoman){
            Logger.t(TAG).i("没有连接有功能的表");
        }else if (mUser==null){
            Logger.t(TAG).i("user为空");
        }else {
            String sex=mUser.getSex();

            if (sex==null||TextUtils.isEmpty(sex)){
                Logger.t(TAG).i("性别为空");
            }else if (TextUtils.equals(sex,"M")){
                Logger.t(TAG).i("性别为男性");
            } else {
                Logger.t(TAG).i("性别为"+sex);
                isShow=true;
            }
        }
        return isShow;
    }
    /**
     * 判断是展示心率功能
     *
     */
    public boolean isShowHeart(Context context){
        boolean haveConnectHeartDetect= SpUtil.getBoolean(context,"is_have_connect_heart_detect",false);
        return haveConnectHeartDetect;
    }

    public boolean isShowSpo2h(Context context){

        boolean haveConnectSpo2h= SpUtil.getBoolean(context,"fuction_spo2h_show",false);
        return haveConnectSpo2h;
    }

    public boolean isShowHRV(Context context){

        boolean haveConnectHrv= SpUtil.getBoolean(context,"fuction_hrv_have_connect",false);
        return haveConnectHrv;
    }

    public boolean isShowBp(Context context){
        boolean haveConnectBp= SpUtil.getBoolean(context,"is_have_connect_bp_device",false);
        return haveConnectBp;
    }
    public boolean isShowEcg(Context context){
        boolean haveConnectECG= SpUtil.getBoolean(context,"ecg_function_connect",false);
        return haveConnectECG;
    }

    /**
     * 分割展示列表
     * @param functionLine
     * @return
     */
    private List<String> getShowList(String functionLine){
        List<String> showFunctionList=new ArrayList<>();
        // Takes entries up to the first UNSHOW marker and skips every SHOW marker, so
        // SHOW,a,b,UNSHOW,c yields [a, b]; a line with no UNSHOW marker yields every non-SHOW
        // entry.
        String[] funcList=functionLine.split(",");
        for (int i = 0; i <funcList.length ; i++) {
            if (!funcList[i].equals(BandFunction.SHOW.getVlalue())) {
                if (funcList[i].equals(BandFunction.UNSHOW.getVlalue())){
                    return showFunctionList;
                }
                showFunctionList.add(funcList[i]);
            }
        }
        return showFunctionList;
    }

    private List<String> getUnShowList(String functionLine){
        List<String> unShowFunctionList=new ArrayList<>();
        String[] funcList=functionLine.split(",");
        // Takes only entries after the first UNSHOW marker and never adds an UNSHOW marker itself,
        // so SHOW,a,b,UNSHOW,c yields [c]; a line with no UNSHOW marker yields an empty list.
        boolean isAfterUnshow=false;
        for (int i = 0; i <funcList.length ; i++) {
            if (funcList[i].equals(BandFunction.UNSHOW.getVlalue())){
                isAfterUnshow=true;
            }else if (isAfterUnshow){
                unShowFunctionList.add(funcList[i]);
            }
        }
        return unShowFunctionList;
    }



    public void resetFunctionLine(Context mContext){
        // Features are checked in a fixed order, so newly supported ones are appended to the shown
        // list as heart, BP, ECG, women, SpO2, HRV.
        String functionLine= SpUtil.getString(mContext,"functionflag","show,sport,sleep,unshow");
        List<String> showFunctionList=getShowList(functionLine);
        List<String> unshowFunctionList=getUnShowList(functionLine);

        boolean showHeart= isShowHeart(mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showHeart, BandFunction.HEART.getVlalue());

        boolean showBp=isShowBp(mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showBp,BandFunction.BP.getVlalue());

        boolean showEcg=isShowEcg(mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showEcg, BandFunction.ECG.getVlalue());

        UserBean mUser = SqlHelperUtil.getUserbean(mContext);
        boolean showWomen=isShowWomen(mUser,mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showWomen, BandFunction.WOMEN.getVlalue());

        boolean showSpo2h=isShowSpo2h(mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showSpo2h, BandFunction.SPO2H.getVlalue());

        boolean showHRV=isShowHRV(mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showHRV, BandFunction.HRV.getVlalue());

        functionLine=getFunctionLineForList(showFunctionList,unshowFunctionList);
        SpUtil.saveString(mContext,"functionflag",functionLine);

    }

    /**
     * Re-evaluates only the women entry with the given user and leaves every other entry as saved.
     */
    public void changeSex(UserBean mUser,Context mContext){
        String functionLine= SpUtil.getString(mContext,"functionflag","show,sport,sleep,unshow");
        List<String> showFunctionList=getShowList(functionLine);
        List<String> unshowFunctionList=getUnShowList(functionLine);

        Logger.t(TAG).i("手动修改了性别");
        boolean showWomen=isShowWomen(mUser,mContext);
        handlerFunction(showFunctionList,unshowFunctionList,showWomen, BandFunction.WOMEN.getVlalue());

        functionLine=getFunctionLineForList(showFunctionList,unshowFunctionList);
        SpUtil.saveString(mContext,"functionflag",functionLine);

    }



    private void handlerFunction(List<String> showFunctionList,List<String> unshowFunctionList,boolean isSupport,String valueStr){
        // A supported feature already listed, shown or hidden, keeps its place; only a feature
        // missing from both lists is added, at the end of the shown list.
        if (isSupport){
            if (!showFunctionList.contains(valueStr)&&!unshowFunctionList.contains(valueStr)){
                showFunctionList.add(valueStr);
            }
        }else {
            if (showFunctionList.contains(valueStr)){
                showFunctionList.remove(valueStr);
            }else if (unshowFunctionList.contains(valueStr)){
                unshowFunctionList.remove(valueStr);
            }
        }
    }

    private String getFunctionLineForList(List<String> showFunctionList,List<String> unshowFunctionList){
        StringBuffer sb=new StringBuffer();

        // Each shown entry is followed by a comma and each hidden entry is preceded by one, so
        // empty lists give SHOW,UNSHOW and the result splits back into the same two lists.
        sb.append(BandFunction.SHOW.getVlalue());
        sb.append(",");
        for (String show:
             showFunctionList) {
            sb.append(show);
            sb.append(",");
        }
        sb.append(BandFunction.UNSHOW.getVlalue());
        for (String unshow : unshowFunctionList) {
            sb.append(",");
            sb.append(unshow);
        }

        return sb.toString();
    }

    /**
     * 判断是否需要显示 检测页
     * @param context  背景context
     * @return  true显示 false 不显示
     */
    public static boolean isHaveDetect(Context context){
        // Returns true when at least one of the six flags is set; unlike the methods above, this
        // one is static.
        boolean isHaveFuctionHeart = SpUtil.getBoolean(context, "is_have_fuction_heart_detect", false);
        boolean isHaveFuctionBp = SpUtil.getBoolean(context,"fuction_bp",false);
        boolean isHaveFuctionSp = SpUtil.getBoolean(context,"fuction_spo2h",false);
        boolean isHaveFuctionFtg = SpUtil.getBoolean(context,"fuction_ftg",false);
        boolean isHaveFuctionBreath = SpUtil.getBoolean(context,"fuction_breath",false);
        boolean isHaveFuctionECG = SpUtil.getBoolean(context,"ecg_function",false);
        return isHaveFuctionHeart||isHaveFuctionBp||isHaveFuctionSp||isHaveFuctionFtg||isHaveFuctionBreath||isHaveFuctionECG;
    }
}
