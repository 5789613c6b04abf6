/*
 * A report record whose inherited values start as three single-space strings; setPushSize sets the
 * inherited size.
 */
package rtc.room.conference.settings;

import app.log.buffer.ReportRecord;

public class PushSettings extends ReportRecord {

    /**
     * Mode codes are mutable static ints: on 1, off 0, auto 2.
     */
    public static int modeOn = 1;
    public static int modeOff = 0;
    public static int modeAuto = 2;

    public PushSettings () {
        values = new String[3];
        values[0] = " ";
        values[1] = " ";
        values[2] = " ";
    }

    public void setPushSize(int length) {
        size = length;
    }

}
