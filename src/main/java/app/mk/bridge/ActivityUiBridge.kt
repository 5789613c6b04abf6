/*
 * Forwards page UI commands from the SDK to the Activity held by BaseUiBridge. Title and
 * header-bar calls act only when it is an MKActivity, back and close act on any Activity, and
 * button, right-button and generic UI calls do nothing.
 */
package app.mk.bridge

import android.app.Activity

import com.pelrotia.moremo.framework.mk.view.MKActivity

import mk.kit.sdk.web.bridge.ui.BaseUiBridge
import mk.kit.sdk.web.model.UiButtonParams
import mk.kit.sdk.web.model.UiParams

/** Bridges MK UI calls to the host Activity (title bar, navigation). */
class ActivityUiBridge : BaseUiBridge() {

    override fun uiSetTitle(title: String?) {
        (activity as? MKActivity)?.setTitle(title)
    }

    override fun clearRightButton() {}

    override fun uiGoBack() {
        activity?.onBackPressed()
    }

    override fun uiSetUIButton(params: UiButtonParams?) {}

    override fun uiShowHeaderBar(show: Boolean) {
        (activity as? MKActivity)?.showTitle(show)
    }

    override fun closePage() {
        activity?.finish()
    }

    override fun uiSetUI(uiParams: UiParams?) {}
}
