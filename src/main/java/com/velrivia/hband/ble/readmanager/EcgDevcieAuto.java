/*
 * Reads automatically recorded ECG records from the band one ID at a time, then parses, filters
 * and stores each one. readData keeps the ID list and sends a request for the first ID over a
 * local broadcast. Each reply packet is passed to getAutoData, which buffers packets until an end
 * packet arrives, then joins their payloads, parses the tagged blocks into an EcgResult, saves it
 * and requests the next ID. When no IDs remain, readFinish fires. The arrayByte, current_id,
 * autoIds and power fields carry state between these calls, so readData must run before replies
 * are fed in.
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
import com.velrivia.hband.util.EcgFliterUtils;
import com.vp.cso.hrvreport.JNIChange;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 读取自动数据
public class EcgDevcieAuto {

    private static final String TAG = EcgDevcieAuto.class.getSimpleName();
    /**
     * Packets of the record now arriving. A start packet clears the list and adds itself, and
     * continuation packets are appended until the end packet triggers parsing.
     */
    List<byte[]> arrayByte = new ArrayList<>();
    OnReadFinishCallBack onReadFinishCallBack;
    Context mContext;
    BindDataBean bindDataBean;
    JNIChange mJniChange;
    /**
     * ID queue set by readData. current_id indexes the record whose reply is awaited, and reading
     * ends once it reaches id_length.
     */
    int[] autoIds;
    int id_length = 0;
    int current_id = 0;
    /**
     * Value written next to every sample on save. It is replaced from byte 4 of an 0xA4 block when
     * that block is long enough, with 0 read as 8. Otherwise it keeps whatever an earlier record
     * set.
     */
    int power = 8;

    public EcgDevcieAuto(Context context, OnReadFinishCallBack onReadFinishCallBack, BindDataBean bindDataBean) {
        this.mContext = context;
        this.onReadFinishCallBack = onReadFinishCallBack;
        this.bindDataBean = bindDataBean;
        mJniChange = new JNIChange();
    }

    /**
     * 读取自动数据
     */
    public void readData(int[] ids) {
        Logger.t(TAG).i("自动:ID列表->" + Arrays.toString(ids));
        // A null or empty list calls readFinish at once, so the caller is still told the read is
        // over and no command is sent.
        if (ids == null || ids.length == 0) {
            onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            return;
        }

        this.id_length = ids.length;
        this.autoIds = ids;
        this.current_id = 0;

        // Only the first request is sent here. Each later one is sent from getAutoData after the
        // previous record's end packet, so only one request is outstanding at a time.
        readEcgDataById(ids[0]);
    }

    // 获取自动数据
    private void readEcgDataById(int id) {
        // Type byte 0x03 selects automatic records. The manual reader sends 0x02 for its records.
        byte[] cmd_ecg_auto_data = getCmdECGData((byte) 0x03, id);
        sendCmd(cmd_ecg_auto_data, "自动:数据->id=" + id);
    }

    /**
     * 从接口中获取数据
     */
    public void getAutoData(byte[] value) {
        // Byte 2 marks the packet's place in the record: 0x00 starts it, 0x01 continues it and
        // 0x02 ends it. Any other value is ignored. The end packet is never added, so its own
        // bytes are not part of the record.
        byte packType = value[2];
        if (packType == (byte) 0x00) {
            arrayByte.clear();
            arrayByte.add(value);
        } else if (packType == (byte) 0x01) {
            arrayByte.add(value);
        } else if (packType == (byte) 0x02) {
            byte[] bytes = getByteData(arrayByte);
            Logger.t(TAG).i("自动:内容-> byteData=" + ConvertHelper.byte2HexForShow(bytes));

            // A parse or save failure is only printed. The code below still advances to the next
            // ID, so one bad record does not stop the others.
            try {
                EcgResult result = parseEcgData(bytes);
                saveECGAutoData(result);
                Logger.t(TAG).i("自动:ecg结果->current_id=" + current_id + ",ecgResult=" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            current_id++;
            if (current_id < id_length) {
                readEcgDataById(autoIds[current_id]);
            } else {
                Logger.t(TAG).i("自动:读取->结束");
                onReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ECG_AUTO);
            }
        }
    }

    // 获取ecg 数据
    private byte[] getByteData(List<byte[]> list) {
        byte[] bytes;
        if (list.isEmpty()) {
            bytes = new byte[0];
        } else {
            // Each packet gets a 15-byte slot and contributes its bytes from index 5 onward. For
            // example, three packets give a 45-byte array, and packet 1's bytes 5 to 19 land at 15
            // to 29. A packet shorter than 20 bytes leaves zeros at the end of its slot.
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
    public EcgResult parseEcgData(byte[] data) throws Exception {
        // State 1 and type 3 mark every record built here. The manual reader uses type 2.
        EcgResult resultBean = new EcgResult();
        resultBean.setState(1);
        resultBean.setType(3);
        byte[] dataBlock;

        int maxIndex = data.length;
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // Each pass reads one tag byte. Bytes matching no tag, such as zero padding from a short
        // packet's slot, are skipped one at a time. For a known tag, getBlockContent reads the
        // length, copies the content and moves the position past it.
        while (bb.position() < maxIndex) {
            switch (bb.get()) {
                case (byte) 0xA1:
                    dataBlock = getBlockContent(bb, "0xA1", data);
                    TimeBean timeBean = getTimeBean(dataBlock);
                    resultBean.setTimeBean(timeBean);
                    // Byte 7 follows the seven time bytes used by getTimeBean and is read as a
                    // signed byte.
                    int duration = dataBlock[7];
                    resultBean.setDuration(duration);
                    Logger.t(TAG).i("自动:0xA1->" + ConvertHelper.byte2HexForShow(dataBlock));
                    break;
                case (byte) 0xA2:
                    dataBlock = getBlockContent(bb, "0xA2", data);
                    try {
                        // Only a 6000-byte block is used, which is 1500 four-byte samples.
                        // ecgDetectEntry writes its output into the 1500-entry array. Any other
                        // length leaves the signal on the result unset.
                        if (dataBlock != null && dataBlock.length == 6000) {
                            int[] filterOriginSignal = new int[1500];
                            Logger.t(TAG).i("time=" + resultBean.getTimeBean() + ",ecgbyteArr=" + ConvertHelper.byte2HexForShow(dataBlock));
                            int[] ecgIntArr = getIntArr(dataBlock);
                            Logger.t(TAG).i("time=" + resultBean.getTimeBean() + ",ecgIntArr=" + Arrays.toString(ecgIntArr));
                            mJniChange.ecgDetectEntry(ecgIntArr, filterOriginSignal);
                            Logger.t(TAG).i("time=" + resultBean.getTimeBean() + ",ecgOutArr=" + Arrays.toString(filterOriginSignal));
                            resultBean.setOriginSign(filterOriginSignal);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case (byte) 0xA3:
                    dataBlock = getBlockContent(bb, "0xA3", data);
                    Logger.t(TAG).i("自动:0xA3->" + ConvertHelper.byte2HexForShow(dataBlock));
                    handlerEcgResult(dataBlock, resultBean);
                    break;
                case (byte) 0xA4:
                    dataBlock = getBlockContent(bb, "0xA4", data);
                    Logger.t(TAG).i("自动:0xA4->" + ConvertHelper.byte2HexForShow(dataBlock));
                    // This frequency is overwritten two lines later by handlerFrequency, which
                    // reads a 16-bit value from bytes 0 and 1.
                    int samplingRate = ConvertHelper.byte2HexToIntArr(dataBlock)[0];
                    resultBean.setFrequency(samplingRate);
                    handlerFrequency(dataBlock, resultBean);
                    break;
            }
        }
        return resultBean;
    }

    private int[] getIntArr(byte[] bytes) {
        // Every four bytes form one little-endian 32-bit int, and trailing bytes beyond a multiple
        // of four are dropped. For example, 10 00 00 00 gives 16, and FF FF FF FF gives -1.
        int[] intArr = new int[bytes.length / 4];
        for (int i = 0; i < intArr.length; i++) {
            int b3 = bytes[i * 4 + 3] & 0xFF;
            int b2 = bytes[i * 4 + 2] & 0xFF;
            int b1 = bytes[i * 4 + 1] & 0xFF;
            int b0 = bytes[i * 4] & 0xFF;
            int i2 = (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
            intArr[i] = i2;
        }
        return intArr;
    }

    private void handlerFrequency(byte[] dataBlock, EcgResult result) {
        String[] str02Arr = ConvertHelper.byte2HexToStrArr(dataBlock);
        // Byte 1's hex text is placed before byte 0's before parsing base 16, so the pair is read
        // as a little-endian 16-bit value. Bytes 2 and 3 are read the same way for the draw
        // frequency.
        String frequency = str02Arr[1] + str02Arr[0];
        int can = Integer.valueOf(frequency, 16);
        frequency = str02Arr[3] + str02Arr[2];
        int draw = Integer.valueOf(frequency, 16);
        // The power byte is optional, so a four-byte block leaves power at its previous value.
        if (str02Arr.length > 4) {
            power = Integer.valueOf(str02Arr[4], 16);
            if (power == 0) {
                power = 8;
            }
        }
        result.setFrequency(can);
        result.setDrawfrequency(draw);
    }

    private void handlerEcgResult(byte[] dataBlock, EcgResult result) {
        int hrAve;              // 1 byte
        int respRateAve;        // 1 byte
        int hrvAve;             // 1 byte
        int qtAve;              // 2 byte (little endian)
        int[] results = new int[8];
        int[] intArr = ConvertHelper.byte2HexToIntArr(dataBlock);
        int index = 0;
        // The block layout is bytes 0 to 7 for the eight results, then one byte each for average
        // heart rate, respiration rate and HRV, then QT in bytes 11 and 12.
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
        // index is 11 here, so the text of byte 12 is placed before that of byte 11, giving the
        // little-endian QT value.
        String qtStr = strArr[index + 1] + strArr[index];
        qtAve = Integer.valueOf(qtStr, 16);
        result.setAveQT(qtAve);
    }

    private TimeBean getTimeBean(byte[] dataBlock) {
        int[] result = ConvertHelper.byte2HexToIntArr(dataBlock);
        TimeBean timeBean = new TimeBean();
        // The year is taken from bytes 0 and 1, with byte 1 passed first. Month through second
        // come straight from bytes 2 to 6 as Java bytes.
        int year = ConvertHelper.twoByteToUnsignedInt(dataBlock[1], dataBlock[0]);
        timeBean.setYear(year);
        timeBean.setMonth(dataBlock[2]);
        timeBean.setDay(dataBlock[3]);
        timeBean.setHour(dataBlock[4]);
        timeBean.setMinute(dataBlock[5]);
        timeBean.setSecond(dataBlock[6]);
        return timeBean;
    }

    // 发送指令
    public void sendCmd(byte[] cmd, String optinon) {
        // The command is handed to whatever receiver in this process is registered for this
        // action. sendBroadcast does not wait for the device, and the reply comes back through
        // getAutoData.
        Intent writeIntent = new Intent("bbc_batter_server");
        writeIntent.putExtra("ble_cmd", cmd);
        writeIntent.putExtra("ble_optinon", optinon);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(writeIntent);
    }

    /**
     * 获取ECG 数据指令
     */
    private byte[] getCmdECGData(byte dataType, int id_int) {
        // Byte 0 is 0x97, byte 1 is the record type, and bytes 2 and 3 hold the ID low byte then
        // high byte. The rest of the 20 bytes stay zero. For example, ID 258 gives 02 01, and IDs
        // above 65535 are cut to 16 bits by the short cast.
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
        byte len;
        int dataStartPosition;
        int dataEndPosition;
        // Byte 2: Length
        len = bb.get();
        // The length byte is signed, so only 0 to 127 are read as written. Larger values turn
        // negative, and the position call below then throws IllegalArgumentException.
        signalLen = len;

        // 0xA2 块的长度占两个字节
        if (blockType.equals("0xA2")) {
            byte h = bb.get();
            signalLen = ConvertHelper.twoByteToUnsignedInt(h, len);
        }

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
    private byte[] copyBlockContent(byte[] data, int signalLen, int dataStartPosition) throws
            ArrayIndexOutOfBoundsException {
        byte[] rtv;
        rtv = new byte[signalLen];
        // Copies from the same array the buffer wraps, starting at the content offset just
        // recorded.
        System.arraycopy(data, dataStartPosition, rtv, 0, signalLen);
        return rtv;
    }

    /**
     * 保存自动 ECG 数据到数据库
     */
    private void saveECGAutoData(EcgResult result) {
        Logger.t(TAG).i("saveECGAutoData");
        // With no binding there is no address or account to store, so the record is dropped.
        if (bindDataBean == null) {
            Logger.t(TAG).e("saveECGAutoData: binddataebean is null");
            return;
        }
        Logger.t(TAG).i("saveECGAutoData: bindDataBean=" + bindDataBean);
        Logger.t(TAG).i("saveECGAutoData: ecgResult=" + result);
        int[] originSign = result.getOriginSign();
        int[] num = new int[originSign.length];
        String[] newOriginSign = new String[originSign.length];
        // num holds power once per sample for the filter. Each text entry joins a sample to power,
        // so sample 512 with power 8 gives "512$8".
        for (int i = 0; i < originSign.length; i++) {
            num[i] = power;
            newOriginSign[i] = originSign[i] + "$" + power;
        }

        //过滤原始数据
        int frequency = result.getFrequency();
        // The filter uses the sampling frequency taken from the 0xA4 block of this same record.
        int[] filterSignals = EcgFliterUtils.filterOrigin(originSign, num, frequency);
        Logger.t(TAG).i("time=" + result.getTimeBean() + ",filterSignals=" + Arrays.toString(filterSignals));
        result.setFilterSignals(filterSignals);
        EcgResultSql resultBean = new EcgResultSql(bindDataBean.getBluetoothAddress(),
                bindDataBean.isBind(), bindDataBean.getAccount(), result.getType(), result.getState(), result.getTimeBean(),
                result.getFrequency(), result.getDrawfrequency(), result.getDuration(), result.getResult8(), result.getAveHeart(), result.getAveResRate(),
                result.getAveHrv(), result.getAveQT(), 0, originSign, filterSignals, null, null,null,null,null,0);
        resultBean.setMaxpower(newOriginSign);
        // The time row is saved ahead of the record that refers to it through getTimeBean.
        resultBean.getTimeBean().save();
        resultBean.save();
    }

}
