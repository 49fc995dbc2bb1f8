package com.evmero.hband.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 根据步数和身高计算距离、卡路里, and the BMI of the profile.
 * Used for devices that only report steps (protocol 0); devices of the sport-model protocol
 * report their own kcal and distance.
 */
public class SportUtil {

    /**
     * Height in cm used when the profile has none (the same default the profile screen uses).
     */
    private static final double DEFAULT_HEIGHT = 176;

    /**
     * Step length is this part of the body height: 176 cm gives 0.73 m a step.
     */
    private static final double STEP_RATE = 0.415;

    /**
     * Distance in km for the steps, rounded to three decimals. For example, 10000 steps at
     * 176 cm give 7.304 km.
     */
    public static double getDistance3(int step, double height) {
        double km = step * getStepLength(height) / 1000.0;
        return getPositionDouble(km, 3);
    }

    /**
     * Kcal for the steps, rounded to one decimal. The new algorithm (the watch reports
     * "km_is_new") counts the body weight that suits the height (BMI 22): 10000 steps at 176 cm
     * give 7.304 km * 68.1 kg * 1.036 = 515.7 kcal. The old algorithm counts 0.04 kcal a step:
     * 10000 steps give 400.0 kcal.
     */
    public static double getKcal1(int step, double height, boolean isNewKm) {
        double kcal;
        if (isNewKm) {
            double h = height > 0 ? height : DEFAULT_HEIGHT;
            double weight = 22 * (h / 100) * (h / 100);
            kcal = getDistance3(step, h) * weight * 1.036;
        } else {
            kcal = step * 0.04;
        }
        return getPositionDouble(kcal, 1);
    }

    /**
     * As getKcal1(int, double, boolean), with the algorithm flag read from the settings.
     */
    public static double getKcal1(int step, double height, Context context) {
        boolean isNewKm = SpUtil.getBoolean(context, "km_is_new", false);
        return getKcal1(step, height, isNewKm);
    }

    /**
     * BMI = weight(kg) / height(m)^2, rounded to one decimal: 176 cm and 65 kg give 21.0.
     */
    public static double getBMI(float height, float weight) {
        if (height <= 0) {
            return 0;
        }
        double m = height / 100.0;
        return getPositionDouble(weight / (m * m), 1);
    }

    private static double getStepLength(double height) {
        double h = height > 0 ? height : DEFAULT_HEIGHT;
        return h * STEP_RATE / 100.0;
    }

    private static double getPositionDouble(double value, int position) {
        return new BigDecimal(value).setScale(position, RoundingMode.HALF_UP).doubleValue();
    }
}
