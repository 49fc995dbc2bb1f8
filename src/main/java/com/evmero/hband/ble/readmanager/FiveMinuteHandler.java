/*
 * Turns the byte packets for one day of records into FiveMinuteBean objects in two stages.
 * getBlockList groups the packets into blocks, each a header packet followed by 16-byte payload
 * chunks. It keeps only blocks whose first count bytes match the CRC in the header.
 * getFiveMinuteBean then splits each block's content into tagged sections with parseFiveMinuteData
 * and decodes each section with its own parser. handlerDayBytesList drives both stages. No state
 * survives between calls; apart from TAG, every method works only on its arguments and locals.
 */
package com.evmero.hband.ble.readmanager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.modle.HRVFiveMinuteBean;
import com.evmero.hband.modle.Spo2hMinuteBean;
import com.evmero.hband.modle.SportFiveMinuteBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.ConvertHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiveMinuteHandler {
    private static final String TAG = FiveMinuteHandler.class.getSimpleName();

    /**
     * 获取一天的5分钟参数数据
     */
    public List<FiveMinuteBean> handlerDayBytesList(List<byte[]> dayBytesList) {
        // Blocks arrive here already CRC-checked and in packet order, and each block yields at
        // most one bean.
        List<Block> blockList = getBlockList(dayBytesList);
        List<FiveMinuteBean> fiveMinuteBeans=new ArrayList<FiveMinuteBean>();
        if (!blockList.isEmpty()) {
            for (int i=0;i<blockList.size();i++){
                Block block=blockList.get(i);
                byte[] blockContent = block.getContent();
                FiveMinuteBean fiveMinuteBean = getFiveMinuteBean(blockContent);
                // Only beans with a TimeBean are kept. When parsing throws, getFiveMinuteBean
                // returns the bean it created before parsing, not one built from the sections, so
                // the result can be shorter than blockList.
                if(fiveMinuteBean.getTimeBean()!=null){
                    fiveMinuteBeans.add(fiveMinuteBean);
                    Logger.t(TAG).i("handlerDayBytesList: fiveMinuteBean="+fiveMinuteBean.toString());
                }
            }
        }
        return fiveMinuteBeans;
    }

    /**
     * 判断校验内容CRC--Bytes集合
     *
     * @param block 包括包头信息和内容的一整天的bytes集合的一个整体block
     * @return t:通过校验
     */
    private boolean isCrcRight(Block block) {
        byte[] content = block.getContent();
        int allBlockCRC = block.getHead().getCrc();
        // count is a single header byte, but content grows in 16-byte chunks. The CRC therefore
        // covers only the first count bytes and skips the tail of the last chunk. For example,
        // count 40 needs three payload packets (48 bytes), and the CRC runs over bytes 0 to 39.
        int firstReadBlockLength = block.getHead().getCount();

        byte[] blockBytes = new byte[firstReadBlockLength];

        if (content.length >= firstReadBlockLength) {
            for (int i = 0; i < firstReadBlockLength; i++) {
                blockBytes[i] = content[i];
            }
        } else {
            // Content shorter than the header's count means the block is incomplete, so it is
            // rejected before any CRC is computed.
            Logger.t(TAG).i("Crc false: " + block);
            return false;
        }


        // Only the copy is checked; the Block keeps its full content, tail bytes included, and
        // that is what gets parsed later.
        int calDayOriCrc16 = AlarmCrcUtil.getAlarmCrc16(blockBytes);

        return allBlockCRC == calDayOriCrc16 ? true : false;
    }

    /**
     * 获取分块数据
     *
     * @param dayBytesList 一天的bytes集合
     * @return 分块数据
     */
    private List<Block> getBlockList(List<byte[]> dayBytesList) {
        // block collects the payload chunks of the block being read and fixHead is its header.
        // currentIndex and allIndex hold that header's bytes 1 and 2. All four are replaced
        // together whenever a packet does not match the running pair.
        List<Block> blockList = new ArrayList<Block>();
        byte[] block = null;
        Block fixBlock;
        DFHead fixHead = null;
        byte currentIndex = 0;
        byte allIndex = 0;
        byte[] tmp;

        for (int i = 0; i < dayBytesList.size(); i++) {
            byte[] arr = dayBytesList.get(i);
            // A packet whose bytes 1 and 2 match the running pair is payload, and any other pair
            // starts a new block. A packet is payload only after a header has been read, so a
            // first packet with 0 in both bytes is taken as a header.
            if (fixHead != null && arr[1] == currentIndex && arr[2] == allIndex) {
                // Each payload packet contributes exactly bytes 4 to 19, so every payload packet
                // must be at least 20 bytes long; its first four bytes are not kept.
                tmp = new byte[16];
                System.arraycopy(arr, 4, tmp, 0, 16);
                block = ConvertHelper.byteMerger(block, tmp);
            } else {
                // 当前标头信息;当前块&总块
                DFHead head = (arr[1] == (byte) 0xFF) && (arr[2] == (byte) 0xFF) ? null : getDFHead(arr);
                // A finished block is only emitted here, when the next non-matching packet
                // arrives. Chunks read after the last header are added only if some later packet,
                // such as the 0xFF pair, follows them.
                if (block != null) {
                    fixBlock = new Block();
                    fixBlock.setHead(fixHead);
                    fixBlock.setContent(block);

                    // Blocks that fail the CRC comparison are dropped with no log entry;
                    // isCrcRight logs only the too-short case.
                    if (isCrcRight(fixBlock)) {// CRC 验证通过的才返回给上层
                        blockList.add(fixBlock);
                    }
                }

                currentIndex = arr[1];
                allIndex =  arr[2];
                fixHead = head;
                // Clearing block here means a header packet adds none of its own bytes to the
                // content.
                block = null;
            }
        }
        return blockList;
    }

    /**
     * 文件头信息类
     */
    class DFHead {
        /**
         * Made from header bytes 1 and 2 together. getBlockList also compares those same two
         * bytes, one by one, to recognise this block's payload packets.
         */
        int currentBlockIndex;
        int allBlockCount;
        int blockPositionIndex;
        int allBlockPosition;
        int readday;
        int read_type;
        int data_type;
        /**
         * From header bytes 11 and 12; isCrcRight compares it with AlarmCrcUtil.getAlarmCrc16 of
         * the content.
         */
        int crc;
        /**
         * From header byte 10; isCrcRight copies and checks only this many content bytes.
         */
        int count;

        /**
         * 文件头信息
         *
         * @param currentBlockIndex  当前块（从0~?）
         * @param allBlockCount      所有块（从1~?）
         * @param blockPositionIndex 当前包(从0~?)
         * @param allBlockPosition   所有包(从1~?)
         * @param readday            记录天
         * @param read_type          记录类型
         * @param data_type          数据类型
         * @param count              有效字节
         * @param crc                检验参数
         */
        public DFHead(int currentBlockIndex, int allBlockCount, int blockPositionIndex, int allBlockPosition, int readday, int read_type, int data_type, int count, int crc) {
            // The parameter order puts count before crc, unlike the field order, so callers must
            // pass them that way round.
            this.currentBlockIndex = currentBlockIndex;
            this.allBlockCount = allBlockCount;
            this.blockPositionIndex = blockPositionIndex;
            this.allBlockPosition = allBlockPosition;
            this.readday = readday;
            this.read_type = read_type;
            this.data_type = data_type;
            this.crc = crc;
            this.count = count;
        }

        public int getCurrentBlockIndex() {
            return currentBlockIndex;
        }

        public void setCurrentBlockIndex(int currentBlockIndex) {
            this.currentBlockIndex = currentBlockIndex;
        }

        public int getAllBlockCount() {
            return allBlockCount;
        }

        public void setAllBlockCount(int allBlockCount) {
            this.allBlockCount = allBlockCount;
        }

        public int getBlockPositionIndex() {
            return blockPositionIndex;
        }

        public void setBlockPositionIndex(int blockPositionIndex) {
            this.blockPositionIndex = blockPositionIndex;
        }

        public int getAllBlockPosition() {
            return allBlockPosition;
        }

        public void setAllBlockPosition(int allBlockPosition) {
            this.allBlockPosition = allBlockPosition;
        }

        public int getReadday() {
            return readday;
        }

        public void setReadday(int readday) {
            this.readday = readday;
        }

        public int getRead_type() {
            return read_type;
        }

        public void setRead_type(int read_type) {
            this.read_type = read_type;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public int getCount() {
            return count;
        }

        public int getCrc() {
            return crc;
        }

        @Override
        public String toString() {
            return "DFHead{" +
                    "当前块=" + currentBlockIndex +
                    ", 总块=" + allBlockCount +
                    ", 当前包=" + blockPositionIndex +
                    ", 总包=" + allBlockPosition +
                    ", 读取日期=" + readday +
                    ", 读取类型=" + read_type +
                    ", 数据类型=" + data_type +
                    ", 有效字节=" + count +
                    ", 检验参数=" + crc +
                    '}';
        }
    }

    /**
     * Block结构单元
     */
    class Block {

        DFHead head;
        byte[] content;

        public void setHead(DFHead head) {
            this.head = head;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public DFHead getHead() {
            return head;
        }

        public byte[] getContent() {
            return content;
        }
    }

    /**
     * 从一包蓝牙数据中获取分标头信息
     *
     * @param bytes 蓝牙数据
     * @return 解析结果
     */
    private DFHead getDFHead(byte[] bytes) {
        // Single-byte fields are picked by their packet position from the byte2HexToIntArr result.
        // The two-byte fields pass their later byte first to twoByteToUnsignedInt. Byte 12 is
        // read, so the packet needs at least 13 bytes; byte 0 is not used.
        int[] tools = ConvertHelper.byte2HexToIntArr(bytes);

        int currentBlockIndex = ConvertHelper.twoByteToUnsignedInt(bytes[2], bytes[1]);
        int allBlockCount = ConvertHelper.twoByteToUnsignedInt(bytes[5], bytes[4]);
        int crc = ConvertHelper.twoByteToUnsignedInt(bytes[12], bytes[11]);

        int blockPositionIndex = tools[3];
        int allBlockPosition = tools[6];
        int readday = tools[7];
        int read_type = tools[8];
        int data_type = tools[9];
        int count = tools[10];

        DFHead head = new DFHead(currentBlockIndex, allBlockCount, blockPositionIndex, allBlockPosition, readday, read_type, data_type, count, crc);
        return head;
    }

    /**
     * 从一天的bytes集合获取分钟参数
     *
     * @param blockContent 分块数据中的内容
     * @return 分钟参数
     */
    private FiveMinuteBean getFiveMinuteBean(byte[] blockContent) {
        Logger.t(TAG).i("--------------------------------------");
        Logger.t(TAG).i("getFiveMinuteBean1: " + ConvertHelper.byte2HexForShow(blockContent));
        // The method returns this bean if any step below throws, because the full bean is only
        // assigned after every section has been decoded.
        FiveMinuteBean fiveMinuteBean = new FiveMinuteBean();
        try {
            // 1.按头部将每块的具体数据分离出来
            ItemContent itemContent = parseFiveMinuteData(blockContent);
            // 2.解析每个块的内容
            byte[] dateBlockBytes = itemContent.getDateBlockBytes();
            // parseDataBlock, parseStepBlock and parseHrvBlock all read length on their argument.
            // Content with no B1, B2 or B7 section therefore throws NullPointerException at one of
            // them and ends in the generic catch.
            TimeBean timeBean = parseDataBlock(dateBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean t: " + timeBean.getColck());

            byte[] stepBlockBytes = itemContent.getStepBlockBytes();
            SportFiveMinuteBean sportBean = parseStepBlock(stepBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean sportFiveMinuteBean: " + sportBean.toString());

            byte[] sleepBlockBytes = itemContent.getSleepBlockBytes();
            // The B3 to B6 and B8 sections are only converted byte by byte here, without further
            // decoding.
            int[] sleep = ConvertHelper.byte2HexToIntArr(sleepBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean sleep: " + Arrays.toString(sleep));

            byte[] rateBlockBytes = itemContent.getRateBlockBytes();
            int[] rate = ConvertHelper.byte2HexToIntArr(rateBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean rate: " + Arrays.toString(rate));

            byte[] heartBlockBytes = itemContent.getHeartBlockBytes();
            int[] heart = ConvertHelper.byte2HexToIntArr(heartBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean heart: " + Arrays.toString(heart));

            byte[] breathBlockBytes = itemContent.getBreathBlockBytes();
            int[] breath = ConvertHelper.byte2HexToIntArr(breathBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean breath: " + Arrays.toString(breath));

            byte[] bpBlockBytes = itemContent.getBpBlockBytes();
            int[] bp = ConvertHelper.byte2HexToIntArr(bpBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean bp: " + Arrays.toString(bp));

            byte[] sleepSport = null;
            int[] sleepSportValue = null;
            byte[] sleepSportBlockBytes=itemContent.getSleepSportBlockBytes();
            // The BA, BB and BC sections are optional. Each is converted only when present and set
            // on the bean after construction, so a missing one leaves the bean's own value
            // untouched.
            if(sleepSportBlockBytes!=null){
                sleepSport = sleepSportBlockBytes;
                Logger.t(TAG).i("getFiveMinuteBean sleepsportvalue: " + Arrays.toString(sleepSport));
                sleepSportValue = ConvertHelper.byte2HexToIntArr(sleepSport);
            }

            Spo2hMinuteBean spo2hMinuteBean = null;
            byte[] spo2hBlockBytes = itemContent.getSpo2hBlockBytes();
            // parseSpo2h returns null for a missing or empty B9 section, so the bean may carry a
            // null Spo2hMinuteBean.
            spo2hMinuteBean = parseSpo2h(spo2hBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean spo2hBlockBytes: " + Arrays.toString(spo2hBlockBytes));


            HRVFiveMinuteBean hrvFiveMinuteBean = null;
            byte[] hrvBlockBytes = itemContent.getHRVBlockBytes();
            hrvFiveMinuteBean = parseHrvBlock(hrvBlockBytes);
            Logger.t(TAG).i("getFiveMinuteBean hrvBlockBytes: " + Arrays.toString(hrvBlockBytes));

            int[] sleepState = null;
            byte[] sleepStateBlockBytes = itemContent.getSleepStateBlockBytes2();
            Logger.t(TAG).i("getFiveMinuteBean sleepStateBlockBytes: " + Arrays.toString(sleepStateBlockBytes));
            if (sleepStateBlockBytes != null) {
                sleepState = ConvertHelper.byte2HexToIntArr(sleepStateBlockBytes);
            }

            int[] reset = null;
            byte[] rebootBlockBytes = itemContent.getRebootBlockBytes();
            Logger.t(TAG).i("getFiveMinuteBean rebootBlockBytes: " + Arrays.toString(rebootBlockBytes));
            if (rebootBlockBytes != null) {
                reset = ConvertHelper.byte2HexToIntArr(rebootBlockBytes);
            }

            fiveMinuteBean = new FiveMinuteBean(timeBean, sportBean, sleep, rate, heart, breath, bp, hrvFiveMinuteBean, spo2hMinuteBean);
            if (sleepSportValue != null){
                fiveMinuteBean.setSleepSport(sleepSportValue);
            }
            if (sleepState != null) {
                fiveMinuteBean.setSleepState2(sleepState);
            }
            if (reset != null) {
                fiveMinuteBean.setRebootStatus(reset);
            }
            Logger.t(TAG).i("getFiveMinuteBean: " + fiveMinuteBean.toString());
            Logger.t(TAG).i("-----getFiveMinuteBean --------------");
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.t(TAG).e("getFiveMinuteBean: 5分钟数据解析出错");
        } catch (Exception e1) {
            Logger.t(TAG).e("getFiveMinuteBean:"+e1.getMessage());
        }
        return fiveMinuteBean;
    }

    /**
     * Holds the raw bytes of each tagged section that parseFiveMinuteData finds, one field per tag
     * from B1 to BC. A field stays null when its tag never appears, and a repeated tag keeps only
     * its last occurrence.
     */
    class ItemContent {
        public byte[] getRebootBlockBytes() {
            return rebootBlockBytes;
        }

        public void setRebootBlockBytes(byte[] rebootBlockBytes) {
            this.rebootBlockBytes = rebootBlockBytes;
        }

        public byte[] getSleepStateBlockBytes2() {
            return sleepStateBlockBytes2;
        }

        public void setSleepStateBlockBytes2(byte[] sleepStateBlockBytes2) {
            this.sleepStateBlockBytes2 = sleepStateBlockBytes2;
        }

        public byte[] dateBlockBytes = null;
        public byte[] stepBlockBytes = null;
        public byte[] sleepBlockBytes = null;
        public byte[] rateBlockBytes = null;
        public byte[] heartBlockBytes = null;
        public byte[] breathBlockBytes = null;
        public byte[] hrvBlockBytes = null;
        public byte[] bpBlockBytes = null;
        public byte[] spo2hBlockBytes = null;
        public byte[] sleepSportBlockBytes = null;
        public byte[] sleepStateBlockBytes2 = null;
        public byte[] rebootBlockBytes = null;

        public byte[] getHrvBlockBytes() {
            return hrvBlockBytes;
        }

        public byte[] getBpBlockBytes() {
            return bpBlockBytes;
        }

        public void setBpBlockBytes(byte[] bpBlockBytes) {
            this.bpBlockBytes = bpBlockBytes;
        }

        public void setSpo2hBlockBytes(byte[] spo2hBlockBytes) {
            this.spo2hBlockBytes = spo2hBlockBytes;
        }
        public void setSleepSportBlockBytes(byte[] sleepSportBlockBytes) {
            this.sleepSportBlockBytes = sleepSportBlockBytes;
        }

        public byte[] getSleepSportBlockBytes() {
            return sleepSportBlockBytes;
        }


        public byte[] getSpo2hBlockBytes() {
            return spo2hBlockBytes;
        }

        public byte[] getDateBlockBytes() {
            return dateBlockBytes;
        }

        public byte[] getStepBlockBytes() {
            return stepBlockBytes;
        }

        public byte[] getSleepBlockBytes() {
            return sleepBlockBytes;
        }

        public byte[] getRateBlockBytes() {
            return rateBlockBytes;
        }

        public byte[] getHeartBlockBytes() {
            return heartBlockBytes;
        }

        public byte[] getBreathBlockBytes() {
            return breathBlockBytes;
        }

        public byte[] getHRVBlockBytes() {
            return hrvBlockBytes;
        }

        public void setDateBlockBytes(byte[] dateBlockBytes) {
            this.dateBlockBytes = dateBlockBytes;
        }

        public void setStepBlockBytes(byte[] stepBlockBytes) {
            this.stepBlockBytes = stepBlockBytes;
        }

        public void setSleepBlockBytes(byte[] sleepBlockBytes) {
            this.sleepBlockBytes = sleepBlockBytes;
        }

        public void setRateBlockBytes(byte[] rateBlockBytes) {
            this.rateBlockBytes = rateBlockBytes;
        }

        public void setHeartBlockBytes(byte[] heartBlockBytes) {
            this.heartBlockBytes = heartBlockBytes;
        }

        public void setBreathBlockBytes(byte[] breathBlockBytes) {
            this.breathBlockBytes = breathBlockBytes;
        }

        public void setHrvBlockBytes(byte[] hrvBlockBytes) {
            this.hrvBlockBytes = hrvBlockBytes;
        }
    }

    /**
     * Splits the section into six groups of five values. A group is filled only when the section
     * reaches that group's end; otherwise it stays all zeros. For example, 12 bytes fill h1 from
     * values 0 to 4 and h2 from 5 to 9, leave h3 to h6 zero, and ignore values 10 and 11. Values
     * past index 29 are never read.
     */
    private Spo2hMinuteBean parseSpo2h(byte[] spo2hBlockBytes) {
        if (null == spo2hBlockBytes) return null;
        if (spo2hBlockBytes.length == 0) return null;
        int[] spo2Value = ConvertHelper.byte2HexToIntArr(spo2hBlockBytes);
        int length = spo2Value.length;
        int[] h1 = new int[5];
        if (length >= 5) {
            System.arraycopy(spo2Value, 0, h1, 0, 5);
        }
        int[] h2 = new int[5];
        if (length >= 10) {
            System.arraycopy(spo2Value, 5, h2, 0, 5);
        }
        int[] h3 = new int[5];
        if (length >= 15) {
            System.arraycopy(spo2Value, 10, h3, 0, 5);
        }
        int[] h4 = new int[5];
        if (length >= 20) {
            System.arraycopy(spo2Value, 15, h4, 0, 5);
        }
        int[] h5 = new int[5];
        if (length >= 25) {
            System.arraycopy(spo2Value, 20, h5, 0, 5);
        }

        int[] h6 = new int[5];
        if (length >= 30) {
            System.arraycopy(spo2Value, 25, h6, 0, 5);
        }
        return new Spo2hMinuteBean(h1, h2, h3, h4, h5, h6);
    }

    private HRVFiveMinuteBean parseHrvBlock(byte[] hrvBlockBytes) {
        HRVFiveMinuteBean hrvFiveMinuteBean = new HRVFiveMinuteBean();
        // A section shorter than 51 bytes gives an empty bean. Values beyond the first 51 are
        // ignored.
        if (hrvBlockBytes.length < 51) return hrvFiveMinuteBean;
        int[] value = ConvertHelper.byte2HexToIntArr(hrvBlockBytes);
        // Value 0 serves both as the stored average and as the bit field for the five group flags;
        // the 50 samples start at value 1.
        int hrvAver = value[0];
        int[] hrv = new int[50];
        for (int i = 0; i < hrv.length; i++) {
            hrv[i] = value[i + 1];
        }
        // 取首字节的高5位作为分组标记
        int[] hrvgroup = new int[5];
        for (int i = 0; i < hrvgroup.length; i++) {
            // Shift binds tighter than &, so this takes bit 7 minus i: bit 7 goes to group 0 and
            // bit 3 to group 4. For example, a first value of 0xA0 gives the flags 1, 0, 1, 0, 0.
            int group = hrvAver >> (7 - i) & 0x01;
            hrvgroup[i] = group;
        }
        int[] hrvRefreshValue = new int[5];
        for (int i = 0; i < hrvRefreshValue.length; i++) {
            // Each group covers ten consecutive samples: group 0 is hrv[0..9] and group 4 is
            // hrv[40..49].
            int hrvAverAgain = getHRVAver(i, hrv);
            hrvRefreshValue[i] = hrvAverAgain;
        }
        hrvFiveMinuteBean = new HRVFiveMinuteBean(hrvAver, hrvgroup, hrv, hrvRefreshValue);
        return hrvFiveMinuteBean;
    }

    /**
     * Returns ten times the mean absolute difference between successive samples in the 30 to 210
     * range, rounded. Out-of-range samples are skipped without breaking the chain, so the next
     * valid sample is compared with the last valid one. For example, 60, 64, 20, 62 gives
     * differences 4 and 2, a sum of 6, and 60/2 = 30. Fewer than two valid samples give 0.
     */
    private int getHRVAver(int i, int[] hrv) {
        int sum = 0;
        int count = 0;
        int stackValue = -1;
        for (int j = i * 10; j < (i + 1) * 10; j++) {
            int value = hrv[j];
            if (value < 30 || value > 210) {
            } else {
                if (stackValue == -1) {
                    stackValue = value;
                } else {
                    count++;
                    sum += Math.abs(stackValue - value);
                    stackValue = value;
                }
            }
        }
        int hrvaver = 0;
        if (count > 0) {
            // Multiplying by ten before dividing keeps one decimal digit of the mean in the
            // integer result.
            hrvaver = sum * 10;
            hrvaver = Math.round((float) hrvaver / (float) count);
        }
        return hrvaver;
    }

    private SportFiveMinuteBean parseStepBlock(byte[] stepBlockBytes) {
        SportFiveMinuteBean sportFiveMinuteBean = new SportFiveMinuteBean();
        // A section shorter than ten bytes gives a default bean; only bytes 0 to 9 are ever read.
        if (stepBlockBytes.length < 10) return sportFiveMinuteBean;

        String[] values = ConvertHelper.byte2HexToStrArr(stepBlockBytes);
        int[] intValues = ConvertHelper.byte2HexToIntArr(stepBlockBytes);

        String stepH = values[0];
        String stepL = values[1];
        // Each two-byte value joins the hex strings of its two bytes with the lower index first,
        // so that byte is the high part. With two-digit strings, bytes 0x01 and 0x2C give "012C",
        // which is 300.
        String stepString = stepH + stepL;
        int step = ConvertHelper.hexStrToInt(stepString);
        String heatCalH = values[2];
        String heatCalL = values[3];
        String heatCalString = heatCalH + heatCalL;
        int kcal = ConvertHelper.hexStrToInt(heatCalString);
        String distanceH = values[4];
        String distanceL = values[5];
        String distanceString = distanceH + distanceL;
        int distance = ConvertHelper.hexStrToInt(distanceString);

        String sportH = values[6];
        String sportL = values[7];
        String sportMinuteString = sportH + sportL;
        int sportMinute = ConvertHelper.hexStrToInt(sportMinuteString);

        // Bytes 8 and 9 are single-byte values, taken directly from the per-byte int array.
        int activeMinute = intValues[8];

        int startMinuteIndex = intValues[9];
        sportFiveMinuteBean = new SportFiveMinuteBean(step, kcal, distance, sportMinute, activeMinute, startMinuteIndex);
        return sportFiveMinuteBean;
    }

    private TimeBean parseDataBlock(byte[] dateBlockBytes) {
        TimeBean timeBean = new TimeBean();
        // Fewer than four bytes yield a default TimeBean. Otherwise the first four per-byte values
        // go to the constructor in order, and any extra bytes are ignored.
        if (dateBlockBytes.length < 4) return timeBean;
        int[] date = ConvertHelper.byte2HexToIntArr(dateBlockBytes);
        timeBean = new TimeBean(date[0], date[1], date[2], date[3]);
        return timeBean;
    }

    /**
     * 把一天的分钟参数分别按类别取出来
     *
     * @param blockContent 分块数据中的内容
     * @return 解析完成的类别数据，各类别的bytes数据.
     */
    private ItemContent parseFiveMinuteData(byte[] blockContent) throws Exception {
        ItemContent itemContent = new ItemContent();
        int blockContentLength = blockContent.length;

        // Only single bytes are read, so the little-endian order has no effect. The buffer wraps
        // blockContent directly, so its position is also an index into that array.
        ByteBuffer byteBuffer = ByteBuffer.wrap(blockContent).order(ByteOrder.LITTLE_ENDIAN);
        byte go_on = 0;
        // The loop ends when the position reaches the content length. A section whose length runs
        // past the end instead makes position() throw IllegalArgumentException.
        while (byteBuffer.position() < blockContentLength) {
            go_on = byteBuffer.get();
            // A byte that is not one of the tags B1 to BC matches no case and is skipped alone, so
            // the scan resumes at the next byte. This also covers the tail bytes beyond count,
            // unless one of them equals a tag.
            switch (go_on) {
                case (byte) 0XB1: // 1个bytes类别标记+1个bytes长度+内容
                    //B1
                    byte[] dateBytes = getBlockContent(byteBuffer, "0xB1", blockContent);
                    itemContent.setDateBlockBytes(dateBytes);
                    break;
                case (byte) 0XB2:
                    //B2
                    byte[] stepBytes = getBlockContent(byteBuffer, "0xB2", blockContent);
                    itemContent.setStepBlockBytes(stepBytes);
                    break;
                case (byte) 0XB3:
                    //B3
                    byte[] sleepBytes = getBlockContent(byteBuffer, "0xB3", blockContent);
                    itemContent.setSleepBlockBytes(sleepBytes);
                    break;
                case (byte) 0XB4:
                    //B4
                    byte[] rateBytes = getBlockContent(byteBuffer, "0xB4", blockContent);
                    itemContent.setRateBlockBytes(rateBytes);
                    break;
                case (byte) 0XB5:
                    //B5
                    byte[] hearatBytes = getBlockContent(byteBuffer, "0xB5", blockContent);
                    itemContent.setHeartBlockBytes(hearatBytes);
                    break;
                case (byte) 0XB6:
                    //B6
                    byte[] breatheBytes = getBlockContent(byteBuffer, "0xB6", blockContent);
                    itemContent.setBreathBlockBytes(breatheBytes);
                    break;
                case (byte) 0XB7:
                    //B7
                    byte[] hrvBlockBytes = getBlockContent(byteBuffer, "0xB7", blockContent);
                    itemContent.setHrvBlockBytes(hrvBlockBytes);
                    break;
                case (byte) 0XB8:
                    //B8
                    byte[] bpBlockBytes = getBlockContent(byteBuffer, "0xB8", blockContent);
                    itemContent.setBpBlockBytes(bpBlockBytes);
                    break;
                case (byte) 0XB9:
                    //B9
                    byte[] spo2hBlockBytes = getBlockContent(byteBuffer, "0xB9", blockContent);
                    itemContent.setSpo2hBlockBytes(spo2hBlockBytes);
                    break;
                case (byte) 0xBA:
                    //BA睡眠运动
                    byte[] sleepSportBlockBytes = getBlockContent(byteBuffer, "0xBA", blockContent);
                    itemContent.setSleepSportBlockBytes(sleepSportBlockBytes);
                    break;
                case (byte) 0XBB:
                    //睡眠状态
                    byte[] sleepStateBytes2 = getBlockContent(byteBuffer, "0xBB", blockContent);
                    itemContent.setSleepStateBlockBytes2(sleepStateBytes2);
                    break;
                case (byte) 0XBC:
                    //重启
                    byte[] rebootBytes = getBlockContent(byteBuffer, "0xBC", blockContent);
                    // No break is needed, because this is the last case.
                    itemContent.setRebootBlockBytes(rebootBytes);
            }
        }
        return itemContent;
    }

    /**
     * 获取某一类具体数据
     *
     * @param byteBuffer    原始数据
     * @param desc          类描述
     * @param blockContent  完整一天的字节数组
     * @return 类数据
     * @throws ArrayIndexOutOfBoundsException
     */
    private byte[] getBlockContent(ByteBuffer byteBuffer, String desc, byte[] blockContent) throws ArrayIndexOutOfBoundsException {
        // The length byte is signed, so only lengths 0 to 127 work; 0x80 and above become negative
        // and the call throws. The position moves past the section before copying, so the caller's
        // loop resumes at the next tag. For example, with a tag at index 0 and length 4, the
        // section is bytes 2 to 5 and the next tag is read at index 6.
        byte length = byteBuffer.get();
        int lengthTmp = byteBuffer.position();
        byteBuffer.position(lengthTmp + length);
        return copyBlockContent(blockContent, length, lengthTmp);
    }

    /**
     * 从数组中取出需要的数据
     *
     * @param blockContent  原始数据
     * @param length        需要数据的长度
     * @param lengthTmp     需要数据的位置
     * @return 需要的数据
     */
    private byte[] copyBlockContent(byte[] blockContent, int length, int lengthTmp) throws ArrayIndexOutOfBoundsException {
        // lengthTmp is the start offset in blockContent. A range past the array end would make
        // arraycopy throw, but getBlockContent's position() call rejects such a range before this
        // point.
        byte[] bytes = new byte[length];
        System.arraycopy(blockContent,lengthTmp,bytes,0,length);
        return bytes;
    }
}
