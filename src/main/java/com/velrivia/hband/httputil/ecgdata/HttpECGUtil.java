/*
 * Keeps one account's ECG measurement records in step between the local ActiveAndroid database and
 * a backend reached through CHttpUtilCommon, using RxJava Subscribers for the replies. downLoadEcg
 * sends the last stored sync time from getUploadTime, saves the server's new time and type as an
 * EcgResultVersion, and turns each returned record into a TimeBean plus an EcgResultSql row
 * through saveEcgData. uploadEcg selects the rows that are not yet uploaded, packs them into a
 * JSON body with a "type" and a "datas" array, and on a reply saves a version and sets uploadflag
 * to 1 on every row it sent. The only shared state is the account string, which filters every
 * query and is stamped on every row saved here.
 */
package com.velrivia.hband.httputil.ecgdata;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TEcg;
import com.evmero.hband.httputil.bean.TEcgRepson;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.EcgResultVersion;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HttpECGUtil {
    private final static String TAG = HttpECGUtil.class.getSimpleName();
    /**
     * Account key used in every "Accounts=?" query and passed to each EcgResultSql and
     * EcgResultVersion created here; it is never checked for null or empty.
     */
    String account;

    public HttpECGUtil(String account) {
        this.account = account;
    }

    /*以下为ECG数据与服务器后台对接*/

    private  List<EcgResultSql> getEcgDataList(){
        // Chained where() calls are joined with AND, so only this account's rows with isBinds true
        // and uploadflags still 0 are returned; this is the upload queue.
        List<EcgResultSql> ecgResultSqlList = new Select().from(EcgResultSql.class).
                where("Accounts=?",account).where("isBinds=?",true).
                where("uploadflags=?",0).execute();
        return ecgResultSqlList;
    }

    //从后台服务器下载ECG信息
    public void downLoadEcg(){
        // On the first sync, or when the stored downTime is empty, this is the epoch default, so
        // the server is asked for all records.
        String uploadTime=getUploadTime();
        Logger.t(TAG).i("downLoadEcg: uploadTime="+uploadTime);
        Map<String,String> queryMap = new HashMap<>();
        queryMap.put("dataType","1");//1为ECG
        queryMap.put("time",uploadTime);
        queryMap.put("dataCount","0");
        queryMap.put("dayCount","0");

        Subscriber<TEcg> subscriber=new Subscriber<TEcg>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                // Only the stack frames are logged and nothing is saved, so the next call sends
                // the same time again.
                Logger.t(TAG).i("downLoadEcg error:");
                for(StackTraceElement s : e.getStackTrace()) {
                    Logger.t(TAG).i("onError: " + s.toString());
                }
            }

            @Override
            public void onNext(TEcg tEcgs) {
                Logger.t(TAG).i("onNext: downLoadEcg:"+tEcgs);
                // The version is saved before the empty-data check, so the stored sync time moves
                // forward even when the server returns no records.
                EcgResultVersion ecgResultVersion = new EcgResultVersion(account,tEcgs.getTime(),tEcgs.getType());
                ecgResultVersion.save();
                if(tEcgs!=null){
                    List<TEcg.EcgData> datas = tEcgs.getDatas();
                    if(datas==null||datas.isEmpty()){
                        return;
                    }
                    saveEcgData(datas);

                }
            }
        };
        CHttpUtilCommon.getInstance().downloadEcgData(queryMap,subscriber);
    }

    /**
     * Records whose state parses to 0 are skipped. Every other record becomes one TimeBean and one
     * EcgResultSql, with array fields stored as JSON text.
     */
    private void saveEcgData(List<TEcg.EcgData> datas) {
        for (int i = 0; i < datas.size(); i++) {
            TEcg.EcgData data = datas.get(i);
            int state = BaseUtil.getInterValue(data.getState());
            if (state == 0)//state为0时跳过，不保存数据
                continue;
            String date = data.getDate();
            String date_time = data.getTestTime();
            TimeBean timeBean = getDateBean(date, date_time);
            String mac = data.getMac();
            int type = BaseUtil.getInterValue(data.getType());
            int duration = BaseUtil.getInterValue(data.getDuration());
            int result8_1 = BaseUtil.getInterValue(data.getResult1());
            int result8_2 = BaseUtil.getInterValue(data.getResult2());
            int result8_3 = BaseUtil.getInterValue(data.getResult3());
            int result8_4 =BaseUtil.getInterValue( data.getResult4());
            int result8_5 = BaseUtil.getInterValue(data.getResult5());
            int result8_6 = BaseUtil.getInterValue(data.getResult6());
            int result8_7 = BaseUtil.getInterValue(data.getResult7());
            int result8_8 = BaseUtil.getInterValue(data.getResult8());
            // The eight results are packed in order, so result1 lands at index 0 and result8 at
            // index 7, and are stored as a JSON array such as [1,0,0,0,0,0,0,2]. uploadEcg reads
            // the same indices 0 to 7 back.
            int[] result8 =new int[]{result8_1,result8_2,result8_3,result8_4,result8_5,result8_6,result8_7,result8_8};
            String result81=getJsonStr(result8);
            int frequency = BaseUtil.getInterValue(data.getFrequency());
            int drawfrequency = BaseUtil.getInterValue(data.getUploadFrequency());
            int aveHeart = BaseUtil.getInterValue(data.getAveHeart());
            int aveResRate = BaseUtil.getInterValue(data.getAveResRate());
            int aveHrv = BaseUtil.getInterValue(data.getAveHrv());
            int aveQT = BaseUtil.getInterValue(data.getAveQT());
            int leadSign = BaseUtil.getInterValue(data.getLead());
            // The raw signal strings, including any "$" suffix, are kept as maxpower. originSign
            // is derived from that JSON text, not from the list.
            String maxpower = getJsonStr(data.getOriginalSignals());
            String originSign = getOriginSign(maxpower);
            String filterSignals = getJsonStr(data.getFilterSignals());
            String ecgDetectHearts = getJsonStr(data.getHearts());
            String ecgDetectHrvs = getJsonStr(data.getHrvs());
            String ecgDetectResRates = getJsonStr(data.getResRates());
            String ecgDetectRrs = getJsonStr(data.getRrs());
            String ecgDetectQtcs = getJsonStr(data.getQts());

            EcgResultSql ecgResult = new EcgResultSql(mac, true, account, type, state, timeBean, frequency, drawfrequency, duration,
                    result81, aveHeart, aveResRate,
                    aveHrv, aveQT, leadSign,
                    maxpower, originSign, filterSignals,
                    ecgDetectHearts,
                    ecgDetectHrvs, ecgDetectRrs,
                    ecgDetectResRates, ecgDetectQtcs);
            // The TimeBean is saved first so that it has a database row when the EcgResultSql that
            // holds it is saved.
            timeBean.save();
            ecgResult.save();
        }
    }

    //每项只保留"$"之前的部分
    private String getOriginSign(String maxpower) {
        // Parses the JSON string array and keeps, for each element, the text before its first "$".
        // For example "12$34" gives "12" and "$34" gives "". "12$" gives "12" because split drops
        // trailing empty strings. A lone "$" splits to an empty array, so the else branch keeps
        // "$". JSON "null" or "[]" returns "".
        String originSign = "";
        String[] maxpowers = new Gson().fromJson(maxpower,String[].class);
        if(maxpowers==null||maxpowers.length==0){
            return originSign;
        }
        String[] originArray = new String[maxpowers.length];
        for (int j =0;j<maxpowers.length;j++){
            if(maxpowers[j].contains("$")){
                String[] ss=maxpowers[j].split("\\$");
                if(ss!=null&&ss.length>=1){
                    originArray[j]= ss[0];
                }else {
                    originArray[j]= maxpowers[j];
                }
            }else {
                originArray[j]=maxpowers[j];
            }
        }
        originSign=new Gson().toJson(originArray);
        return originSign;
    }


    /**
     * Serializes with Gson, for example {1,2} gives "[1,2]". A null argument in either overload
     * gives the text "null".
     */
    private String getJsonStr(int[] strList) {
        return new Gson().toJson(strList);
    }

    private String getJsonStr(List<String> strList) {
        return new Gson().toJson(strList);
    }

    //上传ECG信息到服务器
    public void uploadEcg(){
        // Declared final because the upload subscriber marks these same row objects once the
        // server replies.
        final List<EcgResultSql> ecgDataList=getEcgDataList();
        if(ecgDataList==null||ecgDataList.isEmpty()){
            return;
        }
        JsonObject jsonObject=new JsonObject();
        // "1" marks ECG, the same code that downLoadEcg sends as dataType.
        jsonObject.addProperty("type","1");//1为ECG
        JsonArray jsonArray=new JsonArray();
        for (int i = 0; i<ecgDataList.size(); i++){
            EcgResultSql ecgResultSql = ecgDataList.get(i);
            TimeBean timeBean = ecgResultSql.getTimeBean();
            JsonObject jsonItem=new JsonObject();
            jsonItem.addProperty("date",timeBean.getDateForDb());
            jsonItem.addProperty("testTime",timeBean.getColckAndSecond());
            jsonItem.addProperty("type",ecgResultSql.getType());
            jsonItem.addProperty("mac",ecgResultSql.getBluetoothAddress());
            jsonItem.addProperty("duration",ecgResultSql.getDuration());
            int[] result8 = ecgResultSql.getResult8();
            // The result1 to result8 keys are added only when at least eight results are stored.
            // Otherwise all eight keys are left out of the item.
            if(result8!=null&&result8.length>=8){
                jsonItem.addProperty("result1",result8[0]);
                jsonItem.addProperty("result2",result8[1]);
                jsonItem.addProperty("result3",result8[2]);
                jsonItem.addProperty("result4",result8[3]);
                jsonItem.addProperty("result5",result8[4]);
                jsonItem.addProperty("result6",result8[5]);
                jsonItem.addProperty("result7",result8[6]);
                jsonItem.addProperty("result8",result8[7]);
            }
            jsonItem.addProperty("aveHeart",ecgResultSql.getAveHeart());
            jsonItem.addProperty("aveHrv",ecgResultSql.getAveHrv());
            jsonItem.addProperty("aveResRate",ecgResultSql.getAveResRate());
            jsonItem.addProperty("aveQT",ecgResultSql.getAveQT());
            jsonItem.addProperty("state",ecgResultSql.getState());
            jsonItem.addProperty("frequency",ecgResultSql.getFrequency());
            // The stored drawfrequency is sent as "uploadFrequency", the reverse of saveEcgData,
            // which fills drawfrequency from getUploadFrequency.
            jsonItem.addProperty("uploadFrequency",ecgResultSql.getDrawfrequency());
            jsonItem.addProperty("lead",ecgResultSql.getLeadSign());
            // maxpower holds the full signal strings, so the "$" suffixes that originSign drops
            // are sent unchanged.
            String[] originSign_MaxPower = ecgResultSql.getMaxpower();
            if(originSign_MaxPower!=null) {
                JsonArray arrayStrOriginalSignals = new JsonArray();
                for (int j = 0; j < originSign_MaxPower.length; j++) {
                    arrayStrOriginalSignals.add(originSign_MaxPower[j]);
                }
                jsonItem.add("OriginalSignals",arrayStrOriginalSignals);

            }


            // Each array field is added only when its getter returns non-null. A null leaves the
            // key out of the item, while an empty array is sent as [].
            int[] ecgDetectRrs = ecgResultSql.getEcgDetectRrs();
            if(ecgDetectRrs!=null){
                JsonArray arrayStrRrs = new JsonArray();
                for (int j = 0; j < ecgDetectRrs.length; j++) {
                    arrayStrRrs.add(ecgDetectRrs[j]);
                }
                jsonItem.add("rrs",arrayStrRrs);
            }
            int[] filterSignals = ecgResultSql.getFilterSignals();
            if(filterSignals!=null){
                JsonArray arrayStrFilter = new JsonArray();
                for (int j = 0; j < filterSignals.length; j++) {
                    arrayStrFilter.add( filterSignals[j]);
                }
                jsonItem.add("filterSignals",arrayStrFilter);
            }
            int[] ecgDetectHearts = ecgResultSql.getEcgDetectHearts();
            if(ecgDetectHearts!=null){
                JsonArray arrayStrHeart = new JsonArray();
                for (int j = 0; j < ecgDetectHearts.length; j++) {
                    arrayStrHeart.add( ecgDetectHearts[j]);
                }
                jsonItem.add("hearts",arrayStrHeart);
            }
            int[] ecgDetectHrvs = ecgResultSql.getEcgDetectHrvs();
            if(ecgDetectHrvs!=null){
                JsonArray arrayStrHrv = new JsonArray();
                for (int j = 0; j < ecgDetectHrvs.length; j++) {
                    arrayStrHrv.add(ecgDetectHrvs[j]);
                }
                jsonItem.add("hrvs",arrayStrHrv);
            }
            int[] ecgDetectResRates = ecgResultSql.getEcgDetectResRates();
            if(ecgDetectResRates!=null){
                JsonArray arrayStrRes = new JsonArray();
                for (int j = 0; j < ecgDetectResRates.length; j++) {
                    arrayStrRes.add(ecgDetectResRates[j]);
                }
                jsonItem.add("resRates",arrayStrRes);
            }
            int[] ecgDetectQtcs = ecgResultSql.getEcgDetectQtcs();
            if(ecgDetectQtcs!=null){
                JsonArray arrayStrQtc = new JsonArray();
                for (int j = 0; j < ecgDetectQtcs.length; j++) {
                    arrayStrQtc.add(ecgDetectQtcs[j]);
                }
                jsonItem.add("qts",arrayStrQtc);
            }
            jsonArray.add(jsonItem);
        }
        jsonObject.add("datas",jsonArray);
        Subscriber<TEcgRepson> subscriber=new Subscriber<TEcgRepson>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("uploadEcg onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("uploadEcg onError");
            }

            @Override
            public void onNext(TEcgRepson tEcgRepson) {
                Logger.t(TAG).i("uploadEcg onNext: "+tEcgRepson);
                // The response time and type are turned into strings with +"" for the
                // EcgResultVersion constructor. The record is saved under this account just like a
                // download version.
                EcgResultVersion ecgResultVersion = new EcgResultVersion(account,tEcgRepson.getTime()+"",tEcgRepson.getType()+"");
                ecgResultVersion.save();
                //上传成功后，数据库上传flag设置为1
                for (int i = 0;i<ecgDataList.size();i++){
                    EcgResultSql ecgResultSql = ecgDataList.get(i);
                    ecgResultSql.setUploadflag(1);
                    ecgResultSql.save();
                }
            }
        };
        CHttpUtilCommon.getInstance().uploadEcgData(jsonObject,subscriber);
    }

    /**
     * Returns the downTime of the account's EcgResultVersion with types "1". If there is no such
     * row or its downTime is empty, the epoch default is returned.
     */
    private String getUploadTime() {
        String time="1970-01-01 00:00:00";
        EcgResultVersion ecgResultVersion = new Select().from(EcgResultVersion.class).
                where("Accounts=?", account).where("types=?","1").executeSingle();
        //首次下载数据，此时下载时间默认1970-01-01 00:00:00
        if(ecgResultVersion!=null){
            String downTime = ecgResultVersion.getDownTime();
            if(!TextUtils.isEmpty(downTime)){
                time=downTime;
            }
        }
        return time;
    }

    //将字符串日期时间转成TimeBean
    private TimeBean getDateBean(String date, String time) {
        // The date must have at least 10 characters, with the year at positions 0 to 3, the month
        // at 5 to 6 and the day at 8 to 9. A shorter or empty date returns the TimeBean unset. The
        // time must have at least 8 characters in hh:mm:ss form: "08:30:15" yields hour "08",
        // minute "30" and second "15", each parsed by BaseUtil.getInterValue. A shorter time
        // leaves only the date fields set.
        TimeBean timeBean = new TimeBean();
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return timeBean;
        }
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String day = date.substring(8, 10);

        timeBean.setYear(BaseUtil.getInterValue(year));
        timeBean.setMonth(BaseUtil.getInterValue(month));
        timeBean.setDay(BaseUtil.getInterValue(day));
        if (TextUtils.isEmpty(time) || time.length() < 8) {
            return timeBean;
        }
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6, 8);
        timeBean.setHour(BaseUtil.getInterValue(hour));
        timeBean.setMinute(BaseUtil.getInterValue(minute));
        timeBean.setSecond(BaseUtil.getInterValue(second));
        return timeBean;
    }
}
