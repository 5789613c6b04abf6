/*
 * Paired duration and count totals for CPU video processing, GPU video processing and face
 * detection.
 */
package app.push.stream;

public interface ProcessingStats {

    long getCpuVideoProcessingDuration();

    long getGpuVideoProcessingDuration();

    long getCpuVideoProcessingCount();

    long getGpuVideoProcessingCount();

    long getFaceDetectionDuration();

    long getFaceDetectionCount();
}
