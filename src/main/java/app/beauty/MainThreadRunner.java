/*
 * Runs runnables on the main thread: execute runs them inline when already on the main looper and
 * posts them otherwise, postDelayed always posts, remove cancels pending posts, and null is
 * ignored.
 */
package app.beauty;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void execute(Runnable r) {
    if (r == null) {
      return;
    }
    if (Looper.getMainLooper().equals(Looper.myLooper())) {
      r.run();
      return;
    }
    mainHandler.post(r);
  }

  public static void postDelayed(Runnable r, long delayMillis) {
    if (r == null) {
      return;
    }
    mainHandler.postDelayed(r, delayMillis);
  }

  public static void remove(Runnable r) {
    if (r == null) {
      return;
    }
    mainHandler.removeCallbacks(r);
  }
}
