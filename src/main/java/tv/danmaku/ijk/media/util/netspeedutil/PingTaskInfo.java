/*
 * Carries one ping outcome: CDN address, error code and round-trip times.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import java.util.ArrayList;

public class PingTaskInfo {
    public static final int IOERR = 1;
    public String cdnip;
    public int error;
    public ArrayList<Long> rtt;
}
