/*
 * Keeps cumulative byte counts with timestamps in a doubly linked list and estimates speed from a
 * past time up to a given end time. A new sample that lands within 1000 of the sample before the
 * newest overwrites the newest instead of adding a node. getSpeed finds the sample nearest the
 * start time and divides the bytes gained since then by the elapsed time. addSample and getSpeed
 * lock on the sampler; findSample and obtainNode take no lock of their own.
 */
package download.event;

public class SpeedSampler {

    /**
     * Tail of the sample list; older samples are reached through prev.
     */
    public SampleNode newest;
    public SampleNode recycled;
    /**
     * Counts nodes allocated by obtainNode. A recycled node is reused only once this reaches
     * maxPoolSize.
     */
    public int poolSize;
    public int maxPoolSize = 10;

    public boolean addSample(long bytes, long time) {
        synchronized (this) {
            SampleNode sample;
            SampleNode newest = this.newest;
            if(newest != null) {
                // 视为无效的数据，丢弃
                if(bytes < newest.bytes || time < newest.time) return false;

                SampleNode last = newest.prev;
                // Example: with the previous node at 5000 and the newest at 5600, a sample at 5900
                // overwrites the newest. A sample at 6100 would append a new node.
                if(last != null && time - last.time < 1000) {
                    if(newest.bytes != bytes || newest.time != time) {
                        newest.bytes = bytes;
                        newest.time = time;
                    }
                    return true;
                }

                sample = obtainNode();
                sample.bytes = bytes;
                sample.time = time;

                sample.prev = newest;
                newest.next = sample;
                this.newest = sample;
            } else {
                sample = obtainNode();
                sample.bytes = bytes;
                sample.time = time;
                this.newest = sample;
            }
        }
        return true;
    }

    public long getSpeed(long fromTime, long toTime) {
        synchronized (this) {
            SampleNode newest = this.newest;
            if(newest == null) return -1;

            SampleNode sample = findSample(fromTime);

            if(sample == null) return -1;

            long bytes = newest.bytes - sample.bytes;
            // Bytes are measured up to the newest sample, but time runs to toTime. For example,
            // 3000 bytes since a sample at 1000 with toTime 3000 gives 1.
            long time = toTime - sample.time;

            // -1 means no usable sample, the byte count went down, or no time has passed.
            if(bytes < 0 || time <= 0) return -1;

            return bytes / time;
        }
    }

    public final SampleNode findSample(long time) {
        // Walks back from newest while nodes are later than time. last ends as the earliest node
        // after time, and node as the latest node at or before it.
        SampleNode node = newest, last = null;
        while (node != null) {
            if(node.time > time) {
                last = node;
                node = node.prev;
            } else {
                break;
            }
        }

        // Example: for time 1500 with nodes at 1000 and 1800, 500 is not less than 300, so the
        // node at 1800 is returned.
        if(node != null && last != null && node != last && (time - node.time) < (last.time - time)) {
            // 离前一个节点更近时取前一个节点，否则取后一个节点
            return node;
        }

        // If newest is at or before time, last is null and getSpeed returns -1. If every node is
        // later, the oldest node is returned.
        return last;
    }

    public final SampleNode obtainNode() {
        SampleNode node;
        if(poolSize >= maxPoolSize && recycled != null) {
            node = recycled;
            // Takes the head of the recycled chain, which is linked through next, and detaches it.
            recycled = node.next;

            node.next = null;
            if(recycled != null) {
                recycled.prev = null;
            }
        } else {
            poolSize += 1;
            node = new SampleNode();
        }

        return node;
    }

    public static class SampleNode {
        public long bytes;
        public long time;

        public SampleNode prev;
        public SampleNode next;
    }
}
