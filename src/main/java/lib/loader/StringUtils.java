/*
 * Null-safe emptiness check for character sequences, used by SystemLibraryLoader.
 */
package lib.loader;

public final class StringUtils {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
