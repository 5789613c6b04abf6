/*
 * Sets up crash reporting through Rifle once per process and routes Rifle's internal logging into
 * MDLog. The two-argument init builds a UserStrategy from session and channel data and passes it
 * to Rifle.init. It then installs a logger that forwards each level to the matching MDLog call
 * and, if requested, enables MAC address reading. The initialized flag blocks repeated setup, and
 * setCanReadMacAddress acts only after that flag is set, so calling it before init does nothing.
 * Any throwable raised during setup is logged under tag instead of being thrown to the caller.
 */
package app.monitor;

import android.app.Activity;

import com.galravan.mdlog.MDLog;
import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashType;
import com.mm.rifle.ICrashLog;
import com.mm.rifle.IPageNameProvider;
import com.mm.rifle.Rifle;
import com.mm.rifle.UserStrategy;
import com.pelrotia.moremo.framework.luaview.LuaViewActivity;
import com.pelrotia.moremo.framework.mk.view.AbstractMKActivity;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.session.AppSession;
import app.util3.ChannelManager;

/**
 * 崩溃分析上报
 */
public class CrashReporter {

    public static final String tag = "b";

    /**
     * The first init call flips this to true through getAndSet, so repeated or concurrent calls
     * see true and return before building a second strategy.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    public static boolean enabled = false;

    /**
     * 初始化崩溃监听
     *
     * @param processName 进程名
     */
    public static void init(String processName) {
        // Delegates with MAC address reading allowed.
        init(processName, true);
    }

    /**
     * @return 是否已启用崩溃上报
     */
    public static boolean isEnable() {
        return enabled;
    }

    /**
     * 设置允许读取MAC地址
     */
    public static void setCanReadMacAddress() {
        // Returns silently before init. Inside init the flag is already true, so the call made
        // from there goes through.
        if (!initialized.get()) {
            return;
        }
        Rifle.setCanReadMacAddress(true);
    }

    public static void init(String processName, boolean canReadMacAddress) {
        try {
            // getAndSet reads and sets in one atomic step: the first caller sees false and
            // continues, and every later caller sees true and returns.
            if (initialized.getAndSet(true)) {
                return;
            }
            enabled = true;

            UserStrategy strategy = new UserStrategy.Builder()
                    .consumeCrash(false)// 不自己消费异常
                    .channel(ChannelManager.getInstance().getChannelCode())
                    .versionName(AppSession.getVersionName())
                    .versionCode(AppSession.getVersionCode() + "")
                    .isBetaVersion(AppSession.isInnerEvn())
                    .crashCallback(new CrashCallback() {
                        @Override
                        public void onCrashStart(CrashType type, String exception) {
                        }
                    })
                    .pageNameProvider(new IPageNameProvider() {
                        @Override
                        public String getPageName(Activity activity) {
                            // Uses the simple class name, so an activity class SettingsActivity is
                            // reported as "SettingsActivity". A null activity yields null.
                            return activity != null ? activity.getClass().getSimpleName() : null;
                        }

                        @Override
                        public String getSecondaryPageName(Activity activity) {
                            // Gives a URL as the secondary page name for the three activity kinds
                            // that host script or web content. Any other activity gets null.
                            if (activity instanceof LuaViewActivity) {
                                return ((LuaViewActivity) activity).getUrl();
                            } else if (activity instanceof AbstractMKActivity) {
                                return ((AbstractMKActivity) activity).getWebUrl();
                            } else if (activity instanceof WebviewActivity) {
                                return ((WebviewActivity) activity).getWebUrl();
                            }
                            return null;
                        }
                    })
                    .recordPageHistory(true)
                    .canReadMacAddress(canReadMacAddress)
                    .build();

            // The strategy has to be fully built before this call because it is passed in here.
            // processName is forwarded as given.
            Rifle.init(AppSession.getContext(), "YOUR_APP_KEY", AppSession.isDebug(), strategy, processName);
            Rifle.setLogger(new ICrashLog() {
                @Override
                public void d(String logTag, String message) {
                    MDLog.d(logTag, message);
                }

                @Override
                public void i(String logTag, String message) {
                    MDLog.i(logTag, message);
                }

                @Override
                public void w(String logTag, String message) {
                    MDLog.w(logTag, message);
                }

                @Override
                public void e(String logTag, String message) {
                    MDLog.e(logTag, message);
                }

                @Override
                public void printError(String logTag, Throwable throwable) {
                    MDLog.printErrStackTrace(logTag, throwable);
                }

                @Override
                public void v(String logTag, String message) {
                    MDLog.v(logTag, message);
                }

                @Override
                public void f(String logTag, String message) {
                    MDLog.f(logTag, message);
                }
            });

            // When true, Rifle.setCanReadMacAddress(true) is also called through the guarded
            // helper. When false, only the strategy flag carries the setting.
            if (canReadMacAddress) {
                setCanReadMacAddress();
            }
        } catch (Throwable throwable) {
            // A failure anywhere in setup is only logged, and initialized stays true, so a later
            // init call returns early instead of retrying.
            MDLog.printErrStackTrace(tag, throwable);
        }
    }
}
