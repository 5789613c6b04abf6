package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which no registry here serves. The operator's gateway is not reachable from here, so sign-in is not available: every
 * pre-login is answered on the main thread with a failure result (never result 0), and the caller
 * falls back to another way of signing in.
 */
public final class CtAuth {

    /** Result this stand-in reports: sign-in not available. */
    static final int RESULT_NOT_AVAILABLE = -1;

    private static final CtAuth INSTANCE = new CtAuth();

    private Context context;
    private TraceLogger logger;

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appSecret, TraceLogger logger) {
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        if (logger != null) {
            logger.info("CtAuth", "pre-login not available");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("{\"result\":" + RESULT_NOT_AVAILABLE + ",\"msg\":\"China Telecom sign-in not available\"}");
            }
        });
    }

    /** "CT", "CM" or "CU" from the SIM's operator code, "UNKNOWN" otherwise or before init. */
    public String getOperatorType() {
        if (context == null) {
            return "UNKNOWN";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "UNKNOWN";
        }
        switch (operator) {
            case "46003":
            case "46005":
            case "46011":
                return "CT";
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CM";
            case "46001":
            case "46006":
            case "46009":
                return "CU";
            default:
                return "UNKNOWN";
        }
    }
}
