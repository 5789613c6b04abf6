/*
 * Converts a segment array to a JSON array string and back, so a segment list can be stored as one
 * database column value. A null or empty array is stored as null. Reading null, an empty string or
 * malformed JSON gives null.
 */
package download.db;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SegmentListConverter {

    public final String toJsonString(DownloadSegment[] segments) {
        String ret = null;
        if (segments != null && segments.length > 0) {
            JSONArray array = new JSONArray();
            for (DownloadSegment segment : segments) {
                try {
                    // A segment whose conversion throws, such as a null element, is skipped, so
                    // the string may hold fewer entries than the array.
                    array.put(segment.toJson());
                } catch (Exception ee) {
                }
            }
            ret = array.toString();
        }
        return ret;
    }

    public final DownloadSegment[] parseSegments(String segmentString) throws JSONException {
        DownloadSegment[] result;
        if (TextUtils.isEmpty(segmentString)) {
            result = null;
        } else {
            JSONArray array = new JSONArray(segmentString);
            // Array order is kept, so segments[i] comes from the i-th JSON object.
            DownloadSegment[] segments = new DownloadSegment[array.length()];
            for (int i = 0; i < array.length(); i++) {
                DownloadSegment segment = new DownloadSegment();
                segment.parseJson(array.getJSONObject(i));
                segments[i] = segment;
            }
            result = segments;
        }
        return result;
    }

    public String convertToDatabaseValue(DownloadSegment[] entityProperty) {
        return toJsonString(entityProperty);
    }

    public DownloadSegment[] convertToEntityProperty(String databaseValue) {
        DownloadSegment[] result;
        try {
            result = parseSegments(databaseValue);
        } catch (Exception ignore) {
            result = null;
        }
        return result;
    }

}
