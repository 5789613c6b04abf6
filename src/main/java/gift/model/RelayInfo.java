package gift.model;

import app.json.parser.annotation.JsonField;

import java.util.List;

/**
 * Relay settings attached to a gift; a non-null instance makes the panel cell show the turn-icon
 * area even when turnIconText is empty.
 */
public class RelayInfo {
    @JsonField(name = "ttl")
    public int ttl;
    @JsonField(name = "display_time")
    public int displayTime;
    public String text;
    @JsonField(name = "levels")
    public List<RelayLevel> levels;
    @JsonField(name = "panel")
    public List<RelayPanel> panels;
    @JsonField(name = "panelCountDown")
    public int panelCountDown;

    public static class RelayPanel {
        public String title;
        public String content;
        public int panelType;
    }

    /**
     * One relay level, pairing a level number with its description.
     */
    public static class RelayLevel {
        public String desc;
        public int level;
    }
}
