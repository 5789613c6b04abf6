/*
 * Crash entries always use the fixed code "ERR_1.1" together with the given bid and content, and
 * they report the tag "[LC]".
 */
package app.logging.entry;

import app.log2.BaseLog2;

public class CrashLog extends BaseLog2 {

    public CrashLog(LogParams params) {
        super(params);
    }

    public static CrashLog createCrashLog(String bid, String content) {
        LogParams logParams = new LogParams(bid, "ERR_1.1");
        logParams.content = content;
        return new CrashLog(logParams);
    }

    @Override
    public String getTag() {
        return "[LC]";
    }

}
