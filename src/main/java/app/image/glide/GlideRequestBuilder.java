/*
 * Narrows Glide's fluent RequestBuilder API so that each option, listener, thumbnail, error and
 * load method returns GlideRequestBuilder, and chained calls keep this type. Builders come from
 * GlideRequestManager.as() or from the copy constructor. Apart from getDownloadOnlyRequest, each
 * method calls the superclass and downcasts the result. The class adds no fields, so the model,
 * options and listeners held by Glide's base class are the only state. The usual Glide order
 * applies: set options and a model, then start the request through the base class.
 */
package app.image.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * wrap GlideRequest<TranscodeType> to GlideRequestBuilder<TranscodeType>
 */

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Copy constructor used by getDownloadOnlyRequest: Glide copies the other builder's Glide
   * instance, request manager, model and options into a builder with a new transcode class, so the
   * load target survives the change of result type.
   */
  public GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Called by GlideRequestManager.as(), which passes its own Glide, itself and its context;
   * transcodeClass fixes what the finished request delivers, for example Bitmap.class or
   * File.class.
   */
  public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> getDownloadOnlyRequest() {
    // The result keeps this builder's model and options, then DOWNLOAD_ONLY_OPTIONS adds DATA disk
    // caching, low priority and skipping the memory cache, so the source bytes end up on disk and
    // are delivered as a File; apply is the override below, so the type stays GlideRequestBuilder.
    return new GlideRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    // The downcast holds because Glide returns either this builder or a clone of it, and
    // Object.clone keeps the runtime class; addListener appends to the listener list, while
    // listener() replaces it.
    return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    // A required transform: if the decoded resource type has no matching center-crop
    // transformation, Glide fails the load, whereas optionalCenterCrop skips it.
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> circleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> dontAnimate() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> dontTransform() {
    // Clears the transformations chosen earlier in the chain, including any copied in through
    // apply.
    return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // encodeFormat and encodeQuality govern how transformed bitmaps are compressed when Glide
    // writes them to the disk cache.
    return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
    // Quality runs from 0 to 100; Android ignores it for lossless PNG.
    return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> fitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
    // PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 image needs
    // 2,000,000 bytes instead of 4,000,000.
    return (GlideRequestBuilder<TranscodeType>) super.format(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long value) {
    // The value is a time in microseconds for decoding a still frame from video, so 2000000 takes
    // the frame at two seconds.
    return (GlideRequestBuilder<TranscodeType>) super.frame(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces every listener added so far with this one; passing null leaves none.
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, a model that is in neither cache fails instead of being fetched.
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    // The optional* variants skip resource types that have no matching transformation instead of
    // failing the load.
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // Stores a decoder or encoder option keyed by the Option itself, so setting the same Option
    // twice keeps only the last value.
    return (GlideRequestBuilder<TranscodeType>) super.set(option, y);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
    // The key is mixed into both memory and disk cache keys; an ImageCacheKey from this package
    // fits here, and a different key forces a fresh load of the same model.
    return (GlideRequestBuilder<TranscodeType>) super.signature(key);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Glide rejects values outside 0 to 1; 0.5 with a 400x300 target loads a 200x150 image.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
    // Milliseconds, used by Glide's default HTTP fetcher for connecting and reading.
    return (GlideRequestBuilder<TranscodeType>) super.timeout(value);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  public GlideRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Same effect as transform(Transformation...), kept for callers of the deprecated name.
    return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Only the options explicitly set on requestOptions overwrite values here; the rest of this
    // builder's options stay as they are.
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
    // The fallback is shown when the model is null; when it is unset, Glide uses the error
    // drawable and then the placeholder.
    return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // Pixel size to load at, in place of the target's size.
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Gives an independent copy of options and listeners, so one configured builder can be
    // branched without the branches affecting each other.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(aClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> override(int i) {
    // Sets width and height to the same value: override(200) loads at 200x200.
    return (GlideRequestBuilder<TranscodeType>) super.override(i);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // The thumbnail request runs alongside the main one, and its result shows until the full image
    // arrives.
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requestBuilder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @SafeVarargs
  @Override
  public final GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
    // The method must be final because Java allows @SafeVarargs only on final, static or private
    // methods and on constructors.
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requestBuilders);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    // Transformations run in the order given, each receiving the previous one's output.
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // The error request starts only if the primary request fails.
    return (GlideRequestBuilder<TranscodeType>) super.error(requestBuilder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(float f) {
    // Loads the same model at a fraction of the target size, for example 0.1 for a tenth, as a
    // thumbnail.
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(f);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(aClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object o) {
    // Glide picks the ModelLoader for the model's class from its registry; this is how an ImageId
    // model reaches a loader such as ImageIdModelLoader.
    return (GlideRequestBuilder<TranscodeType>) super.load(o);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable String s) {
    return (GlideRequestBuilder<TranscodeType>) super.load(s);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (GlideRequestBuilder<TranscodeType>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer integer) {
    return (GlideRequestBuilder<TranscodeType>) super.load(integer);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] bytes) {
    // Unless set earlier, Glide turns off disk caching and skips the memory cache for byte-array
    // models.
    return (GlideRequestBuilder<TranscodeType>) super.load(bytes);
  }
}
