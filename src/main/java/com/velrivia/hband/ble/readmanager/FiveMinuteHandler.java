/*
 * Turns raw packets into five-minute records. getBlockList groups packets into blocks: a head
 * packet followed by data packets that repeat its two position bytes. It keeps only blocks whose
 * merged payload matches the CRC16 in the head. handlerDayBytesList passes each kept payload to
 * getFiveMinuteBean. That method has parseFiveMinuteData split the payload into tagged sections,
 * and the parse helpers turn each section into a bean. No state is kept between calls: all
 * grouping state lives in local variables of getBlockList.
 */
package com.velrivia.hband.ble.readmanager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.FiveMinuteBean;
import com.velrivia.hband.modle.HRVFiveMinuteBean;
import com.velrivia.hband.modle.Spo2hMinuteBean;
import com.velrivia.hband.modle.SportFiveMinuteBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.AlarmCrcUtil;
import com.velrivia.hband.util.ConvertHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

 /**
  * Holds no instance fields, only the static log tag, so one instance can serve any number of
  * calls in turn.
  */
 public class FiveMinuteHandler {

    private static final String TAG = FiveMinuteHandler.class.getSimpleName();

    public FiveMinuteHandler() {
    }

    /**
     * Records come back in packet order. Blocks that fail the CRC never reach decoding, and a
     * decoded record is kept only when its TimeBean is non-null. An empty input, or one with no
     * valid block, yields an empty list rather than null.
     */
    public List<FiveMinuteBean> handlerDayBytesList(List<byte[]> original) {

        List<Block> blockList = getBlockList(original);
        List<FiveMinuteBean> originalList = new ArrayList<>();
        if (!blockList.isEmpty()) {
            for (int i = 0; i < blockList.size(); i++) {
                Block block = blockList.get(i);
                byte[] content = block.getContent();
                FiveMinuteBean fiveMinuteBean = getFiveMinuteBean(content);
                // Filters on the decoded time section, so a record whose TimeBean is null is
                // dropped instead of being stored.
                if (fiveMinuteBean.getTimeBean() != null) {
                    originalList.add(fiveMinuteBean);
                    Logger.t(TAG).i("handlerDayBytesList: fiveMinuteBean=" + fiveMinuteBean.toString());
                }

            }
        }
        return originalList;
    }



    /**
     * Needs both a head and a payload. The CRC is computed with AlarmCrcUtil.getAlarmCrc16 over
     * only the first count bytes of the payload, where count comes from the head, and the result
     * is compared with the head's crc value.
     */
    private boolean isCrcRight(Block block) {
        boolean isRight = false;
        byte[] content = block.getContent();
        if (block.getHead() == null || content == null) {
            Logger.t(TAG).i("Crc false: " + block);
            return false;
        }
        int head_crc = block.getHead().getCrc();
        int length = block.getHead().getCount();
        // The head's count must not exceed the merged payload. With three data packets the payload
        // is 48 bytes: a count of 40 is checked over bytes 0 to 39, and the last 8 bytes stay out
        // of the CRC. A count of 50 fails outright.
        if (content.length < length) {
            Logger.t(TAG).i("Crc false: " + block);
        } else {
            byte[] crcBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                crcBytes[i] = content[i];
            }
            int content_crc_length = AlarmCrcUtil.getAlarmCrc16(crcBytes);
            isRight = head_crc == content_crc_length;
        }
        return isRight;
    }

    private List<Block> getBlockList(List<byte[]> original) {
        // Position bytes 1 and 2 of the most recent head packet. A later packet counts as data
        // only when both of its position bytes match these.
        byte blockPositonL = 0;
        byte blockPositonH = 0;
        // Payload merged from the data packets seen since lastHead. It is null while no data
        // packet has arrived since that head.
        byte[] sumByte = null;
        Block block;
        DFHead lastHead = null;
        List<Block> blockList = new ArrayList<>();
        for (int i = 0; i < original.size(); i++) {
            byte[] item = original.get(i);
            // Packets too short to carry both position bytes are ignored and do not end the
            // current run.
            if (item == null || item.length < 3) {
                continue;
            }
            // A packet with the same position bytes (1 and 2) as the last head packet is a data
            // packet. Its 16 payload bytes at offsets 4 to 19 are appended to the current run.
            // A packet is a data packet only after a head packet, so a first packet with zeros in
            // both position bytes is taken as a head.
            if (lastHead != null && item[1] == blockPositonL && item[2] == blockPositonH) {
                // A matching packet must hold the whole 16-byte payload at offsets 4 to 19. A
                // shorter one is dropped, and the run goes on without those bytes.
                if (item.length < 4 + 16) {
                    continue;
                }
                byte[] item16 = new byte[16];
                System.arraycopy(item, 4, item16, 0, 16);
                sumByte = ConvertHelper.byteMerger(sumByte, item16);
                continue;
            } else {
                DFHead dfHead = null;
                // Byte 12 is the highest index getDFHead reads, so length > 12 covers every read.
                // A packet whose position bytes are both 0xFF, or that is too short, still closes
                // the previous run but leaves lastHead null. The packets after it then cannot
                // count as data packets.
                if ((item[1] != (byte) 0xFF || item[2] != (byte) 0xFF) && item.length > 12) {
                    dfHead = getDFHead(item);
                }
                // The run gathered under the previous head becomes a block here and is kept only
                // if its CRC matches. A run is closed only when a packet with other position bytes
                // arrives, so data after the last head in the list is not turned into a block.
                if (sumByte != null) {
                    block = new Block();
                    block.setHead(lastHead);
                    block.setContent(sumByte);
                    if(isCrcRight(block))
                        blockList.add(block);
                }
                // Order matters: the previous head is used above before this line replaces it with
                // the new head and its position bytes.
                lastHead = dfHead;
                blockPositonL = item[1];
                blockPositonH = item[2];
                sumByte = null;
            }
        }
        return blockList;
    }

    /**
     * Decodes one block payload from the ItemContent that parseFiveMinuteData fills. A missing
     * date, step or HRV section leaves a null array; its length access throws
     * NullPointerException, and the general catch logs it. On any exception the bean created
     * before the try is returned unchanged.
     */
    private FiveMinuteBean getFiveMinuteBean(byte[] bytes) {
        Logger.t(TAG).i("--------------------------------------");
        Logger.t(TAG).i("getFiveMinuteBean1: " + ConvertHelper.byte2HexForShow(bytes));
        FiveMinuteBean fiveMinuteBean = new FiveMinuteBean();
        try {
                ItemContent itemContent = parseFiveMinuteData(bytes);
                TimeBean timeBean = parseDataBlock(itemContent.getDateBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean t: " + timeBean.getColck());
                SportFiveMinuteBean sportFiveMinuteBean = parseStepBlock(itemContent.getStepBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean sportFiveMinuteBean: " + sportFiveMinuteBean.toString());
                // The sleep, rate, heart, breath and blood-pressure sections are handed on as
                // plain arrays of byte values, with no further decoding.
                int[] sleep = ConvertHelper.byte2HexToIntArr(itemContent.getSleepBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean sleep: " + Arrays.toString(sleep));
                int[] rate = ConvertHelper.byte2HexToIntArr(itemContent.getRateBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean rate: " + Arrays.toString(rate));
                int[] heart = ConvertHelper.byte2HexToIntArr(itemContent.getHeartBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean heart: " + Arrays.toString(heart));
                int[] breath = ConvertHelper.byte2HexToIntArr(itemContent.getBreathBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean breath: " + Arrays.toString(breath));
                //5分钟血压
                int[] bp = ConvertHelper.byte2HexToIntArr(itemContent.getBpBlockBytes());
                Logger.t(TAG).i("getFiveMinuteBean bp: " + Arrays.toString(bp));
                int[] sleepSport = null;
                byte[] sleepSportBlockBytes = itemContent.getSleepSportBlockBytes();
                //睡眠运动数据当前不解析
                if(false){
                    int[] sleepsportvalue = ConvertHelper.byte2HexToIntArr(sleepSportBlockBytes);
                    Logger.t(TAG).i("getFiveMinuteBean sleepsportvalue: " + Arrays.toString(rate));
                    sleepSport = sleepsportvalue;
                }

                byte[] spo2hBlockBytes = itemContent.getSpo2hBlockBytes();
                // A missing or empty SpO2 section gives a null Spo2hMinuteBean, which is passed
                // into the record as it is.
                Spo2hMinuteBean spo2hMinuteBean = parseSpo2h(spo2hBlockBytes);
                Logger.t(TAG).i("getFiveMinuteBean spo2hBlockBytes: " + Arrays.toString(spo2hBlockBytes));

                byte[] hrvBlockBytes = itemContent.getHRVBlockBytes();
                HRVFiveMinuteBean hrvFiveMinuteBean = parseHrvBlock(hrvBlockBytes);
                Logger.t(TAG).i("getFiveMinuteBean hrvBlockBytes: " + Arrays.toString(hrvBlockBytes));

                // This replaces the initial bean only when every section above has decoded without
                // an exception.
                fiveMinuteBean = new FiveMinuteBean(timeBean, sportFiveMinuteBean, sleep, rate, heart, breath, bp, hrvFiveMinuteBean, spo2hMinuteBean);
                if(sleepSport!=null)
                    fiveMinuteBean.setSleepSport(sleepSport);
                Logger.t(TAG).i("getFiveMinuteBean: "+fiveMinuteBean.toString());
            Logger.t(TAG).i("-----getFiveMinuteBean --------------");
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.t(TAG).e("getFiveMinuteBean: 5分钟数据解析出错");
        } catch (Exception e){
            Logger.t(TAG).e("getFiveMinuteBean:" +e.getMessage());
        }

        return fiveMinuteBean;
    }

     /**
      * Returns null for a null or empty section. Otherwise the byte values are split into six
      * groups of five, at offsets 0, 5, 10, 15, 20 and 25, in constructor order.
      */
     private Spo2hMinuteBean parseSpo2h(byte[] spo2hBlockBytes) {
        Spo2hMinuteBean spo2hMinuteBean = null;
        if (spo2hBlockBytes == null || spo2hBlockBytes.length == 0)
            return spo2hMinuteBean;

         int[] intArr = ConvertHelper.byte2HexToIntArr(spo2hBlockBytes);
         int length = intArr.length;
         int [] spo2hValue = new int[5];
         // Each group is copied only when the input holds all five of its values. An input of 12
         // values fills the first two groups, leaves the other four as zeros and ignores values 10
         // and 11.
         if (length >= 5) {
             System.arraycopy(intArr, 0, spo2hValue, 0, 5);
         }
         int[] apneaCount = new int[5];
         if (length >= 10) {
             System.arraycopy(intArr, 5, apneaCount, 0, 5);
         }
         int[] apneaResult = new int[5];
         if (length >= 15) {
             System.arraycopy(intArr, 10, apneaResult, 0, 5);
         }
         int[] hypoxiaTime = new int[5];
         if (length >= 20) {
             System.arraycopy(intArr, 15, hypoxiaTime, 0, 5);
         }
         int[] cardiacLoad = new int[5];
         if (length >= 25) {
             System.arraycopy(intArr, 20, cardiacLoad, 0, 5);
         }
         int[] checkFlag = new int[5];
         if (length >= 30) {
             System.arraycopy(intArr, 25, checkFlag, 0, 5);
         }

         spo2hMinuteBean = new Spo2hMinuteBean(spo2hValue,apneaCount,apneaResult,hypoxiaTime,cardiacLoad,checkFlag);


        return spo2hMinuteBean;
    }

    /**
     * 解析hrv block
     */
    private HRVFiveMinuteBean parseHrvBlock(byte[] hrvBlockBytes) {
        // Fewer than 51 bytes (one flag byte plus 50 RR values) returns the empty bean. Bytes
        // after index 50 are ignored.
        HRVFiveMinuteBean hrvFiveMinuteBean
                = new HRVFiveMinuteBean();
        if (hrvBlockBytes.length < 51){
            return hrvFiveMinuteBean;
        }
        int[] hrvarrint=ConvertHelper.byte2HexToIntArr(hrvBlockBytes);
        //第一个字节是标志位
        int hrvType=hrvarrint[0];
        //50个rr间
        int [] rr50=new int[50];
        for(int i=0;i<rr50.length;i++){
            rr50[i]=hrvarrint[i+1];
        }
        //5个时间点的hrv波型提示
        int [] hrvBit=new int[5];
        // Takes bits 7 down to 3 of the flag, most significant first. For a flag of 168 (binary
        // 10101000) this gives 1, 0, 1, 0, 1.
        for(int i=0;i<hrvBit.length;i++){
            hrvBit[i]=(hrvType>>(7-i))&1;
        }
        //5个时间点的hrv值列表
        int[] hrv5=new int[5];
        // Five windows of ten RR values each. Window i reads rr50[10*i] through rr50[10*i+9].
        for(int i=0;i<hrv5.length;i++){
            hrv5[i]=getHRVAver(i, rr50);
        }
        hrvFiveMinuteBean=new HRVFiveMinuteBean(hrvType,hrvBit,rr50,hrv5);
        return hrvFiveMinuteBean;
    }

    /**
     * Averages the absolute differences between consecutive in-range RR values in window i, scaled
     * by 10 and rounded. For 60, 62, 250, 65 the value 250 is skipped, leaving differences 2 and
     * 3. Their sum 5 becomes 50, and 50 over 2 differences gives 25.
     */
    private int getHRVAver(int i,int [] rr50) {
        int aver=0;
        int sum=0;
        int valitCount=0;
        int currentRate=-1;
        for(int index=i*10;index<(i+1)*10;index++){
            Integer rrvalue=rr50[index];
            // A skipped value leaves currentRate unchanged, so the next in-range value is compared
            // with the last in-range one rather than with its direct neighbour.
            if(rrvalue<30||rrvalue>210)
                continue;//非正常区间跳过
            if(currentRate!=-1){
                sum+=Math.abs(currentRate-rrvalue);
                valitCount++;
            }
            currentRate=rrvalue;
        }
        sum*=10;
        //计算出两个rate和，取十次差平均值
        if(valitCount>0){
            aver=Math.round(sum/((float)valitCount));
        }
        return aver;
    }


    /**
     * 解析步行数据区间
     */
    private SportFiveMinuteBean parseStepBlock(byte[] stepBlockBytes) {
        // Fewer than 10 bytes returns the empty bean. Otherwise four two-byte values are followed
        // by two single-byte values, and bytes after index 9 are ignored.
        SportFiveMinuteBean sportFiveMinuteBean
                = new SportFiveMinuteBean();
        if (stepBlockBytes.length < 10) {
            return sportFiveMinuteBean;
        }
        String[] block = ConvertHelper.byte2HexToStrArr(stepBlockBytes);
        int[] blockA = ConvertHelper.byte2HexToIntArr(stepBlockBytes);
        // Joins the hex strings of bytes 0 and 1 with the high byte first, so 0x01 followed by
        // 0x2C reads as 0x012C, which is 300. The next three pairs are read the same way.
        int step = ConvertHelper.hexStrToInt(block[0] + block[1]);

        int sport = ConvertHelper.hexStrToInt(block[2] + block[3]);
        int dis = ConvertHelper.hexStrToInt(block[4] + block[5]);
        int kal = ConvertHelper.hexStrToInt(block[6] + block[7]);
        // Bytes 8 and 9 are passed as single byte values, not combined.
        sportFiveMinuteBean = new SportFiveMinuteBean(
                step, sport, dis, kal, blockA[8], blockA[9]
        );
        return sportFiveMinuteBean;
    }

    /**
     * 解析日期部分
     */
    private TimeBean parseDataBlock(byte[] dateBlock) {
        // Fewer than 4 bytes gives the default TimeBean. Otherwise the first four byte values go
        // to the constructor in order, and any further bytes are ignored.
        TimeBean timeBean = new TimeBean();
        if (dateBlock.length < 4) {
            return timeBean;
        }
        int[] timeA = ConvertHelper.byte2HexToIntArr(dateBlock);
        timeBean = new TimeBean(timeA[0], timeA[1], timeA[2], timeA[3]);
        return timeBean;
    }

     /**
      * Holds each tagged section's bytes. A field stays null when its tag never appears, and a tag
      * seen twice keeps the later section. getHrvBlockBytes and getHRVBlockBytes return the same
      * field.
      */
     class ItemContent{
        public byte[] dateBlockBytes=null;
        public byte[] stepBlockBytes = null;
        public byte[] sleepBlockBytes= null;
        public byte[] rateBlockBytes= null;
        public byte[] heartBlockBytes= null;
        public byte[] breathBlockBytes= null;
        public byte[] hrvBlockBytes=null;
        public byte[] bpBlockBytes=null;
        public byte[] spo2hBlockBytes=null;
        public byte[] sleepSportBlockBytes=null;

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
     * Walks the payload as a sequence of tag, length and content sections, which may come in any
     * order. Each recognised tag stores its content in the matching ItemContent field.
     */
    private ItemContent parseFiveMinuteData(byte[] byteData) throws Exception {
        ItemContent itemContent=new ItemContent();
        // 解析数据块：
        // 1. 0xB1为时间块
        // 2. 其间有0xB2至0xBA块
        // byteData 的长度
        int byteLength = byteData.length;
        // 2.初始化 ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);

        // 3.开始解析
        while (buffer.position() < byteLength) {
            // 获取当前位置的值
            byte type = buffer.get();
            // An unrecognised tag consumes only its own byte, so the loop resumes at the very next
            // byte. Such a section is therefore not skipped as a whole, and its length byte is
            // read as the next tag.
            switch (type) {
                case (byte)0xB1: {
                    byte[] b1BlockBytes = getBlockContent(buffer, "0xB1", byteData);
                    itemContent.setDateBlockBytes(b1BlockBytes);
                    break;
                }
                case (byte)0xB2: {
                    byte[] b2BlockBytes = getBlockContent(buffer, "0xB2", byteData);
                    itemContent.setStepBlockBytes(b2BlockBytes);
                    break;
                }
                case (byte)0xB3: {
                    byte[] b3BlockBytes = getBlockContent(buffer, "0xB3", byteData);
                    itemContent.setSleepBlockBytes(b3BlockBytes);
                    break;
                }
                case (byte)0xB4: {
                    byte[] b4BlockBytes = getBlockContent(buffer, "0xB4", byteData);
                    itemContent.setRateBlockBytes(b4BlockBytes);
                    break;
                }
                case (byte)0xB5: {
                    byte[] b5BlockBytes = getBlockContent(buffer, "0xB5", byteData);
                    itemContent.setHeartBlockBytes(b5BlockBytes);
                    break;
                }
                case (byte)0xB6: {
                    byte[] b6BlockBytes = getBlockContent(buffer, "0xB6", byteData);
                    itemContent.setBreathBlockBytes(b6BlockBytes);
                    break;
                }
                case (byte)0xB7: {
                    byte[] b7BlockBytes = getBlockContent(buffer, "0xB7", byteData);
                    itemContent.setHrvBlockBytes(b7BlockBytes);
                    break;
                }
                case (byte)0xB8: {
                    byte[] b8BlockBytes = getBlockContent(buffer, "0xB8", byteData);
                    itemContent.setBpBlockBytes(b8BlockBytes);
                    break;
                }
                case (byte)0xB9: {
                    byte[] b9BlockBytes = getBlockContent(buffer, "0xB9", byteData);
                    itemContent.setSpo2hBlockBytes(b9BlockBytes);
                    break;
                }
                case (byte)0xBA: {
                    byte[] bABlockBytes = getBlockContent(buffer, "0xBA", byteData);
                    itemContent.setSleepSportBlockBytes(bABlockBytes);
                    break;
                }
                //这里不处理0xFF
                default:
            }

        }
        return itemContent;
    }


    /**
     * Reads the length byte after the tag, moves the buffer past the content, then copies the same
     * range from byteData. This relies on the buffer wrapping byteData from offset 0, so buffer
     * positions equal array indices. A tag at 0 with length 4 copies indices 2 to 5 and leaves the
     * position at 6. The length byte is read signed, so only 0 to 127 moves forward.
     */
    private byte[] getBlockContent(ByteBuffer buffer, String type, byte[] byteData) throws ArrayIndexOutOfBoundsException{
        byte[] bufferData ;
        int length = buffer.get();
        int startPosition = buffer.position();
        int endPosition = startPosition + length;
        ((Buffer) buffer).position(endPosition);
        bufferData = copyBlockContent(byteData,length,startPosition);
        return bufferData;
    }

    /**
     * A length of 0 returns an empty array.
     */
    private byte[] copyBlockContent(byte[] byteData,int length,int startPosition)throws ArrayIndexOutOfBoundsException{
        byte[] bytes = new byte[length];
        System.arraycopy(byteData, startPosition, bytes, 0, length);
        return bytes;
    }


    /**
     * Pairs a head with the payload merged from the data packets that followed it. getBlockList
     * creates one only when data was merged, and merging needs a non-null head.
     */
    class Block {
        byte[] content;
        DFHead head;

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
     * 获取处理后的DFHead
     */
    private DFHead getDFHead(byte[] bytes) {
        // Reads bytes 1 through 12 of a head packet; byte 0 is not used.
        int[] intArr = ConvertHelper.byte2HexToIntArr(bytes);
        // Bytes 1 and 2 are the position bytes that getBlockList matches, and this pair fills
        // currentBlockIndex. Bytes 4 and 5 fill allBlockCount, byte 3 fills blockPositionIndex and
        // byte 6 fills allBlockPosition. The fields follow the constructor's order, not the byte
        // order.
        int C_P = (ConvertHelper.twoByteToUnsignedInt(bytes[2], bytes[1]));
        int T_P = (ConvertHelper.twoByteToUnsignedInt(bytes[5], bytes[4]));
        // The pair at bytes 11 and 12 is the value isCrcRight compares, and byte 10 is the number
        // of payload bytes that CRC covers.
        int CRC = (ConvertHelper.twoByteToUnsignedInt(bytes[12], bytes[11]));

        int D_K = intArr[3];
        int T_D_K = intArr[6];
        int READ_DAY = intArr[7];
        int READ_TYPE = intArr[8];
        int DATA_TYPE = intArr[9];
        int COUNT = intArr[10];
        DFHead dfHead = new DFHead(C_P, T_P, D_K, T_D_K, READ_DAY, READ_TYPE, DATA_TYPE, COUNT, CRC);
        return dfHead;
    }




    /**
     * Within this class only crc and count are read back, by isCrcRight. The other fields are
     * carried along for toString.
     */
    class DFHead {

        int currentBlockIndex;
        int allBlockCount;

        int blockPositionIndex;
        int allBlockPosition;

        int readday;
        int read_type;
        int data_type;

        int crc;
        int count;

        /**
         * count comes before crc in the parameters, matching the argument order in getDFHead.
         */
        public DFHead(int currentBlockIndex, int allBlockCount, int blockPositionIndex, int allBlockPosition, int readday, int read_type, int data_type, int count, int crc) {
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
}
