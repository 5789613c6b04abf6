/*
 * Holds a process-wide bit set that starts with both bits on; the exclude methods clear one bit
 * each and the has methods test one.
 */
package app.camera;

/**
 * Bit 0 marks CV, bit 1 marks XE.
 */
public class FeatureFlags
{
    public static int flags = 1 | (1 << 1);

    public static void excludeCV()
    {
        flags &= ~1;
    }

    public static void excludeXE()
    {
        flags &= ~(1 << 1);
    }

    public static boolean hasCV()
    {
        return (flags & 1) == 1;
    }

    public static boolean hasXE()
    {
        return (flags & (1 << 1)) == (1 << 1);
    }
}
