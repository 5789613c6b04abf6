package infra.log.trace.core.item;

/**
 * One key and value in the body of a trace log record.
 */
public class BodyItem {

    private final String key;
    private final String value;

    public BodyItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static BodyItem url(String url) {
        return new BodyItem("url", url);
    }

    public static BodyItem id(String id) {
        return new BodyItem("id", id);
    }

    public static BodyItem msg(String msg) {
        return new BodyItem("msg", msg);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
