package core.kit.log.request.item;

/** Stand-in (see core.kit.log.request.LogClient): one key and value of a log record. */
public class LogItem {

    public final String key;
    public final String value;

    public LogItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static LogItem content(String content) {
        return new LogItem("content", content);
    }

    public static LogItem errorMsg(String errorMsg) {
        return new LogItem("errorMsg", errorMsg);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
