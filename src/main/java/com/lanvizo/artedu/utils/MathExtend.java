/*
 * Does decimal arithmetic by passing values through BigDecimal, so results follow decimal rounding
 * rather than binary rounding. double and float arguments are first turned into their shortest
 * decimal text. String arguments are parsed directly, so malformed text throws
 * NumberFormatException. The shorter divide and round overloads fill in a default scale and
 * HALF_EVEN rounding, then hand off to the four-argument forms, which reject a negative scale. The
 * String forms return BigDecimal text, which keeps the scale of the result.
 */
package com.lanvizo.artedu.utils;

import java.math.BigDecimal;

public class MathExtend {


    /**
     * Decimal places used by the divide variants that take no scale; the suffix is the place
     * count.
     */
    private static final int DEFAULT_DIV_SCALE_0 = 0;
    private static final int DEFAULT_DIV_SCALE_1 = 1;
    private static final int DEFAULT_DIV_SCALE_2 = 2;
    private static final int DEFAULT_DIV_SCALE_6 = 6;

    /**
     * Going through decimal text avoids binary error: 0.1 and 0.2 become "0.1" and "0.2", their
     * sum is exactly 0.3, and doubleValue gives 0.3 rather than 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static String add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).toString();
    }

    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String subtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).toString();
    }


    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static float multiplyFloat(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }

    /**
     * v2 also goes through Float.toString, so 3 becomes "3.0"; intValue then drops the fraction,
     * so 2.5f times 3 gives 7.50 and returns 7.
     */
    public static int multiplyInt(float v1, int v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).intValue();
    }

    public static String multiply(String v1, String v2) {

        // If either argument is empty the method returns at once, so only non-empty text reaches
        // the BigDecimal parser.
        if (v1.isEmpty() || v2.isEmpty()) {
            return "";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).toString();
    }

    /**
     * Uses 2 places and HALF_EVEN, so 1 divided by 8, exactly 0.125, comes back as 0.12 because
     * the kept digit 2 is even.
     */
    public static double divide(double v1, double v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE_2);
    }


    public static double divide(double v1, double v2, int scale) {
        return divide(v1, v2, scale, BigDecimal.ROUND_HALF_EVEN);
    }


    /**
     * A zero divisor makes BigDecimal.divide throw ArithmeticException; a negative scale is
     * refused before any parsing.
     */
    public static double divide(double v1, double v2, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, roundingMode).doubleValue();
    }


    public static String divide(String v1, String v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE_2);
    }

    public static String divide_1(String v1, String v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE_1);
    }

    public static String divide_0(String v1, String v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE_0);
    }

    public static String divide_6(String v1, String v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE_6);
    }

    public static String divide(String v1, String v2, int scale) {
        return divide(v1, v2, scale, BigDecimal.ROUND_HALF_EVEN);
    }


    public static String divide(String v1, String v2, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, roundingMode).toString();
    }

    /**
     * round(2.345, 2) works on the text "2.345" and gives 2.34 under HALF_EVEN, while 2.355 gives
     * 2.36.
     */
    public static double round(double v, int scale) {
        return round(v, scale, BigDecimal.ROUND_HALF_EVEN);
    }

    public static double round(double v, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, roundingMode).doubleValue();
    }

    public static String round(String v, int scale) {
        return round(v, scale, BigDecimal.ROUND_HALF_EVEN);
    }

    public static String round(String v, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(v);
        // toString keeps the trailing zeros of the new scale, so round("1.5", 2) returns "1.50".
        return b.setScale(scale, roundingMode).toString();
    }


    /**
     * Floor rounding moves toward negative infinity, so 7 over 2 gives "3" and -7 over 2 gives
     * "-4".
     */
    public static String divide_Floor(String v1, String v2) {
        return divideFloor(v1, v2, DEFAULT_DIV_SCALE_0);
    }

    public static String divide_2_Floor(String v1, String v2) {
        return divideFloor(v1, v2, DEFAULT_DIV_SCALE_2);
    }

    public static String divideFloor(String v1, String v2, int scale) {
        //ROUND_FLOOR 舍去模式
        return divide(v1, v2, scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * v1 is cast before dividing, so 7 and 2 give 3.5 rather than 3; a zero divisor gives infinity
     * or NaN instead of throwing.
     */
    public static float division(int v1, int v2) {
        return (float) v1 / v2;
    }


}
