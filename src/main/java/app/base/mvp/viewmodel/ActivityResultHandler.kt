/*
 * Declares activity-result callbacks whose default bodies all do nothing, so implementers override
 * only what they need.
 */
package app.base.mvp.viewmodel

import android.content.Intent

interface ActivityResultHandler {

    // Default implementations do nothing.
    fun onActivityResultOk(intent: Intent) {
    }

    fun onActivityResultCanceled(intent: Intent) {
    }

    fun onActivityResult(resultCode: Int, intent: Intent) {
    }
}
