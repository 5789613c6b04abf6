/*
 * Stand-in for the face engine's detector manager (the vendor CV SDK, which downloads its models
 * and creates native detectors). Here no models are downloaded: the detectors this app asks for are
 * the plain stand-ins in com.welnotec (1 = face detection, VideoProcessor; 11 = face quality,
 * FaceQuality), which load no model and find no face, and they count as prepared as soon as they
 * are asked for.
 */
package mm.media.detector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welnotec.facequality.FaceQuality;
import com.welnotec.videoprocessor.VideoProcessor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import mm.media.detector.callback.DetectorCreatedListener;
import mm.media.detector.callback.DetectorPreparedListener;
import mm.media.detector.callback.ErrorLogProxy;
import mm.media.sdk.common.SdkConfig;

public class DetectorManager {
    public static final int TYPE_FACE_DETECT = 1;
    public static final int TYPE_FACE_QUALITY = 11;

    private static final DetectorManager INSTANCE = new DetectorManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Integer> prepared = new CopyOnWriteArraySet<>();
    private Context context;
    private SdkConfig config;
    private ErrorLogProxy errorLogProxy;

    public static DetectorManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void registerErrorLogProxy(ErrorLogProxy proxy) {
        this.errorLogProxy = proxy;
    }

    /** Prepares the given detector types and reports, on the main thread, which of them are ready. */
    public void prepareDetector(final DetectorPreparedListener listener, int... types) {
        final Map<Integer, Boolean> result = new HashMap<>();
        for (int type : types) {
            final boolean known = isKnown(type);
            if (known) {
                prepared.add(type);
            } else if (errorLogProxy != null) {
                errorLogProxy.onLog("DetectorManager", type, "no detector of type " + type);
            }
            result.put(type, known);
        }
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPrepared(result);
                }
            });
        }
    }

    public boolean isDetectorPrepared(int type) {
        return prepared.contains(type);
    }

    /** A new detector of the type, or null when the type is unknown or not prepared. */
    public Object syncNewDetector(int type) {
        if (!isKnown(type)) {
            return null;
        }
        prepared.add(type);
        return type == TYPE_FACE_DETECT ? new VideoProcessor() : new FaceQuality();
    }

    public void asyncNewDetector(final int type, final DetectorCreatedListener listener) {
        final Object detector = syncNewDetector(type);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (detector != null) {
                    listener.onCreated(type, detector);
                } else {
                    listener.onFailed("no detector of type " + type);
                }
            }
        });
    }

    private static boolean isKnown(int type) {
        return type == TYPE_FACE_DETECT || type == TYPE_FACE_QUALITY;
    }
}
