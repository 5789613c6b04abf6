/*
 * Replaces Glide's RequestManager so that the builders it hands out are GlideRequestBuilder and
 * the stored defaults are GlideRequestOptions. as() is where builders are created; in Glide's base
 * class asBitmap, asDrawable, asFile, asGif, downloadOnly, download and the load overloads all
 * reach it, which is what makes their downcasts hold. The load overloads go through asDrawable, so
 * their results carry Drawable. Replacing the defaults goes through setRequestOptions, which
 * converts plain RequestOptions before the base class keeps them.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 *wrap RequestManager to GlideRequestManager
 */
public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  public GlideRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
    // The listener is attached to every request this manager starts, in addition to any listener
    // set on a single builder.
    return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
  }

  @NonNull
  public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Merges into the stored defaults, whereas setDefaultRequestOptions replaces them.
    return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @CheckResult
  public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // glide and context are the base class's fields, so the builder shares this manager's Glide
    // instance and lifecycle.
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Bitmap> asBitmap() {
    // The base class calls as(Bitmap.class) and then applies bitmap decoding options, so the
    // object is the GlideRequestBuilder created above.
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> download(@Nullable Object o) {
    // Equivalent to downloadOnly().load(o): the source is fetched into the disk cache and the
    // request delivers its File.
    return (GlideRequestBuilder<File>) super.download(o);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> downloadOnly() {
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  @NonNull
  public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Glide's base class passes the new defaults to setRequestOptions, so they are converted there
    // before being stored.
    return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload builds via asDrawable and then sets the model, so the result type is
    // Drawable whatever the model.
    return (GlideRequestBuilder<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable String s) {
    return (GlideRequestBuilder<Drawable>) super.load(s);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable File file) {
    return (GlideRequestBuilder<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer integer) {
    return (GlideRequestBuilder<Drawable>) super.load(integer);
  }

  @Deprecated
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
    return (GlideRequestBuilder<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
    return (GlideRequestBuilder<Drawable>) super.load(bytes);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> load(@Nullable Object o) {
    return (GlideRequestBuilder<Drawable>) super.load(o);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions requestOptions){
    // plain RequestOptions are wrapped into GlideRequestOptions before being stored
    if(requestOptions instanceof GlideRequestOptions){
      super.setRequestOptions(requestOptions);
    }else {
      // apply copies the argument's set options onto a fresh GlideRequestOptions, so the base
      // class always holds that subclass.
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }
}
