package com.evmero.hband.util;

import com.orhanobut.logger.Logger;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 字节、十六进制与整数之间的转换，用于拼装和解析手表指令。
 * <p>
 * Conventions of the watch protocol as the handlers use them: a frame is a byte[] (mostly 20
 * bytes); every byte is read unsigned (0..255); multi-byte fields are little-endian on the wire
 * (the handlers join the hex of the higher index first, or pass the high byte first to
 * twoByteToUnsignedInt); intToBytes is big-endian, so element [3] is the low byte that goes into
 * a one-byte field. Hex text is upper case, two characters a byte.
 */
public class ConvertHelper {
    private static final String TAG = ConvertHelper.class.getSimpleName();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static String hexOf(byte b) {
        return String.format(Locale.US, "%02X", b & 0xFF);
    }

    /**
     * 每个字节转为无符号整数：0xFF -> 255
     */
    public static int[] byte2HexToIntArr(byte[] bytes) {
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xFF;
        }
        return result;
    }

    /**
     * 每个字节转为两位大写十六进制字符串：0x0A -> "0A"
     */
    public static String[] byte2HexToStrArr(byte[] bytes) {
        String[] result = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = hexOf(bytes[i]);
        }
        return result;
    }

    /**
     * 连续的大写十六进制字符串：{0x0A, 0xFF} -> "0AFF"
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(hexOf(b));
        }
        return sb.toString();
    }

    /**
     * 日志用：{0x0A, 0xFF} -> "0A-FF"；null 为 ""
     */
    public static String byte2HexForShow(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i != 0) {
                sb.append('-');
            }
            sb.append(hexOf(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * 日志用，无符号十进制：{0x0A, 0xFF} -> "10,255"；null 为 ""
     */
    public static String byte2HexToIntForShow(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i != 0) {
                sb.append(',');
            }
            sb.append(bytes[i] & 0xFF);
        }
        return sb.toString();
    }

    /**
     * 与iOS端上传格式一致（NSData 的描述）：小写，每4个字节一组，空格分隔，两端尖括号，
     * {0x01,0x02,0x03,0x04,0x05} -> "&lt;01020304 05&gt;"
     */
    public static String byte2HexForIOS(byte[] bytes) {
        StringBuilder sb = new StringBuilder("<");
        for (int i = 0; i < bytes.length; i++) {
            if (i != 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(hexOf(bytes[i]).toLowerCase(Locale.US));
        }
        sb.append('>');
        return sb.toString();
    }

    /**
     * 蓝牙地址：{0xAA,...,0xFF} -> "AA:BB:CC:DD:EE:FF:"。Every byte is followed by ':', so the
     * caller drops the last character to get the BluetoothDevice.getAddress() form.
     */
    public static String byte2HexForMac(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(hexOf(b)).append(':');
        }
        return sb.toString();
    }

    /**
     * 血压ADC包：字节0为包头，其后每两个字节一个有符号16位采样，高字节在前。
     * A 20-byte packet gives 9 samples; an odd last byte is dropped.
     */
    public static int[] byte2HexForAdcTranslateShortArr(byte[] bytes) {
        int count = (bytes.length - 1) / 2;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = (short) (((bytes[1 + i * 2] & 0xFF) << 8) | (bytes[2 + i * 2] & 0xFF));
        }
        return result;
    }

    /**
     * 十六进制字符串转字节数组："07E8" -> {0x07, 0xE8}；奇数位时前面补0
     */
    public static byte[] HexStringToBinary(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * 十六进制字符串转整数："0105" -> 261。Text that is not hex gives 0.
     */
    public static int hexStrToInt(String hex) {
        try {
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            Logger.t(TAG).e("hexStrToInt,不是十六进制:" + hex);
            return 0;
        }
    }

    /**
     * 按两个字符切分："0A0B0C" -> {"0A", "0B", "0C"}
     */
    public static String[] spilt2word(String str) {
        String[] result = new String[str.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = str.substring(i * 2, i * 2 + 2);
        }
        return result;
    }

    /**
     * 合并两个数组，first 在前；first 为 null 时当作空数组
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        if (first == null) {
            first = new byte[0];
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * 高字节：0x1234 -> 0x12
     */
    public static byte hiUint16(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    /**
     * 低字节：0x1234 -> 0x34
     */
    public static byte loUint16(short value) {
        return (byte) (value & 0xFF);
    }

    /**
     * int 转4个字节，高位在前：0x12345678 -> {0x12, 0x34, 0x56, 0x78}
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * 两个字节组成无符号整数：(0x17, 0x70) -> 0x1770 = 6000
     */
    public static int twoByteToUnsignedInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * 16位数值的前 bits 位（最高位起）。A 16-bit time field is type(5) hour(5) minute(6), so
     * getFirstBit16(v, 5) is the type. The value is read as 16 bits: a one-byte value has 0 in its
     * first 4 bits.
     */
    public static int getFirstBit16(int value, int bits) {
        return (value >> (16 - bits)) & ((1 << bits) - 1);
    }

    /**
     * 24位数值的前 bits 位：getFirstBit24(0xABCDEF, 12) -> 0xABC
     */
    public static int getFirstBit24(int value, int bits) {
        return (value >> (24 - bits)) & ((1 << bits) - 1);
    }

    /**
     * 最低的 bits 位：getLastBit16(v, 6) 为分钟
     */
    public static int getLastBit16(int value, int bits) {
        return value & ((1 << bits) - 1);
    }

    /**
     * 跳过最低的 lastBits 位后再取 bits 位：getMiddleBit16(v, 6, 5) 为小时
     */
    public static int getMiddleBit16(int value, int lastBits, int bits) {
        return (value >> lastBits) & ((1 << bits) - 1);
    }

    /**
     * 截取字符串，使其UTF-8编码不超过 maxBytes 个字节，且不截断字符（含emoji）。null 为 ""
     */
    public static String getNickString(String str, int maxBytes) {
        if (str == null) {
            return "";
        }
        int byteCount = 0;
        int end = 0;
        while (end < str.length()) {
            int codePoint = str.codePointAt(end);
            int charCount = Character.charCount(codePoint);
            int size = new String(Character.toChars(codePoint)).getBytes(UTF_8).length;
            if (byteCount + size > maxBytes) {
                break;
            }
            byteCount += size;
            end += charCount;
        }
        return str.substring(0, end);
    }

    /**
     * getNickString 截取后的UTF-8字节
     */
    public static byte[] getNickByte(String str, int maxBytes) {
        return getNickString(str, maxBytes).getBytes(UTF_8);
    }
}
