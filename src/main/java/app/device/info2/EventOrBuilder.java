package app.device.info2;

import com.google.protobuf.MessageLite;
import com.talvetra.mts.datatransfer.protobuf.GenericEvent;

/**
 * Read access to an event: a header plus at most one typed body.
 */
public interface EventOrBuilder {

    /**
     * <pre>
     * 事件头
     * </pre>
     */
    boolean hasHeader();
    /**
     * <pre>
     * 事件头
     * </pre>
     */
    EventReport getHeader();

    /**
     * <pre>
     * 加载启动事件
     * </pre>
     */
    LaunchInfo getLaunchEventBody();

    /**
     * <pre>
     * 展示事件
     * </pre>
     */
    PageLog getShowEventBody();

    /**
     * <pre>
     * 点击事件
     * </pre>
     */
    PageEvent getClickEventBody();

    /**
     * <pre>
     * 播放事件
     * </pre>
     */
    VideoInfo2 getPlayEventBody();

    /**
     * <pre>
     * 生产事件
     * </pre>
     */
    PlayerAction getProduceEventBody();

    /**
     * <pre>
     * 任务事件
     * </pre>
     */
    PageEvent2 getTaskEventBody();

    /**
     * <pre>
     * 页面访问事件
     * </pre>
     */
    PageView getPvEventBody();

    /**
     * Shows which event body is present; the getters for the other bodies return their default
     * instances.
     */
    public GenericEvent.PayloadCase getPayloadCase();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
