/*
 * Clamps a float or int into the range low to high; for example, constrain(12, 0, 10) returns 10
 * and constrain(-3, 0, 10) returns 0.
 */
package app.util3;

public class MathUtils {

    public static float constrain(float amount, float low, float high) {
        return amount < low ? low : amount > high ? high : amount;
    }

    public static int constrain(int amount, int low, int high) {
        return amount < low ? low : amount > high ? high : amount;
    }

}
