/*
 * Carries one push outcome: identifiers, addresses, connect time, bandwidth samples, round-trip
 * times and an error code.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import java.util.ArrayList;

public class TaskInfo {
    public static final int IOERR = 1;
    public ArrayList<Integer> bandwidth;
    public String cdnIp;
    public long connecttime;
    public int error;
    public String ip;
    public ArrayList<Long> rtt;
    public String taskId;
    public int taskType;
}
