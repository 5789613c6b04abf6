package app.session.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for counts, coins and gift numbers.
 */
public class NumberUtils {

    private static final long TEN_THOUSAND = 10000L;
    private static final long HUNDRED_MILLION = 100000000L;

    /**
     * A count in at most limitDigits digits: a larger one shows as all nines and a plus
     * (limit 2: 99+); zero or less gives the empty string.
     */
    public static String formatNumToLimit(int num, int limitDigits) {
        if (num <= 0) {
            return "";
        }
        long max = 1;
        for (int i = 0; i < limitDigits; i++) {
            max *= 10;
        }
        if (num < max) {
            return String.valueOf(num);
        }
        return (max - 1) + "+";
    }

    /** Below 10,000 as it is, then in units of 万 and 亿 with one decimal, a trailing .0 dropped. */
    public static String getFormatNumber(long number) {
        long abs = Math.abs(number);
        if (abs < TEN_THOUSAND) {
            return String.valueOf(number);
        }
        if (abs < HUNDRED_MILLION) {
            return getNoMoreThanLimitDigits(number / (float) TEN_THOUSAND, 1) + "万";
        }
        return getNoMoreThanLimitDigits(number / (float) HUNDRED_MILLION, 1) + "亿";
    }

    /** A coin balance: exact below 100,000, shortened like getFormatNumber above. */
    public static String getFormatCoinNum(long coins) {
        if (Math.abs(coins) < 10 * TEN_THOUSAND) {
            return String.valueOf(coins);
        }
        return getFormatNumber(coins);
    }

    public static String getFormatNumberForGift(int number) {
        return getFormatNumber(number);
    }

    /** The value with at most maxDigits decimals, rounded down, and no trailing zeros. */
    public static String getNoMoreThanLimitDigits(float value, int maxDigits) {
        BigDecimal decimal = new BigDecimal(Float.toString(value))
                .setScale(Math.max(0, maxDigits), RoundingMode.DOWN)
                .stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }
}
