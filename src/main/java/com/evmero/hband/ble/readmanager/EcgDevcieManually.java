/*
 * Pulls stored manual ECG records off a band one id at a time. readData sends a 0x97 command with
 * opcode 2 for the first id; getHandlerData gathers packets until an end packet, then parses,
 * saves and requests the next id. The id list, the current index and the packet buffer are
 * instance state shared across these calls. Records carry only tagged summary blocks (0xB1 time,
 * 0xB4 frequency, 0xB3 analysis), so no waveform is decoded or filtered and the stored signal
 * arrays are empty. The callback reports ECG_HANDLE finished once every id has been tried or the
 * list is empty.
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

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class EcgDevcieManually {

    private static final String TAG = "EcgDeviceManager";

    Context mContext;
    OnReadFinishCallBack onReadFinishCallBack;
    /**
     * Packets of the record being received, from the 0x00 start packet up to the one before the
     * end packet; cleared only when a new start packet arrives.
     */
    List<byte[]> arrayByte = new ArrayList<>();

    /**
     * Number of ids in the list; current_id is the index of the id in the last command sent.
     */
    int id_length = 0;
    int current_id = 0;
    int[] ids;


    BindDataBean bindDataBean;

    public EcgDevcieManually(Context context, OnReadFinishCallBack onReadFinishCallBack, BindDataBean bindDataBean) {
        this.mContext = context;
        this.onReadFinishCallBack = onReadFinishCallBack;
        this.bindDataBean = bindDataBean;
    }

    /**
     * A null or empty list reports ECG_HANDLE finished without sending a command; otherwise the
     * index is reset and only the first id is requested, the rest following from getHandlerData.
     */
    public void readData(int[] ids) {
        Logger.t(TAG).i("手动:ID列表->" + Arrays.toString(ids));
        if (ids == null || ids.length == 0) {
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_HANDLE);
            return;
        } else {
            this.id_length = ids.length;
            this.ids = ids;
            this.current_id = 0;
        }
        readEcgDataById(ids[0]);
    }

    private void readEcgDataById(int id) {
        // 2 marks a manual-record read in the command; parseEcgData stores the same 2 as the
        // result type.
        int oprate = 2;
        byte[] cmd = getCmdECGData((byte) oprate, id);
        Logger.t(TAG).i("readEcgDataById: cmdECGData：" + ConvertHelper.byte2HexForShow(cmd));
        sendCmd(cmd, "手动:数据->id=" + id);
    }

    /**
     * Byte 2 of each packet gives its role: 0x00 starts a record and drops earlier packets, 0x01
     * continues it, 0x02 ends it and triggers parse and save, and 0x03 means this id has no
     * record; 0x02 and 0x03 both request the next id, and the 0x02 packet's own bytes are not
     * added to the payload.
     */
    public void getHandlerData(byte[] value) {
        Logger.t(TAG).i("手动:单条->value=" + ConvertHelper.byte2HexForShow(value));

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
                Logger.t(TAG).i("手动:内容-> byteData=" + ConvertHelper.byte2HexForShow(byteData));
                // A parse or save failure is printed and the record skipped, so readNext below
                // still runs.
                try {
                    EcgResult ecgResult = parseEcgData(byteData);
                    saveECGMauaData(ecgResult);
                    Logger.t(TAG).i("手动:ecg结果->" + "current_id=" + current_id + ",ecgResult=" + ecgResult);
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
     * Advances the index; past the last id it reports ECG_HANDLE finished instead of sending
     * another command.
     */
    private void readNext() {
        current_id += 1;
        if (current_id < id_length) {
            readEcgDataById(ids[current_id]);
        } else {
            Logger.t(TAG).i("手动:读取->结束");
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_HANDLE);
        }
    }

    // Joins the packet payloads, skipping the 5-byte header of each packet
    private byte[] getByteData(List<byte[]> list) {
        if (list.isEmpty()) {
            return new byte[0];
        }
        // Each packet gets a fixed 15-byte slot, a 20-byte packet minus its 5-byte header, so two
        // packets make 30 bytes; zeros left in a slot are skipped by the parser as unknown tags.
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
     * are skipped one byte at a time, and a later block with the same tag overwrites earlier
     * values.
     */
    public EcgResult parseEcgData(byte[] byteArray) throws Exception {
        EcgResult result = new EcgResult();
        result.setState(1);
        result.setType(2);

        int byteArrayLength = byteArray.length;
        ByteBuffer bb = ByteBuffer.wrap(byteArray);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        while (bb.position() < byteArrayLength) {
            byte b = bb.get();
            switch (b) {
                case (byte) 0xB1:
                    byte[] array0xB1 = getBlockContent(bb, "0xB1", byteArray);

                    Logger.t(TAG).i("parseEcgData: 0xB1=" + ConvertHelper.byte2HexForShow(array0xB1));
                    result.setTimeBean(getTimeBean(array0xB1));
                    // Byte 7 of the time block, taken from ConvertHelper's int array, holds the
                    // duration.
                    int duration = ConvertHelper.byte2HexToIntArr(array0xB1)[7];
                    result.setDuration(duration);
                    break;
                case (byte) 0xB4:
                    byte[] array0xB4 = getBlockContent(bb, "0xB4", byteArray);
                    handlerFrequency(array0xB4, result);
                    Logger.t(TAG).i("parseEcgData: 0xB4=" + ConvertHelper.byte2HexForShow(array0xB4));
                    break;
                case (byte) 0xB3:
                    byte[] array0xB3 = getBlockContent(bb, "0xB3", byteArray);
                    handlerTypeManually(array0xB3, result);
                    Logger.t(TAG).i("parseEcgData: 0xB3=" + ConvertHelper.byte2HexForShow(array0xB3));
                    break;

            }
        }
        return result;
    }

    private void handlerFrequency(byte[] array, EcgResult result) {
        String[] arrStr = ConvertHelper.byte2HexToStrArr(array);
        // Byte 1's hex text goes before byte 0's, so the pair reads as little-endian: bytes F4 01
        // give "01F4", 500; bytes 2 and 3 give the draw frequency. No power byte is read for
        // manual records.
        String strLead = arrStr[1] + arrStr[0];
        int lead = Integer.valueOf(strLead, 16);
        String strf = arrStr[3] + arrStr[2];
        int f = Integer.valueOf(strf, 16);
        result.setFrequency(lead);
        result.setDrawfrequency(f);
    }

    private void handlerTypeManually(byte[] array, EcgResult result) {
        // Layout: byte 0 lead sign, bytes 1-8 eight result values, 9 average heart rate, 10
        // average respiration rate, 11 average HRV, and bytes 12-13 the average QT as a
        // little-endian 16-bit value.
        int[] arr = ConvertHelper.byte2HexToIntArr(array);
        result.setLeadSign(arr[0]);
        result.setResult8(new int[]{arr[1], arr[2], arr[3], arr[4], arr[5], arr[6], arr[7], arr[8]});
        result.setAveHeart(arr[9]);
        result.setAveResRate(arr[10]);
        result.setAveHrv(arr[11]);
        String[] arrStr = ConvertHelper.byte2HexToStrArr(array);
        String strLead = arrStr[13] + arrStr[12];
        int aveQt = Integer.valueOf(strLead, 16);
        result.setAveQT(aveQt);
    }


    private TimeBean getTimeBean(byte[] array) {
        int[] arr = ConvertHelper.byte2HexToIntArr(array);
        TimeBean time = new TimeBean();
        // The year is little-endian over bytes 0 and 1 (high byte passed first); month to second
        // come from entries 2 to 6 of the int array.
        time.setYear(ConvertHelper.twoByteToUnsignedInt(array[1], array[0]));
        time.setMonth(arr[2]);
        time.setDay(arr[3]);
        time.setHour(arr[4]);
        time.setMinute(arr[5]);
        time.setSecond(arr[6]);
        return time;
    }

    public void sendCmd(byte[] cmdOrder, String oprate) {
        Logger.t(TAG).i("手动: oprate=" + oprate);
        // The command leaves as a local broadcast, with the bytes under "ble_cmd" and the log
        // label under "ble_optinon"; the sequence moves on only when packets are passed to
        // getHandlerData.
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
        // The id is cut to 16 bits and sent low byte first: id 300 (0x012C) gives 0x2C then 0x01.
        data[2] = ConvertHelper.loUint16((short) id);
        data[3] = ConvertHelper.hiUint16((short) id);
        return data;
    }


    // Block layout: one length byte followed by the content
    private byte[] getBlockContent(ByteBuffer bb, String blockName, byte[] byteArray) throws ArrayIndexOutOfBoundsException {
        Logger.t(TAG).i("--------" + blockName + "----------");

        byte[] dataContent = null;

        // Every manual block has a one-byte length; the position then skips the content before the
        // copy, and a length running past the data throws, which getHandlerData catches, dropping
        // the record.
        int contentLength = bb.get();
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


    private void saveECGMauaData(EcgResult ecgResult) {
        Logger.t(TAG).i("saveECGMauaData");
        if (bindDataBean == null) {
            Logger.t(TAG).e("saveECGData: binddataebean is null");
            return;
        }
        // The lead sign fills the slot where the automatic reader passes firstPeak, and every
        // signal array is empty since these records carry no waveform.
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
                ecgResult.getLeadSign(),
                new int[0],
                new int[0],
                new int[0],
                new int[0],
                new int[0],
                new int[0],
                new int[0],
                0);
        // The time bean is saved first, then the record that holds it.
        result.getTimeBean().save();
        result.save();
    }

}
