package app.image.glide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.multipart.ProgressListener;

/**
 * The shared map of image-load progress listeners, keyed by whatever object identifies the load.
 * Loads add and remove their listener from any thread, so the map is concurrent.
 */
public class ProgressListenerStore {
  public static final Map<Object, ProgressListener> listeners = new ConcurrentHashMap<>();
}
