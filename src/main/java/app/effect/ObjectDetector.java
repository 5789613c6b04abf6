/*
 * Shares one ObjectDetect instance across the process through a holder class and creates it lazily
 * on first use. The last path given to loadModel is remembered, so create() after release()
 * rebuilds the detector and reloads that same file. A model loaded from bytes is not remembered
 * and must be loaded again after a release.
 */
package app.effect;

import android.text.TextUtils;

import com.welnotec.MMFrame;
import com.welnotec.objectdetect.ObjectDetect;
import com.welnotec.objectdetect.ObjectDetectInfo;
import com.welnotec.objectdetect.ObjectDetectParams;

public class ObjectDetector {
    public ObjectDetect detector;
    public String modelPath;

    public static class SingletonHolder {
       public static ObjectDetector instance = new ObjectDetector();

        public static ObjectDetector getInstance() {
            return instance;
        }
    }

    public static ObjectDetector getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void ensureDetector() {
        if(detector == null) {
            detector = new ObjectDetect();
        }
    }

    /**
     * With no path remembered yet, this only creates an empty detector, and no model is loaded.
     */
    public void create() {
        ensureDetector();
        if (!TextUtils.isEmpty(modelPath)) {
            loadModel(this.modelPath);
        }
    }

    public boolean loadModel(String modelPath) {
        ensureDetector();
        this.modelPath = modelPath;
        return detector.LoadModel(modelPath);
    }

    public boolean loadModel(byte[] model) {
        ensureDetector();
        return detector.LoadModel(model);
    }

    /**
     * detector is null before create or loadModel and after release, so one of those calls must
     * come first.
     */
    public void objectDetect(MMFrame frame, ObjectDetectParams params, ObjectDetectInfo info) {
        detector.ProcessFrame(frame, params, info);
    }

    public void release() {
        if(detector != null) {
            detector.Release();
            detector = null;
        }

    }
}
