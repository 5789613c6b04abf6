/*
 * Wraps a native handle, created either from a resource directory plus config strings or from a
 * list of key/value pairs, and passes images to native calls that return a result string. The
 * images can be Bitmaps, raw byte buffers with a width, height and pixel format, or GIF files
 * split into frames. The result string is either returned or handed to JTResultUtil, which runs
 * spam or common callbacks. Every decode carries the options bitmask, and the common-callback
 * scans also add FacesDetail. GIF methods need setContext first, and close() releases the handle
 * and sets it to zero.
 */
package app.justice.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talvetra.justice.MTU;
import com.talvetra.justice.PixelFormatType;
import com.talvetra.justice.gif.GifFrameExtractor;
import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JTResultUtil;
import com.talvetra.justice.result.JusticeResult;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class JusticeKit extends NativeLoader implements AutoCloseable {

    /**
     * Native handle from MTU.c1 or MTU.c2, passed as the first argument to every MTU call and set
     * to 0 by close().
     */
    public long handle;

    public JTResultUtil resultUtil;

    public Context context;

    /**
     * Bitmask of JTResultOptions values, starting as BusinessDetail alone; addOptions and
     * removeOptions change it, and each decode passes it to native code.
     */
    public int options;

    public JusticeKit(String pack, String[] configs) {
        // A null or empty directory is rejected before any native call, so no handle is created.
        if (TextUtils.isEmpty(pack)) throw new IllegalArgumentException("resource dir empty!");
        handle = MTU.c1(pack, configs);
        resultUtil = new JTResultUtil();
        options = JTResultOptions.BusinessDetail.getValue();
    }

    public JusticeKit(List<Pair<String, String>> configs) {
        // A null or empty pair list is rejected in the same way as an empty directory in the other
        // constructor.
        if (configs == null || configs.isEmpty())
            throw new IllegalArgumentException("resource dir empty!");
        handle = MTU.c2(configs);
        resultUtil = new JTResultUtil();
        options = JTResultOptions.BusinessDetail.getValue();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isMarkedBitmap(final Bitmap img) {
        return MTU.ism1(handle, img);
    }

    public boolean isMarkedRaw(final byte[] img, int width, int height, PixelFormatType format) {
        return MTU.ism2(handle, img, width, height, format.getIndex());
    }

    public String decodeBitmap(final Bitmap img) {
        return MTU.r1(handle, img, options);
    }

    public String decodeRaw(final byte[] img, int width, int height, PixelFormatType format) {
        return MTU.r2(handle, img, width, height, format.getIndex(), options);
    }

    public void scanGifFileSpam(String filePath, @NonNull JusticeResult.OnSpamCallback callback) {
        // The context is checked before the path, so with no context the callback is never called,
        // even for an empty path.
        if (context == null) {
            Log.e("JusticeKit", "Context is null!");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(-12, "Input empty!");
            return;
        }
        // decodes the GIF into its frames
        GifFrameExtractor extractor = new GifFrameExtractor(filePath, context);
        ArrayList<Bitmap> frames = extractor.getFrames();
        // A null or empty frame list reports failure code -14 and decodes nothing.
        if (frames == null || frames.isEmpty()) callback.onFailure(-14, "Gif decode error!");
        else {
            JTResultUtil.CommonResultCallbackUtil util = new JTResultUtil.CommonResultCallbackUtil();
            // The time spent extracting frames is stored so the final callback can report it.
            util.setTotalTime(extractor.getElapsedMillis());
            String rst;
            for (Bitmap f : frames) {
                rst = decodeBitmap(f);
                // Each frame's result string goes into the same util, so its state builds up
                // across frames.
                resultUtil.commonFunc(rst, util);
                // Stops at the first frame flagged as spam, so later frames are not decoded; the
                // callback then gets the accumulated state.
                if (util.getIsSpam()) break;
            }
            util.runSpamCallback(callback);
        }
    }

    public void scanBitmapSpam(final Bitmap img, @NonNull JusticeResult.OnSpamCallback callback) {
        // Uses options unchanged, without the FacesDetail bit that scanBitmap adds.
        String rst = MTU.r1(handle, img, options);
        resultUtil.spamFunc(rst, callback);
    }

    public void scanRawSpam(final byte[] img, int width, int height, PixelFormatType format,
                            @NonNull JusticeResult.OnSpamCallback callback) {
        String rst = MTU.r2(handle, img, width, height, format.getIndex(), options);
        resultUtil.spamFunc(rst, callback);
    }

    public String scanGifFrames(String filePath) {
        // Returns "" for an empty path, a missing context or no frames. Otherwise it returns the
        // last decoded frame's string: the spam frame if one ended the loop, else the final frame.
        // No callback runs and no time is recorded.
        if (TextUtils.isEmpty(filePath)) return "";
        if (context == null) {
            Log.e("JusticeKit", "Context is null!");
            return "";
        }
        // decodes the GIF into its frames
        GifFrameExtractor extractor = new GifFrameExtractor(filePath, context);
        ArrayList<Bitmap> frames = extractor.getFrames();
        String rst = "";
        if (frames != null && !frames.isEmpty()) {
            JTResultUtil.CommonResultCallbackUtil util = new JTResultUtil.CommonResultCallbackUtil();
            for (Bitmap b : frames) {
                rst = decodeBitmap(b);
                resultUtil.commonFunc(rst, util);
                if (util.getIsSpam()) break;
            }
        }
        return rst;
    }

    public void scanGifFile(String filePath, @NonNull JusticeResult.OnCommonCallback callback) {
        if (context == null) {
            Log.e("JusticeKit", "Context is null!");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(-12, "Input empty!");
            return;
        }
        // decodes the GIF into its frames
        GifFrameExtractor extractor = new GifFrameExtractor(filePath, context);
        ArrayList<Bitmap> frames = extractor.getFrames();
        if (frames == null || frames.isEmpty()) callback.onFailure(-14, "Gif decode error!");
        else {
            JTResultUtil.CommonResultCallbackUtil util = new JTResultUtil.CommonResultCallbackUtil();
            util.setTotalTime(extractor.getElapsedMillis());
            String rst;
            // FacesDetail is ORed into a local copy, so this.options is left as it was; with
            // options = BusinessDetail, scanOpt = BusinessDetail | FacesDetail.
            int scanOpt = options | JTResultOptions.FacesDetail.getValue();
            for (Bitmap f : frames) {
                rst = MTU.r1(handle, f, scanOpt);
                resultUtil.commonFunc(rst, util);
                if (util.getIsSpam()) break;
            }
            util.runCommonCallback(callback);
        }
    }

    public void scanBitmap(final Bitmap img, @NonNull JusticeResult.OnCommonCallback callback) {
        int scanOpt = options | JTResultOptions.FacesDetail.getValue();
        String rst = MTU.r1(handle, img, scanOpt);
        resultUtil.commonFunc(rst, callback);
    }

    public void scanRaw(final byte[] img, int width, int height, PixelFormatType format,
                        @NonNull JusticeResult.OnCommonCallback callback) {
        int scanOpt = options | JTResultOptions.FacesDetail.getValue();
        String rst = MTU.r2(handle, img, width, height, format.getIndex(), scanOpt);
        resultUtil.commonFunc(rst, callback);
    }

    public void addOptions(EnumSet<JTResultOptions> options) {
        // OR makes adding an option that is already set a no-op.
        for (JTResultOptions o : options) this.options |= o.getValue();
    }

    public void removeOptions(EnumSet<JTResultOptions> options) {
        // AND with the complement clears only the listed bits; removing an option that is not set
        // changes nothing.
        for (JTResultOptions o : options) this.options &= ~o.getValue();
    }

    @Override
    public void close() {
        MTU.rm(handle);
        // After release the field holds 0, and that value is what any later MTU call would
        // receive.
        handle = 0;
    }
}
