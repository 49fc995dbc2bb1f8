/*
 * Decodes version-1 sleep records that arrive as a byte stream and stores each one as a
 * SleepInfoBean. handelr splits the stream into 0xA1 records and splits each record into tagged
 * sub-blocks: 0xA2 checksums, 0xA3 base sleep, 0xA4 insomnia, 0xA5 curve and 0xA6 last/next
 * counts. It decodes these into one bean and passes it to saveSleep. Saving first removes a stored
 * sleep of the same day whose time range overlaps; when none overlaps, it bumps the per-day
 * version row for the bound account. setContext and setBindDataBean must be called before handelr,
 * because the database, SpUtil and the new version rows read mContext and bindDataBean.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.InsomniaTimeBean;
import com.velrivia.hband.modle.SleepCrcBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SleepV1Handler {
    private  static final  String TAG=SleepV1Handler.class.getSimpleName();
    /**
     * Supplies the account, device address and bind state copied into each decoded bean and into
     * new DateVersionReadAgain rows; it must be set before handelr runs.
     */
    BindDataBean bindDataBean;
    /**
     * Used by the SqlHelperUtil lookup and the SpUtil reads and writes in conflictSleep.
     */
    Context mContext;
    final byte[] sleep = {
            (byte)0xA1, 24, 0,
            (byte)0xA2, 8, 1,2,3,4,5,6,7,8,
            (byte)0xA3, 1, 11,
            (byte)0xA4, 2, 12,(byte)0xCC,
            (byte)0xA5, 3, 13,(byte)0xDD,(byte)0xDD,
            (byte)0xA6, 2, 1, (byte)0xFF
    };

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.bindDataBean = bindDataBean;
    }

    /**
     * Records are handled in order and each is saved before the next is decoded, so the conflict
     * check for a later record sees the records saved earlier in the same call. An exception
     * thrown while splitting a record's sub-blocks ends the loop, and records saved before it stay
     * stored.
     */
    public void handelr(byte[] bytes) throws Exception {

        List<byte[]> byteA1List=paseA1SleepV1Data(bytes);
        for (int i = 0; i < byteA1List.size(); i++) {
            byte[] data=byteA1List.get(i);
            SleepItemContent sleepItemContent= parseItemSleepV1Data(data);

            byte[] baseSleepBlockBytes=sleepItemContent.getBaseSleepBlockBytes();
            byte[] insomniaBlockBytes=sleepItemContent.getInsominaBlockBytes();
            byte[] sleepCurveBlockBytes=sleepItemContent.getSleepCurveBlockBytes();



            // The checksum values are decoded and logged; nothing in this method compares them
            // with the other blocks.
            SleepCrcBean sleepCrcBean=pasrseCrcBlock(sleepItemContent.getCrcBlockBytes());

            Logger.t(TAG).i("sleepv1->:sleepCrcBean: "+sleepCrcBean);
            SleepInfoBean sleepInfoBean=pasrseSleepInfoBlock(baseSleepBlockBytes,insomniaBlockBytes,sleepCurveBlockBytes);

            // lastLength and nextLength keep their defaults of 0 and 1 when the record had no 0xA6
            // block or the block was too short.
            sleepInfoBean.setLaster(sleepItemContent.getLastLength());
            sleepInfoBean.setNext(sleepItemContent.getNextLength());

            saveSleep(sleepInfoBean);

            Logger.t(TAG).i("handelr: sleepInfoBean="+sleepInfoBean.toString());


        }
    }

    /**
     * Scans for 0xA1 records and returns copies of their contents without the 3-byte header. Any
     * other byte between records is skipped one at a time. On a truncated header or an impossible
     * length it stops and returns the records collected so far, rather than throwing.
     */
    public List<byte[]> paseA1SleepV1Data(byte[] byteData){
        List<byte[]> byteList=new ArrayList<>();

        // The declared record length counts the tag byte and both length bytes, so the content is
        // 3 bytes shorter: a header A1 1B 00 gives a length of 27 and 24 content bytes.
        int A1Info_lenth=(1+2);

        int byteLength=byteData.length;
        ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < byteLength) {
            byte type = buffer.get();
            switch (type){
                case (byte)0xA1:
                    if (buffer.remaining() < 2) {
                        return byteList;
                    }
                    byte lenght_A1_low=buffer.get();
                    byte lenght_A1_high=buffer.get();
                    // The length arrives low byte first, while ConvertHelper.twoByteToUnsignedInt
                    // takes the high byte as its first argument.
                    int lenght_A1=ConvertHelper.twoByteToUnsignedInt(lenght_A1_high,lenght_A1_low);
                    int startPosition=buffer.position();
                    int contentLength=lenght_A1-A1Info_lenth;
                    // A negative value means the declared length was under 3; a value larger than
                    // what remains means the record runs past the end of the input.
                    if (contentLength < 0 || contentLength > buffer.remaining()) {
                        Logger.t(TAG).i("paseA1SleepV1Data: invalid block length "+lenght_A1);
                        return byteList;
                    }
                    int endPosition=startPosition+contentLength;
                    // Moving the buffer past the content lets the loop resume at the next record's
                    // tag byte; the copy itself is taken from the array, not the buffer.
                    buffer.position(endPosition);
                    byte[] bufferData;
                    bufferData=copyBlockContent(byteData,lenght_A1-A1Info_lenth,startPosition);
                    try {
                        byteList.add(bufferData);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return byteList;
    }


    /**
     * Reads four 16-bit little-endian values from the first 8 bytes, in this order: base sleep,
     * insomnia, curve and overall. Putting the second byte's hex before the first byte's gives the
     * little-endian value, so bytes 34 12 become "1234", which is 0x1234 or 4660. Null input or
     * input shorter than 8 bytes returns a bean with nothing set.
     */
    public SleepCrcBean pasrseCrcBlock(byte[] crcBlockBytes){
        SleepCrcBean sleepCrcBean=new SleepCrcBean();
        if (crcBlockBytes != null && crcBlockBytes.length >= 8)
        {
            //睡眠CRC字段解析
            String[] crcStrArr=ConvertHelper.byte2HexToStrArr(crcBlockBytes);
            sleepCrcBean.setBaseSleepCrc(ConvertHelper.hexStrToInt(crcStrArr[1]+crcStrArr[0]));
            sleepCrcBean.setInsomniaCrc(ConvertHelper.hexStrToInt(crcStrArr[3]+crcStrArr[2]));
            sleepCrcBean.setSleepCurveCrc(ConvertHelper.hexStrToInt(crcStrArr[5]+crcStrArr[4]));
            sleepCrcBean.setAllSleepCrc(ConvertHelper.hexStrToInt(crcStrArr[7]+crcStrArr[6]));
        }
        return sleepCrcBean;
    }


    /**
     * The order of these steps matters: the curve step reads onePointDuration, which only the base
     * step sets, so the base block must be parsed first.
     */
    public SleepInfoBean pasrseSleepInfoBlock(byte[] baseSleepBlockBytes,byte[] insomniaBlockBytes,byte[] sleepCurveBlockBytes){

        SleepInfoBean baseSleepBean=new SleepInfoBean();

        pasrseBaseSleepBlock(baseSleepBean,baseSleepBlockBytes);
        pasrseInsomniaBlock(baseSleepBean,insomniaBlockBytes);
        pasrseSleepCurveBlock(baseSleepBean,sleepCurveBlockBytes);

        mixInsomniaAndSleepLine(baseSleepBean);
        return baseSleepBean;

    }


    /**
     * The two time beans are saved before the sleep bean, so they are stored rows when the record
     * that refers to them is saved. The save happens whether or not an overlap was found; an
     * overlap only means an older record was deleted first.
     */
    private void saveSleep(SleepInfoBean baseSleepBean){
        //睡眠时间冲突削
        if (conflictSleep(baseSleepBean))
            Logger.t(TAG).i("保存睡眠 saveSleep: 睡眠存在冲突,删除之前的睡眠，请保存现在的睡眠!");

        Logger.t(TAG).i("保存睡眠【sql】: "+baseSleepBean.toLogString());
        baseSleepBean.getWakeTime().save();
        baseSleepBean.getSleepTime().save();
        baseSleepBean.save();
    }

    /**
     * 之前睡眠冲突则删除
     */
    private boolean conflictSleep(SleepInfoBean sleep){
        boolean isConflist=false;
        // Only stored version-1 sleeps filed under the day computed from the new sleep and wake
        // times are compared; records filed under other days are never checked.
        String day=SleepInfoBean.getSleepDate(sleep.getSleepTime(),sleep.getWakeTime());
        List<SleepInfoBean> sqlSleep=SqlHelperUtil.getInstance(mContext).getSleepV1List(day);
        String sleepDowntime=sleep.getSleepTime().getDateAndClockForDb();
        String sleepUpTime=sleep.getWakeTime().getDateAndClockForDb();
        for (SleepInfoBean sleepBean:sqlSleep){
            String sqlDownTime=sleepBean.getSleepTime().getDateAndClockForDb();
            String sqlUpTime=sleepBean.getWakeTime().getDateAndClockForDb();
            // Overlap test on the database time strings, which relies on those strings sorting
            // chronologically as text. Both comparisons are strict, so a stored sleep that ends
            // exactly when the new one starts is not a conflict. Only the first overlapping record
            // is deleted, matched by its SIBFlags value.
            if (sleepDowntime.compareTo(sqlUpTime)<0&&sleepUpTime.compareTo(sqlDownTime)>0){
                isConflist=true;
                new Delete().from(SleepInfoBean.class).where("SIBFlags=?",sleepBean.getSIBFlag()).execute();
                break;
            }

        }
        // Version bookkeeping runs only when nothing overlapped, so replacing an overlapping
        // record leaves the version rows unchanged. The update flag is set whether or not the
        // device is bound.
        if (!isConflist){
            //睡眠有更新
            SpUtil.saveBoolean(mContext,"is_sleep_update",true);

            String account=SpUtil.getString(mContext,"info_account_name","");
            boolean isBinder=SpUtil.getBoolean(mContext,"ble_is_binder",false);
            if (isBinder) {
                // Looks up the re-read row that matches the account name stored in SpUtil, a bound
                // state and the sleep's day.
                DateVersionReadAgain read = new Select().from(DateVersionReadAgain.class)
                        .where("Accounts=?", account)
                        .where("isBinds=?", true)
                        .where("Dates=?",day)
                        .executeSingle();

                 if (read==null){

                     DateVersionDown dateVersionDown= new Select().from(DateVersionDown.class)
                             .where("Accounts=?", account)
                             .where("Dates=?",day)
                             .executeSingle();
                     if (dateVersionDown !=null){
                         Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，但存在下载表");
                         // A new re-read row continues from the downloaded version, so a
                         // downloaded version of 3 gives 4. Version 0 marks both original-data
                         // flags as unfinished, and any other version marks them as finished.
                         int versionInt=dateVersionDown.getVersionInt();
                         DateVersionReadAgain dateVersionRead=new DateVersionReadAgain(bindDataBean.getAccount(),bindDataBean.getBluetoothAddress(),bindDataBean.isBind()

                                 ,day);
                         dateVersionRead.setDateVersion(versionInt+1);
                         if (versionInt==0){
                             dateVersionRead.setFinishOriginal(false);
                             dateVersionRead.setFinishspo2hOriginal(0);

                         }else {
                             dateVersionRead.setFinishOriginal(true);
                             dateVersionRead.setFinishspo2hOriginal(1);
                         }

                         dateVersionRead.save();
                     }else {
                         Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，也不存在下载表");
                         DateVersionReadAgain dateVersionRead=new DateVersionReadAgain(bindDataBean.getAccount(),bindDataBean.getBluetoothAddress(),bindDataBean.isBind()

                                 ,day);
                            // With no downloaded version for the day, the row starts at version 1
                            // with both original-data flags unfinished.
                            dateVersionRead.setDateVersion(1);
                             dateVersionRead.setFinishOriginal(false);
                             dateVersionRead.setFinishspo2hOriginal(0);
                             dateVersionRead.save();


                     }

                 }else {
                     Logger.t(TAG).i("读取上传插入睡眠,存在读取表,版本号自动加1");
                     // An existing row is bumped by one and saved, so version 2 becomes 3.
                     int dateVersion=read.getDateVersion();
                     read.setDateVersion(++dateVersion);
                     read.save();

                 }

            }
        }

        return isConflist;
    }

    /**
     * Base sleep block: sleep time (4 bytes), wake time (4 bytes), one-byte tag/scores/counts,
     * two-byte little-endian durations, then one byte accuracy flag.
     */
    public void pasrseBaseSleepBlock(SleepInfoBean baseSleepBean,byte[] baseSleepBlockBytes){
        // A block shorter than 36 bytes leaves every base field unset. Bytes 0-3 and 4-7 build the
        // sleep and wake TimeBeans, bytes 8-16 are single-byte values, bytes 17-34 are nine 16-bit
        // little-endian values, and byte 35 is the accuracy type.
        if (baseSleepBlockBytes.length>=36) {

            int[] baseSleepIntArr = ConvertHelper.byte2HexToIntArr(baseSleepBlockBytes);
            String[] baseSleepStrArr = ConvertHelper.byte2HexToStrArr(baseSleepBlockBytes);

            TimeBean sleepTime = new TimeBean(baseSleepIntArr[0], baseSleepIntArr[1], baseSleepIntArr[2], baseSleepIntArr[3]);
            TimeBean wakeTime = new TimeBean(baseSleepIntArr[4], baseSleepIntArr[5], baseSleepIntArr[6], baseSleepIntArr[7]);


            // The bind data and both times are handed to the bean together before the individual
            // time setters run.
            baseSleepBean.setBindDataBean(bindDataBean,sleepTime,wakeTime);
            baseSleepBean.setSleepTime(sleepTime);
            baseSleepBean.setWakeTime(wakeTime);
            baseSleepBean.setSleepTag(baseSleepIntArr[8]);
            baseSleepBean.setGetUpScore(baseSleepIntArr[9]);
            baseSleepBean.setDeepScore(baseSleepIntArr[10]);
            baseSleepBean.setSleepEfficiencyScore(baseSleepIntArr[11]);
            baseSleepBean.setFallAsleepScore(baseSleepIntArr[12]);
            baseSleepBean.setSleepTimeScore(baseSleepIntArr[13]);
            baseSleepBean.setExitSleepMode(baseSleepIntArr[14]);
            baseSleepBean.setSleepQuality(baseSleepIntArr[15]);
            baseSleepBean.setGetUpTimes(baseSleepIntArr[16]);
            // Each duration puts the hex of the higher-index byte first, so byte 17 = 2C and byte
            // 18 = 01 give "012C", which is 300.
            baseSleepBean.setDeepAndLightMode(ConvertHelper.hexStrToInt(baseSleepStrArr[18]+baseSleepStrArr[17]));
            baseSleepBean.setDeepDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[20]+baseSleepStrArr[19]));
            baseSleepBean.setLightDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[22]+baseSleepStrArr[21]));
            baseSleepBean.setOtherDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[24]+baseSleepStrArr[23]));
            baseSleepBean.setSleepDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[26]+baseSleepStrArr[25]));
            baseSleepBean.setFirstDeepDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[28]+baseSleepStrArr[27]));
            baseSleepBean.setGetUpDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[30]+baseSleepStrArr[29]));
            baseSleepBean.setGetUpToDeepAve(ConvertHelper.hexStrToInt(baseSleepStrArr[32]+baseSleepStrArr[31]));
            baseSleepBean.setOnePointDuration(ConvertHelper.hexStrToInt(baseSleepStrArr[34]+baseSleepStrArr[33]));
            baseSleepBean.setAccurateType(baseSleepIntArr[35]);

        }
    }

    /**
     * 1失眠标志位
     * 1失眠时长分数
     * 1失眠次数
     * 1失眠总时长
     * 2*10 第0~9次失眠开始
     * 2*10 第0~9次失眠结束
     */
    public void pasrseInsomniaBlock(SleepInfoBean baseSleepBean,byte[] insomniaBlockBytes){
        // Needs at least 44 bytes: four single-byte fields, then ten 16-bit little-endian start
        // values at bytes 4-23 and ten end values at bytes 24-43. All ten pairs are always stored,
        // whatever the insomnia count says. Entry i takes its start from bytes 4+2i and 5+2i and
        // its end from bytes 24+2i and 25+2i, so i = 2 uses bytes 8-9 and 28-29.
        if (insomniaBlockBytes.length>=44) {
            int[] insomniaIntArr = ConvertHelper.byte2HexToIntArr(insomniaBlockBytes);
            String[] insomniaStrArr = ConvertHelper.byte2HexToStrArr(insomniaBlockBytes);
            baseSleepBean.setInsomniaTag(insomniaIntArr[0]);
            baseSleepBean.setInsomniaScore(insomniaIntArr[1]);
            baseSleepBean.setInsomniaTimes(insomniaIntArr[2]);
            baseSleepBean.setInsomniaLength(insomniaIntArr[3]);
            List<InsomniaTimeBean> insomniaBeanList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                int start = ConvertHelper.hexStrToInt(insomniaStrArr[i * 2 + 4 + 1] + insomniaStrArr[i * 2 + 4 + 0]);
                int stop = ConvertHelper.hexStrToInt(insomniaStrArr[i * 2 + 24 + 1] + insomniaStrArr[i * 2 + 24 + 0]);
                InsomniaTimeBean insomniaTimeBean = new InsomniaTimeBean(start, stop);
                insomniaBeanList.add(insomniaTimeBean);
            }
            baseSleepBean.setInsomniaBeanList(insomniaBeanList);
        }
    }
    /**
     * 睡眠曲线 encode 3 bits 1 point :  1 for great sleep, 2 for light sleep,3 for abnormal ,0 for awake,4 for no wear
     */
    public void pasrseSleepCurveBlock(SleepInfoBean baseSleepBean,byte[] sleepCurveBlockBytes){
        // Null or odd-length input leaves the curve fields untouched. An empty array produces
        // empty lines and an insomnia duration of 0.
        int length=sleepCurveBlockBytes==null?0:sleepCurveBlockBytes.length;
        if (sleepCurveBlockBytes!=null&&length%2==0){
            //总睡眠段落
            String[] sleepCurveStrArr=ConvertHelper.byte2HexToStrArr(sleepCurveBlockBytes);
            int insomniaDuration=0;
            StringBuffer sb=new StringBuffer();
            for (int i = 0; i < length/2; i++) {
                // Unlike the other blocks, each point takes its first byte as the high byte, so
                // bytes 6A 10 give 0x6A10.
                String strHex=sleepCurveStrArr[i*2]+sleepCurveStrArr[i*2+1];
                int vlaue=ConvertHelper.hexStrToInt(strHex);
                // The top three bits hold the state, from 0 to 7: 0x6A10 & 0xE000 is 0x6000, and
                // shifting right by 13 gives 3. Values 5 to 7 are clamped to 4, so the line holds
                // one digit from 0 to 4 per point.
                int first3Bit=(vlaue&0xE000)>>13;
                if ( first3Bit>4)first3Bit=4;

                // Points in state 3 are counted toward the insomnia duration.
                if (first3Bit==3) insomniaDuration++;
                sb.append(first3Bit);
            }

            // The source line is the hex of every curve byte in order, two characters per byte,
            // kept alongside the decoded digit line.
            StringBuffer sbSource=new StringBuffer();
            for (int i = 0; i <sleepCurveStrArr.length ; i++) {
                sbSource.append(sleepCurveStrArr[i]);
            }
            baseSleepBean.setSleepSourceLine(sbSource.toString());
            baseSleepBean.setSleepLine(sb.toString());
            int onePointDuration=baseSleepBean.getOnePointDuration();
            // Integer arithmetic truncates, so 5 points of state 3 with an onePointDuration of 30
            // give 150 / 60 = 2.
            baseSleepBean.setInsomniaDuration(insomniaDuration*onePointDuration/60);
        }
    }

    public void mixInsomniaAndSleepLine(SleepInfoBean baseSleepBean){
        baseSleepBean.getInsomniaBeanList();
        String sleepLine=baseSleepBean.getSleepLine();
        baseSleepBean.setSleepLine(sleepLine);

    }



    /**
     * Holds the raw sub-blocks of one 0xA1 record; each block field stays null when its tag does
     * not appear in the record.
     */
    class SleepItemContent{
        private  byte[] crcBlockBytes=null;
        private  byte[] baseSleepBlockBytes=null;
        private  byte[] insominaBlockBytes=null;
        private  byte[] sleepCurveBlockBytes=null;

        public byte[] getCrcBlockBytes() {
            return crcBlockBytes;
        }

        public void setCrcBlockBytes(byte[] crcBlockBytes) {
            this.crcBlockBytes = crcBlockBytes;
        }

        public byte[] getBaseSleepBlockBytes() {
            return baseSleepBlockBytes;
        }

        public void setBaseSleepBlockBytes(byte[] baseSleepBlockBytes) {
            this.baseSleepBlockBytes = baseSleepBlockBytes;
        }

        public byte[] getInsominaBlockBytes() {
            return insominaBlockBytes;
        }

        public void setInsominaBlockBytes(byte[] insominaBlockBytes) {
            this.insominaBlockBytes = insominaBlockBytes;
        }

        public byte[] getSleepCurveBlockBytes() {
            return sleepCurveBlockBytes;
        }

        public void setSleepCurveBlockBytes(byte[] sleepCurveBlockBytes) {
            this.sleepCurveBlockBytes = sleepCurveBlockBytes;
        }

        public int getLastLength() {
            return lastLength;
        }

        public void setLastLength(int lastLength) {
            this.lastLength = lastLength;
        }

        public int getNextLength() {
            return nextLength;
        }

        public void setNextLength(int nextLength) {
            this.nextLength = nextLength;
        }

        private int lastLength=0;
        private  int nextLength=1;
    }






    /**
     * Walks the record's tagged sub-blocks. Bytes that match no tag are skipped one at a time, and
     * a repeated tag overwrites the earlier block. An invalid block length throws from
     * getBlockContent and passes up to handelr.
     */
    private SleepItemContent parseItemSleepV1Data(byte[] byteData) throws Exception {

        SleepItemContent sleepItemContent=new SleepItemContent();

        int byteLength=byteData.length;
        ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < byteLength) {
            byte type = buffer.get();
            switch (type){
                case (byte)0xA2:
                    byte[] crcBlockBytes=getBlockContent(buffer,"0xA2",byteData);
                    sleepItemContent.setCrcBlockBytes(crcBlockBytes);
                    break;
                case (byte)0xA3:
                    byte[] baseSleepBlockBytes=getBlockContent(buffer,"0xA3",byteData);
                    sleepItemContent.setBaseSleepBlockBytes(baseSleepBlockBytes);
                    break;
                case (byte)0xA4:
                    byte[] insominaBlockBytes=getBlockContent(buffer,"0xA4",byteData);
                    sleepItemContent.setInsominaBlockBytes(insominaBlockBytes);
                    break;
                case (byte)0xA5:
                    byte[] sleepCurveBlockBytes=getBlockContent(buffer,"0xA5",byteData);
                    sleepItemContent.setSleepCurveBlockBytes(sleepCurveBlockBytes);
                    break;
                case (byte)0xA6:
                    byte[] sleepLastNextBytes=getBlockContent(buffer,"0xA6",byteData);
                    Logger.t(TAG).i("parseItemSleepV1Data: "+ ConvertHelper.byte2HexForShow(sleepLastNextBytes));

                    int[] data = ConvertHelper.byte2HexToIntArr(sleepLastNextBytes);
                    // Byte 0 of the 0xA6 block becomes the last length and byte 1 the next length;
                    // a missing byte leaves that field at its default.
                    if (data == null || data.length <1)break;

                    sleepItemContent.setLastLength(data[0]);

                    if (data == null || data.length <2)break;
                    sleepItemContent.setNextLength(data[1]);
                    break;

            }

        }

        return sleepItemContent;


    }
    /**
     * Reads the block's length, moves the buffer past its content and returns a copy of that
     * content. 0xA5 has a two-byte little-endian length, and every other tag has a one-byte
     * length. Java sign-extends that single byte, so a length byte of 0x80 or more becomes
     * negative and is rejected, which limits those blocks to 127 bytes.
     */
    private byte[] getBlockContent(ByteBuffer buffer,String type,byte[] byteData)throws ArrayIndexOutOfBoundsException{
        int headerLength=type.equals("0xA5")?2:1;
        if (buffer.remaining() < headerLength) {
            throw new ArrayIndexOutOfBoundsException("block "+type+" header truncated");
        }
        byte length_low=buffer.get();
        int length=length_low;
        if (type.equals("0xA5")){
            byte length_high=buffer.get();
            length=ConvertHelper.twoByteToUnsignedInt(length_high,length_low);
        }
        if (length < 0 || length > buffer.remaining()) {
            throw new ArrayIndexOutOfBoundsException("block "+type+" invalid length "+length);
        }
        int startPosition=buffer.position();
        int endPosition=startPosition+length;
        buffer.position(endPosition);
        byte[] bufferData;
        bufferData=copyBlockContent(byteData,length,startPosition);
        return bufferData;
    }



    /**
     * The range test compares the start with byteData.length - length instead of adding start and
     * length, so the sum cannot overflow. With 10 bytes, a start of 7 and a length of 4, the test
     * is 7 > 6, so it throws.
     */
    private byte[] copyBlockContent(byte[] byteData, int length, int startPosition) throws ArrayIndexOutOfBoundsException {
        if (length < 0 || startPosition < 0 || startPosition > byteData.length - length) {
            throw new ArrayIndexOutOfBoundsException("invalid block range " + startPosition + "+" + length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(byteData, startPosition, bytes, 0, length);
        return bytes;
    }



    /**
     * Must be set before handelr runs, because conflictSleep passes it to SqlHelperUtil and
     * SpUtil.
     */
    public void setContext(Context context){
        this.mContext=context;
    }
}
