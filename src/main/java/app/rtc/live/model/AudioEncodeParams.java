package app.rtc.live.model;

/**
 * The encode
 * settings a room is entered with. a: fps, b: width, c: height, e: bitrate, f: sample rate,
 * g: channels, h: the push url. Callers of one version name the fields, of another use the
 * accessors below.
 */
public class AudioEncodeParams {

    public int a;
    public int b;
    public int c;
    public int e;
    public int f;
    public int g;
    public String h;

    public int getFps() { return a; }
    public void setFps(int fps) { a = fps; }
    public int getWidth() { return b; }
    public void setWidth(int width) { b = width; }
    public int getHeight() { return c; }
    public void setHeight(int height) { c = height; }
    public int getBitrate() { return e; }
    public void setBitrate(int bitrate) { e = bitrate; }
    public int getSampleRate() { return f; }
    public void setSampleRate(int sampleRate) { f = sampleRate; }
    public int getChannels() { return g; }
    public void setChannels(int channels) { g = channels; }
    public String getPushUrl() { return h; }
    public void setPushUrl(String pushUrl) { h = pushUrl; }
}
