/*
 * Holds an array of string values that callers set by slot index and serialises them as a
 * brace-wrapped, comma-joined list.
 */
package app.log.buffer;

import android.text.TextUtils;

public class ReportRecord {

    public String[] values;
    public int size = 0;

    public void push(int slot, String value) {
        // Null or empty values are dropped, so any earlier entry in that slot is kept.
        if (!TextUtils.isEmpty(value) && slot < values.length) {
            values[slot] = value;
        }
    }

    @Override
    public String toString() {
        if (values == null) {
            return "";
        }
        // Zero means print the whole array, and the length is stored, so later calls keep that
        // count.
        if (size == 0) {
            size = values.length;
        }
        String json = "{";
        int index = 0;
        for (int i = 0; i < size; i++) {
            if (index != 0) {
                json = json + ",";
            }
            index++;
            json = json + values[i];
        }
        json = json + "}";
        return json;
    }
}
