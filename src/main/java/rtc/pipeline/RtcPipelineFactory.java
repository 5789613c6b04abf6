/*
 * Static factory that builds the pipeline's parts: push filters of three kinds, the
 * RtcPipelineImpl pipeline, rtc input sources and module registers. Every method constructs and
 * returns a new object on each call. The push-filter creators hand the context, render target,
 * event sink and config straight to the filter constructors. The module-register creators first
 * load the given client config into the shared ConfigManager, so that config is initialised before
 * the register is built.
 */
package rtc.pipeline;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.MomoInterface.MomoPipeline;
import com.dorviria.pub.MomoPipelineModuleRegister;

import app.media.config.ConfigManager;
import app.media.config.ViewStubProxy2;
import media.player.events.Render;
import app.rtc.core.config.CodecConfig;
import app.rtc.core.event.PostEventSink;
import app.rtc.module.BasePipelineModule;
import app.rtc.pipeline.input.AidInput;
import app.rtc.pipeline.push.AgoraPushFilter;
import app.rtc.pipeline.push.RtcPushFilter;
import app.rtc.pipeline.push.TxPushFilter;
import app.rtc.register.impl.PipelineModuleRegisterImpl;

public class RtcPipelineFactory extends BasePipelineModule {
    /**
     * 创建网络通道，agora
     */
    public static MomoCodec createAgoraPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig) {
        // Built without a media type; the six-argument overload forwards one.
        return new AgoraPushFilter(context, renderTarget, eventSink, sinkConfig);
    }

    /**
     * 创建网络通道
     */
    public static MomoCodec createMoMoRtcPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig) {
        // Same arguments as the other five-argument creators, but builds an RtcPushFilter.
        return new RtcPushFilter(context, renderTarget, eventSink, sinkConfig);

    }

    /**
     * 创建网络通道，tx
     */
    public static MomoCodec createTxPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig) {
        return new TxPushFilter(context, renderTarget, eventSink, sinkConfig);
    }

    /**
     * 创建网络通道，agora
     */
    public static MomoCodec createAgoraPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig, String mediaType) {
        // Same as the five-argument form, except mediaType is passed on to the filter constructor.
        return new AgoraPushFilter(context, renderTarget, eventSink, sinkConfig, mediaType);
    }

    /**
     * 创建网络通道
     */
    public static MomoCodec createMoMoRtcPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig, String mediaType) {
        // Forwards mediaType to RtcPushFilter, mirroring the other six-argument creators.
        return new RtcPushFilter(context, renderTarget, eventSink, sinkConfig, mediaType);

    }

    /**
     * 创建网络通道，tx
     */
    public static MomoCodec createTxPushFilter(Context context, MomoPipeline pipeLine, Render renderTarget, PostEventSink eventSink, CodecConfig sinkConfig, String mediaType) {
        // Forwards mediaType to TxPushFilter, mirroring the other six-argument creators.
        return new TxPushFilter(context, renderTarget, eventSink, sinkConfig, mediaType);
    }

    /**
     * 创建 pipeline
     */
    public static RtcPipeline createMomoPipeline(@NonNull CodecConfig sinkConfig) {
        // Returns a fresh pipeline on each call. sinkConfig must not be null, because the
        // constructor reads its userId to seed the audio indicator.
        return new RtcPipelineImpl(sinkConfig);
    }

    /**
     * 创建 rtc 输入源
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static AidInput createAidInput(@NonNull Context context, String name, PostEventSink postEventSink, int audioBitRate) {
        // The seek and client-config overloads below forward their extra arguments unchanged to
        // AidInput.
        return new AidInput(context, name, postEventSink, audioBitRate);
    }

    /**
     * 创建 rtc 输入源
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static AidInput createAidInput(@NonNull Context context, String name, PostEventSink postEventSink, int audioBitRate, boolean seek) {
        return new AidInput(context, name, postEventSink, audioBitRate, seek);
    }

    public static MomoPipelineModuleRegister createMomoModuleRegister(Context context, ViewStubProxy2 clientConfigInfo) {
        // The config is loaded before the register is constructed, so ConfigManager is initialised
        // by the time PipelineModuleRegisterImpl is built.
        ConfigManager.getInstance().initConfig(clientConfigInfo);
        return new PipelineModuleRegisterImpl(context);
    }

    public static MomoPipelineModuleRegister createMomoModuleRegister(Activity activity, ViewStubProxy2 clientConfigInfo) {
        ConfigManager.getInstance().initConfig(clientConfigInfo);
        // Identical to the Context overload, except that the register is built from the Activity.
        return new PipelineModuleRegisterImpl(activity);
    }

    /**
     * 创建 rtc 输入源
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static AidInput createAidInput(@NonNull Context context, String name, PostEventSink postEventSink, int audioBitRate, boolean seek, ViewStubProxy2 clientConfigInfo) {
        // The widest overload, also passing the client config to the input.
        return new AidInput(context, name, postEventSink, audioBitRate, seek, clientConfigInfo);
    }

}
