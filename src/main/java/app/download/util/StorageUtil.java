package app.download.util;

import android.os.Environment;
import android.os.StatFs;

import com.talvetra.mmutil.log.Log4Android;

public class StorageUtil {
    @SuppressWarnings("deprecation")
    public static boolean hasStorageUsage(long filesize) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            if (stat.getAvailableBlocks() * blockSize > filesize) {
                return true;
            }
        } catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
        return false;
    }

    public static boolean isSdcardEnable() {
        //getExternalStorageState()，判断外接存储(external storage)是否可用。
        //MEDIA_MOUNTED:Environment.getExternalStorageState()获取状态，并判断是否为MEDIA_MOUNTED状态
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
