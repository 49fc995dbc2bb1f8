/*
 * Static helpers with no mutable state: text-to-number parsing that falls back to 0, minute
 * arithmetic on the yyyyMMddHHmmss strings getCurrtime produces, hex increment or decrement of the
 * last byte of a Bluetooth address, blood-pressure, heart-rate-variability and ECG-result
 * calculations, view-to-bitmap capture, and status-bar and stored-preference lookups. Most methods
 * stand alone. The call chains are getRRArr to stringToIntArr and getRR1Data, getDiseaseArr codes
 * checked by fliterDisease, the TranslateBlueAddress methods delegating to their TranslateBlueStr
 * counterparts, and getDiffereTime to getMinuteByCurrentTime. getRRArr is synchronized on the
 * class and sorts the list it receives, and getMapSecret writes into the map it receives.
 */
package com.velrivia.hband.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.TimeBean;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Holds only static members; its only fields are constants.
 */
public class BaseUtil {
    /**
     * Tag for Logger.t, used by the address-increment log and by anchorPoint.
     */
    private static final String TAG = BaseUtil.class.getSimpleName();
    /**
     * Size in sp of the text shown when there is no data; spToPx converts exactly this value and
     * takes no size argument.
     */
    private static final float NO_DATA_TEXT_SIZE = 14.0F;
    /**
     * 获取没有数据时的字号大小
     *
     * @param mContext
     * @return
     */
    public static int spToPx(Context mContext) {
        // applyDimension multiplies by the display's scaledDensity, which also follows the user's
        // font scale, and the cast truncates: a scaledDensity of 2.75 gives 38.5, returned as 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                NO_DATA_TEXT_SIZE,
                mContext.getResources().getDisplayMetrics()); //14sp TypedValue也可用于其他数值转换
    }

    /**
     * 判断网络是否可用
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true only when there is an active network whose isConnected() is true and whose
        // state is CONNECTED; a missing service or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;// 当前网络是连接的
                }
            }
        }
        return false;// 当前网络不可用
    }
    /**
     * 判断wifi是否可用
     * @param contexts
     * @return
     */
    public static boolean isWifiConnected(Context contexts){
        // Gets the service from the application context and scans every network, not only the
        // active one, for one whose type name equals "WIFI" exactly (case-sensitive) and is
        // connected.
        ConnectivityManager connectivity = (ConnectivityManager) contexts.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * 获取指定位数的随机数
     *
     * @param length
     * @return
     */
    public static String getRandomCode(int length) {
        // Each digit is drawn from a fresh Random, 0 to 9, so leading zeros are kept: length 4 can
        // yield "0072". Length 0 yields "" and a negative length throws NegativeArraySizeException
        // when the array is made.
        int[] code = new int[length];
        for (int i = 0; i < length; ++i)
            code[i] = new Random().nextInt(10);

        StringBuffer pSB = new StringBuffer();
        for (int i = 0; i < length; ++i) {
            pSB.append(code[i]);
        }

        return pSB.toString();
    }

    /**
     * 获取当前String语言
     * @param context
     * @return
     */
    public static String getLanguage(Context context) {
        // Returns only the language part of the configuration's primary locale, such as "zh" or
        // "en", without the region.
        String mLocaleLanguage = context.getResources().getConfiguration().locale.
                getLanguage();
        return mLocaleLanguage;
    }

    /**
     * 获取当前时间
     * @return
     */
    public static String getCurrtime() {
        // Fourteen digits, year to second; Locale.US keeps the digits ASCII. getDiffereTime and
        // getMinuteByCurrentTime read this layout: characters 0-8 the day, 8-10 the hour, 10-12
        // the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);//设置日期格式
        return df.format(new Date());
    }

    /**
     * 比较两个时间，同一天返回相差的分钟数，否则返回Integer.MAX_VALUE
     * @param time
     * @param timeSp
     * @return
     */
    public static int getDiffereTime(String time,String timeSp){
        //date
        String date = time.substring(0, 8);
        // Both strings need at least 8 characters or substring throws; differing first 8
        // characters mean different days and yield Integer.MAX_VALUE as a sentinel.
        String dateSp = timeSp.substring(0, 8);
        int i;
        if (!date.equals(dateSp)) {
            //不是同一天
            i = Integer.MAX_VALUE;
        } else {
            //是同一天
            int totlaMiutes = getMinuteByCurrentTime(time);
            int totlaMiuteSp = getMinuteByCurrentTime(timeSp);
            // Minutes since midnight are subtracted and seconds ignored: 10:30 minus 09:15 on the
            // same day gives 630 - 555 = 75. The result is negative when time is earlier than
            // timeSp.
            i = totlaMiutes - totlaMiuteSp;
        }
        return i;
    }

    /**
     * 通过当前时间，得到分钟
     * @param time
     * @return
     */
    private static int getMinuteByCurrentTime(String time) {
        int minute = 0;
        // Strings shorter than 13 characters count as minute 0 of the day instead of failing;
        // longer ones are read as HHmm from positions 8-12.
        if (time.length() >= 13) {
            String hours = time.substring(8, 10);
            String minutes = time.substring(10, 12);
            int hoursValues = Integer.valueOf(hours);
            int minutesValues = Integer.valueOf(minutes);
            // Example: hour "09" and minute "15" give 9 * 60 + 15 = 555.
            minute = hoursValues * 60 + minutesValues;
        }
        return minute;
    }
    /**
     * @param str 需要转换的String通過
     * @return
     */
    public static int getInterValue(String str){
        int value=0;
        if(!TextUtils.isEmpty(str)) {
            try {
                // Parsed as float and then cast, so the fraction is cut toward zero: "71.9" gives
                // 71 and "-3.7" gives -3. Null, empty or unparsable text gives 0 because the
                // exception is swallowed.
                float v = Float.valueOf(str);
                value = (int) v;
            } catch (Exception e) {

            }
        }
        return value;
    }
    /**
     * @param str 需要转换的String通過
     * @return
     */
    public static float getFloatValue(String str){
        float value=0;
        if(!TextUtils.isEmpty(str)) {
            try {
                // Null, empty or unparsable text leaves the default 0.
                value = Float.valueOf(str);
            } catch (Exception e) {

            }
        }
        return value;
    }
    /**
     * @param str 需要转换的String
     * @return
     */
    public static double getDoubleValue(String str){
        double value=0.0;
        if(!TextUtils.isEmpty(str)) {
            try {
                // Same fallback as getFloatValue, here 0.0, but with double precision.
                value = Double.valueOf(str);
            } catch (Exception e) {

            }
        }
        return value;
    }
    public static int getIntByFormatString(String str){
        StringBuffer sb = new StringBuffer();
        // Strips thousands separators before parsing: "1,234.5" becomes "1234.5" and then 1234
        // through getInterValue. str must not be null, since split is called on it directly.
        String[] strlist = str.split(",");
        for (int i = 0; i < strlist.length; i++) {
            sb.append(strlist[i]);
        }
        return BaseUtil.getInterValue(sb.toString());
    }

    /***
     * 算年龄
     * @param brithday
     * @return
     */
    public static int getAge(String brithday){
        int i=0;
        if(TextUtils.isEmpty(brithday)) {
        } else {
            // Only the first four characters are read as the year, and the string needs at least
            // four, so the age is the difference of calendar years, ignoring month and day. An
            // empty birthday or a born year after the current year gives 0.
            int bornYear = getInterValue(brithday.substring(0, 4));
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            if(currentYear >= bornYear) {
                i = currentYear - bornYear;
            }
        }
        return  i;
    }

    /**
     * 通过上下文返回版本名
     * @param context
     * @return
     */
    public static String getAppVersion(Context context){
        // Stays "" when the package lookup throws; the exception is only printed.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  versionName;
    }
    public static int VerisonStrTranInt(String str){
        int i=0;
        if(!TextUtils.isEmpty(str)) {
            // Dots are removed and the parts joined, as in "1.2.3" -> "123" -> 123. Parts are not
            // padded, so "1.10" and "11.0" both give 110.
            String[] splitStrs = str.split("\\.");
            String s="";
            for (int j = 0; j < splitStrs.length; j++) {
                s=s+splitStrs[j];
            }
           i=BaseUtil.getInterValue(s);
        }
        return i;
    }

    //蓝牙地址的转换拼接
    public static String TranslateBlueAddressAdd(String addressOld) {
        String addressNew = "";
        // Null or empty input gives ""; a one-character address comes back unchanged and is not
        // upper-cased.
        if (addressOld != null && !addressOld.isEmpty()) {
            addressNew = addressOld;
            int length = addressOld.length();
            if (length >= 2) {
                String unlastTwoChar = addressOld.substring(0, length - 2);
                String lastTwoChar = addressOld.substring(length - 2, length);
                // Only the last two characters, the final hex byte, are incremented:
                // "AA:BB:CC:DD:EE:0F" becomes "AA:BB:CC:DD:EE:10". The whole result is then
                // upper-cased because toHexString produces lower case.
                addressNew = unlastTwoChar + TranslateBlueStr(lastTwoChar);
                addressNew = addressNew.toUpperCase();
                Logger.t(TAG).i(addressOld + "-->" + addressNew);
            }
        } else {
            addressNew = "";
        }
        return addressNew;
    }

    //增1，字符串的增加
    public static String TranslateBlueStr(String strOld) {
        String strNew = strOld;
        try {
            // Parses the two characters as hex; text that is not hex throws, and strOld is
            // returned as given.
            int StrNewInt = Integer.valueOf(strOld, 16) + 1;//按16进制解析，加1,再转化为字符串
            strNew = Integer.toHexString(StrNewInt);
            // Pads a one-digit result: "09" -> 10 -> "a" -> "0a".
            if (StrNewInt <= 0xf) {
                strNew = "0" + strNew;
            }
            // Wraps past "ff": 256 gives "100", and characters 1-3 keep "00".
            if (strNew.length() > 2) {
                strNew = strNew.substring(1, 3);
            }
        } catch (Exception e) {

        }
        return strNew;
    }

    // 蓝牙地址的转换拼接（末位减1）
    public static String TranslateBlueAddressDelete(String addressOld) {
        String addressNew = "";
        // Same checks and upper-casing as TranslateBlueAddressAdd, but the last byte is
        // decremented and the change goes to standard output instead of the Logger.
        if (addressOld != null && !addressOld.isEmpty()) {
            addressNew = addressOld;
            int length = addressOld.length();
            if (length >= 2) {
                String unlastTwoChar = addressOld.substring(0, length - 2);
                String lastTwoChar = addressOld.substring(length - 2, length);
                addressNew = unlastTwoChar + TranslateBlueStrDelete(lastTwoChar);
                addressNew = addressNew.toUpperCase();
                System.out.println(addressOld + "-->" + addressNew);
            }
        } else {
            addressNew = "";
        }
        return addressNew;
    }

    // 减1，字符串的减少
    public static String TranslateBlueStrDelete(String strOld) {
        String strNew = strOld;
        try {
            // Parses two hex characters and subtracts one; unparsable input comes back unchanged.
            int StrNewInt = Integer.valueOf(strOld, 16) - 1;//按16进制解析，减1,再转化为字符串
            strNew = Integer.toHexString(StrNewInt);
            // Pads single digits: "10" -> 15 -> "f" -> "0f". It also catches -1 from "00", whose
            // hex text "ffffffff" becomes "0ffffffff".
            if (StrNewInt <= 0xf) {
                strNew = "0" + strNew;
            }
            // Characters 1-3 of the padded "0ffffffff" are "ff", so "00" wraps to "ff".
            if (strNew.length() > 2) {
                strNew = strNew.substring(1, 3);
            }
        } catch (Exception e) {

        }
        return strNew;
    }



    /**
     * @param high
     * @param low
     * @return 返回0：目前测量的血压是正常的
     * 返回1：目前测量的血压是偏高
     * 返回特殊值255：目前测量的血压数据无效
     * 返回-1：测量的血压是偏低
     */
    public static int getBloodLevel(int high, int low) {
        int result_err = 255;
        int result_normal = 0;
        int result_high = 1;
        int result_low = -1;
        int systolic = 0;
        int dailolic = 0;
        int invalid = 255;
        int isLow = -1;
        int isNormal = 0;
        int isHigh = 2;
        // Systolic 60-90 is low (-1), 91-139 normal (0), 140-300 high (2), anything else invalid
        // (255). The diastolic checks below use 20-60, 61-89 and 90-200 the same way.
        if (high >= 60 && high <= 300) {
            if (high >= 60 && high <= 90) {
                systolic = isLow;
            } else if (high > 90 && high < 140) {
                systolic = isNormal;
            } else if (high >= 140 && high <= 300) {
                systolic = isHigh;
            }
        } else {
            systolic = invalid;
        }

        if (low >= 20 && low <= 200) {
            if (low >= 20 && low <= 60) {
                dailolic = isLow;
            } else if (low > 60 && low < 90) {
                dailolic = isNormal;
            } else if (low >= 90 && low <= 200) {
                dailolic = isHigh;
            }
        } else {
            dailolic = invalid;
        }

        // The two codes are summed, and the weights keep the cases apart. The sum is 0 only when
        // both are normal, and -1 or -2 when a side is low and neither is high. It is 1 to 4 when
        // a side is high, so low plus high (-1 + 2 = 1) counts as high. Any invalid side pushes
        // the sum to 254 or more, giving 255.
        int state = systolic + dailolic;
        if (state == 0) {
            return result_normal;
        } else if (state < 0) {
            return result_low;
        } else if (state > 0 && state <= 4) {
            return result_high;
        }
        return result_err;
    }


    /**
     * 整型数组的翻转
     *
     * @param ivalue
     */
    public static void reverseInt(int[] ivalue) {
        // Swaps the ends in place up to the middle; the middle element of an odd length stays, and
        // a length of 0 or 1 changes nothing.
        for (int i = 0; i < ivalue.length / 2; i++) {
            int temp = ivalue[i];
            ivalue[i] = ivalue[ivalue.length - 1 - i];
            ivalue[ivalue.length - 1 - i] = temp;
        }
    }

    /**
     * 字符串数组数据的反转
     *
     * @param svalue
     */
    public static void reverseStr(String[] svalue) {
        // Same in-place swap as reverseInt, for strings.
        for (int i = 0; i < svalue.length / 2; i++) {
            String temp = svalue[i];
            svalue[i] = svalue[svalue.length - 1 - i];
            svalue[svalue.length - 1 - i] = temp;
        }
    }

    /**
     * 时间的计算
     *
     * @param endDate
     * @param nowDate
     * @return
     */
    public static int getDatePoor(Date endDate, Date nowDate) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        // Positive when endDate is after nowDate. Splitting into days, hours and minutes and
        // adding them back gives the whole minutes of diff, truncated toward zero: 90,060,000 ms
        // is 1 day, 1 hour and 1 minute, so 1440 + 60 + 1 = 1501.
        long diff = endDate.getTime() - nowDate.getTime();
        long day = diff / nd;
        long hour = diff % nd / nh;
        long min = diff % nd % nh / nm;
        return (int) (day * 24 * 60 + hour * 60 + min);
    }

    /**
     * 格式化时间
     *
     * @param value
     * @return
     */
    public static int getTimeFormatHour(int value) {
        // value is minutes since midnight, turned into a 12-hour clock hour: 0-59 gives 12 and 780
        // (13:00) gives 1. 720 (12:00) stays 12 because only hours above 12 are reduced.
        int hour = value / 60;
        if (hour == 0) {
            hour = 12;
        }
        if (hour > 12) {
            hour = hour % 12;
        }
        return hour;
    }

    /**
     * 是否为 a .m 时间
     *
     * @param value
     * @return
     */
    public static boolean isAm(int value) {
        boolean isAm = true;
        // Below 720 minutes (before 12:00) counts as a.m.; 12:00 onward is p.m.
        int i = value / 60;
        if (i < 12) {
            isAm = true;
        } else {
            isAm = false;
        }
        return isAm;
    }

    /**
     * 获取小数点后几位精度
     *
     * @param value    数值
     * @param position 精度
     * @return
     */
    public static double getPositionDouble(double value, int position) {
        // Truncates toward zero instead of rounding: 3.14159 with position 2 gives 314 / 100 =
        // 3.14, and -1.239 gives -1.23. The int cast limits value * 10^position to the int range.
        double result = (1.0 * ((int) (value * Math.pow(10, position))) / Math.pow(10, position));
        return result;
    }


    /**
     * Int型数据转化为String,逗号连接
     *
     * @param rateArr
     * @return
     */
    public static String intArrtoString(int[] rateArr) {
        StringBuffer stringBuffer = new StringBuffer();
        // Null or empty gives ""; otherwise the elements are comma-joined with no trailing comma,
        // so {1, 2, 3} -> "1,2,3".
        if (rateArr == null || rateArr.length == 0) {
            return stringBuffer.toString();
        }
        for (int i = 0; i < rateArr.length; i++) {
            if (i == rateArr.length - 1) {
                stringBuffer.append(rateArr[i]);
            } else {
                stringBuffer.append(rateArr[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    public static String integerArrtoString(List<Integer> rateArr) {
        StringBuffer stringBuffer = new StringBuffer();
        // Same joining as intArrtoString, for a list; the size is read once before the loop.
        if (rateArr == null || rateArr.isEmpty()) {
            return stringBuffer.toString();
        }
        int size = rateArr.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                stringBuffer.append(rateArr.get(i));
            } else {
                stringBuffer.append(rateArr.get(i) + ",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * String型转换为int型数组
     *
     * @param str
     * @return
     */
    public static int[] stringToIntArr(String str) {
        // Reverses intArrtoString. An element that does not parse stays 0 after the printed
        // exception, so "" gives {0} and "1,x,3" gives {1, 0, 3}. str must not be null.
        String[] split = str.split(",");
        int length = split.length;
        int[] intArr = new int[length];
        for (int i = 0; i < length; i++) {
            try {
                intArr[i] = Integer.valueOf(split[i]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intArr;
    }


    /**
     * 克隆一个集合
     *
     * @param list
     * @return
     */
    public static List<byte[]> cloneList(List<byte[]> list) {
        // Copies every array as well as the list, so changing bytes in the clone leaves the
        // original untouched; a null element would throw.
        List<byte[]> clone = new ArrayList<byte[]>(list.size());
        for (byte[] item : list) clone.add(item.clone());
        return clone;
    }

    /**
     * 移动平均值滤波算法 数组传入整型 返回数组整型
     *
     * @param data         原始值
     * @param avegeLenght，
     * @return
     */
    public static double[] getRRData(double[] data, int avegeLenght) {
        double[] filterData = null;
        // A window longer than the data gives null rather than an empty array.
        if (avegeLenght > data.length) {
            return null;
        }
        // One output per full window: 4 values with window 2 give 3 outputs.
        int filterLength = data.length - avegeLenght + 1;
        filterData = new double[filterLength];
        for (int i = 0; i < filterLength; i++) {
            int sum = 0;
            for (int j = 0; j < avegeLenght; j++) {
                // Values are cut to int before summing, and the sum is divided as an int, so
                // fractions are lost: {10, 21, 30} with window 2 gives {15, 25}.
                sum += (int) data[i + j];
            }
            filterData[i] = sum / avegeLenght;
        }
        return filterData;

    }

    /**
     * 移动平均值滤波算法 数组传入整型 返回数组整型
     *
     * @param data         原始值
     * @param avegeLenght，
     * @return
     */
    public static double[] getRR1Data(double[] data, int avegeLenght) {
        double[] filterData = null;
        if (avegeLenght > data.length) {
            return null;
        }
        int filterLength = data.length - avegeLenght + 1;
        filterData = new double[filterLength];
        for (int i = 0; i < filterLength; i++) {
            // Each output is the integer mean of data[i] and data[i + 1]. getRRArr calls this with
            // 2, so n inputs give n - 1 outputs, e.g. {600, 650, 701} -> {625, 675}.
            filterData[i] = ((int) data[i] + (int) data[i + 1]) / 2;
        }
        return filterData;
    }

    /**
     * 依据rr数据值得到hrv分数
     * 合理的时域RR区间范围：7--180
     *
     * @param hrvData
     * @return
     */
    public static int getHRVScore(double[] hrvData) {
        int score = 0;
        if ((hrvData != null && hrvData.length != 0)) {
            // There are length - 1 successive differences; a single value has none and scores 0,
            // as does null or empty input.
            int length = hrvData.length - 1;
            if (length == 0) {
                return score;
            }
            double[] hrvdouble = new double[length];
            int temp = 0;
            for (int i = 0; i < length; i++) {
                // Counts the absolute differences within 7-180 inclusive and returns their share
                // as a whole percent: {600, 610, 900} has differences 10 and 290, one in range, so
                // 1 * 100 / 2 = 50.
                hrvdouble[i] = Math.abs(hrvData[i + 1] - hrvData[i]);
                if ((hrvdouble[i] >= 7) && (hrvdouble[i] <= 180)) {
                    temp++;
                }
            }
            score = temp * 100 / length;
        }
        return score;
    }

    public static synchronized double[] getRRArr(List<HRVBean> orginlist) {
        List<Integer> dataList = new ArrayList<Integer>();
        if (orginlist != null && !orginlist.isEmpty()) {
            // Sorts the caller's list in place by HRVBean's own ordering, so readings are used in
            // that order. The method is synchronized on BaseUtil, so two callers cannot run it at
            // once.
            Collections.sort(orginlist);
            for (HRVBean hrvBean : orginlist) {
                // Each bean's rate string is comma-separated. Values from 30 to 210 are kept and
                // scaled by 10, and others are dropped: "60,20,70" keeps 600 and 700.
                int[] ints = BaseUtil.stringToIntArr(hrvBean.getmRate());
                for (int i = 0; i < ints.length; i++) {
                    if (ints[i] >= 30 && ints[i] <= 210) {
                        int object = ints[i] * 10;
                        dataList.add(object);
                    }
                }
            }
        }
        double[] rr1Data;
        if (!dataList.isEmpty()) {
            double[] doubleData = new double[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                doubleData[i] = dataList.get(i);
            }
            // Adjacent pairs are averaged, so 600 and 700 give {650}. With no valid values the
            // result is an empty array, not null.
            rr1Data = BaseUtil.getRR1Data(doubleData, 2);
        } else {
            rr1Data = new double[0];
        }
        return rr1Data;
    }

    /**
     * 是否为Oppo或vivo手机，是返回true，否则返回false
     *
     * @return boolean
     */
    public static boolean isOppoOrVivo() {
        // "vivo" must match exactly, while "oppo" is compared ignoring case.
        String band = Build.MANUFACTURER;
        if (band.equals("vivo") || band.equalsIgnoreCase("oppo")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 主体颜色是否替换
     *
     * @param context
     * @return
     */
    public static boolean isChangeBg(Context context) {
        // Reads the stored theme number, default 0; only theme 2 counts as changed.
        int value = SpUtil.getInt(context, "theme_value", 0);
        boolean isChange = false;
        isChange = value == 2; //替换二号颜色
        return isChange;
    }

    /**
     * 替换字符串“XX”替换为对应符号
     *
     * @param textView
     */
    public static void replaceXX(TextView textView) {
        String strX;
        // Both the upper- and lower-case placeholder are replaced with the same fixed list of
        // sign-in services.
        strX = textView.getText().toString().replace("XX", "FaceBook、QQ、Wechat").replace("xx", "FaceBook、QQ、Wechat");
        textView.setText(strX);
    }

    /**
     * 替换 H Band 改成自己app的名字
     *
     * @param textView
     */
    public static void replaceHBand(TextView textView, String str) {
        String strX;
        // Replaces every "H Band" in the current text with str.
        strX = textView.getText().toString().replace("H Band", str);
        textView.setText(strX);
    }

    public static void refreshTextView(TextView textView, String stuff) {
        // Prepends stuff to the current text; calling it twice adds the prefix twice.
        String text = textView.getText().toString();
        StringBuffer sb = new StringBuffer();
        sb.append(stuff);
        sb.append(text);
        textView.setText(sb.toString());
    }

    /**
     * 通过时间
     *
     * @param timeBean
     * @param duration 秒
     * @return
     */
    public static TimeBean getEndTimeBean(TimeBean timeBean, int duration) {
        int year = timeBean.getYear();
        // TimeBean months run 1-12 and Calendar months 0-11, hence the -1 here and the +1 when
        // reading back. Adding seconds lets Calendar carry into minutes, days, months and years:
        // 23:59:30 plus 45 seconds becomes 00:00:15 of the next day. A negative duration goes
        // back.
        int month = timeBean.getMonth() - 1;
        int day = timeBean.getDay();
        int hour = timeBean.getHour();
        int minute = timeBean.getMinute();
        int second = timeBean.getSecond();
        // getInstance starts from the current moment; set overwrites year to second but keeps its
        // milliseconds, which the second-level result ignores.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        int dateType = Calendar.SECOND;
        calendar.add(dateType, duration);
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        int cDay = calendar.get(Calendar.DATE);
        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cMinute = calendar.get(Calendar.MINUTE);
        int cSecond = calendar.get(Calendar.SECOND);
        TimeBean endTimeBean = new TimeBean(cYear, cMonth, cDay, cHour, cMinute, cSecond);
        return endTimeBean;
    }

    /**
     * 获取到scollview 的截屏并保存至指定地址
     *
     * @return
     */
    public static Bitmap getNetScrollView(NestedScrollView nestedScrollView, String str) {
        int h = 0;
        Bitmap bitmap;
        // The bitmap is as tall as all children together, not just the visible part, so the whole
        // scrolled content is drawn. The view must be laid out, since a zero width or height makes
        // createBitmap throw.
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
            h += nestedScrollView.getChildAt(i).getHeight();
        }
// 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        nestedScrollView.draw(canvas);
        OutputStream outputStream = null;
        try {
            // If the file cannot be opened the exception is only printed, and the bitmap is still
            // returned without being written.
            outputStream = new FileOutputStream(str);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(outputStream != null){
            try {
                // PNG is lossless, so the quality argument 100 has no effect; the stream is closed
                // in finally whether or not compressing fails.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(outputStream!=null){
                  try {
                      outputStream.close();
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }
            }
        }
        return bitmap;
    }
    public static Bitmap getNetScrollViewBitMap(NestedScrollView nestedScrollView){
        int h = 0;
        Bitmap bitmap;
        // Same capture as getNetScrollView, without saving to a file.
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
            h += nestedScrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        nestedScrollView.draw(canvas);
        return  bitmap;
    }

    //获取View的截屏
    public static Bitmap getViewBitmap(View v) {
        Bitmap bmp = null;
        if (v != null) {
            // The drawing cache must be enabled before buildDrawingCache; it is disabled and
            // destroyed after the copy so the view does not keep it.
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                // On API 11 and up the view is re-measured at its current size and laid out at its
                // current position; older versions measure it unconstrained and place it at the
                // origin.
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(),View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getHeight(),View.MeasureSpec.EXACTLY));
                v.layout((int)v.getX(), (int)v.getY(),(int)v.getX()+v.getMeasuredWidth(), (int)v.getY()+v.getMeasuredHeight());
            }else{
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0,0,v.getMeasuredWidth(), v.getMeasuredHeight());
            }

            // Copies the measured area out of the cache before the cache is destroyed below; a
            // zero measured size makes createBitmap throw.
            bmp = Bitmap.createBitmap(v.getDrawingCache(),0,0,v.getMeasuredWidth(),v.getMeasuredHeight());
            v.setDrawingCacheEnabled(false);
            v.destroyDrawingCache();
        }

        return bmp;
    }

    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        // Stacks foreground under background, and the result is as wide as background, so a wider
        // foreground is cut off. Example: 100x200 over 100x50 gives 100x250, with foreground
        // starting at y = 200. Only a null background is checked, returning null.
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight + fgHeight, Bitmap.Config.ARGB_8888);//   重新定义一个bitmap  高度叠加
        Canvas canvas = new Canvas(newmap);//   创建bitmap
        canvas.drawBitmap(background, 0, 0, null);//   在画布的第一层放置背景图  位置
        canvas.drawBitmap(foreground, 0, bgHeight, null);//   在背景图的下方再放一个图
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            canvas.saveLayer(0f, 0f, 0f, bgHeight + fgHeight, null);
        } else {
            canvas.save();
        }
        canvas.restore();
        return newmap;
    }
    //查看调试锚点  查看瞬间时间
    public static void anchorPoint(String info){
        // Logs the label with the current time to the millisecond, for timing checks.
        long stamp = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        Logger.t(TAG).i("anchorPoint," + info + ":" + simpleDateFormat.format(stamp));
    }

    /**
     * 状态栏颜色跟随当前皮肤的主色(app_background)
     *
     * @param activity
     */
    public static void setWindowStatusColor(Activity activity) {
        // Takes app_background from the active skin, so the status bar matches the skin in use at
        // each call.
        setWindowStatusColor(activity, SkinResourcesUtils.getColor(R.color.app_background));
    }

    /**
     * 设置状态栏颜色（Android 5.0及以上）
     *
     * @param activity
     * @param color
     */
    public static void setWindowStatusColor(Activity activity, int color) {
        // setStatusBarColor exists from API 21; a null activity or an older version does nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag must be cleared and the draw-system-bar-backgrounds flag
        // set, or the status bar color is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 距离是否用英制显示（注册时选择的单位，LaunchActivity 首次启动时与手表的单位同步）
     *
     * @param context
     * @return
     */
    public static boolean isOpenLengthInch(Context context) {
        // Stored flag, false until it is set.
        return SpUtil.getBoolean(context, "format_length_inch", false);
    }

    /**
     * 四舍五入取整，"71.5" -> 72；空或无法解析时为0
     *
     * @param str
     * @return
     */
    public static int getInterRoundValue(String str) {
        int value = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Math.round on a float rounds halves toward positive infinity: "71.5" -> 72 but
                // "-71.5" -> -71. Null, empty or unparsable text gives 0.
                value = Math.round(Float.valueOf(str));
            } catch (Exception e) {

            }
        }
        return value;
    }

    /**
     * 天气接口签名用的参数串。
     * The timestamp is put into the map under "timestamp" (the caller removes it again before the
     * request, since it is sent on its own). All entries are then sorted by key and joined as
     * "k1=v1&k2=v2"; a null value is joined as "". The caller appends "&secret=" + app_secret and
     * takes the upper-case MD5.
     *
     * @param map
     * @param timestamp 秒
     * @return
     */
    public static String getMapSecret(Map<String, String> map, String timestamp) {
        // Replaces any existing "timestamp" entry in the caller's map.
        map.put("timestamp", timestamp);
        // TreeMap orders String keys by character code, so upper-case keys sort before lower-case
        // ones. Example: {city=x, appid=y} with timestamp "100" gives
        // "appid=y&city=x&timestamp=100".
        TreeMap<String, String> sortMap = new TreeMap<>(map);
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 登录账号输入框的邮箱后缀提示（"@"之后的部分）
     *
     * @return
     */
    public static String[] getEmailRegex() {
        // Returns a new array on each call, so one caller's changes do not affect others.
        return new String[]{"qq.com", "163.com", "126.com", "gmail.com", "hotmail.com", "outlook.com",
                "yahoo.com", "icloud.com", "sina.com", "sohu.com", "139.com", "foxmail.com"};
    }

    /**
     * 心电诊断结果（result8）中第 index 项对应的疾病编码。
     * Each of the 8 result bytes is one group of diseases (index 0 is group 1). The byte holds four
     * 2-bit fields, lowest bits first, one per disease of the group (1 to 4); a field is 0 when the
     * disease is absent. The code of a field is (group * 10 + disease) * 10 + field value, so code
     * / 10 is the disease type the screens describe (11 = sinus tachycardia ... 64), and code % 10
     * is the field value. Example: index 0, value 0x04 gives {110, 121, 130, 140}.
     *
     * @param value 结果字节，0-255
     * @param index 第几项，从0开始
     * @return 4个编码
     */
    public static int[] getDiseaseArr(int value, int index) {
        int group = index + 1;
        int[] diseaseArr = new int[4];
        for (int i = 0; i < diseaseArr.length; i++) {
            // Reads four 2-bit fields and ignores any higher bits; index is not range-checked.
            // Example: index 2 with value 0xC1 has fields 1, 0, 0, 3 and gives {311, 320, 330,
            // 343}.
            int level = (value >> (i * 2)) & 0x03;
            diseaseArr[i] = (group * 10 + (i + 1)) * 10 + level;
        }
        return diseaseArr;
    }

    /**
     * 心电诊断的疾病类型（编码/10），与 EcgDetailActivity、EcgGloassaryActivity 的说明对应
     */
    private static final int[] DISEASE_TYPES = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 52, 63, 64};

    /**
     * 过滤无效疾病：疾病存在（字段值不为0）且是能说明的类型时返回true
     *
     * @param code getDiseaseArr 的编码
     * @return
     */
    public static boolean fliterDisease(int code) {
        // A field value of 0 means absent; otherwise code / 10 must appear in DISEASE_TYPES. 343
        // gives type 34 and passes, 311 gives type 31 and fails, and 320 fails on its zero field.
        if (code % 10 == 0) {
            return false;
        }
        int type = code / 10;
        for (int diseaseType : DISEASE_TYPES) {
            if (diseaseType == type) {
                return true;
            }
        }
        return false;
    }

}
