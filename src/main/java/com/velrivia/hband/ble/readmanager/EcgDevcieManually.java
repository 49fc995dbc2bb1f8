/*
 * Reads manually measured ECG records from the band by ID, parses each one's summary blocks and
 * stores the results. readData saves the ID list and sends a request for the first ID. Reply
 * packets fed to getHandlerData are buffered until an end packet, then joined, parsed into an
 * EcgResult and saved. A skip packet, or the end of a record, moves on through readNext, which
 * requests the next ID or reports completion. The ids, current_id and arrayByte fields carry state
 * across these calls, so readData has to come first.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.EcgResult;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.ConvertHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 读取手动数据
public class EcgDevcieManually {
    private static final String TAG = "EcgDeviceManager";

    OnReadFinishCallBack onReadFinishCallBack;
    Context mContext;
    BindDataBean bindDataBean;
    int[] ids;
    /**
     * Start and continuation packets of the record in progress. Only a start packet clears the
     * list.
     */
    List<byte[]> arrayByte = new ArrayList<>();
    int id_length = 0;
    int current_id = 0;

    public EcgDevcieManually(Context context, OnReadFinishCallBack onReadFinishCallBack, BindDataBean bindDataBean) {
        this.mContext = context;
        this.onReadFinishCallBack = onReadFinishCallBack;
        this.bindDataBean = bindDataBean;
    }

    /**
     * 读取手动数据
     */
    public void readData(int[] ids) {
        Logger.t(TAG).i("手动:ID列表->" + Arrays.toString(ids));
        // An empty or null list reports completion without sending any command.
        if (ids == null || ids.length == 0) {
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_HANDLE);
            return;
        }

        this.id_length = ids.length;
        this.ids = ids;
        this.current_id = 0;

        readEcgDataById(ids[0]);
    }

    // 通过id 获取ecg 数据
    private void readEcgDataById(int id) {
        // Type byte 0x02 selects manual records. Bytes 2 and 3 of the command carry the ID low
        // byte first.
        byte[] cmd_ecg_handle_data = getCmdECGData((byte) 0x02, id);
        Logger.t(TAG).i("readEcgDataById: cmdECGData：" + ConvertHelper.byte2HexForShow(cmd_ecg_handle_data));
        sendCmd(cmd_ecg_handle_data, "手动:数据->id=" + id);
    }

    // 手动ecg 测量结果
    public void getHandlerData(byte[] value) {
        Logger.t(TAG).i("手动:单条->value=" + ConvertHelper.byte2HexForShow(value));
        // Byte 2 is 0x00 for a start packet, 0x01 for a continuation and 0x02 for an end packet.
        // 0x03 means the device has no content for this ID. Other values are ignored.
        byte packType = value[2];
        if (packType == (byte) 0x00) {
            this.arrayByte.clear();
            this.arrayByte.add(value);
        } else if (packType == (byte) 0x03) {
            // The ID is skipped without parsing. Any buffered packets remain until the next start
            // packet clears them.
            readNext();
        } else if (packType == (byte) 0x01) {
            this.arrayByte.add(value);
        } else if (packType == (byte) 0x02) {

            byte[] bytes = getByteData(arrayByte);
            Logger.t(TAG).i("手动:内容-> byteData=" + ConvertHelper.byte2HexForShow(bytes));

            // Failures are printed and the read still continues with the next ID.
            try {
                EcgResult result = parseEcgData(bytes);
                saveECGMauaData(result);
                Logger.t(TAG).i("手动:ecg结果->current_id=" + current_id + ",ecgResult=" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            readNext();
        }
    }

    /**
     * Shared by the skip path and the end path, so each ID advances exactly once per reply that
     * ends it.
     */
    private void readNext() {
        current_id++;
        if (current_id < id_length) {
            readEcgDataById(ids[current_id]);
        } else {
            Logger.t(TAG).i("手动:读取->结束");
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_HANDLE);
        }
    }

    // 获取所有的ECG 数据
    private byte[] getByteData(List<byte[]> list) {
        byte[] bytes;
        if (list.isEmpty()) {
            bytes = new byte[0];
        } else {
            // Payload bytes from index 5 of each packet fill consecutive 15-byte slots. Two
            // packets, for example, give 30 bytes.
            bytes = new byte[list.size() * 15];
            for (int i = 0; i < list.size(); i++) {
                byte[] bytes1 = list.get(i);
                for (int j = 5; j < bytes1.length; j++) {
                    bytes[i * 15 + j - 5] = bytes1[j];
                }
            }
        }
        return bytes;
    }

    /**
     * 解析ECG数据
     */
    public EcgResult parseEcgData(byte[] data) throws Exception{
        EcgResult resultBean = new EcgResult();
        resultBean.setState(1);
        // Type 2 marks manual records. No waveform tag is handled here, so the saved record
        // carries empty signal arrays.
        resultBean.setType(2);
        byte[] dataBlock;

        int maxIndex = data.length;
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // Tags 0xB1, 0xB3 and 0xB4 are read with their one-byte lengths. Any other byte is stepped
        // over singly.
        while (bb.position() < maxIndex) {
            switch (bb.get()) {
                case (byte) 0xB1:

                    dataBlock = getBlockContent(bb, "0xB1", data);

                    Logger.t(TAG).i("parseEcgData: 0xB1=" + ConvertHelper.byte2HexForShow(dataBlock));
                    TimeBean timeBean = getTimeBean(dataBlock);
                    resultBean.setTimeBean(timeBean);
                    // The duration is entry 7 of the converted array, which follows the seven time
                    // bytes.
                    int duration = ConvertHelper.byte2HexToIntArr(dataBlock)[7];
                    resultBean.setDuration(duration);
                    break;
                case (byte) 0xB3:
                    byte[] ecgResult = getBlockContent(bb, "0xB3", data);
                    handlerTypeManually(ecgResult, resultBean);
                    Logger.t(TAG).i("parseEcgData: 0xB3=" + ConvertHelper.byte2HexForShow(ecgResult));
                    break;
                case (byte) 0xB4:
                    byte[] frequencyBlock = getBlockContent(bb, "0xB4", data);
                    handlerFrequency(frequencyBlock, resultBean);
                    Logger.t(TAG).i("parseEcgData: 0xB4=" + ConvertHelper.byte2HexForShow(frequencyBlock));
                    break;
            }
        }

        return resultBean;
    }

    /**
     * Same 16-bit little-endian reading as the automatic reader, but with no power byte.
     */
    private void handlerFrequency(byte[] dataBlock, EcgResult result) {
        String[] str02Arr = ConvertHelper.byte2HexToStrArr(dataBlock);
        String frequency = str02Arr[1] + str02Arr[0];
        int can = Integer.valueOf(frequency, 16);
        frequency = str02Arr[3] + str02Arr[2];
        int draw = Integer.valueOf(frequency, 16);
        result.setFrequency(can);
        result.setDrawfrequency(draw);
    }

    private void handlerTypeManually(byte[] dataBlock, EcgResult result) {
        int leadSign;           // 1 byte
        int[] results = new int[8];
        int hrAve;              // 1 byte
        int respRateAve;        // 1 byte
        int hrvAve;             // 1 byte
        int qtAve;              // 2 byte (little endian)

        // Byte 0 is the lead sign, bytes 1 to 8 are the eight results, and bytes 9 to 11 are the
        // heart-rate, respiration-rate and HRV averages.
        int[] intArr = ConvertHelper.byte2HexToIntArr(dataBlock);
        int index = 0;
        leadSign = intArr[index++];
        result.setLeadSign(leadSign);
        for (int i = 0; i < 8; i++) {
            results[i] = intArr[index++];
        }
        result.setResult8(results);
        hrAve = intArr[index++];
        result.setAveHeart(hrAve);
        respRateAve = intArr[index++];
        result.setAveResRate(respRateAve);
        hrvAve = intArr[index++];
        result.setAveHrv(hrvAve);

        String[] strArr = ConvertHelper.byte2HexToStrArr(dataBlock);
        // index is 12 here, so QT is read from bytes 12 and 13, low byte first.
        String qtStr = strArr[index + 1] + strArr[index];
        qtAve = Integer.valueOf(qtStr, 16);
        result.setAveQT(qtAve);
    }

    private TimeBean getTimeBean(byte[] dataBlock) {
        int[] result = ConvertHelper.byte2HexToIntArr(dataBlock);
        TimeBean timeBean = new TimeBean();
        int year = ConvertHelper.twoByteToUnsignedInt(dataBlock[1], dataBlock[0]);
        timeBean.setYear(year);
        // Unlike the automatic reader, month to second come from the converted int array rather
        // than from raw Java bytes.
        timeBean.setMonth(result[2]);
        timeBean.setDay(result[3]);
        timeBean.setHour(result[4]);
        timeBean.setMinute(result[5]);
        timeBean.setSecond(result[6]);
        return timeBean;
    }


    // 发送指令
    public void sendCmd(byte[] cmd, String optinon) {
        Logger.t(TAG).i("手动: oprate=" + optinon);
        Intent writeIntent = new Intent("bbc_batter_server");
        writeIntent.putExtra("ble_cmd", cmd);
        writeIntent.putExtra("ble_optinon", optinon);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(writeIntent);
    }

    /**
     * 获取ECG 数据指令
     */
    private byte[] getCmdECGData(byte dataType, int id_int) {
        byte[] cmd_ECG_Data = new byte[20];
        cmd_ECG_Data[0] = (byte) 0x97;
        cmd_ECG_Data[1] = dataType;
        byte id_low = ConvertHelper.loUint16((short) id_int);
        cmd_ECG_Data[2] = id_low;
        byte id_high = ConvertHelper.hiUint16((short) id_int);
        cmd_ECG_Data[3] = id_high;
        return cmd_ECG_Data;
    }

    /**
     * 获取块内容
     */
    private byte[] getBlockContent(ByteBuffer bb, String blockType, byte[] data) throws
            ArrayIndexOutOfBoundsException {
        Logger.t(TAG).i("--------" + blockType + "----------");
        byte[] rtv;
        int signalLen;
        int len;
        int dataStartPosition;
        int dataEndPosition;
        // Byte 2: Length
        len = bb.get();

        signalLen = len;

        dataStartPosition = bb.position();
        // 跳过块内容
        dataEndPosition = dataStartPosition + signalLen;
        ((Buffer) bb).position(dataEndPosition);
        rtv = copyBlockContent(data, signalLen, dataStartPosition);
        return rtv;
    }

    /**
     * 获取块内容
     */
    private byte[] copyBlockContent(byte[] data, int signalLen, int dataStartPosition) throws ArrayIndexOutOfBoundsException {
        byte[] rtv;
        rtv = new byte[signalLen];
        // The copy comes from the array wrapped by the buffer, so the content matches what the
        // buffer skipped.
        System.arraycopy(data, dataStartPosition, rtv, 0, signalLen);
        return rtv;
    }

    /**
     * 保存ECG 数据到数据库
     */
    private void saveECGMauaData(EcgResult result) {
        Logger.t(TAG).i("saveECGMauaData");
        // Without a binding the parsed record is not stored.
        if (bindDataBean == null) {
            Logger.t(TAG).e("saveECGData: binddataebean is null");
            return;
        }
        // The lead sign is stored only on manual records. All seven signal arrays are empty, and
        // the trailing count is 0.
        EcgResultSql resultBean = new EcgResultSql(bindDataBean.getBluetoothAddress(),
                bindDataBean.isBind(), bindDataBean.getAccount(), result.getType(), result.getState(), result.getTimeBean(),
                result.getFrequency(), result.getDrawfrequency(), result.getDuration(), result.getResult8(), result.getAveHeart(), result.getAveResRate(),
                result.getAveHrv(), result.getAveQT(), result.getLeadSign(),new int[0],new int[0],new int[0],new int[0],new int[0],new int[0],new int[0],0);
        // The time row is saved first, then the record that holds it.
        resultBean.getTimeBean().save();
        resultBean.save();
    }
}
