package internal.tools.engine.event;

/** An event for the engine's scripts, known by its name. */
public abstract class Event {

    public final String name;

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
