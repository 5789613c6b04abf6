/*
 * Clamps x into the inclusive range [min, max], returning whichever bound it crosses.
 */
package app.face.info;

public class MathUtil {
    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }
}
