package app.image.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for image requests: the app's Glide module builds GlideRequestManager instances, so
 * every manager Glide hands out here is one of those, bound to the lifecycle of the given host.
 */
public final class ImageRequests {

  private ImageRequests() {
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Context context) {
    return (GlideRequestManager) Glide.with(context);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Activity activity) {
    return (GlideRequestManager) Glide.with(activity);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull FragmentActivity activity) {
    return (GlideRequestManager) Glide.with(activity);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull Fragment fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequestManager with(@NonNull View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
