/*
 * Error entries take a code chosen by the caller. They share the "[LC]" tag with CrashLog, but
 * only this type overrides isErrorLog to return true.
 */
package app.logging.entry;

import app.log2.BaseLog2;

public class ErrorLog extends BaseLog2 {

    public ErrorLog(LogParams params) {
        super(params);
    }

    /**
     * 创建一个错误日志
     */
    public static ErrorLog create(String bid, String code, String content) {
        LogParams logParams = new LogParams(bid, code);
        logParams.content = content;
        return new ErrorLog(logParams);
    }

    @Override
    public String getTag() {
        return "[LC]";
    }

    @Override
    public boolean isErrorLog() {
        return true;
    }

}
