/*
 * Offline-load entries record a url, a load type and an outcome under the code "log" with the tag
 * "[IL]". They are uploaded only when the enhance config allows all logs.
 */
package app.logging.entry;

import app.log2.BaseLog2;
import mk.support.AppConfig;

public class OfflineLog extends BaseLog2 {

    public OfflineLog(LogParams params) {
        super(params);
    }

    public static OfflineLog createLog(String bid, String url, String offOnlineType, boolean result) {
        String success = result ? "suc" : "fail";
        StringBuilder sb = new StringBuilder();
        // The three parts are joined with "&&&". For example, url "a", type "off" and result true
        // give "a&&&off&&&suc".
        sb.append(url).append("&&&");
        sb.append(offOnlineType).append("&&&");
        sb.append(success);

        LogParams logParams = new LogParams(bid, "log");
        logParams.content = sb.toString();
        return new OfflineLog(logParams);
    }

    @Override
    public boolean isUploadAllowed() {
        // If the enhance config is absent, the getter is not called and upload is refused.
        return AppConfig.getEnhanceConfig() != null && AppConfig.getEnhanceConfig().getAllowUploadAllLogs();
    }

    @Override
    public String getTag() {
        return "[IL]";
    }
}
