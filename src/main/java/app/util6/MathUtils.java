/*
 * Divides and multiplies doubles through BigDecimal values built from each number's shortest
 * decimal text, so results follow decimal arithmetic.
 */
package app.util6;

import app.codec2.StringDecoder;
import java.math.BigDecimal;

public class MathUtils {

    public static String logTag = StringDecoder.decode(new byte[]{});

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字直接舍去。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double numericValue;
        try {
            // ROUND_DOWN truncates toward zero, so div(10, 3, 2) gives 3.33 and div(-2, 3, 1)
            // gives -0.6. A zero divisor throws ArithmeticException, which is caught here and
            // gives 0.
            numericValue = b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            Logger.printStackTrace(logTag, e);
            numericValue = 0;
        }
        return numericValue;
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     */
    public static double mul(double v1, double v2) {
        // Double.toString turns 0.1 into the exact decimal 0.1, so mul(0.1, 0.2) returns 0.02, not
        // 0.020000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
