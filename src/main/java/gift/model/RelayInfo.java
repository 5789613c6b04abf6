/*
 * Relay data attached to a gift, read by fastjson: timing numbers, a display text, level
 * descriptions and panel entries. This class does not fix the units of the timing fields.
 */
package gift.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RelayInfo {
    @JSONField(name = "ttl")
    public int ttl;
    @JSONField(name = "display_time")
    public int displayTime;
    /**
     * GiftPanelAdapter prefers this text, when non-empty, over the gift's turnIconText.
     */
    public String text;
    @JSONField(name = "levels")
    public List<RelayLevel> levels;
    @JSONField(name = "panel")
    public List<RelayPanel> panels;
    @JSONField(name = "panelCountDown")
    public int panelCountDown;

    public static class RelayPanel {
        public String title;
        public String content;
        public int panelType;
    }

    public static class RelayLevel {
        public String desc;
        public int level;
    }
}
