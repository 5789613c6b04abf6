package lib.cert.base;

import android.content.Context;

import com.dorviria.xscan.constance.ErrorCode;
import com.pelrotia.moremo.R;

/**
 * The tip shown for a scan state code ({@link ErrorCode.Register}).
 */
public class ScanMessages {

    public static String getScanMsgByErrorCode(Context context, int code) {
        return context.getString(messageRes(code));
    }

    static int messageRes(int code) {
        switch (code) {
            case ErrorCode.Register.MODEL_NOT_READY:
            case ErrorCode.QUALITY_MODEL_ERROR:
                return R.string.mn_scan_model_not_ready;
            case ErrorCode.Register.BASEFACE_NOTFRONT:
                return R.string.mn_scan_not_front;
            case ErrorCode.Register.BASEFACE_OCC:
                return R.string.mn_scan_occluded;
            case ErrorCode.Register.BASEFACE_BLUR:
                return R.string.mn_scan_blur;
            case ErrorCode.Register.BASEFACE_DARK:
                return R.string.mn_scan_dark;
            case ErrorCode.Register.BASEFACE_LIGHT:
                return R.string.mn_scan_light;
            case ErrorCode.Register.BASEFACE_HICONTRAST:
                return R.string.mn_scan_contrast;
            case ErrorCode.Register.BASEFACE_LIGHTSPOT:
                return R.string.mn_scan_light_spot;
            case ErrorCode.Register.BASEFACE_NOTCENTOR:
                return R.string.mn_scan_not_center;
            case ErrorCode.Register.BASEFACE_NOTLIVESNESS:
                return R.string.mn_scan_not_alive;
            case ErrorCode.Register.BASEFACE_NOFACE:
                return R.string.mn_scan_no_face;
            case ErrorCode.Register.BASEFACE_LOWQUALITY:
                return R.string.mn_scan_low_quality;
            default:
                return R.string.mn_scan_keep_front;
        }
    }
}
