/*
 * Initializes TTAdSdk at most once per process and hands out its ad manager; init and initSdk both
 * run the one-time setup, and get only works after one of them has completed.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告平台
 */
public class AdsManager {

    /**
     * Set only after TTAdSdk.init returns, so if init throws, the flag stays false and the next
     * initSdk call tries again.
     */
    public static boolean initialized;

    public static void init(Context context){
        initSdk(context);
    }

    /**
     * Throws rather than returning null when called before initialization.
     */
    public static TTAdManager get(){
        if (initialized){
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    public static TTAdConfig buildConfig(Context context){
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("陌多多")
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();

    }

    public static void initSdk(Context context){
        if (!initialized){
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

}
