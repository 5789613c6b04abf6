package app.mk.bridge

import android.app.Application

import app.offline.OfflinePackageManager
import app.session.DownloadFileLocator
import mk.kit.sdk.web.config.MkConfig

class MkBootstrap {

    companion object {
        /**
         * Must run once before any MK page opens, since buildConfigs reads every setting placed on
         * mkConfig.
         */
        fun init(app: Application) {
            val mkConfig = MkConfig()
            // Set storage directories and basic paths
            mkConfig.setMKSdCardPath(DownloadFileLocator.createMkFileDir().absolutePath)
            mkConfig.setMKHomeDir("mkHome")
            mkConfig.setAppCameraDir("mkImage")

            mkConfig.isMomo(false)
            mkConfig.writeDebugLogs(false)

            // Provide MK UA
            mkConfig.setMKUA(MkUserAgentProvider)

            // Provide HTTP adapter
            mkConfig.setHttpRequester(HttpRequester())

            // Title bar and navigation commands of MK pages
            mkConfig.setUiBridgeClass(ActivityUiBridge::class.java)

            // Build configs
            MkConfig.buildConfigs(app, mkConfig)
            // Offline package/FEP bridge
            OfflinePackageManager.getInstance().setFepCallback(FepCallbackImpl())
        }
    }
}
