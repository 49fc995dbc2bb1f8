/*
 * Reads drinking records from the band and saves each valid one. setContent must run first.
 * readDrink writes through the stored write callback, and handlerCmd reports completion through
 * the stored finish callback and tags records with the stored bind data. readDrink writes
 * DRINK_READ to the service and characteristic constants it reaches through BaseHandler. Each
 * reply packet then goes to handlerCmd, which passes it to saveDrink and decides whether the read
 * is over.
 */
package com.velrivia.hband.ble.readmanager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;

public class DrinkHandler implements BaseHandler {
    private String TAG = DrinkHandler.class.getSimpleName();
    BindDataBean mBindDataBean;
    /**
     * ble 写回调
     */
    OnBleWriteCallback mBleWriterCall;
    /**
     * 读取完毕回调。
     */
    OnReadFinishCallBack mReadFinishCallBack;

    /**
     * 读取饮酒数据
     */

    public void readDrink() {
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, DRINK_READ);
    }

    @Override
    public void handlerCmd(byte[] value) {
        // A packet under 20 bytes is dropped without saving or finishing. Every other packet goes
        // to saveDrink first, where its dates are checked. The read ends when bytes 2 and 3 are
        // both 0xFF, both 0x00, or when byte 1 is 0x00.
        if (value.length >= 20) {
            //是否最后一条数据
            byte isFinish = value[1];
            //注释如果年月日都是255则数据包全为255
            byte start1 = value[2];
            byte end1 = value[3];
            saveDrink(value);
            if (start1 == end1 && end1 == (byte) 0xFF) {
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            }else if (start1 == end1 && end1 == 0x00) {
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            }else if (isFinish == 0x00) {
                //是否最后一条数据
                mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.DRINK);
            }
        }
    }

    /**
     * 绑定数据
     */
    public void setBindDataBean(BindDataBean bindDataBean) {
        // Replaces only the bind data and leaves both callbacks as setContent stored them.
        this.mBindDataBean = bindDataBean;
    }

    private void saveDrinkWay2(byte[] value) {
        TimeBean mDrinkTime = new TimeBean();
        TimeBean mDrinkOverTime = new TimeBean();
        int[] infoInt = ConvertHelper.byte2HexToIntArr(value);
        String[] infoStr = ConvertHelper.byte2HexToStrArr(value);
        int ymStart = Integer.valueOf(infoStr[3] + infoStr[4], 16);
        int dhmStart = Integer.valueOf(infoStr[5] + infoStr[6], 16);
        mDrinkTime.setYear(ConvertHelper.getFirstBit16(ymStart, 12));
        mDrinkTime.setMonth(ConvertHelper.getLastBit16(ymStart, 4));
        mDrinkTime.setDay(ConvertHelper.getFirstBit16(dhmStart, 5));
        mDrinkTime.setMinute(ConvertHelper.getLastBit16(dhmStart, 6));
        mDrinkTime.setHour(ConvertHelper.getMiddleBit16(dhmStart, 6, 5));

        int ymOver = Integer.valueOf(infoStr[7] + infoStr[8], 16);
        int dhmOver = Integer.valueOf(infoStr[9] + infoStr[10], 16);
        mDrinkOverTime.setYear(ConvertHelper.getFirstBit16(ymOver, 12));
        mDrinkOverTime.setMonth(ConvertHelper.getLastBit16(ymOver, 4));
        mDrinkOverTime.setDay(ConvertHelper.getFirstBit16(dhmOver, 5));
        mDrinkOverTime.setMinute(ConvertHelper.getLastBit16(dhmOver, 6));
        mDrinkOverTime.setHour(ConvertHelper.getMiddleBit16(dhmOver, 6, 5));
        if (!DateUtil.isDateVailt(mDrinkTime.getDateAndClockForDb())) {
            Logger.t(TAG).e("饮酒日期不合法，起：" + mDrinkTime.getDateAndClockForDb());
            return;
        }
        if (!DateUtil.isDateVailt(mDrinkOverTime.getDateAndClockForDb())) {
            Logger.t(TAG).e("饮酒日期不合法，终：" + mDrinkOverTime.getDateAndClockForDb());
            return;
        }
        int level = ConvertHelper.getFirstBit16(infoInt[11], 4);
        int isA = ConvertHelper.getLastBit16(infoInt[11], 4);
        boolean isAllergy = isA != 0;
        DrinkBean pDrinkBean = new DrinkBean(mBindDataBean.getBluetoothAddress(), mDrinkTime.getDateForDb(),
                mBindDataBean.isBind(), mBindDataBean.getAccount(), mDrinkTime, mDrinkOverTime, level, isAllergy);
        mDrinkTime.save();
        mDrinkOverTime.save();
        pDrinkBean.save();
    }

    /**
     * The start time takes month, day, hour and minute from bytes 4 to 7, and the end time takes
     * them from bytes 10 to 13. The level comes from byte 14, and a nonzero byte 15 marks an
     * allergy. Bytes 8 and 9 are not read. The packet carries no year, so both times take theirs
     * from TimeBean.getSysYear.
     */
    private void saveDrink(byte[] value) {

        TimeBean mDrinkTime = new TimeBean();
        TimeBean mDrinkOverTime = new TimeBean();
        int[] infoInt = ConvertHelper.byte2HexToIntArr(value);
        mDrinkTime.setYear(TimeBean.getSysYear());
        mDrinkTime.setMonth(infoInt[4]);
        mDrinkTime.setDay(infoInt[5]);
        mDrinkTime.setHour(infoInt[6]);
        mDrinkTime.setMinute(infoInt[7]);

        mDrinkOverTime.setYear(TimeBean.getSysYear());
        mDrinkOverTime.setMonth(infoInt[10]);
        mDrinkOverTime.setDay(infoInt[11]);
        mDrinkOverTime.setHour(infoInt[12]);
        mDrinkOverTime.setMinute(infoInt[13]);
        // If either time fails DateUtil.isDateVailt, the record is logged and dropped before
        // anything is saved, so no lone TimeBean is stored.
        if (!DateUtil.isDateVailt(mDrinkTime.getDateAndClockForDb())) {
            Logger.t(TAG).e("饮酒日期不合法，起：" + mDrinkTime.getDateAndClockForDb());
            return;
        }
        if (!DateUtil.isDateVailt(mDrinkOverTime.getDateAndClockForDb())) {
            Logger.t(TAG).e("饮酒日期不合法，终：" + mDrinkOverTime.getDateAndClockForDb());
            return;
        }

        boolean isAllergy = infoInt[15] != 0;
        // The record carries the Bluetooth address, bind flag and account from mBindDataBean along
        // with the start date. All three beans are saved only after both dates pass.
        DrinkBean pDrinkBean = new DrinkBean(mBindDataBean.getBluetoothAddress(), mDrinkTime.getDateForDb(),
                mBindDataBean.isBind(), mBindDataBean.getAccount(), mDrinkTime, mDrinkOverTime, infoInt[14], isAllergy);
        mDrinkTime.save();
        mDrinkOverTime.save();
        pDrinkBean.save();

    }

    /**
     * Stores the write callback, finish callback and bind data that readDrink, handlerCmd and
     * saveDrink depend on.
     */
    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {

        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }
}
