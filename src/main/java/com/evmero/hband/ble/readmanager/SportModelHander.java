/*
 * Reads the band's stored sport-mode sessions over BLE and saves new ones to the local database.
 * readSportModelCrc sends a 0xD3 request, and the reply's three per-day CRCs go into crcList.
 * readSportModelDataNextDay then works through those days in order, skipping any with a zero CRC
 * or a CRC already stored, and requests each remaining day with a 0xD4 command. The 0xD4 packets
 * are buffered until the last packet of the block arrives, then parsed into a header bean plus one
 * record per body packet. Parsing a block, or discarding it, moves on to the next day, and
 * mReadFinishCallBack fires once the configured day count is used up.
 */
package com.evmero.hband.ble.readmanager;

import com.velrivia.hband.ble.readmanager.BaseHandler;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动模式
 */
public class SportModelHander implements BaseHandler {
    /**
     * Packs a day index and its 16-bit CRC into one int as day * BASE + crc, so 2 * 1000000 + 4660
     * = 2004660 decodes back to day 2 (by division) and CRC 4660 (by remainder).
     */
    final int BASE = 1000000;
    List<Integer> crcList = new ArrayList<Integer>();
    /**
     * Index into crcList of the day being read, with -1 meaning none yet;
     * readSportModelDataNextDay increments it before each use.
     */
    int readDay = -1;
    /**
     * Number of days to walk through, loaded from the "sport_model_day" preference at the start of
     * each read.
     */
    int SPORTMODEL_DATA_DAY = -1;
    /**
     * Raw 0xD4 packets of the block being received; readSportModelDataByDay and completeRead clear
     * it.
     */
    List<byte[]> sportModelDataList = new ArrayList<>();
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    private static final String TAG = "SportModelHander";
    private Context mContext;

    public SportModelHander(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Must run before readSportModelCrc, because every request goes out through writeCall,
     * readFinish goes to callBack, and each parsed bean takes its account and Bluetooth address
     * from bindDataBean.
     */
    @Override
    public void setContent(OnBleWriteCallback writeCall, OnReadFinishCallBack callBack, BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = writeCall;
        this.mReadFinishCallBack = callBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] value) {
        // Both reply parsers read fixed offsets up to byte 19, so shorter packets are logged and
        // dropped.
        if (value.length < 20) {
            Logger.t(TAG).e("运动模式数据长度有误");
            return;
        }
        byte cmdType = value[0];
        if (cmdType == (byte) 0xD3) {
            handlerSportModelCrc(value);
        } else if (cmdType == (byte) 0xD4) {
            handlerSportModelData(value);
        }
    }

    /**
     * 开始读取运动模式
     */
    public void readSportModelCrc() {
        if (!crcList.isEmpty()) {
            crcList.clear();
        }
        readDay = -1;
        // With the default of 0, the first readSportModelDataNextDay call finds readDay 0 >= 0 and
        // finishes without requesting any day.
        SPORTMODEL_DATA_DAY = SpUtil.getInt(mContext, "sport_model_day", 0);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, getCrcReadCmd());
    }

    private byte[] getCrcReadCmd() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xD3;
        cmd[1] = 1;
        return cmd;
    }

    /**
     * 处理运动模式crc数据
     */
    public void handlerSportModelCrc(byte[] value) {
        // The CRC reply restarts the day walk at -1, so the first readSportModelDataNextDay call
        // moves to day index 0.
        readDay = -1;
        byte cmdCode = value[1];
        byte cmdResult = value[2];
        //当是读操作，成功后
        if (cmdCode == 1 && cmdResult == 1) {
            String[] strs = ConvertHelper.byte2HexToStrArr(value);
            // Each CRC is the two bytes with the higher-indexed byte written first in the hex
            // string; if bytes 3 and 4 are 0x34 and 0x12, "1234" gives 4660 for day 0.
            int crc_day_1 = Integer.valueOf(strs[4] + strs[3], 16) + 0 * BASE;
            crcList.add(crc_day_1);
            int crc_day_2 = Integer.valueOf(strs[6] + strs[5], 16) + 1 * BASE;
            crcList.add(crc_day_2);
            int crc_day_3 = Integer.valueOf(strs[8] + strs[7], 16) + 2 * BASE;
            crcList.add(crc_day_3);
            Logger.t(TAG).i("value=" + ConvertHelper.byte2HexToIntForShow(value));
            for (Integer in : crcList) {
                Logger.t(TAG).i("integer=" + in);
            }
            readSportModelDataNextDay();
        }
    }

    private void readSportModelDataNextDay() {
        Logger.t(TAG).i("readSportModelDataNextDay=" + readDay + ",model day=" + SPORTMODEL_DATA_DAY);
        readDay++;
        // Once every configured day has been visited, completeRead fires the callback and clears
        // the buffers.
        if (readDay >= SPORTMODEL_DATA_DAY) {
            completeRead();
            return;
        }
        // crcList holds only three entries, so readDay indexes 0 to 2 here.
        int crc = crcList.get(readDay);
        int day = crc / BASE;
        int realCrc = crc % BASE;
        Logger.t(TAG).i("dayBlock=" + day + ",dayCRC=" + realCrc);
        // A day with no data (CRC 0) or one whose CRC already has a stored header is skipped by
        // recursing to the next index, with no BLE write for that day.
        if (realCrc == 0 || isContain(realCrc)) {
            readSportModelDataNextDay();
        } else {
            readSportModelDataByDay(day);
        }
    }

    /**
     * 根据需要读取数据的时间，进行读取
     */
    public void readSportModelDataByDay(int day) {
        Logger.t(TAG).i("readSportModelDataByDay=" + day);
        // Clears leftovers from the previous day, so only this day's packets reach the block
        // parser.
        if (!sportModelDataList.isEmpty()) sportModelDataList.clear();
        // Only the low byte of the day index is sent, at cmd[1].
        byte day_low = ConvertHelper.loUint16((short) day);
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xD4;
        cmd[1] = day_low;
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, cmd);
    }

    private boolean isContain(int realCrc) {
        //判断当前数据库是否含有该数据，如果含有，当前数据不再读取
        SportModelHeadBean headBean = SqlHelperUtil.getInstance(mContext).getSportModelHead(realCrc);
        // Any stored header with the same CRC counts as already downloaded, whatever the day
        // index.
        if (headBean == null) {
            return false;
        }
        return true;
    }

    private void completeRead() {
        Logger.t(TAG).e("数据读取处理，运动模式读取完成");
        // The callback runs before the lists are cleared, so a new read started from it still
        // finds both lists cleared afterwards.
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SPORT_MODEL);
        if (!sportModelDataList.isEmpty()) sportModelDataList.clear();
        if (!crcList.isEmpty()) crcList.clear();
    }

    /**
     * 处理运动模式的数据，收到一块数据的最后一包后再进行解析
     */
    public void handlerSportModelData(byte[] value) {
        sportModelDataList.add(value);
        Logger.t(TAG).i("handlerSportModelData=" + ConvertHelper.byte2HexForShow(value));
        // Bytes 1-2 hold the current packet number and bytes 3-4 the total, so the block is parsed
        // only when both byte pairs match.
        byte head7 = value[1];
        byte head8 = value[2];
        byte head9 = value[3];
        byte head10 = value[4];
        //当前包序号等于总包数时，该块接收完成
        if (head7 == head9 && head8 == head10) {
            handlerOneBlockModelData();
        }
    }

    private void handlerOneBlockModelData() {
        Logger.t(TAG).i("handlerOneBlockModelData");
        // The header spans the first three packets, so a block with fewer is discarded and the
        // next day is requested.
        if (sportModelDataList.size() < 3) {
            //抛弃该天，不处理
            readSportModelDataNextDay();
            return;
        }
        //处理头部信息
        byte[] headBytes = new byte[3 * 14];
        // Bytes 6-19 of packets 0, 1 and 2 are joined into a 42-byte header, so header offset 15
        // is packet 1's byte 7.
        for (int i = 0; i < 3; i++) {
            System.arraycopy(sportModelDataList.get(i), 6, headBytes, i * 14, 14);
        }
        SportModelHeadBean sportModelHeadBean = handlerSportHeader(headBytes);
        Logger.t(TAG).i(sportModelHeadBean.toString());
        //过滤掉不符合条件的，不符合的读下一天
        if (!DateUtil.isDateVailtSportModel(sportModelHeadBean.getStartTime().getDateAndClockForSleepSecond())) {
            readSportModelDataNextDay();
            return;
        }
        if (!DateUtil.isDateVailtSportModel(sportModelHeadBean.getStopTime().getDateAndClockForSleepSecond())) {
            readSportModelDataNextDay();
            return;
        }
        // The TimeBeans are saved before the beans that refer to them.
        sportModelHeadBean.getStartTime().save();
        sportModelHeadBean.getStopTime().save();
        //处理正文部分
        SportModelOriginBean sportModelOriginBean = null;
        int averrate = 0;
        int rightCount = 0;
        int oxtimes = 0;
        // Every packet after the three header packets is one record, parsed with an invalidCount
        // of 3.
        for (int i = 3; i < sportModelDataList.size(); i++) {
            sportModelOriginBean = handlerSportModelOriginBean(sportModelDataList.get(i), sportModelHeadBean.getStartTime(),
                    sportModelHeadBean.getCrc(), 3);
            // Only rates from 30 to 200 count toward the average; for rates 80, 150 and 20,
            // averrate is 230 over 2, giving 115.
            if (sportModelOriginBean.getRate() >= 30 && sportModelOriginBean.getRate() <= 200) {
                rightCount++;
                averrate += sportModelOriginBean.getRate();
            }
            // Any rate of 120 or less, including ones outside the averaging range, adds 60 to
            // oxsporttimes; for 80, 150 and 20 that gives 2 * 60 = 120.
            if (sportModelOriginBean.getRate() <= 120) {
                oxtimes++;
            }
            sportModelOriginBean.getStartTime().save();
            sportModelOriginBean.save();
            Logger.t(TAG).i(sportModelOriginBean.toString());
        }
        // With no rate in range the average keeps the constructor's value instead of dividing by
        // zero.
        if (rightCount != 0) sportModelHeadBean.setAverrate(averrate / rightCount);
        sportModelHeadBean.setOxsporttimes(oxtimes * 60);
        // The header is saved last, after the averages from the body records have been set on it.
        sportModelHeadBean.save();
        //继续读下一天
        readSportModelDataNextDay();
    }

    private SportModelOriginBean handlerSportModelOriginBean(byte[] data, TimeBean startTime, int
            crc, int invalidCount) {
        String[] strs = ConvertHelper.byte2HexToStrArr(data);
        int[] ints = ConvertHelper.byte2HexToIntArr(data);
        int dataCount = ints[6];
        int serialNum = ints[15];
        String time = strs[2] + strs[1];
        String starttime = strs[4] + strs[3];
        String endtime = strs[8] + strs[7];
        String spspcount = strs[10] + strs[9];
        String calory = strs[12] + strs[11];
        String distince = strs[14] + strs[13];
        // The two 16-bit fields at bytes 1-2 and 3-4 are reduced by invalidCount, and the
        // remaining fields are read as they are.
        int endTime = Integer.valueOf(time, 16) - invalidCount;
        int startTime1 = Integer.valueOf(starttime, 16) - invalidCount;
        int mean_model_hr = Integer.valueOf(endtime, 16);
        int mean_model_blood = Integer.valueOf(spspcount, 16);
        int model_max_blood = Integer.valueOf(calory, 16);
        int model_min_blood = Integer.valueOf(distince, 16);
        return new SportModelOriginBean(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(),
                mBindDataBean.isBind(), startTime, endTime, startTime1,
                dataCount, mean_model_blood, mean_model_hr, model_min_blood, model_max_blood, serialNum, crc);
    }

    private SportModelHeadBean handlerSportHeader(byte[] data) {
        Logger.t(TAG).i("SportModelHead Bytes:" + ConvertHelper.byte2HexForShow(data));
        String[] strs = ConvertHelper.byte2HexToStrArr(data);
        int[] ints = ConvertHelper.byte2HexToIntArr(data);
        // Offsets below index into the 42-byte joined header; each multi-byte value places the
        // highest offset first, so little-endian byte order is read as a hex number.
        String time = strs[2] + strs[1];//开始时间
        String spendday = strs[9] + strs[8];//结束时间
        String averagehr = strs[18] + strs[17] + strs[16] + strs[15];
        String maxhr = strs[22] + strs[21] + strs[20] + strs[19];
        String averageblood = strs[26] + strs[25] + strs[24] + strs[23];
        String maxblood = strs[30] + strs[29] + strs[28] + strs[27];
        String averagespsp = strs[32] + strs[31];
        String calory = strs[35] + strs[34];
        String distince = strs[37] + strs[36];
        int mean_model_hr = Integer.valueOf(averagehr, 16);
        int max_model_hr = Integer.valueOf(maxhr, 16);
        int mean_model_blood = Integer.valueOf(averageblood, 16);
        int model_max_blood = Integer.valueOf(maxblood, 16);
        int mean_spsp = Integer.valueOf(averagespsp, 16);
        // Each time has a 16-bit first field (bytes 1-2 or 8-9) followed by five single-byte
        // fields (bytes 3-7 or 10-14).
        TimeBean startTime = new TimeBean(Integer.valueOf(time, 16), ints[3], ints[4], ints[5], ints[6], ints[7]);
        TimeBean stopTime = new TimeBean(Integer.valueOf(spendday, 16), ints[10], ints[11], ints[12], ints[13], ints[14]);
        return new SportModelHeadBean(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(),
                mBindDataBean.isBind(), startTime, stopTime, mean_model_hr, max_model_hr, mean_model_blood,
                model_max_blood, mean_spsp, ints[33], Integer.valueOf(calory, 16), Integer.valueOf(distince, 16), 0, ints[38]);
    }

}
