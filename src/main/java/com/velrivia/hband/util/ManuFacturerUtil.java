/*
 * Compares the phone maker reported by Build.MANUFACTURER against fixed names, ignoring case. The
 * value is read once into a static field when the class loads, and every method tests only that
 * field. isHaveCompatible combines the first seven checks into one answer.
 */
package com.velrivia.hband.util;

import android.os.Build;

/**
 * 判断设备生产商
 */
public class ManuFacturerUtil {
    /**
     * Read once at class load, so every check below compares against this copy.
     */
    static String manufacturer= Build.MANUFACTURER;
    public static boolean isOppo(){
        if (manufacturer.equalsIgnoreCase("oppo")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isXiaomi(){
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMeizu(){
        if (manufacturer.equalsIgnoreCase("meizu")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVivo(){
        if (manufacturer.equalsIgnoreCase("vivo")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHuawei(){
        if (manufacturer.equalsIgnoreCase("huawei")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSamsung(){
        if (manufacturer.equalsIgnoreCase("samsung")) {
            return true;
        } else {

            return false;
        }
    }
    public static boolean isLetv() {
        // Accepts either of two maker strings.
        if (manufacturer.equalsIgnoreCase("letv")||manufacturer.equalsIgnoreCase("lemobile")) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isBlackview() {
        return manufacturer.equalsIgnoreCase("blackview");
    }

    /**
     * Nubia phones: their self-start screen lives in the cn.nubia security app.
     */
    public static boolean isBiojuet() {
        return manufacturer.equalsIgnoreCase("nubia");
    }
    /**
     * Returns true when any of isOppo through isLetv matches; isBlackview and isBiojuet are not
     * part of this test.
     */
    public static boolean isHaveCompatible(){
       return isOppo()||isXiaomi()||isMeizu()||isVivo()||isHuawei()||isSamsung()||isLetv();
    }
}
