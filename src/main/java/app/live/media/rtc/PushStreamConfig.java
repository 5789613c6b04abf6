package app.live.media.rtc;

import java.util.ArrayList;
import java.util.List;

/**
 * The mix of
 * the pushed stream, h: one MixInputParams a user. Callers of one version name the fields, of
 * another use the accessors.
 */
public class PushStreamConfig {

    public final List<MixInputParams> h = new ArrayList<>();

    public List<MixInputParams> getMixInputs() {
        return h;
    }

    /** One user's place in the mix: a the uid, b/c the left/top, d/e the width/height (0..1). */
    public static class MixInputParams {
        public String a;
        public float b;
        public float c;
        public float d;
        public float e;

        public String getUid() { return a; }
        public void setUid(String uid) { a = uid; }
        public float getX() { return b; }
        public void setX(float x) { b = x; }
        public float getY() { return c; }
        public void setY(float y) { c = y; }
        public float getWidth() { return d; }
        public void setWidth(float width) { d = width; }
        public float getHeight() { return e; }
        public void setHeight(float height) { e = height; }
    }
}
