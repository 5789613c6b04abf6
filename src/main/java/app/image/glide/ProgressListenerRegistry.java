/*
 * Adds and removes progress listeners, keyed by any object, in the shared
 * ProgressListenerStore.listeners.
 */
package app.image.glide;

import app.net.multipart.ProgressListener;

public class ProgressListenerRegistry {
  public static void addProgressListener(Object object,ProgressListener listener) {
    ProgressListenerStore.listeners.put(object, listener);
  }

  public static void removeProgressListener(Object object) {
    if (ProgressListenerStore.listeners.containsKey(object)) {
      ProgressListenerStore.listeners.remove(object);
    }

  }
}
