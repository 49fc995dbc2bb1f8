/*
 * Converts between metric and imperial units using fixed float factors. Weight is rounded HALF_UP
 * to one decimal and length to a whole number, while distance rounding is left to
 * BaseUtil.getPositionDouble.
 */
package com.velrivia.hband.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LButil {
    private static final float KM_TO_LBKM = 0.62138f;
    private static final float KG_TO_LBKG = 2.2046f;
    private static final float CM_TO_LBCM = 0.394f;

    /**
     * 公里单位转成 英里单位
     * @param km
     * @return
     */
    public static double kmToLBKM(double km,int position){

        return BaseUtil.getPositionDouble(km*KM_TO_LBKM,position);
    }
    public static double kmToLBKM1(double km){
        return kmToLBKM(km,1);
    }
    public static double kmToLBKM2(double km){
        return kmToLBKM(km,2);
    }

    public static float kgToLBKG(double kg) {

        // For example, 70 kg times 2.2046 is 154.322, which rounds to 154.3.
        return (float) getPositionDoubleUP(kg*KG_TO_LBKG,1);
    }

    public static float lbkgToKG(double lbkg){
        return (float) getPositionDoubleUP(lbkg/KG_TO_LBKG,1);
    }

    public static int cmToLBCM(double cm){

        // For example, 170 cm times 0.394 is 66.98, which rounds to 67 before the cast.
        return (int) getPositionDoubleUP(cm*CM_TO_LBCM,0);
    }
    public static int lbcmToCM(double lbcm){

        return (int) getPositionDoubleUP(lbcm/CM_TO_LBCM,0);
    }

    /**
     * 按 position 位小数四捨五入
     *
     * @param value double 型数值
     * @return
     */
    public static double getPositionDoubleUP(double value,int position) {
        // new BigDecimal(double) takes the exact binary value, so an input such as 2.675 sits
        // slightly below the half and rounds down to 2.67 at two places.
        BigDecimal bigObject = new BigDecimal(value);
        double v = bigObject.setScale(position, RoundingMode.HALF_UP).doubleValue();
        return v;
    }
}
