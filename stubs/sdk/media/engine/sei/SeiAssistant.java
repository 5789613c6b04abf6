package media.engine.sei;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house live engine's SEI helper, which no registry serves: it holds the
 * supplemental info a pusher writes into its stream (who pushes, the conference layout of each
 * member). It keeps the values; with no encoder here nothing is written.
 */
public class SeiAssistant {

    private String mid;
    public final Info info = new Info();
    private final List<ConfBean> confBeans = new ArrayList<>();

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /** The member entry of the local user: made once, then handed back. */
    public ConfBean obtainConfBean() {
        if (confBeans.isEmpty()) {
            confBeans.add(new ConfBean());
        }
        return confBeans.get(0);
    }

    public List<ConfBean> getConfBeans() {
        return confBeans;
    }

    public static class Info {
        public int ctyp;
        public long ctime;
    }

    /** id: the user, mu: muted, ol: online, vo: volume, w/h: share of the frame. */
    public static class ConfBean {
        public String id;
        public int mu;
        public int ol;
        public float vo;
        public float w;
        public float h;
    }
}
