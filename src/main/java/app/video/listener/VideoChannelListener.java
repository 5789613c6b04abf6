/*
 * Callback interface for a video channel being added with a view and size, or being removed.
 */
package app.video.listener;

import android.view.SurfaceView;

public interface VideoChannelListener {

    void onVideoChannelAdded(long channelId, SurfaceView view, int width, int height);

    void onVideoChannelRemove(long channelId, int position);

}
