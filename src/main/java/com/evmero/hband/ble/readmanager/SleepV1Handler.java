/*
 * Turns a raw sleep record read from the band into saved SleepInfoBean rows. handelr splits the
 * bytes into 0xA1 groups. Each group is split into tagged blocks: 0xA2 checksums, 0xA3 base data,
 * 0xA4 or 0xA7 insomnia, 0xA5 curve, and 0xA6, two values kept as last and next lengths. The
 * blocks are decoded into one bean and passed to saveSleep. Before saving, a stored record whose
 * span overlaps the new one is deleted; otherwise a per-date version entry is created or bumped
 * when the band is marked bound. setContext and setBindDataBean must be called before handelr,
 * since the save path reads both fields.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.InsomniaTimeBean;
import com.velrivia.hband.modle.SleepCrcBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SleepV1Handler {
     private static final String TAG = "SleepV1Handler";
    final byte[] sleep = new byte[]{(byte) 0xA1, (byte) 0x18, 0x00, (byte) 0xA2, (byte) 0x08
            , (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08
            , (byte) 0xA3, (byte) 0x01, (byte) 0x0B,
            (byte) 0xA4, (byte) 0x02, (byte) 0x0C, (byte) 0xCC,
            (byte) 0xA5, (byte) 0x03, (byte) 0x0D, (byte) 0xDD, (byte) 0xDD
            , (byte) 0xA6, (byte) 0x02, (byte) 0x01, (byte) 0xFF
            , (byte) 0xA7, (byte) 0x02, (byte) 0x01, (byte) 0xFF
    };

    Context mContext;

    BindDataBean bindDataBean;

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.bindDataBean = bindDataBean;
    }

    /**
     * Each group is decoded and saved before the next one is read, so an exception from a
     * malformed block stops the loop but leaves earlier groups in the database. The checksum block
     * is only parsed and logged, never compared with the data. When a group has no 0xA6 block,
     * last and next stay at 0 and 1.
     */
    public void handelr(byte[] data) throws Exception {
        List<byte[]> allSleep = paseA1SleepV1Data(data);
        for (int i = 0; i < allSleep.size(); i++) {
            byte[] oneSleep = allSleep.get(i);
            SleepItemContent sleepItemContent = parseItemSleepV1Data(oneSleep);
            byte[] baseSleepBlockByte = sleepItemContent.getBaseSleepBlockBytes();
            byte[] insominaBlockByte = sleepItemContent.getInsominaBlockBytes();
            byte[] insominaBlockByteV2 = sleepItemContent.getInsominaBlockBytesV2();
            byte[] sleepCurveBlockByte = sleepItemContent.getSleepCurveBlockBytes();
            SleepCrcBean sleepCrcBean = pasrseCrcBlock(sleepItemContent.getCrcBlockBytes());
            Logger.t(TAG).i("sleepv1->:sleepCrcBean: " + sleepCrcBean);
            SleepInfoBean sleepInfoBean = pasrseSleepInfoBlock(baseSleepBlockByte, insominaBlockByte, insominaBlockByteV2, sleepCurveBlockByte);
            sleepInfoBean.setLaster(sleepItemContent.getLastLength());
            sleepInfoBean.setNext(sleepItemContent.getNextLength());
            saveSleep(sleepInfoBean);
            Logger.t(TAG).i("handelr: " + "sleepInfoBean=" + sleepInfoBean.toString());
        }
    }

    //1.解析总的groups
    public List<byte[]> paseA1SleepV1Data(byte[] sleepOriginData) {
        // A group is the tag 0xA1, two length bytes and a body, and the length counts those three
        // header bytes, so a length of 32 gives a 29-byte body. Stray bytes before a tag are
        // skipped one at a time. A truncated header, or a length under 3 or past the end of the
        // data, ends the scan and returns the groups found so far.
        List<byte[]> dataList = new ArrayList<>();
        int length = sleepOriginData.length;
        ByteBuffer buf = ByteBuffer.wrap(sleepOriginData).order(ByteOrder.LITTLE_ENDIAN);
        int position;
        int type;
        while (buf.position() < length) {
            type = buf.get();
            // get() returns a signed byte, so the tag is compared with (byte) 0xA1, which is -95,
            // not with 161.
            if (type != (byte) 0xA1) {
                continue;
            }
            if (buf.remaining() < 2) {
                break;
            }
            byte header = buf.get();
            // The second length byte goes in the first argument, the same way getBlockContent
            // combines the two length bytes of a 0xA5 block.
            int groupLength = ConvertHelper.twoByteToUnsignedInt(buf.get(), header);
            position = buf.position();
            int contentLength = groupLength - 3;
            if (contentLength < 0 || contentLength > buf.remaining()) {
                break;
            }
            // The buffer is moved past the body before copying, so the next pass starts at the
            // byte after this group.
            buf.position(position + contentLength);
            byte[] one = copyBlockContent(sleepOriginData, contentLength, position);
            try {
                dataList.add(one);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return dataList;
    }

    public SleepCrcBean pasrseCrcBlock(byte[] crcByte) {
        SleepCrcBean sleepCrcBean = new SleepCrcBean();
        // The block holds four two-byte little-endian checksums: base, insomnia, curve and whole
        // record. With no block or fewer than 8 bytes an empty bean is returned.
        if (crcByte == null || crcByte.length < 8) {
            return sleepCrcBean;
        }
        String[] allContent = ConvertHelper.byte2HexToStrArr(crcByte);

        // Each pair is joined as hex text with the second byte first, so bytes 0x34, 0x12 give
        // "1234", which is 0x1234 or 4660.
        int baseSleepCrc = ConvertHelper.hexStrToInt(allContent[1] + allContent[0]);
        int insomniaCrc = ConvertHelper.hexStrToInt(allContent[3] + allContent[2]);
        int sleepCurveCrc = ConvertHelper.hexStrToInt(allContent[5] + allContent[4]);
        int allSleepCrc = ConvertHelper.hexStrToInt(allContent[7] + allContent[6]);

        sleepCrcBean.setBaseSleepCrc(baseSleepCrc);
        sleepCrcBean.setInsomniaCrc(insomniaCrc);
        sleepCrcBean.setSleepCurveCrc(sleepCurveCrc);
        sleepCrcBean.setAllSleepCrc(allSleepCrc);

        return sleepCrcBean;
    }

    /**
     * 入口
     */
    public SleepInfoBean pasrseSleepInfoBlock(byte[] baseSleepByte, byte[] insominaByte, byte[] insominaByteV2, byte[] sleepCurveByte) {
        // The base block must be parsed before the curve, because pasrseSleepCurveBlock multiplies
        // by the one-point duration that the base block sets. When both insomnia blocks are
        // present only 0xA4 is used. A null base block makes pasrseBaseSleepBlock throw on its
        // length check.
        SleepInfoBean sleepInfoBean = new SleepInfoBean();
        pasrseBaseSleepBlock(sleepInfoBean, baseSleepByte);
        if (insominaByte != null) {
            pasrseInsomniaBlock(sleepInfoBean, insominaByte);
        } else if (insominaByteV2 != null) {
            pasrseInsomniaBlockV2(sleepInfoBean, insominaByteV2);
        }
        pasrseSleepCurveBlock(sleepInfoBean, sleepCurveByte);
        mixInsomniaAndSleepLine(sleepInfoBean);
        return sleepInfoBean;
    }

/**
 * 保存原始睡眠数据
 * 功能:
 * 1.如果存在冲突，替换
 * 2.如果不存在冲突，正常请求原始数据,并保存原始数据到最新版本
 *
 * @param sleepInfoBean
 */


    private void saveSleep(SleepInfoBean sleepInfoBean) {
        // When this returns true, conflictSleep has already deleted the overlapping stored record,
        // so the new bean takes its place.
        boolean isConflict = conflictSleep(sleepInfoBean);
        if (isConflict) {
            Logger.t(TAG).i("保存睡眠 saveSleep: " + "睡眠存在冲突,删除之前的睡眠，请保存现在的睡眠!");
        }
        Logger.t(TAG).i("保存睡眠【sql】: " + sleepInfoBean.toLogString());
        // The wake and sleep TimeBeans are saved before the sleep bean that holds them.
        sleepInfoBean.getWakeTime().save();
        sleepInfoBean.getSleepTime().save();
        sleepInfoBean.save();
    }


    /**
     * 判断存在冲突的睡眠数据
     *
     * @param sleepInfoBean 新读取到的睡眠数据
     * @return true 存在冲突睡眠 已经删除
     */
    private boolean conflictSleep(SleepInfoBean sleepInfoBean) {
        boolean isConflict = false;
        // Only records stored under the same date key from SleepInfoBean.getSleepDate are checked
        // for overlap.
        String date = SleepInfoBean.getSleepDate(sleepInfoBean.getSleepTime(), sleepInfoBean.getWakeTime());
        List<SleepInfoBean> sleepInfoList = SqlHelperUtil.getInstance(mContext).getSleepV1List(date);
        //此次读到的睡眠数据
        String currentSleepTime = sleepInfoBean.getSleepTime().getDateAndClockForDb();
        String currentWakeTime = sleepInfoBean.getWakeTime().getDateAndClockForDb();
        //数据库中的睡眠数据

        for (SleepInfoBean sqlSleep : sleepInfoList) {
            String sqlSleepTime = sqlSleep.getSleepTime().getDateAndClockForDb();
            String sqlWakeTime = sqlSleep.getWakeTime().getDateAndClockForDb();
            //取出冲突的睡眠数据,并删除
            if (currentSleepTime.compareTo(sqlWakeTime) < 0
                    && currentWakeTime.compareTo(sqlSleepTime) > 0
                    ) {
                new Delete().from(SleepInfoBean.class).where("SIBFlags=?", sqlSleep.getSIBFlag()).execute();
                isConflict = true;
                // Only the first overlapping record is deleted; any further overlapping ones stay
                // stored.
                break;
            }
        }
        // On a conflict the update flag and the version bookkeeping below are skipped.
        if (isConflict) {
            return isConflict;
        }
        /**
         * 非冲突,即睡眠数据可信，需进行再次读取原始数据 版本号自动加1
         */
        SpUtil.saveBoolean(mContext, "is_sleep_update", true);
        String account = SpUtil.getString(mContext, "info_account_name", "");
        boolean isHasBind = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        if (isHasBind) {
            // The lookup uses the account name from preferences, while new entries below take
            // their account from bindDataBean, which must already be set.
            DateVersionReadAgain readedRead = (DateVersionReadAgain) new Select()
                    .from(DateVersionReadAgain.class)
                    .where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("Dates=?", date)
                    .executeSingle();
            if (readedRead == null) {

                DateVersionDown readAgain = (DateVersionDown) new Select()
                        .from(DateVersionDown.class)
                        .where("Accounts=?", account)
                        .where("Dates=?", date)
                        .executeSingle();
                // With a download entry the new version is one above it. A download version of 0
                // marks both original-data flags unfinished, and any other value marks them
                // finished. For example, version 3 gives version 4 with flags true and 1.
                if (readAgain != null) {
                    Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，但存在下载表");
                    int version = readAgain.getVersionInt();
                    readedRead = new DateVersionReadAgain(bindDataBean.getAccount(), bindDataBean.getBluetoothAddress(), bindDataBean.isBind(), date);
                    readedRead.setDateVersion(version + 1);
                    if(version==0){
                        readedRead.setFinishOriginal(false);
                        readedRead.setFinishspo2hOriginal(0);
                    }else{
                        readedRead.setFinishOriginal(true);
                        readedRead.setFinishspo2hOriginal(1);
                    }
                    readedRead.save();
                } else {
                    Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，也不存在下载表");
                    // With neither entry the version starts at 1 and both original-data flags
                    // start unfinished.
                    readedRead = new DateVersionReadAgain(bindDataBean.getAccount(), bindDataBean.getBluetoothAddress(), bindDataBean.isBind(), date);
                    readedRead.setDateVersion(1);//下一次读取时，取的版本号为1
                    readedRead.setFinishOriginal(false);
                    readedRead.setFinishspo2hOriginal(0);
                    readedRead.save();
                }
            } else {
                Logger.t(TAG).i("读取上传插入睡眠,存在读取表,版本号自动加1");
                // An existing re-read entry only has its version raised by one; its flags are left
                // as they are.
                readedRead.setDateVersion(readedRead.getDateVersion() + 1);
                readedRead.save();
            }
        }


        return isConflict;
    }


    public void pasrseBaseSleepBlock(SleepInfoBean sleepInfoBean, byte[] sleepBaseBlock) {
        // A block under 36 bytes leaves the bean untouched. Bytes 0-3 and 4-7 build the sleep and
        // wake TimeBeans and bytes 8-16 are single-byte fields in the order set below. Bytes 17-34
        // are nine two-byte values with the low byte first, and byte 35 is the accurate type.
        if (sleepBaseBlock.length < 36) {
            return;
        }
        int[] allContent = ConvertHelper.byte2HexToIntArr(sleepBaseBlock);
        String[] allContentStr = ConvertHelper.byte2HexToStrArr(sleepBaseBlock);
        int offsetIndex = 0;
        TimeBean sleepTimeBean = new TimeBean(allContent[offsetIndex++], allContent[offsetIndex++], allContent[offsetIndex++], allContent[offsetIndex++]);
        TimeBean wakeTimeBean = new TimeBean(allContent[offsetIndex++], allContent[offsetIndex++], allContent[offsetIndex++], allContent[offsetIndex++]);

        sleepInfoBean.setBindDataBean(bindDataBean, sleepTimeBean, wakeTimeBean);

        sleepInfoBean.setSleepTime(sleepTimeBean);
        sleepInfoBean.setWakeTime(wakeTimeBean);
        sleepInfoBean.setSleepTag(allContent[offsetIndex++]);
        sleepInfoBean.setGetUpScore(allContent[offsetIndex++]);
        sleepInfoBean.setDeepScore(allContent[offsetIndex++]);
        sleepInfoBean.setSleepEfficiencyScore(allContent[offsetIndex++]);
        sleepInfoBean.setFallAsleepScore(allContent[offsetIndex++]);
        sleepInfoBean.setSleepTimeScore(allContent[offsetIndex++]);
        sleepInfoBean.setExitSleepMode(allContent[offsetIndex++]);
        sleepInfoBean.setSleepQuality(allContent[offsetIndex++]);
        sleepInfoBean.setGetUpTimes(allContent[offsetIndex++]);

        // Each pair puts the hex text of the later byte before the earlier, so bytes 17-18 of
        // 0x2C, 0x01 give 0x012C, a value of 300.
        int deepAndLightMode = ConvertHelper.hexStrToInt(allContentStr[18] + allContentStr[17]);
        int deepTime = ConvertHelper.hexStrToInt(allContentStr[20] + allContentStr[19]);
        int lightTime = ConvertHelper.hexStrToInt(allContentStr[22] + allContentStr[21]);
        int otherTime = ConvertHelper.hexStrToInt(allContentStr[24] + allContentStr[23]);
        int allSleepTime = ConvertHelper.hexStrToInt(allContentStr[26] + allContentStr[25]);
        int firstDeepTime = ConvertHelper.hexStrToInt(allContentStr[28] + allContentStr[27]);
        int upLengthTime = ConvertHelper.hexStrToInt(allContentStr[30] + allContentStr[29]);
        int intoDeep = ConvertHelper.hexStrToInt(allContentStr[32] + allContentStr[31]);
        int onePointTime = ConvertHelper.hexStrToInt(allContentStr[34] + allContentStr[33]);

        sleepInfoBean.setDeepAndLightMode(deepAndLightMode);
        sleepInfoBean.setDeepDuration(deepTime);
        sleepInfoBean.setLightDuration(lightTime);
        sleepInfoBean.setOtherDuration(otherTime);
        sleepInfoBean.setSleepDuration(allSleepTime);
        sleepInfoBean.setFirstDeepDuration(firstDeepTime);
        sleepInfoBean.setGetUpDuration(upLengthTime);
        sleepInfoBean.setGetUpToDeepAve(intoDeep);
        sleepInfoBean.setOnePointDuration(onePointTime);

        sleepInfoBean.setAccurateType(allContent[35]);

    }

    public void pasrseInsomniaBlock(SleepInfoBean sleepInfoBean, byte[] insomaBlock) {
        // Needs 44 bytes. Bytes 0-3 are tag, score, count and length, followed by ten two-byte
        // low-first start values at bytes 4-23 and ten end values at bytes 24-43.
        if (insomaBlock.length < 44) {
            return;
        }
        int[] allContent = ConvertHelper.byte2HexToIntArr(insomaBlock);
        String[] allContentStr = ConvertHelper.byte2HexToStrArr(insomaBlock);
        int offsetIndex = 0;
        int insomniaTag = allContent[offsetIndex++];

        int insominaScore = allContent[offsetIndex++];
        int insomniaTimes = allContent[offsetIndex++];
        int insomniaLength = allContent[offsetIndex++];

        sleepInfoBean.setInsomniaTag(insomniaTag);
        sleepInfoBean.setInsomniaScore(insominaScore);
        sleepInfoBean.setInsomniaTimes(insomniaTimes);
        sleepInfoBean.setInsomniaLength(insomniaLength);

        int lengthIndex = 5;
        List<InsomniaTimeBean> beanList = new ArrayList<>();
        int start;
        int end;
        // Ten entries are built whatever the insomnia count says. Pair i reads its start from
        // bytes 4+2i and 5+2i and its end from bytes 24+2i and 25+2i, so i = 0 reads bytes 4-5 and
        // 24-25.
        for (int i = 0; i < 10; i++) {
            start = ConvertHelper.hexStrToInt(allContentStr[lengthIndex + i * 2] + allContentStr[(lengthIndex + i * 2) - 1]);
            end = ConvertHelper.hexStrToInt(allContentStr[lengthIndex + 20 + i * 2] + allContentStr[(lengthIndex + 20 + i * 2) - 1]);
            InsomniaTimeBean bean = new InsomniaTimeBean(start, end);
            beanList.add(bean);
        }
        sleepInfoBean.setInsomniaBeanList(beanList);
    }

    public void pasrseInsomniaBlockV2(SleepInfoBean sleepInfoBean, byte[] insomaBlock) {
        // Differs from pasrseInsomniaBlock only in the two-byte length at bytes 3-4, low byte
        // first. Everything after it moves one byte on: starts at bytes 5-24 and ends at 25-44, 45
        // bytes in all.
        if (insomaBlock.length < 45) {
            return;
        }
        int[] allContent = ConvertHelper.byte2HexToIntArr(insomaBlock);
        String[] allContentStr = ConvertHelper.byte2HexToStrArr(insomaBlock);
        int offsetIndex = 0;
        int insomniaTag = allContent[offsetIndex++];

        int insominaScore = allContent[offsetIndex++];
        int insomniaTimes = allContent[offsetIndex++];
        int insomniaLength = ConvertHelper.hexStrToInt(allContentStr[4] + allContentStr[3]);

        sleepInfoBean.setInsomniaTag(insomniaTag);
        sleepInfoBean.setInsomniaScore(insominaScore);
        sleepInfoBean.setInsomniaTimes(insomniaTimes);
        sleepInfoBean.setInsomniaLength(insomniaLength);

        int lengthIndex = 6;
        List<InsomniaTimeBean> beanList = new ArrayList<>();
        int start;
        int end;
        // With lengthIndex 6, pair i reads its start from bytes 5+2i and 6+2i and its end from
        // bytes 25+2i and 26+2i.
        for (int i = 0; i < 10; i++) {
            start = ConvertHelper.hexStrToInt(allContentStr[lengthIndex + i * 2] + allContentStr[(lengthIndex + i * 2) - 1]);
            end = ConvertHelper.hexStrToInt(allContentStr[lengthIndex + 20 + i * 2] + allContentStr[(lengthIndex + 20 + i * 2) - 1]);
            InsomniaTimeBean bean = new InsomniaTimeBean(start, end);
            beanList.add(bean);
        }
        sleepInfoBean.setInsomniaBeanList(beanList);
    }

    public void pasrseSleepCurveBlock(SleepInfoBean sleepInfoBean, byte[] sleepCurve) {
        // A missing curve, or one with an odd byte count, leaves the sleep line, the source line
        // and the insomnia duration unset.
        if (sleepCurve == null) {
            return;
        }
        int dataLength = sleepCurve.length;
        if (dataLength % 2 != 0) {
            return;
        }
        String[] allContent = ConvertHelper.byte2HexToStrArr(sleepCurve);
        StringBuffer lineBuffer = new StringBuffer();
        int insominaLength = 0;
        for (int i = 0; i < dataLength / 2; i++) {
            int max = 4;//13 14 15 0001 1111 1111 1111
            // Unlike the other blocks, each point is read with its first byte high, so bytes 0x60,
            // 0x00 give 0x6000.
            int data = ConvertHelper.hexStrToInt(allContent[2 * i] + allContent[2 * i + 1]);
            // Bits 13-15 give 0-7 and values above 4 are clamped. 0x6000 gives 3, and 0xA000 gives
            // 5, stored as 4. The line therefore holds one digit from 0 to 4 per point.
            int reslut = (data & 0xE000) >> 13;
            if (reslut > max) {
                reslut = max;
            }
            // Only points in state 3 count toward the insomnia duration.
            if (reslut == 3) {
                insominaLength++;
            }

            lineBuffer.append(reslut);
        }
        StringBuffer lineBuffer1 = new StringBuffer();
        for (int i = 0; i < allContent.length; i++) {
            lineBuffer1.append(allContent[i]);
        }
        // The source line keeps the block's raw bytes as concatenated hex text, two characters per
        // byte.
        sleepInfoBean.setSleepSourceLine(lineBuffer1.toString());
        sleepInfoBean.setSleepLine(lineBuffer.toString());
        // Integer arithmetic: 12 state-3 points with a one-point duration of 300 give 12 * 300 /
        // 60 = 60, and any remainder below 60 is dropped.
        sleepInfoBean.setInsomniaDuration(insominaLength * sleepInfoBean.getOnePointDuration() / 60);
    }


    public void mixInsomniaAndSleepLine(SleepInfoBean sleepInfoBean) {
        List<InsomniaTimeBean> insomniaList = sleepInfoBean.getInsomniaBeanList();
        String sleepLine = sleepInfoBean.getSleepLine();
        sleepInfoBean.setSleepLine(sleepLine);
    }

    /**
     * Holds the raw bodies of one group's blocks as parseItemSleepV1Data finds them. An absent
     * block stays null, and a repeated tag overwrites the earlier body.
     */
    class SleepItemContent {
        private byte[] crcBlockBytes = null;
        private byte[] baseSleepBlockBytes = null;
        private byte[] insominaBlockBytes = null;
        private byte[] insominaBlockBytesV2 = null;
        private byte[] sleepCurveBlockBytes = null;

        /**
         * Defaults used when the group has no 0xA6 block.
         */
        private int lastLength = 0;
        private int nextLength = 1;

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

        public byte[] getInsominaBlockBytesV2() {
            return insominaBlockBytesV2;
        }

        public void setInsominaBlockBytesV2(byte[] insominaBlockBytesV2) {
            this.insominaBlockBytesV2 = insominaBlockBytesV2;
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
    }

    private SleepItemContent parseItemSleepV1Data(byte[] sleepV1ByteArray) throws Exception {
        SleepItemContent sleepItem = new SleepItemContent();
        int length = sleepV1ByteArray.length;
        ByteBuffer buf = ByteBuffer.wrap(sleepV1ByteArray).order(ByteOrder.LITTLE_ENDIAN);
        // An unknown tag consumes only its own byte, so the next byte is read as a tag. The cases
        // use (byte) casts because get() yields a signed value.
        while (buf.position() < length) {
            int type = buf.get();
            switch (type) {
                case (byte) 0xA2:
                    sleepItem.setCrcBlockBytes(getBlockContent(buf, "0xA2", sleepV1ByteArray));
                    break;
                case (byte) 0xA3:
                    sleepItem.setBaseSleepBlockBytes(getBlockContent(buf, "0xA3", sleepV1ByteArray));
                    break;
                case (byte) 0xA4:
                    sleepItem.setInsominaBlockBytes(getBlockContent(buf, "0xA4", sleepV1ByteArray));
                    break;
                case (byte) 0xA5:
                    sleepItem.setSleepCurveBlockBytes(getBlockContent(buf, "0xA5", sleepV1ByteArray));
                    break;
                case (byte) 0xA6:
                    // The first body byte becomes the last length and the second the next length.
                    // A shorter body keeps the default for any value it lacks.
                    byte[] last2NextBytes = getBlockContent(buf, "0xA6", sleepV1ByteArray);
                    Logger.t(TAG).i("parseItemSleepV1Data: " + ConvertHelper.byte2HexForShow(last2NextBytes));
                    int[] last2Next = ConvertHelper.byte2HexToIntArr(last2NextBytes);
                    if (last2Next != null && last2Next.length >= 1) {
                        sleepItem.setLastLength(last2Next[0]);
                    }
                    if (last2Next != null && last2Next.length >= 2) {
                        sleepItem.setNextLength(last2Next[1]);
                    }
                    break;
                case (byte) 0xA7:
                    sleepItem.setInsominaBlockBytesV2(getBlockContent(buf, "0xA7", sleepV1ByteArray));
                    break;
                default:
                    break;
            }

        }
        return sleepItem;
    }

    private byte[] getBlockContent(ByteBuffer buf, String type, byte[] sleepV1ByteArray) throws ArrayIndexOutOfBoundsException {
        byte[] blockContent = null;
        // The one-byte length is read signed, so a length byte of 0x80 or more becomes negative
        // and is rejected below. A 0xA5 curve block adds a second length byte as the high byte,
        // which allows bodies longer than 127 bytes. A tag in the last position makes this get()
        // throw BufferUnderflowException.
        int length = buf.get();
        if (type.equals("0xA5")) {
            byte highByte = buf.get();
            length = ConvertHelper.twoByteToUnsignedInt(highByte, (byte) length);
        }
        int position = buf.position();
        // The exception propagates out of parseItemSleepV1Data and handelr and stops the remaining
        // groups.
        if (length < 0 || length > buf.remaining()) {
            throw new ArrayIndexOutOfBoundsException("block " + type + " length " + length + " at " + position);
        }
        buf.position(position + length);
        blockContent = copyBlockContent(sleepV1ByteArray, length, position);
        return blockContent;
    }


    private byte[] copyBlockContent(byte[] orginArray, int length, int position) throws ArrayIndexOutOfBoundsException {
        // The bound is written as position > array length - length so that position + length
        // cannot overflow.
        if (length < 0 || position < 0 || position > orginArray.length - length) {
            throw new ArrayIndexOutOfBoundsException("length " + length + " at " + position);
        }
        byte[] one = new byte[length];
        System.arraycopy(orginArray, position, one, 0, length);
        return one;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

}
