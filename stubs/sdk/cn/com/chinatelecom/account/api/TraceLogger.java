package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which no registry here serves: the log sink an app may hand to init.
 */
public interface TraceLogger {

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);
}
