package app.log2;

/**
 * A log entry of the web container's log tracker (LogTracker, LogStorage), built from its LogParams:
 * the business id, the log code and the content.
 */
public abstract class BaseLog2 {

    public static class LogParams {
        public final String bid;
        public final String code;
        public String content;

        public LogParams(String bid, String code) {
            this.bid = bid;
            this.code = code;
        }
    }

    protected final LogParams params;

    public BaseLog2(LogParams params) {
        this.params = params;
    }

    public abstract String getTag();

    public boolean isErrorLog() {
        return false;
    }

    public boolean isUploadAllowed() {
        return true;
    }
}
