package com.lorneria.linkconnect.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money figures.
 */
public class NumberUtils {

    /** The value to the given decimal places: rounded half up, or cut off when round is false. */
    public static double formatNumber(double value, int scale, boolean round) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds half up to
        // 2.68.
        return BigDecimal.valueOf(value).setScale(scale, round ? RoundingMode.HALF_UP : RoundingMode.DOWN).doubleValue();
    }

    /** An amount in units of 10 000 (万) with two decimals, for example 125000 gives "12.50". */
    public static String amountInTenThousands(double amount) {
        // Dividing by 10000 always terminates, so divide without a scale never throws here.
        return BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(10000)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
