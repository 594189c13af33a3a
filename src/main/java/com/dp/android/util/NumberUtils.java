package com.dp.android.util;

import java.math.BigDecimal;

/**
 * Money arithmetic.
 */
public final class NumberUtils {
    /** Rounds an amount to whole cents, half up. */
    public static double roundMoney(double amount) {
        // Goes through Double.toString, so 2.675 rounds to 2.68, not 2.67.
        return new BigDecimal(Double.toString(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
