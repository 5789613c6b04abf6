/*
 * Holds one CPU summary record and serializes it to a JSONObject under decoded keys. Fields start
 * at -1 or empty text rather than null, so toJson always has a value to write. coreCount is kept
 * on the object but is not written by toJson.
 */
package device.hardware;

import app.codec2.StringDecoder;
import app.util6.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CpuSummary {
    public static final String TAG;
    public int level;
    public String model;
    public String vendor;
    public CharSequence description;
    public int coreCount;
    public String summary;

    public CpuSummary() {
        this.level = -1;
        this.model = "";
        this.vendor = "";
        this.description = "";
        this.summary = "";
    }

    /**
     * Writes level, description, model, vendor and summary in that order. If a put throws
     * JSONException, one decoded fallback entry is added instead, and if that put also fails, the
     * first exception is logged.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}), this.level);
            json.put(StringDecoder.decode(new byte[]{}), this.description);
            json.put(StringDecoder.decode(new byte[]{}), this.model);
            json.put(StringDecoder.decode(new byte[]{}), this.vendor);
            json.put(StringDecoder.decode(new byte[]{}), this.summary);
        } catch (JSONException e) {
            try {
                json.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            } catch (JSONException ex) {
            	Logger.printStackTrace(CpuSummary.TAG, e);
            }
        }
        return json;
    }

    static {
        TAG = StringDecoder.decode(new byte[]{});
    }
}
