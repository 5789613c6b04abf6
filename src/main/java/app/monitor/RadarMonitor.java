/*
 * Configures the Radar performance monitor with ANR, lag, page launch time, memory leak and memory
 * alert kits. It uses session data for the context, version and channel. Its logger sends every
 * message to MDLog under this class's tag and ignores the tag Radar supplies. The user id is
 * attached afterwards, and only when an account is logged in.
 */
package app.monitor;

import android.app.Activity;

import com.galravan.mdlog.MDLog;
import com.galravan.radar.core.ILog;
import com.galravan.radar.core.IPageNameProvider;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.galravan.radar.lag.anr.ANRKit;
import com.galravan.radar.lag.lag.LagKit;
import com.galravan.radar.memory.alert.MemoryAlertKit;
import com.galravan.radar.memory.leak.MemoryLeakKit;
import com.galravan.radar.pagespeed.PageLaunchTimeKit;

import app.session.AppSession;
import app.util3.ChannelManager;

/**
 * APM 初始化
 */
public class RadarMonitor {


    public static final String tag = "a";

    public static void init() {

        // Holds the negation of isInnerEvn. Debug logging follows this value, while the beta and
        // foreground-analysis flags below get isInnerEvn itself. For example, isInnerEvn true
        // gives isBetaVersion false, which leads to printDebugLog(false) and isBetaVersion(true).
        boolean isBetaVersion = !AppSession.isInnerEvn();

        Radar.with(new RadarConfig.Builder(AppSession.getContext(), "YOUR_APP_KEY")
                .printDebugLog(isBetaVersion)
                .appVersionName(AppSession.getVersionName())
                .appVersionCode(AppSession.getVersionCode())
                .channel(ChannelManager.getInstance().getChannelCode())
                .pageNameProvider(new IPageNameProvider() {
                    @Override
                    public String getPageName(Activity activity) {
                        // Returns the package name for every activity, so this provider does not
                        // tell pages apart.
                        return AppSession.getPackageName();
                    }
                })
                .forceTurnOn(true)
                .isBetaVersion(!isBetaVersion)
                .analyzeLeakForeground(!isBetaVersion)
                .analyzeLagForeground(!isBetaVersion)
                .kits(new ANRKit(), new LagKit(), new PageLaunchTimeKit(), new MemoryLeakKit(), new MemoryAlertKit())
                .logImpl(new ILog() {
                    @Override
                    public void v(String logTag, String message) {
                        // Verbose and debug messages are both written at info level, and logTag is
                        // dropped in favour of tag.
                        MDLog.i(tag, message);
                    }

                    @Override
                    public void d(String logTag, String message) {
                        MDLog.i(tag, message);
                    }

                    @Override
                    public void i(String logTag, String message) {
                        MDLog.i(tag, message);
                    }

                    @Override
                    public void w(String logTag, String message) {
                        MDLog.w(tag, message);
                    }

                    @Override
                    public void e(String logTag, String message) {
                        MDLog.e(tag, message);
                    }

                    @Override
                    public void printError(String logTag, Throwable throwable) {
                        MDLog.printErrStackTrace(tag, throwable);
                    }

                })
                .build());

        // Runs after Radar.with, so the user id is set on an already configured instance. A
        // logged-out session leaves it unset.
        if (AppSession.getAccountManager().isAPILogin()) {
            Radar.setUserId(AppSession.getAccountManager().getCurrentUserId());
        }
    }
}
