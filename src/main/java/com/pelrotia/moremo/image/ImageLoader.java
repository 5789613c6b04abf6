/*
 * Holds the mutable, serializable state of one image load: the image id, whether it is a URL,
 * loading and failure flags, a download count and a result callback. It has no logic of its own,
 * so callers set and read each value. The loading and failed flags are independent, and nothing
 * here resets one when the other changes.
 */
package com.pelrotia.moremo.image;

import app.common.Callback2;

import java.io.Serializable;

public class ImageLoader implements Serializable {
    public boolean loading = false;
    public boolean loadingFailed = false;
    private String imageId;

    private boolean url = false;
    /**
     * Starts at 0 and changes only through setDownloadCount.
     */
    private int downloadCount;
    public Callback2.ResultCallback<?> callback = null;

    @Deprecated
    public ImageLoader(String imageId, boolean url) {
        this.imageId = imageId;
        this.url = true;
    }

    /**
     * url keeps its default of false.
     */
    public ImageLoader(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Leaves imageId null until setImageId is called.
     */
    public ImageLoader() {
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public Callback2.ResultCallback<?> getImageCallback() {
        return callback;
    }

    public String getLoadImageId() {
        return imageId;
    }

    public boolean isImageLoading() {
        return loading;
    }

    public boolean isImageLoadingFailed() {
        return loadingFailed;
    }

    public boolean isImageUrl() {
        return url;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * Writes the same public field that callers can also assign directly.
     */
    public void setImageCallback(Callback2.ResultCallback<?> callback) {
        this.callback = callback;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageLoadFailed(boolean loadingFailed) {
        this.loadingFailed = loadingFailed;
    }

    public void setImageLoading(boolean loading) {
        this.loading = loading;
    }

    public void setImageUrl(boolean url) {
        this.url = url;
    }
}
