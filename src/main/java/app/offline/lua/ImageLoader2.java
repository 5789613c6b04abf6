/*
 * Loads images for script-driven views with request builders from ImageRequests, and resolves
 * named drawables from app resources. load and loadWithoutInterrupt build the same request: an
 * optional weakly held callback, optional per-corner rounding, and a placeholder resolved by name
 * through the shared id cache. preload reuses load with no target. Every lookup by name goes
 * through getDrawableResId, so results are cached across all instances. Pausing and resuming act
 * on the whole context, not the page.
 */
package app.offline.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.util3.ResourceUtils;

import app.image.RoundedCornersTransformation;
import app.image.glide.ImageRequests;
import app.image.glide.GlideRequestBuilder;
import app.util6.AppContext;
import com.talvetra.mls.adapter.ImageAdapter;
import com.talvetra.mls.adapter.ImageLoadCallback;

import java.lang.ref.WeakReference;

@SuppressLint({"WrongConstant"})
public class ImageLoader2 implements ImageAdapter {

  // Shared by all instances; keeps the 50 most recently used name-to-id lookups.
  public static final LruCache<String, Integer> drawableIdCache = new LruCache<>(50);
  
  // Returns the cached id when present; otherwise resolves the name as a drawable resource and
  // caches whatever id comes back, so a name with a non-positive id is not looked up again until
  // it is evicted.
  public static int getDrawableResId(String drawable) {
    int result;
    Integer resIdCache = drawableIdCache.get(drawable);
    if (resIdCache != null) {
      result = resIdCache;
    } else {
      result = ResourceUtils.getResourceIdByName(drawable, ResourceUtils.TYPE.DRAWABLE);
      drawableIdCache.put(drawable, result);
    }
    return result;
  }


  // Only an Activity can count as destroyed; any other context reports false. Before API 17
  // isDestroyed is unavailable, so only isFinishing is checked.
  public static boolean isContextDestroyed(final Context context) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return activity.isFinishing() || activity.isDestroyed();
      } else {
        return activity.isFinishing();
      }
    }
    return false;
  }

  @Override
  public void load(@NonNull final Context context,
                   @Nullable final ImageView target,
                   @NonNull final String source,
                   @Nullable final String failedDrawable,
                   @Nullable final RectF borderRadius,
                   @Nullable final ImageLoadCallback callback) {

    // A null target, as preload passes, fetches the image without showing it and still calls the
    // callback.

    GlideRequestBuilder<Drawable> requestBuilder;
    if (callback != null) {
      // A weak reference lets the callback be collected while the load is pending; if it is gone,
      // the result is silently dropped.
      final WeakReference<ImageLoadCallback> callbackRef = new WeakReference<>(callback);
      requestBuilder = ImageRequests.with(context)
          .load(source).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
              ImageLoadCallback directorImageLoadCallback = callbackRef.get();
              if (directorImageLoadCallback != null) {
                // A failed load reports a null drawable to the callback.
                directorImageLoadCallback.onLoadResult(null);
              }
              // Returning false keeps Glide's default handling, so the target is still updated
              // after the callback runs.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
              ImageLoadCallback directorImageLoadCallback = callbackRef.get();
              if (directorImageLoadCallback != null) {
                directorImageLoadCallback.onLoadResult(drawable);
              }
              return false;
            }
          });
    } else {
      requestBuilder = ImageRequests.with(context)
          .load(source);
    }

    if (borderRadius != null) {
      // Each RectF field is cast to int, truncating toward zero; for example, a left value of 8.9
      // becomes 8.
      requestBuilder.apply(RequestOptions.bitmapTransform(
          new RoundedCornersTransformation((int) borderRadius.left, (int) borderRadius.top, (int) borderRadius.right, (int) borderRadius.bottom)));
    }
    if (!TextUtils.isEmpty(failedDrawable)) {
      int resId = getDrawableResId(failedDrawable);
      // Non-positive ids are skipped, so an unknown name leaves the request with no placeholder.
      if (resId > 0) {
        requestBuilder.placeholder(resId);
      }
    }
    if (target == null) {
      requestBuilder.preload();
      return;
    }
    requestBuilder.into(target);
  }

  // Returns null for an empty name or a name with no positive drawable id; otherwise loads the
  // drawable from the context's resources.
  @Override
  public Drawable loadProjectImage(Context context, String name) {
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    int resId = getDrawableResId(name);
    Drawable drawable = null;
    if (resId > 0) {
      drawable = context.getResources().getDrawable(resId);
    }
    return drawable;
  }

  @Override
  public void loadWithoutInterrupt(@NonNull Context context,
                                   @NonNull ImageView target,
                                   @NonNull String source,
                                   @Nullable String failedDrawable,
                                   @Nullable RectF borderRadius,
                                   @Nullable ImageLoadCallback callback) {

    // Skips all work for a finishing or destroyed Activity and for a null target, so nothing is
    // loaded or called back in those cases.
    if (isContextDestroyed(context) || target == null) {
      return;
    }

    GlideRequestBuilder<Drawable> requestBuilder;
    if (callback != null) {
      final WeakReference<ImageLoadCallback> callbackRef = new WeakReference<>(callback);
      // Builds on the application context from AppContext rather than the passed context; the
      // passed one is used only for the destroyed check above.
      requestBuilder = ImageRequests.with(AppContext.getContext())
          .load(source).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
              ImageLoadCallback directorImageLoadCallback = callbackRef.get();
              if (directorImageLoadCallback != null) {
                directorImageLoadCallback.onLoadResult(null);
              }
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
              ImageLoadCallback directorImageLoadCallback = callbackRef.get();
              if (directorImageLoadCallback != null) {
                directorImageLoadCallback.onLoadResult(drawable);
              }
              return false;
            }
          });
    } else {
      requestBuilder = ImageRequests.with(AppContext.getContext()).load(source);
    }

    if (borderRadius != null) {
      requestBuilder.apply(RequestOptions.bitmapTransform(
          new RoundedCornersTransformation((int) borderRadius.left, (int) borderRadius.top, (int) borderRadius.right, (int) borderRadius.bottom)));
    }
    if (!TextUtils.isEmpty(failedDrawable)) {
      int resId = getDrawableResId(failedDrawable);
      if (resId > 0) {
        requestBuilder.placeholder(resId);
      }
    }

    requestBuilder.into(target);
  }

  @Override
  public void pauseRequests(ViewGroup page, Context context) {
    // The page argument is unused; every request for this context is paused.
    ImageRequests.with(context).pauseRequests();
  }

  @Override
  public void preload(@NonNull Context context,
                      @NonNull String source,
                      @Nullable RectF borderRadius,
                      @Nullable ImageLoadCallback callback) {
    // Passes a null target, which load fetches without showing.
    load(context, null, source, null, borderRadius, callback);
  }

  @Override
  public void resumeRequests(ViewGroup page, Context context) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      // A finishing or destroyed Activity is left paused.
      if (activity.isFinishing() || activity.isDestroyed()) {
        return;
      }
    }
    ImageRequests.with(context).resumeRequests();
  }
}
