/*
 * Static helpers that forward SDK setup to shared singletons. setConfig hands credentials to
 * AppConfigManager and relays its response to the caller, and setDomainAnalysis routes
 * OkHttpManager's DNS lookups to a caller-supplied listener. enableDomainAnalysis initialises
 * MediaDNSManager once, while isConfigInited and cleanConfig query and reset AppConfigManager.
 */
package app.rtc.live;

import android.content.Context;

import com.talvetra.medialog.dns.MediaDNSManager;

import app.http.request2.OkHttpManager;
import app.live.listener.DomainAnalysisListener;
import app.live.listener.ResponseListener;
import app.media.config.AppConfigManager;
import dns.domain.DomainAnalyzerBase;

/**
 * 域名解析,SDKkey加载配置辅助类
 *
 */
public class NetConfigHelper {

    /**
     * Set on the first enableDomainAnalysis call and never cleared, so MediaDNSManager.init runs
     * once whatever enable value is passed; each later call only toggles enable.
     */
    public static boolean domainAnalysisEnabled = false;

    /**
     * sdk 初始化时配置-获取配置-设置配置
     * @param sessionid
     *            业务方透传sessionID
     */
    public static void setConfig(final String appid, final String appkey, final String appsecret, String channel,
                                 final String sessionid, final ResponseListener callback) {
        // The argument order differs from this method's: channel is passed before appsecret.
        AppConfigManager.getInstance().initConfig(appid, appkey, channel, appsecret, sessionid,
                new AppConfigManager.ConfigCallback() {

                    @Override
                    public void onResponse(long part, String requestId) {

                        if (callback != null) {
                            callback.onResponse(part, requestId);
                        }
                    }
                });
        // The SDK version is set right after initConfig is started, not from inside its callback.
        AppConfigManager.getInstance().setSdkVersion(RtcSdkInfo.getSdkVersion());
    }

    public static void enableDomainAnalysis(Context context,boolean enable) {
        if(!domainAnalysisEnabled) {
            domainAnalysisEnabled = true;
            MediaDNSManager.init(context);
        }

        if(domainAnalysisEnabled){
            MediaDNSManager.enable(enable);
        }
    }

    /**
     * 注入自定义域名解析
     * @param listener
     */
    public static void setDomainAnalysis(final DomainAnalysisListener listener) {
        OkHttpManager.getInstance().setDomainAnalysis(new DomainAnalyzerBase() {
            @Override
            public void domainRequestFinish(String hostName, String state, int step) {
                if (listener != null) {
                    listener.domainRequestFinish(hostName, state, step);
                }
            }

            @Override
            public String getDomainAnalysis(String hostName) {
                // With no listener, or when the listener returns null, null is handed back to
                // OkHttpManager.
                String ipStr = null;
                if (listener != null) {
                    ipStr = listener.getDomainAnalysis(hostName);
                }
                return ipStr;
            }

        });
    }

    /**
     * sdk 获取是否已经初始化配置信息
     */
    public static boolean isConfigInited(String appid, String appkey) {

        // Lookup is by appid alone; a config counts as initialised once it exists and holds a
        // non-null token.
        AppConfigManager.AppUserConfig config = AppConfigManager.getInstance().getUserConfigByAppid(appid);
        if (config == null || config.token == null) {

            return false;
        }
        return true;

    }

    /**
     * config清理接口
     */
    public static void cleanConfig() {

        AppConfigManager.getInstance().uninitConfig();

    }

}
