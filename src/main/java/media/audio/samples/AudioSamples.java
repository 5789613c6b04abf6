package media.audio.samples;

/**
 * 这是一个音频采样点数据的容器。
 */

public class AudioSamples {

    // 音频数据
    public short[] samples;


}
