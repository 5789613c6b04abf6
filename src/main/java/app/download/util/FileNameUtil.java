package app.download.util;

import android.text.TextUtils;

public class FileNameUtil {

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String filename = "";
        int index = url.lastIndexOf("/");
        int indexkg = url.lastIndexOf("?");
        if (indexkg > index) {
            filename = url.substring(index + 1, indexkg);
        } else {
            filename = url.substring(index + 1);
        }
        if (filename.contains(".")) {
            index = filename.lastIndexOf(".");
            filename = filename.substring(0, index);
        }
        return filename;
    }

}
