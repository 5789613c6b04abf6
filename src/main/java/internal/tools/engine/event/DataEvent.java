package internal.tools.engine.event;

/** An event that carries a text payload (usually JSON) to the engine's scripts. */
public class DataEvent extends Event {

    public final String content;

    public DataEvent(String name, String content) {
        super(name);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
