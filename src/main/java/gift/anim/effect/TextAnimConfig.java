/*
 * Describes one animated text label: the text and its length limit, font size and color, a
 * background with corner radius and gradient colors, a size, a duration and KeyFrame steps.
 * fastjson maps JSON onto the public fields, and each field has a plain getter and setter with no
 * checks.
 */
package gift.anim.effect;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TextAnimConfig {
    public String text;//字符串内容
    public String background;//背景内容

    /**
     * These JSONField names match the field names, so the JSON keys are fontSize, textColor and
     * maxLen.
     */
    @JSONField(name = "fontSize")
    public int fontSize;//字号
    @JSONField(name = "textColor")
    public String textColor;//字体颜色
    public float corner;//圆角大小

    /**
     * The JSON keys bgStartcolor and bgEndcolor fill startcolor and endcolor, the same Java names
     * that ImageAnimConfig binds to its border colors.
     */
    @JSONField(name = "bgStartcolor")
    public String startcolor;//渐变颜色
    @JSONField(name = "bgEndcolor")
    public String endcolor;

    /**
     * The limit is only stored; text is not shortened in this class.
     */
    @JSONField(name = "maxLen")
    public int maxLen;//字符最大长度

    public long duration;
    public float width;
    public float height;
    /**
     * Key frames are stored as read, with no sorting or validation in this class.
     */
    public List<KeyFrame> anim;


    public List<KeyFrame> getAnim() {
        return anim;
    }

    public String getBackground() {
        return background;
    }

    public float getCorner() {
        return corner;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndcolor() {
        return endcolor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getHeight() {
        return height;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public String getStartcolor() {
        return startcolor;
    }


    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getWidth() {
        return width;
    }

    public void setAnim(List<KeyFrame> anim) {
        this.anim = anim;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCorner(float corner) {
        this.corner = corner;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndcolor(String endcolor) {
        this.endcolor = endcolor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public void setStartcolor(String startcolor) {
        this.startcolor = startcolor;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
