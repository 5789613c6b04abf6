package app.util6;

import app.codec2.StringDecoder;
import java.util.List;

/**
 * Tool class for handling string related operations in this app
 */
public class StringUtil {
    /**
     * Check if the string is empty
     *
     * @param str String to be checked
     * @return If string is empty
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Check if the string is number
     *
     * @param str String to be checked
     * @return If string is number
     */
    public static boolean isNumber(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Convert string list to string
     *
     * @param list List to be converted
     * @param separator Separator of string
     * @return Converted string
     */
    public static String listToString(List list, char separator) {
        StringBuilder strBld = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                strBld.append(list.get(i));
            } else {
                strBld.append(list.get(i));
                strBld.append(separator);
            }
        }
        return strBld.toString();
    }

    /**
     * Replace dots in the string
     *
     * @param str String to be replaced
     * @return Processed string
     */
    public static String replaceDot(String str) {
        String target = StringDecoder.decode(new byte[]{});
        String replacement = StringDecoder.decode(new byte[]{103});

        return str.replaceAll(target, replacement);
    }


    public static String spliceContent(Object[] count) {
        String str = StringDecoder.decode(new byte[]{});
        int length = count.length;
        if (length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(str);
        for (int i = 0; i < length; i++) {
            if (count[i] == null) {
                builder.append("");
            } else {
                builder.append(String.valueOf(count[i]));
            }
            builder.append(str);
        }
        return builder.toString();
    }
}
