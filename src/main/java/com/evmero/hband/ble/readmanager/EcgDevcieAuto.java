/*
 * Pulls stored automatic ECG records off a band one id at a time. readData sends a 20-byte 0x97
 * read command for the first id. Packets passed to getAutoData are gathered until an end packet,
 * then the joined payload is parsed into an EcgResult, filtered, saved, and the next id is
 * requested. The id list, the current index, the packet buffer and the power value from 0xA4
 * blocks are instance state shared across these calls. Parsing walks tagged blocks (0xA1 time,
 * 0xA4 frequency, 0xA2 raw samples, 0xA3 analysis) and passes 1500 raw samples through the native
 * ecgDetectEntry before filtering.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.EcgResult;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.EcgFliterUtils;
import com.vp.cso.hrvreport.JNIChange;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgDevcieAuto {

    private static final String TAG = "EcgDevcieAuto";
    Context mContext;
    OnReadFinishCallBack onReadFinishCallBack;
    /**
     * Packets of the record being received, from the 0x00 start packet up to the one before the
     * end packet; cleared only when a new start packet arrives.
     */
    List<byte[]> arrayByte = new ArrayList<>();

    /**
     * Number of ids in autoIds; current_id is the index of the id in the last command sent.
     */
    int id_length = 0;
    int current_id = 0;
    int[] autoIds;


    BindDataBean bindDataBean;
    /**
     * Power from the latest 0xA4 block that has a fifth byte; stays 8 until one arrives, carries
     * over to later records and is stored with every sample by saveECGAutoData.
     */
    int power = 8;
    JNIChange mJniChange;


    public EcgDevcieAuto(Context context, OnReadFinishCallBack onReadFinishCallBack, BindDataBean bindDataBean) {
        this.mContext = context;
        this.onReadFinishCallBack = onReadFinishCallBack;
        this.bindDataBean = bindDataBean;
        this.mJniChange = new JNIChange();

    }

    /**
     * A null or empty list reports ECG_AUTO finished at once without sending anything; otherwise
     * the index is reset and only the first id is requested, the rest following as getAutoData
     * sees each record end.
     */
    public void readData(int[] ids) {
        Logger.t(TAG).i("自动:ID列表->" + Arrays.toString(ids));
        if (ids == null || ids.length == 0) {
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            return;
        } else {
            this.id_length = ids.length;
            this.autoIds = ids;
            this.current_id = 0;
        }
        readEcgDataById(autoIds[0]);
    }

    private void readEcgDataById(int id) {
        // 3 marks an automatic-record read in the command and is also stored as the result type by
        // parseEcgData.
        int oprate = 3;
        byte[] cmd = getCmdECGData((byte) oprate, id);
        sendCmd(cmd, "自动:数据->id=" + id);
    }


    /**
     * Byte 2 of each packet gives its role: 0x00 starts a record and drops earlier packets, 0x01
     * continues it, 0x02 ends it and triggers parse and save, and 0x03 means this id has no
     * record; 0x02 and 0x03 both move on to the next id, and other values are ignored. The 0x02
     * packet's own bytes are not added to the payload.
     */
    public void getAutoData(byte[] value) {

        byte type = value[2];
        switch (type) {
            case (byte) 0x00:
                arrayByte.clear();
                arrayByte.add(value);
                break;
            case (byte) 0x01:
                arrayByte.add(value);
                break;
            case (byte) 0x02:
                byte[] byteData = getByteData(arrayByte);
                Logger.t(TAG).i("自动:内容-> byteData=" + ConvertHelper.byte2HexForShow(byteData));
                // A parse or save failure is printed and that record skipped, so readNext below
                // still runs and the sequence does not stall.
                try {
                    EcgResult ecgResult = parseEcgData(byteData);
                    saveECGAutoData(ecgResult);
                    Logger.t(TAG).i("自动:ecg结果->" + "current_id=" + current_id + ",ecgResult=" + ecgResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readNext();
                break;
            case (byte) 0x03:
                readNext();
                break;

        }
    }

    /**
     * Advances the index; past the last id it reports ECG_AUTO finished instead of sending another
     * command.
     */
    private void readNext() {
        current_id += 1;
        if (current_id < id_length) {
            readEcgDataById(autoIds[current_id]);
        } else {
            Logger.t(TAG).i("自动:读取->结束");
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
        }
    }

    // Joins the packet payloads, skipping the 5-byte header of each packet
    private byte[] getByteData(List<byte[]> list) {
        if (list.isEmpty()) {
            return new byte[0];
        }
        // Each packet gets a fixed 15-byte slot, a 20-byte packet minus its 5-byte header: packet
        // i fills bytes i*15 to i*15+14, so three packets make 45 bytes, and a shorter packet
        // leaves zeros at the end of its slot, which the parser skips as unknown tags.
        byte[] bytes = new byte[list.size() * 15];
        for (int i = 0; i < list.size(); i++) {
            byte[] bb = list.get(i);
            for (int j = 5; j < bb.length; j++) {
                bytes[i * 15 + j - 5] = bb[j];
            }
        }

        return bytes;
    }

    /**
     * Reads a tag byte and then that block's content; unlisted tag values, such as zero padding,
     * are skipped one byte at a time until the position reaches the array length. Blocks may come
     * in any order, and a later block with the same tag overwrites the earlier values.
     */
    public EcgResult parseEcgData(byte[] byteArray) throws Exception {
        EcgResult result = new EcgResult();
        result.setState(1);
        int oprate = 3;
        result.setType(oprate);

        int byteArrayLength = byteArray.length;
        ByteBuffer bb = ByteBuffer.wrap(byteArray);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        while (bb.position() < byteArrayLength) {
            byte b = bb.get();
            switch (b) {
                case (byte) 0xA1:
                    byte[] array0xA1 = getBlockContent(bb, "0xA1", byteArray);
                    result.setTimeBean(getTimeBean(array0xA1));
                    // Byte 7, after the seven date and time bytes, holds the duration.
                    int duration = array0xA1[7];
                    result.setDuration(duration);
                    Logger.t(TAG).i("自动:0xA1->" + ConvertHelper.byte2HexForShow(array0xA1));
                    break;
                case (byte) 0xA4:
                    byte[] array0xA4 = getBlockContent(bb, "0xA4", byteArray);
                    Logger.t(TAG).i("自动:0xA4->" + ConvertHelper.byte2HexForShow(array0xA4));

                    int[] intArrA4 = ConvertHelper.byte2HexToIntArr(array0xA4);
                    // This frequency from the first byte is replaced inside handlerFrequency by
                    // the 16-bit value of bytes 0 and 1.
                    int frequency = intArrA4[0];
                    result.setFrequency(frequency);
                    handlerFrequency(array0xA4, result);
                    break;
                case (byte) 0xA2:
                    byte[] array0xA2 = getBlockContent(bb, "0xA2", byteArray);
                    try {
                        // Only a block of exactly 6000 bytes is used: 1500 little-endian 32-bit
                        // samples go through the native ecgDetectEntry into a 1500-entry output
                        // that becomes the origin signal; any other length leaves the origin
                        // signal unset, and errors here are caught so later blocks still parse.
                        if (array0xA2 != null && array0xA2.length == 6000) {
                            Logger.t(TAG).i("time=" + result.getTimeBean() + ",ecgbyteArr=" + ConvertHelper.byte2HexForShow(array0xA2));
                            int[] ecgIntArr = getIntArr(array0xA2);
                            int[] ecgOutArr = new int[1500];
                            Logger.t(TAG).i("time=" + result.getTimeBean() + ",ecgIntArr=" + Arrays.toString(ecgIntArr));

                            mJniChange.ecgDetectEntry(ecgIntArr, ecgOutArr);
                            Logger.t(TAG).i("time=" + result.getTimeBean() + ",ecgOutArr=" + Arrays.toString(ecgOutArr));
                            result.setOriginSign(ecgOutArr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case (byte) 0xA3:
                    byte[] array0xA3 = getBlockContent(bb, "0xA3", byteArray);
                    Logger.t(TAG).i("自动:0xA3->" + ConvertHelper.byte2HexForShow(array0xA3));
                    handlerEcgResult(array0xA3, result);
                    break;
            }
        }
        return result;
    }

    // Reads little-endian 32-bit ints
    private int[] getIntArr(byte[] byteArr) {
        int length = byteArr.length / 4;
        int[] intArr = new int[length];
        for (int i = 0; i < intArr.length; i++) {
            // Each byte is shifted and masked so its sign bits cannot spread into the other bytes:
            // bytes 10 27 00 00 give 0x00002710, 10000. Bytes beyond the last full group of four
            // are dropped.
            intArr[i] = byteArr[i * 4 + 3] << 24 & 0xFF000000 | byteArr[i * 4 + 2] << 16 & 0x00FF0000
                    | byteArr[i * 4 + 1] << 8 & 0x0000FF00 | byteArr[i * 4 + 0] << 0 & 0x000000FF;
        }
        return intArr;
    }


    private void handlerFrequency(byte[] array, EcgResult result) {
        String[] arrStr = ConvertHelper.byte2HexToStrArr(array);
        // Byte 1's hex text goes before byte 0's, reading the pair as little-endian: bytes F4 01
        // give "01F4", 500, stored as the frequency; bytes 2 and 3 likewise give the draw
        // frequency.
        String strLead = arrStr[1] + arrStr[0];
        int lead = Integer.valueOf(strLead, 16);
        String strf = arrStr[3] + arrStr[2];
        int f = Integer.valueOf(strf, 16);
        // The fifth byte is optional; when present it replaces the power field for this and later
        // records, with 0 mapped to the default 8.
        if (arrStr.length > 4) {
            String power = arrStr[4];
            this.power = Integer.valueOf(power, 16);
            this.power = (this.power == 0) ? 8 : this.power;
        }

        result.setFrequency(lead);
        result.setDrawfrequency(f);
    }

    private void handlerEcgResult(byte[] array, EcgResult result) {
        // Layout: bytes 0-7 are eight result values, 8 average heart rate, 9 average respiration
        // rate, 10 average HRV, and bytes 11-12 the average QT as a little-endian 16-bit value.
        int[] arr = ConvertHelper.byte2HexToIntArr(array);
        result.setResult8(new int[]{arr[0], arr[1], arr[2], arr[3], arr[4], arr[5], arr[6], arr[7]});
        result.setAveHeart(arr[8]);
        result.setAveResRate(arr[9]);
        result.setAveHrv(arr[10]);
        String[] arrStr = ConvertHelper.byte2HexToStrArr(array);
        String strLead = arrStr[12] + arrStr[11];
        int aveQt = Integer.valueOf(strLead, 16);
        result.setAveQT(aveQt);
    }

    private TimeBean getTimeBean(byte[] array) {
        int[] arr = ConvertHelper.byte2HexToIntArr(array);
        TimeBean time = new TimeBean();
        // The year is little-endian over bytes 0 and 1 (high byte passed first); month to second
        // are the single bytes 2 to 6.
        time.setYear(ConvertHelper.twoByteToUnsignedInt(array[1], array[0]));
        time.setMonth(array[2]);
        time.setDay(array[3]);
        time.setHour(array[4]);
        time.setMinute(array[5]);
        time.setSecond(array[6]);
        return time;
    }

    public void sendCmd(byte[] cmdOrder, String oprate) {
        // The command leaves as a local broadcast, with the bytes under "ble_cmd" and the log
        // label under "ble_optinon"; nothing waits for a reply here, and the sequence moves on
        // only when packets are passed to getAutoData.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmdOrder);
        intent.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private byte[] getCmdECGData(byte oprate, int id) {
        byte cmd = (byte) 0x97;
        byte[] data = new byte[20];
        data[0] = (byte) (cmd & 0xFF);
        data[1] = oprate;
        // The id is cut to 16 bits and sent low byte first: id 300 (0x012C) gives 0x2C then 0x01,
        // and bytes 4 to 19 stay zero.
        data[2] = ConvertHelper.loUint16((short) id);
        data[3] = ConvertHelper.hiUint16((short) id);
        return data;
    }


    // Block layout: length byte (two bytes, little-endian, for 0xA2) followed by the content
    private byte[] getBlockContent(ByteBuffer bb, String blockName, byte[] byteArray) throws ArrayIndexOutOfBoundsException {
        Logger.t(TAG).i("--------" + blockName + "----------");

        byte[] dataContent = null;

        int contentLength = bb.get();
        // Only 0xA2 has a two-byte length, low byte first, so 6000 arrives as 70 17.
        if (blockName.equals("0xA2")) {
            byte highByte = bb.get();
            contentLength = ConvertHelper.twoByteToUnsignedInt(highByte, (byte) contentLength);
        }
        int startPostion = bb.position();
        ((Buffer) bb).position(startPostion + contentLength);
        dataContent = copyBlockContent(byteArray, contentLength, startPostion);
        return dataContent;


    }

    private byte[] copyBlockContent(byte[] byteArray, int contentLength, int startPostion) throws ArrayIndexOutOfBoundsException {
        byte[] dataContent = new byte[contentLength];
        System.arraycopy(byteArray, startPostion, dataContent, 0, contentLength);

        return dataContent;
    }


    private void saveECGAutoData(EcgResult ecgResult) {
        Logger.t(TAG).i("saveECGAutoData");
        if (bindDataBean == null) {
            Logger.t(TAG).e("saveECGAutoData: binddataebean is null");
            return;
        } else {
            Logger.t(TAG).i("saveECGAutoData: bindDataBean=" + bindDataBean);
            Logger.t(TAG).i("saveECGAutoData: ecgResult=" + ecgResult);
        }
        int[] originSign = ecgResult.getOriginSign();
        int length = originSign.length;
        int[] powerArr = new int[length];
        String[] maxPowerArr = new String[length];

        // Every sample gets the same current power, and maxPowerArr joins each sample and the
        // power as text, so sample 120 with power 8 becomes "120$8".
        for (int i = 0; i < length; i++) {
            powerArr[i] = power;
            maxPowerArr[i] = originSign[i] + "$" + power;
        }

        int frequency = ecgResult.getFrequency();
        // The frequency passed to the filter is the 16-bit value set by handlerFrequency.
        int[] filterSign = EcgFliterUtils.filterOrigin(originSign, powerArr, frequency);
        Logger.t(TAG).i("time=" + ecgResult.getTimeBean() + ",filterSignals=" + Arrays.toString(filterSign));

        ecgResult.setFilterSignals(filterSign);

        // firstPeak is saved as 0 for automatic records, and the five null arguments below leave
        // those fields empty.
        int firstPeak = 0;
        EcgResultSql result = new EcgResultSql(
                bindDataBean.getBluetoothAddress(),
                bindDataBean.isBind(),
                bindDataBean.getAccount(),
                ecgResult.getType(),
                ecgResult.getState(),
                ecgResult.getTimeBean(),
                ecgResult.getFrequency(),
                ecgResult.getDrawfrequency(),
                ecgResult.getDuration(),
                ecgResult.getResult8(),
                ecgResult.getAveHeart(),
                ecgResult.getAveResRate(),
                ecgResult.getAveHrv(),
                ecgResult.getAveQT(),
                firstPeak,
                originSign,
                filterSign,
                null,
                null,
                null,
                null,
                null,
                0);
        result.setMaxpower(maxPowerArr);


        // The time bean is saved first, then the record that holds it.
        result.getTimeBean().save();
        result.save();


    }


}
