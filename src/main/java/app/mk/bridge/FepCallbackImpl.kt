/*
 * Answers offline-package queries by asking FepConfigManager for its result under the
 * "open_lua_url" scene. Every method except the 32-bit check wraps its work in a try/catch that
 * logs and swallows the exception, so a failure falls back to the plain URL, to false, or to no
 * action.
 */
package app.mk.bridge

import com.galravan.mdlog.MDLog

import app.offline.OfflinePackageManager
import mk.kit.sdk.fep.FepConfigManager
import app.fep.model.FepLogger

import com.talvetra.mls.vm.Globals

class FepCallbackImpl : OfflinePackageManager.FepCallback {
    override fun getFepAppliedUrl(url: String, bid: String, localVersion: Long): String {
        // A null result makes the property read throw, and the catch then returns the original url
        // unchanged.
        return try {
            FepConfigManager.getInstance()
                .getFepAppliedResult(url, bid, localVersion, "open_lua_url")
                .fepAppliedUrl
        } catch (e: Exception) {
            MDLog.printErrStackTrace("moremo", e)
            url
        }
    }

    override fun needApplyFepStrategy(url: String, bid: String, localVersion: Long): Boolean {
        return try {
            val result = FepConfigManager.getInstance()
                .getFepAppliedResult(url, bid, localVersion, "open_lua_url")
            // A null result counts as no strategy to apply.
            result != null && result.needApplyFepStrategy
        } catch (e: Exception) {
            MDLog.printErrStackTrace("moremo", e)
            false
        }
    }

    override fun onNewVersion(bid: String, newVersion: Long) {
        try {
            MDLog.d("FepPublishManager", "checkUpdate ok, checkUpdateVersion: $newVersion")
            // FepConfigManager decides whether the cached config for bid is stale against
            // newVersion.
            FepConfigManager.getInstance().removeCachedConfigIfNeeded(bid, newVersion)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("moremo", e)
        }
    }

    override fun isIs32bit(): Boolean {
        return Globals.is32bit()
    }

    override fun onOfflinePackageException(url: String, bid: String, message: String) {
        try {
            // Reported under the "lua" type together with the url, bid and message.
            FepLogger.logError("lua", url, bid, message)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("moremo", e)
        }
    }
}
