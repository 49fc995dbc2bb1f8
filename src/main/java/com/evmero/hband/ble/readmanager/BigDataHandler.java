/*
 * Negotiates a bulk UI-data transfer with the device using 0x50 frames sent as local broadcasts.
 * readBigTranBaseInfo asks the device for its transfer parameters, and handleBigTranBaseInfo
 * decodes a successful read reply into a UIData held in bigDataBaseInfo. That object gets its file
 * length through setDataFileLength and is passed to settingBigTranBaseInfo. A successful setting
 * reply then sets isEnterUiModle. getBigDataBaseInfo returns null until a read reply with its
 * reset flag set has been handled.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.util.ConvertHelper;

public class BigDataHandler {

    private Context mContext;

    /**
     * Byte 1 of every 0x50 frame selects the operation (read 0x02, setting 0x01), and byte 2 is
     * the use type, where 0x01 means UI data.
     */
    byte read   = 0x02;
    byte setting = 0x01;
    byte useTypeUI = 0x01;


    /**
     * Replaced only when a read reply has byte 19 equal to 1; otherwise the previous value, or
     * null, stays.
     */
    BigDataBaseInfo bigDataBaseInfo = null;
    /**
     * Set to true by a successful setting reply. The handler itself never sets it back to false;
     * only setEnterUiModle can.
     */
    boolean isEnterUiModle = false;


    public BigDataHandler(Context context) {
        this.mContext = context;
    }


    /**
     * 读取基本通信信息
     */
    public void readBigTranBaseInfo() {
        byte[] cmd = readBigTranBaseInfoCmd();
        String optionString = "获取设备大数据的传输信息";
        sendCmd(optionString, cmd);
    }

    /**
     * 设置基本信息
     */
    public void settingBigTranBaseInfo(UIData uiData) {
        byte[] cmd = getUiDataBaseInfoCmd(uiData);
        String optionString = "设置基本信息";
        sendCmd(optionString, cmd);
    }

    /**
     * 读取通信的基本信息
     */
    private byte[] readBigTranBaseInfoCmd(){
        byte[] cmd = new byte[20];
        cmd[0] = 0x50;
        cmd[1] = read;
        cmd[2] = useTypeUI;
        return cmd;
    }

    /**
     * 设置基本信息
     */
    private byte[] getUiDataBaseInfoCmd(UIData uiData) {
        int DataStartAddress = uiData.getDataReceiveAddress();
        long dataFileLength = uiData.getDataFileLength();
        int binDataType = uiData.getBinDataType();
        int deviceAialShape = uiData.getDeviceAialShape();
        int imgCrcId = uiData.getImgCrcId();

        byte cmd[] = new byte[20];
        cmd[0] = 0x50;
        cmd[1] = setting;
        cmd[2] = useTypeUI;
        //接收数据的地址
        cmd[3] = (byte)(DataStartAddress & 0xFF);
        cmd[4] = (byte)((DataStartAddress >> 8) & 0xFF);
        cmd[5] = (byte)((DataStartAddress >> 16) & 0xFF);
        cmd[6] = (byte)((DataStartAddress >> 24) & 0xFF);
        //数据长度
        cmd[7] = (byte)(dataFileLength & 0xFF);
        cmd[8] = (byte)((dataFileLength >> 8) & 0xFF);
        cmd[9] = (byte)((dataFileLength >> 16) & 0xFF);
        cmd[10] = (byte)((dataFileLength >> 24) & 0xFF);
        //数据类型
        cmd[11] = (byte)(binDataType & 0xFF);
        cmd[12] = (byte)((binDataType >> 8) & 0xFF);
        //CRCID
        cmd[13] = (byte)(imgCrcId & 0xFF);
        cmd[14] = (byte)((imgCrcId >> 8) & 0xFF);
        // Byte 15 is always 0x01, and bytes 16 to 19 stay zero.
        cmd[15] = 0x01;

        return cmd;
    }

    /**
     * 返回基本信息
     */
    public BigDataBaseInfo getBigDataBaseInfo() {
        return bigDataBaseInfo;
    }

    public void setBigDataBaseInfo(final BigDataBaseInfo bigDataBaseInfo) {
        this.bigDataBaseInfo = bigDataBaseInfo;
    }

    /**
     * 是否进入UI模式
     */
    public boolean isEnterUiModle() {
        return isEnterUiModle;
    }


    public void setEnterUiModle(final boolean enterUiModle) {
        isEnterUiModle = enterUiModle;
    }



    public void handleBigTranBaseInfo(final byte[] value) {
        // Null or short frames are ignored, and no state changes.
        if (value == null || value.length < 20)
            return;
        int[] data = ConvertHelper.byte2HexToIntArr(value);
        int operateType = data[1];
        int useType = data[2];
        int operateState = data[3];
        int isNeedResetAddress = data[19];

        // Raw signed bytes are compared; this works because 0x01 and 0x02 are positive. Only a
        // state byte of 0x01 is acted on, and a setting reply turns on UI mode whatever its use
        // type.
        if(value[1] == read && value[3] == 0x01){//读取基本信息
            if(useType == 0x01){
                handleUIdata(data);
            }
        } else if(value[1] == setting && value[3] == 0x01){
             //设置返回的消息
            isEnterUiModle = true;
        }
    }

    /**
     * 处理uidata的数据
     */
    private void handleUIdata(final int[] data) {
        int operateType = data[1];
        int useType = data[2];
        int operateState = data[3];

        int isNeedResetAddress = data[19];
        // The decoded values are kept only when byte 19 is 1.
        if(isNeedResetAddress == 0x01){
            // Rebuilds a little-endian 32-bit value. For example, bytes 4 to 7 of 0x00, 0x10,
            // 0x02, 0x00 give 0x00021000, which is 135168. A top byte of 0x80 or more makes the
            // int negative.
            int dataReceiveAddress = (data[4] & 0xFF)
                    | ((data[5] << 8) & 0xFF00)
                    | ((data[6] << 16) & 0xFF0000)
                    | ((data[7] << 24) & 0xFF000000);
            int dataCanSendLength = (data[8] & 0xFF)
                    | ((data[9] << 8) & 0xFF00)
                    | ((data[10] << 16) & 0xFF0000)
                    | ((data[11] << 24) & 0xFF000000);


            int binDataType = (data[12] & 0xFF)
                    | ((data[13] << 8) & 0xFF00);

            int deviceAialShape = (data[14] & 0xFF)
                    | ((data[15] << 8) & 0xFF00);

            int imgCrcId = (data[16] & 0xFF)
                    | ((data[17] << 8) & 0xFF00);

            // The new UIData's file length starts at 0.
            bigDataBaseInfo = new UIData(useType, operateType, operateState, dataReceiveAddress, dataCanSendLength,
                    binDataType, deviceAialShape, imgCrcId);

        }
    }

    /**
     * An inner, non-static class, so each instance is tied to the BigDataHandler that created it.
     */
    public class BigDataBaseInfo{

        int useType;
        int oprateType;
        int oprateState;

        public BigDataBaseInfo(final int useType, final int oprateType, final int oprateState) {
            this.useType = useType;
            this.oprateType = oprateType;
            this.oprateState = oprateState;
        }

        public int getUseType() {
            return useType;
        }

        public int getOprateType() {
            return oprateType;
        }

        public int getOprateState() {
            return oprateState;
        }

        @Override
        public String toString() {
            return "BigDataBaseInfo{" +
                    "useType=" + useType +
                    ", oprateType=" + oprateType +
                    ", oprateState=" + oprateState +
                    '}';
        }
    }

    public class UIData extends BigDataBaseInfo{

        int dataReceiveAddress;
        int dataCanSendLength;
        long dataFileLength;

        int binDataType;
        int deviceAialShape;
        int imgCrcId;


        public UIData(final int useType, final int oprateType, final int oprateState, final int dataReceiveAddress, final int dataCanSendLength,
                      final int binDataType, final int deviceAialShape, final int imgCrcId) {
            super(useType, oprateType, oprateState);
            this.dataReceiveAddress = dataReceiveAddress;
            this.dataCanSendLength = dataCanSendLength;
            this.binDataType = binDataType;
            this.deviceAialShape = deviceAialShape;
            this.imgCrcId = imgCrcId;
        }

        public int getDataReceiveAddress() {
            return dataReceiveAddress;
        }

        public int getDataCanSendLength() {
            return dataCanSendLength;
        }

        public int getBinDataType() {
            return binDataType;
        }

        public int getDeviceAialShape() {
            return deviceAialShape;
        }

        public void setDataFileLength(final long dataFileLength) {
            this.dataFileLength = dataFileLength;
        }

        public long getDataFileLength() {
            return dataFileLength;
        }

        public int getImgCrcId() {
            return imgCrcId;
        }

        @Override
        public String toString() {
            return "UIData{" +
                    "dataReceiveAddress=" + dataReceiveAddress +
                    ", dataCanSendLength=" + dataCanSendLength +
                    ", dataFileLength=" + dataFileLength +
                    ", binDataType=" + binDataType +
                    ", deviceAialShape=" + deviceAialShape +
                    ", imgCrcId=" + imgCrcId +
                    '}';
        }
    }

    private void sendCmd(String option, byte[] cmd) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }





}
