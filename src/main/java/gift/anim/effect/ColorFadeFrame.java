/*
 * Holds one step of a color fade: a start time, a duration, an alpha value and a color string,
 * kept in public fields that the plain getters and setters read and write without any checks.
 */
package gift.anim.effect;

public class ColorFadeFrame {

    public long time;

    public long duration;

    public float alpha;

    public String color;

    public float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
