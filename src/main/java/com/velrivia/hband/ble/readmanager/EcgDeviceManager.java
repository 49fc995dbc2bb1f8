/*
 * Coordinates reading ECG records of two kinds, type 2 and type 3 (logged as manual and
 * automatic), from a band over BLE. A read starts by sending a 20-byte ID request that carries a
 * timestamp taken from the local database. The reply frames arrive in handlerGetId, are buffered
 * until an end frame, and are parsed into manual and auto ID arrays. Those IDs go to per-type
 * reader objects, which receive data frames through handlerUseId and report back through the two
 * finish callbacks. Each callback clears its type's flags and starts the other type, until neither
 * may run and, if isAfterTen is set, the outer callback is told ECG_AUTO has finished.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.MainActivity;
import com.velrivia.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.ParseEcgIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgDeviceManager {
    private static final String TAG = EcgDeviceManager.class.getSimpleName();
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built object.
     */
    static volatile EcgDeviceManager ecgDeviceManager = null;
    /**
     * True while a read of that type is in progress; each flag blocks the other type in
     * isCanReadAuto and isCanReadManually.
     */
    private boolean isReadECGAuto;
    private boolean isReadECGHandler;
    /**
     * Start true and are cleared by the finish callbacks once that type's data has been read;
     * nothing in this class sets them back to true, so a new cycle needs the setters.
     */
    private boolean isHavaDataECGHandler = true;
    private boolean isHavaDataECGAuto = true;
    /**
     * Static and shared by every caller; set only when the singleton is first built, so contexts
     * passed to later getInstance calls are ignored.
     */
    static Context mContext;
    /**
     * Replaced by a new reader on each ID request; null until the first one, and handlerUseId
     * drops frames of that type while null.
     */
    static EcgDevcieManually ecgDevcieManually;
    static EcgDevcieAuto ecgDevcieAuto;
    private BindDataBean bindDataBean;

    public boolean isReadECGHandler() {
        return isReadECGHandler;
    }
    public boolean isReadECGAuto() {
        return isReadECGAuto;
    }
    public void setReadECGAuto(boolean readECGAuto) {
        isReadECGAuto = readECGAuto;
    }

    public boolean isHavaDataECGHandler() {
        return isHavaDataECGHandler;
    }

    public void setHavaDataECGHandler(boolean havaDataECGHandler) {
        isHavaDataECGHandler = havaDataECGHandler;
    }

    public boolean isHavaDataECGAuto() {
        return isHavaDataECGAuto;
    }

    public void setHavaDataECGAuto(boolean havaDataECGAuto) {
        isHavaDataECGAuto = havaDataECGAuto;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.bindDataBean = bindDataBean;
    }

    /**
     * The context is kept only from the call that creates the instance.
     */
    public static EcgDeviceManager getInstance(Context context) {
        if (ecgDeviceManager == null) {
            synchronized (EcgDeviceManager.class) {
                if (ecgDeviceManager == null) {
                    ecgDeviceManager = new EcgDeviceManager();
                    mContext = context;
                }
            }
        }
        return ecgDeviceManager;
    }

    /**
     * 发送指令获取自动id
     */
    public void readECGAutoId(){
        TimeBean laster = getLasterTimeBean("3");
        Logger.t(TAG).i("ecg->获取自动ID");
        // The reader is created before the request is sent so that reply frames of type 3 have
        // somewhere to go.
        ecgDevcieAuto = new EcgDevcieAuto(mContext,onReadAutoFinishCallBack,bindDataBean);
        byte[] cmd = getCmdECGId((byte) 3, laster);
        sendCmd(cmd,"获取自动ID");
    }
    /**
     * 发送指令获取手动id
     */
    public void readECGManuallyId(){
        TimeBean laster = getLasterTimeBean("2");
        Logger.t(TAG).i("ecg->获取手动ID");
        ecgDevcieManually = new EcgDevcieManually(mContext,onReadManuallyFinishCallBack, bindDataBean);
        byte[] cmd = getCmdECGId((byte) 2, laster);
        sendCmd(cmd,"获取手动ID");
    }

    /**
     * 获取最新的数据的时间戳
     * @param type ecg type
     */
    private TimeBean getLasterTimeBean(String type) {
        // Fallback for both an empty table and no record passing the comparison: an all-zero
        // TimeBean.
        TimeBean sqltimeBean=new TimeBean(0,0,0,0,0,0);
        List<EcgResultSql> ecgResultTime = SqlHelperUtil.getInstance(mContext).getEcgResultTime(type);
        if (!ecgResultTime.isEmpty()) {
            TimeBean todayTimeBean = new TimeBean();
            todayTimeBean.setCurrentTime();
            for (int i = 0; i < ecgResultTime.size(); i++) {
                TimeBean latestTimeBean = ecgResultTime.get(i).getTimeBean();
                // Each stored record's time is examined in turn, and the first one is
                // returned for which comparteTime against now is positive.
                if(DateUtil.comparteTime(latestTimeBean,todayTimeBean)>0){
                    return latestTimeBean;
                }
            }
            return sqltimeBean;
        } else {
            return sqltimeBean;
        }
    }

    /**
     * 读取所有的ID
     */
    public void readAllECGId(TimeBean sqltimeBean){
        // Unlike the per-type requests, the timestamp comes from the caller, and both readers are
        // replaced because a type-1 request returns IDs of both kinds.
        ecgDevcieAuto = new EcgDevcieAuto(mContext,onReadAutoFinishCallBack,bindDataBean);
        ecgDevcieManually = new EcgDevcieManually(mContext,onReadManuallyFinishCallBack,bindDataBean);
        Logger.t(TAG).i("ecg->获取（手动+自动）ID");
        byte[] cmd = getCmdECGId((byte) 1, sqltimeBean);
        sendCmd(cmd,"获取（手动+自动）ID");
    }

    /**
     * Results of the last completed ID exchange; the finish callbacks read manuallyIds and autoIds
     * to continue with the other type, so they must outlive handlerGetId.
     */
    ParseEcgIdUtil parseEcgIdUtil;
    int[] manuallyIds;
    int[] autoIds;
    /**
     * Outer completion listener, null until setFinishCallBack; it is only invoked when isAfterTen
     * is true, so in that mode setFinishCallBack must be called first.
     */
    OnReadFinishCallBack onBleCallBack = null;

    /**
     * 处理获取到的id
     * @param byteData byte[]
     */
    public void handlerGetId(byte[] byteData) {
        // Byte 1 is the record type (2 or 3); byte 2 is the phase: 1 begins a new list, 2
        // continues it, 3 ends it, 4 means the band has no IDs.
        byte ecgType = byteData[1];
        byte start_stop = byteData[2];
        Logger.t(TAG).i("ecg->id=" + ConvertHelper.byte2HexForShow(byteData));
        if (start_stop == 1) {
            Logger.t(TAG).i("ecg->start get id");
            // A start frame discards leftovers of any earlier, unfinished exchange.
            bytesArray.clear();
            bytesArray.add(byteData);
        } else if (start_stop == 2) {
            bytesArray.add(byteData);
        } else if (start_stop == 3) {
            // The end frame itself is not buffered; only start and continuation frames reach the
            // parser.
            parseEcgIdUtil = new ParseEcgIdUtil(bytesArray);
            manuallyIds = parseEcgIdUtil.getManuallyId();
            autoIds = parseEcgIdUtil.getAutoId();
            Logger.t(TAG).i("ecg->stop get id");
            Logger.t(TAG).i("ecg->处理ID（自动+手动),manuallyIds="+ Arrays.toString(manuallyIds)+",autoIds="+Arrays.toString(autoIds));

            try {
                // Manual IDs take priority; auto IDs are read here only when the parser gave no
                // manual array, otherwise the manual finish callback reaches them later.
                if(manuallyIds!=null){
                    readECGManuallyData(manuallyIds);
                }else{
                    if(autoIds != null ){
                        readECGAutoData(autoIds);
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (start_stop == 4) {
            Logger.t(TAG).i("ecg->no id get");
            // With no manual IDs the chain moves on to requesting auto IDs; with no auto IDs it
            // ends and reports ECG_AUTO when isAfterTen is set.
            if(ecgType == 2){
                isReadECGHandler = false;
                readECGAutoId();
            }else if(ecgType == 3){
                isReadECGAuto = false;
                if(isAfterTen) onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }
    }

    /**
     * Frames of one ID exchange, in arrival order; cleared by each start frame.
     */
    List<byte[]> bytesArray = new ArrayList<>();
    public void handlerUseId(byte[] value) {

        // Shorter frames are ignored; byte 1 picks the reader, 2 for manual and 3 for auto.
        if (value.length >= 20) {
            if(ecgDevcieManually !=null  && value[1] == 2)ecgDevcieManually.getHandlerData(value);
            if(ecgDevcieAuto != null && value[1] == 3) ecgDevcieAuto.getAutoData(value);
        }
    }

    /**
     * 根据类型获取发送根据对应的时间戳获取ID的指令
     * @param i 手动or自动
     * @param sqltimeBean timebean
     */
    private byte[] getCmdECGId(byte i, TimeBean sqltimeBean) {
        // Byte 0 is the 0x96 command code, byte 1 the type (1 both, 2 manual, 3 auto), bytes 2 and
        // 3 the year as low then high halves, bytes 4 to 8 month, day, hour, minute and second;
        // bytes 9 to 19 stay zero.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0x96;
        bytes[1] = i;
        int year = sqltimeBean.getYear();
        bytes[2] = ConvertHelper.loUint16((short) year);
        bytes[3] = ConvertHelper.hiUint16((short) year);
        bytes[4] = ConvertHelper.loUint16((short) sqltimeBean.getMonth());
        bytes[5] = ConvertHelper.loUint16((short) sqltimeBean.getDay());
        bytes[6] = ConvertHelper.loUint16((short) sqltimeBean.getHour());
        bytes[7] = ConvertHelper.loUint16((short) sqltimeBean.getMinute());
        bytes[8] = ConvertHelper.loUint16((short) sqltimeBean.getSecond());
        return bytes;
    }

    /**
     * Selects which guard rule applies and whether the end of the chain is reported to
     * onBleCallBack.
     */
    private boolean isAfterTen=false;
    public void setAfterTen(boolean b){
        this.isAfterTen = b;
    }
    /**
     * 读取手动数据
     */
    public void readECGManuallyData(int[] manuallyIds) {
        Logger.t(TAG).i("ecg->读取手动数据 ECG");
        // On the refusal path the outer callback receives ECG_AUTO, the same value readECGAutoData
        // reports.
        if(isCanReadManually()){
            isReadECGHandler = true;
            // A missing or empty list sends a fresh manual ID request instead of reading; the flag
            // stays set meanwhile, so auto reads remain blocked.
            if(manuallyIds == null || manuallyIds.length==0){
                Logger.t(TAG).i("无手动ID数据");
                readECGManuallyId();
                return;
            }
            Logger.t(TAG).i("读取手动Data");
            ecgDevcieManually.readData(manuallyIds);
        }else{
            if(isAfterTen){
                Logger.t(TAG).i("read 自动 ecg DATA 结束");
                onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }
    }

    /**
     * 读取自动数据
     */
    public void readECGAutoData(int[] autoIds) {
        Logger.t(TAG).i("ecg->读取自动数据,ECG");
        if(isCanReadAuto() ){
            isReadECGAuto = true;
            Logger.t(TAG).i("正在ecg auto数据");
            // A missing or empty list sends a fresh auto ID request; isReadECGAuto stays true
            // meanwhile and keeps manual reads blocked.
            if(autoIds == null || autoIds.length==0){
                Logger.t(TAG).i("无AUTO ID");
                readECGAutoId();
                return;
            }
            Logger.t(TAG).i("read 自动 ecg DATA");
            ecgDevcieAuto.readData(autoIds);
        }else{
            Logger.t(TAG).i("无需ecg auto数据");
            if(isAfterTen){
                Logger.t(TAG).i("read 自动 ecg DATA 结束");
                onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }

    }

    /**
     * 是否可以读取自动数据
     */
    private boolean isCanReadAuto(){
        boolean b;
        // When isAfterTen is true MainActivity.isReadTenMinuteData is not consulted; otherwise an
        // ongoing ten-minute read also blocks. Example: after the manual reader finished,
        // isReadECGHandler false and isHavaDataECGAuto true give true.
        if (isAfterTen){
            b = !isReadECGHandler && isHavaDataECGAuto;
            Logger.t(TAG).i("ecg->isCanReadAuto 10分钟后:" + b+",isReadECGHandler="+isReadECGHandler+",isHavaDataECGAuto="+isHavaDataECGAuto);
        }else{
            b = !MainActivity.isReadTenMinuteData && !isReadECGHandler && isHavaDataECGAuto;
            Logger.t(TAG).i("ecg->isCanReadAuto 非10分钟后:" + b);
        }
        return b;
    }

    /**
     * 是否可以读取手动数据
     */
    private boolean isCanReadManually(){
        boolean b ;
        if (isAfterTen){
            b = !isReadECGAuto && isHavaDataECGHandler;
            Logger.t(TAG).i("ecg->isCanReadManually 10分钟后:" + b);
        }else{
            b = !MainActivity.isReadTenMinuteData && !isReadECGAuto && isHavaDataECGHandler;
            Logger.t(TAG).i("ecg->isCanReadManually 非10分钟后:" + b);
        }
        return b;
    }

    public void sendCmd(byte[] cmd, String message) {
        Logger.t(TAG).i("ecg->" + message + ",发送指令:" + ConvertHelper.byte2HexForShow(cmd));
        // Commands leave this class only as a local broadcast with action "bbc_batter_server"
        // carrying the bytes and a label; only receivers in this process registered for that
        // action see it.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", message);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void setFinishCallBack(OnReadFinishCallBack onBleCallBack){
        this.onBleCallBack = onBleCallBack;
    }

    /**
     * Trace: manual finish sets isHavaDataECGHandler false and calls readECGAutoData; when auto
     * then finishes, this callback calls readECGManuallyData, whose guard now fails on
     * isHavaDataECGHandler, so the chain stops and, with isAfterTen, the outer callback gets
     * ECG_AUTO.
     */
    OnReadFinishCallBack onReadAutoFinishCallBack = new OnReadFinishCallBack() {
        @Override
        public void readFinish(Oprate oprate) {
            Logger.t(TAG).i("ecg->读取自动ID的数据，结束");
            isHavaDataECGAuto = false;
            isReadECGAuto = false;
            readECGManuallyData(manuallyIds);
        }
    };
    /**
     * Mirror of the auto callback: marks manual data as exhausted and continues with the stored
     * autoIds.
     */
    OnReadFinishCallBack onReadManuallyFinishCallBack = new OnReadFinishCallBack() {
        @Override
        public void readFinish(Oprate oprate) {
            Logger.t(TAG).i("ecg->读取手动ID的数据，结束");
            isHavaDataECGHandler = false;
            isReadECGHandler = false;
            readECGAutoData(autoIds);
        }
    };
}
