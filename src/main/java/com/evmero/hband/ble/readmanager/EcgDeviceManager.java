/*
 * Reads ECG records from a band over BLE, in two kinds: manual (request type 2) and auto (request
 * type 3), or both at once (type 1). An id request is built from a start time and sent as a local
 * broadcast. The reply packets are collected in handlerGetId and parsed into id arrays, which are
 * handed to EcgDevcieManually or EcgDevcieAuto to fetch the data, and handlerUseId routes each
 * data packet to the matching reader. When one reader finishes, its callback clears that kind's
 * flags and starts the other kind. The isRead/isHavaData flags, isAfterTen and
 * MainActivity.isReadTenMinuteData decide whether a kind may start and when onBleCallBack is told
 * ECG_AUTO.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.ParseEcgIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 读取ECG管理者
 */
public class EcgDeviceManager {
    /**
     * Single shared instance, published through a volatile field for the double-checked locking in
     * getInstance.
     */
    static volatile EcgDeviceManager ecgDeviceManager;
    /**
     * Set only by the getInstance call that creates the instance; contexts passed later are
     * ignored.
     */
    static Context mContext;
    OnReadFinishCallBack onBleCallBack = null;
    /**
     * When true, the read gates ignore MainActivity.isReadTenMinuteData and the end of reading is
     * reported to onBleCallBack; when false, nothing is reported.
     */
    private boolean isAfterTen = false;

    private static final String TAG = "EcgDeviceManager";
    /**
     * Both start true and are cleared by the finish callbacks; once false, that kind is refused by
     * its gate until the setter turns it back on.
     */
    private boolean isHavaDataECGHandler = true;
    private boolean isHavaDataECGAuto = true;

    /**
     * True while a manual read is in progress, which blocks auto reads; cleared on manual finish
     * or on a type-2 "no id" reply.
     */
    private boolean isReadECGHandler;
    private boolean isReadECGAuto;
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
     * 读取自动idECG
     */
    public void readECGAutoId() {
        //先根据数据库数据取最近的一条数据作为结果
        TimeBean lastTimeBean = getLasterTimeBean("3");
        // Replaces any earlier auto reader, so later type-3 data packets go to this new one.
        Logger.t(TAG).i("ecg->获取自动ID");
        ecgDevcieAuto = new EcgDevcieAuto(mContext, this.onReadAutoFinishCallBack, bindDataBean);
        sendCmd(getCmdECGId((byte) 3, lastTimeBean), "获取自动ID");

    }
   public void readECGManuallyId() {
       // Manual counterpart of readECGAutoId: it uses the latest stored manual time and request
       // type 2.
       TimeBean lastTimeBean = getLasterTimeBean("2");

       Logger.t(TAG).i("ecg->获取手动ID");
       ecgDevcieManually = new EcgDevcieManually(mContext, this.onReadManuallyFinishCallBack, bindDataBean);
       sendCmd(getCmdECGId((byte) 2, lastTimeBean), "获取手动ID");
    }

    /**
     * Falls back to an all-zero time when the database holds no result of the given type ("2"
     * manual, "3" auto), and also when no stored time compares above the current time.
     */
    private TimeBean getLasterTimeBean(String auto) {
        //先根据数据库数据取最近的一条数据作为结果
        TimeBean timeBean = new TimeBean(0, 0, 0, 0, 0, 0);
        // List order decides the result: the first entry whose time compares above now wins, even
        // if later entries also qualify.
        List<EcgResultSql> ecgResultTime = SqlHelperUtil.getInstance(mContext).getEcgResultTime(auto);
        if (!ecgResultTime.isEmpty()) {
            TimeBean bean = new TimeBean();
            bean.setCurrentTime();
            for (int i = 0; i < ecgResultTime.size(); i++) {
                TimeBean lastTimeBean = ecgResultTime.get(i).getTimeBean();
                if (DateUtil.comparteTime(lastTimeBean, bean) > 0) {
                    return lastTimeBean;
                }
            }
        }
        return timeBean;
    }

    /*发送获取ID*/
   public void readAllECGId(TimeBean bean) {
        // Both readers are recreated before the combined request, because a type-1 reply can yield
        // ids of either kind.
        ecgDevcieAuto = new EcgDevcieAuto(mContext, this.onReadAutoFinishCallBack, bindDataBean);
        ecgDevcieManually = new EcgDevcieManually(mContext, this.onReadManuallyFinishCallBack, bindDataBean);


       Logger.t(TAG).i("ecg->获取（手动+自动）ID");
       sendCmd(getCmdECGId((byte) 1, bean), "获取（手动+自动）ID");
    }

    /**
     * Byte 1 is the request type and byte 2 the step: 1 clears the buffer and starts it, 2
     * appends, 3 parses what was buffered, and 4 means the band has no ids.
     */
    public void handlerGetId(byte[] value) {
        byte type = value[1];

        byte step = value[2];
        Logger.t(TAG).i("ecg->id=" + ConvertHelper.byte2HexForShow(value));

        if (step == 1) {
            Logger.t(TAG).i("ecg->start get id");
            bytesArray.clear();
            bytesArray.add(value);
        } else if (step == 2) {
            bytesArray.add(value);
        } else if (step == 3) {
            // The step-3 packet itself is not buffered; only the step-1 and step-2 packets reach
            // the parser.
            parseEcgIdUtil = new ParseEcgIdUtil(bytesArray);
            manuallyIds = parseEcgIdUtil.getManuallyId();
            autoIds = parseEcgIdUtil.getAutoId();
            Logger.t(TAG).i("ecg->stop get id");
            Logger.t(TAG).i("ecg->处理ID（自动+手动),manuallyIds=" + Arrays.toString(manuallyIds) + "," + "autoIds=" + Arrays.toString(autoIds));
            try {
                //优先获取手动的数据
                if (manuallyIds != null) {
                    // The auto ids are not lost here: when the manual reader finishes, its
                    // callback calls readECGAutoData(autoIds).
                    readECGManuallyData(manuallyIds);
                } else if (autoIds != null) {
                    readECGAutoData(autoIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (step == 4) {
            Logger.t(TAG).i("ecg->no id get");
            // For type 2 the read moves on to auto ids. For type 3 only the flag is cleared, and
            // completion is reported only once isAfterTen is set.
            if (type == 2) {
                //无手动数据，则读取auto
                isReadECGHandler = false;
                readECGAutoId();
            } else if (type == 3) {
                isReadECGAuto = false;
                if (isAfterTen) {
                    onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
                }
            }
        }
    }

    int[] manuallyIds;
    int[] autoIds;
    ParseEcgIdUtil parseEcgIdUtil;


    List<byte[]> bytesArray = new ArrayList<>();

    public void handlerUseId(byte[] value) {
        if (value.length < 20) {//如果当前数组小于20个 属于异常情况，不处理
            return;
        }
        // Byte 1 selects the reader (2 manual, 3 auto); packets of any other type, or with no
        // reader yet, are dropped.
        if (null != ecgDevcieManually && value[1] == (byte) 2) {
            ecgDevcieManually.getHandlerData(value);
            return;
        }
        if (null != ecgDevcieAuto && value[1] == (byte) 3) {
            //拿到自动数据
            ecgDevcieAuto.getAutoData(value);
        }

    }


    /**
     * Traced chain: auto finishes, then readECGManuallyData runs. If manual was already done, its
     * gate fails, and with isAfterTen set ECG_AUTO is reported.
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
     * Uses the autoIds from the most recent step-3 parse, which may be null; readECGAutoData then
     * requests fresh auto ids.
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


    /**
     * Byte 1 is the type, bytes 2–3 take ConvertHelper's low and high parts of the year, bytes 4–8
     * the month, day, hour, minute and second, and bytes 9–19 stay zero.
     */
    private byte[] getCmdECGId(byte type, TimeBean bean) {
        byte[] value = new byte[20];

        value[0] = -106;
        value[1] = type;//01 手动和自动 02 手动 03自动
        short year = (short) bean.getYear();
        value[2] = ConvertHelper.loUint16((short) year);
        value[3] = ConvertHelper.hiUint16(year);
        value[4] = ConvertHelper.loUint16((short) bean.getMonth());
        value[5] = ConvertHelper.loUint16((short) bean.getDay());
        value[6] = ConvertHelper.loUint16((short) bean.getHour());
        value[7] = ConvertHelper.loUint16((short) bean.getMinute());
        value[8] = ConvertHelper.loUint16((short) bean.getSecond());

        return value;
    }


    /**
     * Static, so the reader survives across getInstance callers, and is replaced on every id
     * request that creates one.
     */
    static EcgDevcieAuto ecgDevcieAuto;


    public void setAfterTen(boolean afterTen) {
        isAfterTen = afterTen;
    }

    /**
     * If the gate passes, manual is marked in progress. Null or empty ids trigger a new manual id
     * request whose reply comes back through handlerGetId; otherwise the manual reader fetches the
     * data.
     */
    public void readECGManuallyData(int[] manuallyIds) {
        Logger.t(TAG).i("ecg->读取手动数据 ECG");
        if (isCanReadManually()) {
            //正在读取的手动数据
            isReadECGHandler = true;
            if (manuallyIds == null || manuallyIds.length == 0) {
                Logger.t(TAG).i("无手动ID数据");
                readECGManuallyId();
            } else {
                Logger.t(TAG).i("读取手动Data");
                ecgDevcieManually.readData(manuallyIds);
            }
        } else {
            if (isAfterTen) {
                Logger.t(TAG).i("read 自动 ecg DATA 结束");
                // The outcome reported here is ECG_AUTO, the same value reported on the auto path.
                onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }
    }

    /**
     * Mirror of readECGManuallyData for auto records: null or empty ids lead to readECGAutoId,
     * otherwise the auto reader fetches the data.
     */
    public void readECGAutoData(int[] autoIds) {
        Logger.t(TAG).i("ecg->读取自动数据,ECG");
        if (isCanReadAuto()) {
            isReadECGAuto = true;
            Logger.t(TAG).i("正在ecg auto数据");
            if (autoIds == null || autoIds.length == 0) {//没数据的时候拿auto id
                Logger.t(TAG).i("无AUTO ID");
                readECGAutoId();
            } else {
                Logger.t(TAG).i("read 自动 ecg DATA");
                ecgDevcieAuto.readData(autoIds);
            }
        } else {
            //结束
            Logger.t(TAG).i("无需ecg auto数据");
            if (isAfterTen) {
                Logger.t(TAG).i("read 自动 ecg DATA 结束");
                onBleCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }
    }

    /**
     * Example: with isAfterTen false and MainActivity.isReadTenMinuteData true, the result is
     * false whatever the other flags hold.
     */
    private boolean isCanReadAuto() {
        boolean canReadAuto;
        if (isAfterTen) {
            canReadAuto = !isReadECGHandler && isHavaDataECGAuto;
            Logger.t(TAG).i("ecg->isCanReadAuto 10分钟后:" + canReadAuto + ",isReadECGHandler=" + isReadECGHandler + "," +
                    "isHavaDataECGAuto=" + isHavaDataECGAuto);
        } else {
            canReadAuto = !MainActivity.isReadTenMinuteData && !isReadECGHandler && isHavaDataECGAuto;
            Logger.t(TAG).i("ecg->isCanReadAuto 非10分钟后:" + canReadAuto);
        }
        return canReadAuto;
    }

    /**
     * Manual is allowed only while no auto read is in progress and manual data is still expected;
     * before ten minutes, the ten-minute read must also be idle.
     */
    private boolean isCanReadManually() {
        boolean canReadManually;
        if (isAfterTen) {
            canReadManually = !isReadECGAuto && isHavaDataECGHandler;
            Logger.t(TAG).i("ecg->isCanReadManually 10分钟后:" + canReadManually);
        } else {
            canReadManually = !MainActivity.isReadTenMinuteData && !isReadECGAuto && isHavaDataECGHandler;
            Logger.t(TAG).i("ecg->isCanReadManually 非10分钟后:" + canReadManually);
        }
        return canReadManually;
    }

    static EcgDevcieManually ecgDevcieManually;


    /**
     * Commands are delivered only to receivers registered with LocalBroadcastManager for this
     * action; this class writes nothing to BLE itself.
     */
    public void sendCmd(byte[] value, String reason) {
        Logger.t(TAG).i("ecg->" + reason + ",发送指令:" + ConvertHelper.byte2HexForShow(value));
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", value);  //命令
        intent.putExtra("ble_optinon", reason);  //描述
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * This callback is only invoked when isAfterTen is set, so it may stay null before that.
     */
    public void setFinishCallBack(OnReadFinishCallBack callBack) {
        onBleCallBack = callBack;
    }


}
