/*
 * Describes one animated image: its source url, width and height, border width, border gradient
 * colors, a duration and a list of KeyFrame steps. fastjson maps JSON onto the fields, and the
 * getters and setters apply no checks.
 */
package gift.anim.effect;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImageAnimConfig {
    public String url;//图片地址
    public float width;//图片宽
    public float height;//图片高
    public float border;//外层框的宽
    /**
     * The JSON keys borderStartcolor and borderEndcolor fill startcolor and endcolor;
     * TextAnimConfig uses the same Java field names under the keys bgStartcolor and bgEndcolor.
     */
    @JSONField(name = "borderStartcolor")
    public String startcolor;
    @JSONField(name = "borderEndcolor")
    public String endcolor;
    public long duration;
    /**
     * Key frames are stored as read, with no sorting or validation in this class.
     */
    public List<KeyFrame> anim;

    public List<KeyFrame> getAnim() {
        return anim;
    }

    public float getBorder() {
        return border;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndcolor() {
        return endcolor;
    }

    public float getHeight() {
        return height;
    }

    public String getStartcolor() {
        return startcolor;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public void setAnim(List<KeyFrame> anim) {
        this.anim = anim;
    }

    public void setBorder(float border) {
        this.border = border;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndcolor(String endcolor) {
        this.endcolor = endcolor;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setStartcolor(String startcolor) {
        this.startcolor = startcolor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(float width) {
        this.width = width;
    }

}
