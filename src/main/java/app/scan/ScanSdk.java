/*
 * Entry point of the scan SDK, reached through a singleton created on the first getInstance call.
 * init stores the application context, initialises the shared app context and hands the detector
 * manager a config built from the app id and DNS flag. prepareResource then asks that manager to
 * prepare detector types 1 and 11. registerLogProxy routes log output to a caller-supplied
 * listener.
 */
package app.scan;

import android.content.Context;

import com.dorviria.xscan.app.MAppContext;
import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import app.util4.DebugLog2;
import app.util4.LogRouter;
import mm.media.detector.DetectorManager;
import mm.media.detector.callback.DetectorPreparedListener;
import mm.media.sdk.common.SdkConfig;

import java.util.Map;

public class ScanSdk implements KeepPublicInterface {
    public static ScanSdk instance;
    public Context appContext;

    public static ScanSdk getInstance() {
        if (instance == null) {
            instance = new ScanSdk();
        }
        return instance;
    }

    public static void registerLogProxy(LogRouter.LogListener listener) {
        LogRouter.register(listener);
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Short form that always passes useDns as true.
     */
    public void init(Context context, String appId) {
        init(context, appId, true);
    }

    public void prepareResource(DetectorPreparedListener listener) {
        if (listener == null) {
            // With no caller listener, a fallback is used that only logs each detector type with
            // its prepared result.
            listener = new DetectorPreparedListener() {
                @Override
                public void onPrepared(Map<Integer, Boolean> detectorResultMap) {
                    for (Integer key : detectorResultMap.keySet()) {
                        DebugLog2.debug("prepare result:::", key, detectorResultMap.get(key));
                    }
                }
            };
        }

        // detector types: face detect (1) and face quality (11)
        DetectorManager.getInstance().prepareDetector(listener, 1, 11);
    }

    public void init(Context context, String appId, final boolean useDns) {
        // The application context is kept rather than the passed one, so getContext does not hold
        // on to an activity passed in.
        appContext = context.getApplicationContext();
        MAppContext.init(context);
        // Config values are fixed at init time: appId and useDns are captured by the anonymous
        // class, and autoDownload always answers false.
        DetectorManager.getInstance().init(context, new SdkConfig() {

            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public boolean useDns() {
                return useDns;
            }

            @Override
            public boolean autoDownload() {
                return false;
            }
        });
    }
}
