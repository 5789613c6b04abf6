/*
 * Static helpers that build Glide requests through ImageRequests and deliver them to ImageViews,
 * empty targets or blocking futures. Most paths pass their source through resolveSource, which
 * turns existing file paths into File and other strings into CacheKeyGlideUrl. The general loaders
 * then go through buildBitmapRequest or buildDrawableRequest, which forward outcomes to an
 * optional caller listener. configureLoadImage maps a small integer shape code to placeholder,
 * transform and cache options. The GIF and sized loaders skip resolveSource and hand their data to
 * Glide unchanged.
 */
package image.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.utils.glide.transform.GlideRoundCenterCropTransform;

import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.image.glide.GlideRequestBuilder;
import app.image.glide.ImageRequests;
import app.image.glide.ProgressListenerRegistry;
import app.main.core.image.loader.transform.CircleTransformProvider;
import app.net.multipart.ProgressListener;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载
 */
public class ImageLoader2 {

    public static void load(ImageView imageView, String src) {
        // Shape code 3 gives the square placeholder with no rounding or transform.
        load(imageView, src, 3);
    }

    public static void loadCircle(ImageView imageView, String src) {
        try {
            // Shape code 1 adds the circle transform and circular placeholder; any exception while
            // building the request is printed and dropped.
            load(imageView, src, configureLoadImage(1), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap request with resource-only disk caching and no animation; the source is resolved, so
     * local paths load as files and URLs share query-free cache keys.
     */
    public static void loadThumbnail(ImageView imageView, @NonNull Object src) {
        ImageRequests.with(imageView.getContext())
                .asBitmap()
                .load(resolveSource(src))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .thumbnail(1f)
                .into(imageView);
    }

    /**
     * A code other than 1, 2 or 3 still yields options, just without placeholder, error image or
     * transform.
     */
    public static void load(ImageView imageView, String src, int type) {
        load(imageView, src, configureLoadImage(type));
    }

    public static void load(ImageView imageView, String src, RequestOptions options) {
        try {
            load(imageView, src, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when data or imageView is null. Off the main looper the load is posted
     * through HandlerHelper; on it, the load runs at once. Both branches end in loadImageWithSize,
     * since loadImage only delegates.
     */
    public static void loadGifImage(Object data, ImageView imageView, int stabilizeWidth, int stabilizeHeight, RequestListener listener) {
        if (null != data && null != imageView) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                HandlerHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        loadImage(data, imageView, stabilizeWidth, stabilizeHeight, listener);
                    }
                });
            } else {
                loadImageWithSize(data, imageView, stabilizeWidth, stabilizeHeight, listener);
            }
        }
    }

    public static void loadImage(Object data, ImageView imageView, int stabilizeWidth, int stabilizeHeight, RequestListener listener) {
        loadImageWithSize(data, imageView, stabilizeWidth, stabilizeHeight, listener);
    }

    /**
     * A view whose context is an AppCompatActivity is skipped once that activity is finishing or
     * destroyed; views with other contexts are not checked. With a null view the application
     * context is used and the result is discarded, which only fills the cache.
     */
    public static void loadImageWithSize(Object data, ImageView imageView, int width, int height, RequestListener listener) {
        if (null != imageView && (imageView.getContext() instanceof AppCompatActivity)) {
            Activity activity = (AppCompatActivity) imageView.getContext();
            if (activity.isFinishing() || activity.isDestroyed()) { // disallow the request if activity is destroyed
                return;
            }
        }
        GlideRequestBuilder ops = ImageRequests.with(imageView != null ? imageView.getContext() : AppSession.getContext())
                .load(data)
                .onlyRetrieveFromCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888);
        if (ops != null) {
            ops.listener(listener);
        }
        if (null != imageView) {
            // Records on the view which data it was last asked to show, under
            // R.id.tag_image_view_imageid.
            imageView.setTag(R.id.tag_image_view_imageid, data);
        }
        //resize
        if (width > 0 || height > 0) {
            ops = ops.override(width, height);
        }
        if (imageView != null) {
            ops.into(imageView);
        } else {
            ops.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    //used by preload.
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Uses the AppSession context rather than the view's context; a path naming an existing file
     * is loaded as a File, anything else as a query-free-keyed URL.
     */
    public static void loadFromLocal(String uri, ImageView imageView) {
        ImageRequests.with(AppSession.getContext())
                .asBitmap()
                .load(resolveSource(uri))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadRadiusCenterCrop(int dp, ImageView imageView, Object resUrl) {
        // Rounds all four corners and reports to no listener.
        loadRadiusCenterCrop(dp, imageView, resUrl, GlideRoundCenterCropTransform.CornerType.ALL, null);
    }

    /**
     * 图片圆边加载
     *
     * @param dp        corner radius in dp
     * @param imageView 需要加载的imageView
     */
    @SuppressLint("CheckResult")
    public static void loadRadiusCenterCrop(int dp, ImageView imageView, Object resUrl, GlideRoundCenterCropTransform.CornerType type, RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        // The radius is given in dp and converted to pixels before the transform is built, so the
        // same dp value gives equal visual rounding on any screen density.
        RequestOptions options = new RequestOptions().transform(new GlideRoundCenterCropTransform(ScreenUtils.dpToPx(dp), type));
        options.dontAnimate();
        options.placeholder(R.drawable.image_place_holder_corner);
        options.skipMemoryCache(false);
        // The request uses the AppSession context, not the view's. The caller's listener is
        // wrapped, so null is accepted.
        RequestBuilder<Drawable> drawableRequestBuilder = buildDrawableRequest(AppSession.getContext(), resUrl, listener);
        drawableRequestBuilder.apply(options);
        drawableRequestBuilder.into(imageView);
    }

    public static void loadWithProgress(ImageView imageView, @Nullable Object src, ProgressListener progressListener) {
        // The URL keys the progress listener, so the download of that URL reports to it. Both the
        // failure and success callbacks remove it so the registry does not keep it after the
        // request ends.
        String requestId = String.valueOf(src);
        // A null src gives the key "null", and resolveSource then passes null on as the model.
        ProgressListenerRegistry.addProgressListener(requestId, progressListener);
        ImageRequests.with(imageView)
                .load(resolveSource(src))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ProgressListenerRegistry.removeProgressListener(requestId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ProgressListenerRegistry.removeProgressListener(requestId);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Nullable
    public static Drawable loadGifSync(Object url) {
        if (url == null) {
            return null;
        }
        FutureTarget<GifDrawable> futureTarget = ImageRequests.with(AppSession.getContext())
                .as(GifDrawable.class)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            Drawable loadedDrawable = futureTarget.get();
            return loadedDrawable;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // The FutureTarget is cleared only when no drawable is returned: clearing it releases the
        // GIF to Glide, which recycles its frames while a returned drawable is still in use.
        ImageRequests.with(AppSession.getContext())
                .clear(futureTarget);
        return null;
    }

    public static void loadLocalOrWeb(boolean accelerate, ImageView imageView, String picUrl) {
        // Empty input loads nothing.
        if (StringUtils.isEmpty(picUrl)) {
            return;
        }

        String realUrl = picUrl;
        if (ImageLoaderHelper.isShortUrl(picUrl)) {
            try {
                // If conversion throws, realUrl stays the short form and is still loaded below.
                realUrl = ImageLoaderHelper.generateRealUrlByString(accelerate, picUrl);
            } catch (Exception e) {
                MDLog.e("GlideUtils", "短链转换异常");
                e.printStackTrace();
            }
        }

        // Both "http" and "https" addresses match this prefix and load with shape code 3; anything
        // else is treated as a local path.
        if (realUrl.startsWith("http")) {
            load(imageView, realUrl);
        } else {
            loadFromLocal(realUrl, imageView);
        }
    }

    @SuppressLint("CheckResult")
    public static RequestOptions configureLoadImage(int type) {
        RequestOptions options = new RequestOptions();
        if (Objects.equals(type, 1)) {//圆形
            options.transform(new CircleTransformProvider().getTransformation())
                    .placeholder(R.drawable.image_circular_place_holder)
                    .error(R.drawable.image_circular_place_holder);
        } else if (Objects.equals(type, 2)) {//长方形
            options.placeholder(R.drawable.image_place_holder_corner)
                    .error(R.drawable.image_place_holder_corner);
        } else if (Objects.equals(type, 3)) {//长方形无圆角
            options.placeholder(R.drawable.image_place_holder_non)
                    .error(R.drawable.image_place_holder_non);
        }
        return options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * source如果是本地文件地址，则统一转化为file
     */
    public static Object resolveSource(@NonNull Object source) {
        if (source instanceof String && new File(source.toString()).exists()) {
            return new File(source.toString());
        } else if (source instanceof String) {
            return new CacheKeyGlideUrl(source.toString());
        } else {
            return source;
        }
    }

    @SuppressLint("CheckResult")
    public static void load(ImageView imageView, @Nullable Object src, RequestOptions options, RequestListener<Bitmap> listener) {
        if (imageView == null || src == null) {
            return;
        }
        RequestBuilder<Bitmap> bitmapRequestBuilder = buildBitmapRequest(imageView.getContext(), src, listener);
        if (options != null) {
            bitmapRequestBuilder.apply(options);
        }
        bitmapRequestBuilder.into(imageView);
    }

    /**
     * The wrapper accepts a null caller listener and ignores whatever the caller returns. Because
     * it always returns false, Glide still sets the bitmap or error image on the target.
     */
    public static RequestBuilder<Bitmap> buildBitmapRequest(Context context, Object source, RequestListener<Bitmap> requestListener) {
        return ImageRequests.with(context)
                .asBitmap()
                .load(resolveSource(source))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }
                });
    }

    /**
     * Drawable counterpart of buildBitmapRequest. It also resolves the source, tolerates a null
     * listener and always returns false, so the target is updated whatever the caller's listener
     * returns.
     */
    public static RequestBuilder<Drawable> buildDrawableRequest(Context context, Object source, RequestListener<Drawable> requestListener) {
        return ImageRequests.with(context)
                .load(resolveSource(source))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }
                });
    }

}
