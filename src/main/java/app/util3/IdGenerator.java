/*
 * Produces string ids that are unique within one process run. Each id is a random 7-character
 * prefix plus a dash, chosen once when the class loads, followed by a counter that rises with each
 * call.
 */
package app.util3;

import java.util.Random;

public abstract class IdGenerator {

    public static Random random = new Random();
    public static char[] chars =
            "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String prefix;
    public static long counter = 0;

    static {
        prefix = randomString(7)+"-";
    }

    /**
     * Synchronized so two threads never read the same counter value. Ids run prefix+"0",
     * prefix+"1" and so on.
     */
    public synchronized static String nextId() {
        return prefix + Long.toString(counter++);
    }

    public static String randomString(int length)
    {
        // A length below 1 returns null rather than an empty string.
        if (length < 1) {
            return null;
        }

        char[] buf = new char[length];

        for (int i = 0; i < length; i ++) {
            buf[i] = chars[random.nextInt(71)];
        }

        return new String(buf);
    }

}
