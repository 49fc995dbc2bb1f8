/*
 * Loads an update image from a content Uri or a file path, or with the int constructor builds a
 * zero-filled array of the given length, then splits it into blocks of at most 512 bytes. Each
 * block gets an 8-byte header holding a 0xCC marker, the write type 6, a 1-based block number, a
 * CRC16 of the block and its length. getCmdBlock then cuts a chosen block into 20-byte packets for
 * sending. Everything is built in the constructor, so getSumBlockCount and getFileLength are valid
 * right after construction; if reading fails, the exception is printed and getCmdBlock returns
 * null.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.net.Uri;

import com.evmero.hband.util.AlarmCrcUtil;
import com.velrivia.hband.util.BaseUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 注意 一块用512bytes 为宜
 */

public class UIUpdateHandler {
    private Context mContext;
    private byte[][] wrapUIContent;//每块的内容
    private Uri mFileUri;
    private String mFilePath;

    //需要将UI升级的内容包括的头文件一同打包
    public static final int ONE_PACKAGE_CONTENT_LENGTH = 20;
    public static final int ONE_BLOCK_CONTENT_LENGTH = 512;
    public static final int ONE_BLOCK_HEAD_LENGTH = 8;
    /**
     * A full block is 8 + 512 = 520 bytes; only the last block may be shorter.
     */
    public static final int ONE_BLOCK_SUM_LENGTH = ONE_BLOCK_HEAD_LENGTH + ONE_BLOCK_CONTENT_LENGTH;

    public static final int BLOCK_CALLBACK_TIME = 30;
    public static final int SINGLE_PACKAGE_DELAY = 7;
    private int mSumBlockCount;
    private int mFileLength;

    public UIUpdateHandler(Context mContext, Uri mFileUri, String mFilePath) {
        this.mContext = mContext;
        this.mFileUri = mFileUri;
        this.mFilePath = mFilePath;
        try {
            wrapUIContent = getWrapUIContent();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public UIUpdateHandler(int length) {
        this.mFileLength = length;
        try {
            wrapUIContent = getWrapUIContent();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预估时间
     */
    public static String getExpectedTime(int fileLength) {
        // Assumes about 1.6 KB per second; 102400 bytes gives 100 / 1.6 / 60 ≈ 1.04 minutes,
        // rounded by BaseUtil.getPositionDouble with 0 decimals and then raised by one minute
        // before truncating to an int.
        double time = fileLength * 1.0f / 1024 / 1.6 / 60.0;
        int outTime = (int) (BaseUtil.getPositionDouble(time, 0) + 1.0);
        return outTime + "分钟";
    }

    private byte[][] getWrapUIContent() throws IOException {
        byte[] UIContent = getUIContent();
        int contentlength = UIContent.length;
        if (UIContent == null || contentlength <= 0) {
            return null;
        }
        // Rounds the block count up, so 1300 bytes makes 3 blocks of 512, 512 and 276 bytes.
        if (contentlength % ONE_BLOCK_CONTENT_LENGTH == 0) {
            mSumBlockCount = contentlength / ONE_BLOCK_CONTENT_LENGTH;
        } else {
            mSumBlockCount = contentlength / ONE_BLOCK_CONTENT_LENGTH + 1;
        }
        byte[][] wrapUIContents = new byte[mSumBlockCount][];
        for (int i = 0; i < mSumBlockCount; i++) {
            wrapUIContents[i] = wrapHeadToBlock(getPositionContent(UIContent, i, ONE_BLOCK_CONTENT_LENGTH), i);
        }
        return wrapUIContents;
    }

    private byte[] getUIContent() throws IOException {
        byte[] uiContent = null;
        // A Uri takes priority over a path; either way mFileLength is overwritten with the number
        // of bytes actually read.
        if (mFileUri != null) {
            uiContent = readByteFromUri(mFileUri);
            mFileLength = uiContent.length;
        } else if (mFilePath != null) {
            uiContent = readByteFromPath(mFilePath);
            mFileLength = uiContent.length;
        } else {
            // Without a Uri or path, the content is mFileLength zero bytes.
            uiContent = new byte[mFileLength];
            int[] base16 = new int[mFileLength];
            for (int i = 0; i < base16.length; i++) {
                uiContent[i] = (byte) (base16[i] & 0x000000FF);
            }
        }
        return uiContent;
    }

    private byte[] readByteFromPath(String path) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(path);
        try {
            //available()可能为0，此时用固定大小的缓冲区
            byte[] buffer = new byte[Math.max(in.available(), 1024)];
            for (; ; ) {
                int rc = in.read(buffer, 0, buffer.length);
                if (rc == -1)
                    break;
                bos.write(buffer, 0, rc);
            }
        } finally {
            in.close();
        }
        return bos.toByteArray();
    }

    private byte[] readByteFromUri(Uri uri) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        try {
            //available()可能为0，此时用固定大小的缓冲区
            byte[] buffer = new byte[Math.max(in.available(), 1024)];
            for (; ; ) {
                int rc = in.read(buffer, 0, buffer.length);
                if (rc == -1)
                    break;
                bos.write(buffer, 0, rc);
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return bos.toByteArray();
    }


    /**
     * 需要将升级的内容进行重新打包，分块处理。8个bytes的头 + 512个bytes的内容 ==》 含有crc16 + type + number
     */
    private byte[] wrapHeadToBlock(byte[] content, int index) {
        byte[] wrapObtainedHead = new byte[ONE_BLOCK_HEAD_LENGTH + content.length];
        System.arraycopy(content, 0, wrapObtainedHead, ONE_BLOCK_HEAD_LENGTH, content.length);

        wrapObtainedHead[0] = (byte) 0xCC;

        wrapObtainedHead[1] = 6;//说明类型：写操作0x06
        // + binds tighter than & and >>, so the 1-based number (index + 1) is written low byte
        // first; index 0 yields bytes 1 and 0.
        wrapObtainedHead[2] = (byte) (index + 1 & 0xff);
        wrapObtainedHead[3] = (byte) (index + 1 >> 8 & 0xff);

        // The CRC covers only the content bytes, not the header, and is also stored low byte
        // first.
        int wrapCrcHead = AlarmCrcUtil.getAlarmCrc16(content);
        wrapObtainedHead[4] = (byte) (wrapCrcHead & 0xff);
        wrapObtainedHead[5] = (byte) (wrapCrcHead >> 8 & 0xff);

        wrapObtainedHead[6] = (byte) (content.length & 0xff);
        wrapObtainedHead[7] = (byte) (content.length >> 8 & 0xff);
        return wrapObtainedHead;
    }

    /**
     * 取某位置的byte内容
     */
    public byte[] getPositionContent(byte[] content, int index, int length) {
        // Input shorter than one piece is returned whole, whatever index is given.
        if (content.length < length) {
            return content;
        }
        byte[] positionContent = new byte[length];
        int positionStart = index * length;
        // The final piece takes only the bytes that remain, so the 276-byte tail of a 1300-byte
        // file has no padding.
        if ((positionStart + length) > content.length) {
            positionContent = new byte[content.length - positionStart];
            System.arraycopy(content, positionStart, positionContent, 0, positionContent.length);
        } else {
            System.arraycopy(content, positionStart, positionContent, 0, length);
        }
        return positionContent;
    }

    //以下供外部调用///////////////////////////////////////////////////////
    public int getFileLength() {
        return mFileLength;
    }

    /**
     * 分块后的总块数
     */
    public int getSumBlockCount() {
        return mSumBlockCount;
    }

    /**
     * 按包分块数据
     */
    public byte[][] getCmdBlock(int whichBlock) {
        // whichBlock is 1-based, matching the block number in the header; 0, values above the
        // block count, or a failed load return null.
        if (!(whichBlock >= 1) || wrapUIContent == null || whichBlock > wrapUIContent.length) {
            return null;
        }
        int cmdBlockLength;
        byte[] oneBlock = wrapUIContent[whichBlock - 1];
        int oneBlockLength = oneBlock.length;
        // Rounds up, so a last block of 8 + 276 = 284 bytes gives 15 packets, the final one 4
        // bytes long.
        if (oneBlockLength % ONE_PACKAGE_CONTENT_LENGTH == 0) {
            cmdBlockLength = oneBlockLength / ONE_PACKAGE_CONTENT_LENGTH;
        } else {
            cmdBlockLength = oneBlockLength / ONE_PACKAGE_CONTENT_LENGTH + 1;
        }
        byte[][] cmdBlock = new byte[cmdBlockLength][];
        for (int i = 0; i < cmdBlockLength; i++) {
            cmdBlock[i] = getPositionContent(oneBlock, i, ONE_PACKAGE_CONTENT_LENGTH);
        }
        return cmdBlock;
    }
}
