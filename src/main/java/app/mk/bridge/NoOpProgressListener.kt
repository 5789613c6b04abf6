/*
 * Discards download progress updates, for calls that need a listener but no progress.
 */
package app.mk.bridge

import com.pelrotia.moremo.framework.http.progress.ProgressInfo

import app.net.multipart.ProgressListener

object NoOpProgressListener : ProgressListener {
    override fun onProgress(info: ProgressInfo?) { /* no-op */ }
}
