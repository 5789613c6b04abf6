/*
 * Configures the StatsController singleton at application start, in the main process only, using
 * the statistics config from the home app config. Small function objects supply the user id,
 * network type, availability, location and file upload on demand. Require info is registered
 * before an account listener that starts a new session on event 100. attach(application) comes
 * last.
 */
package app.statistics2

import android.app.Application
import android.os.Bundle
import app.api.ApiUrls
import app.api.HttpClientFactory
import app.device.NetworkUtils
import app.home.config.HomeConfigManager
import app.location.UserLocationCache
import app.session.AppSession
import app.session.account.AccountManager
import app.statistics.StatsController
import com.galravan.photon.im.util.ProcessUtil
import app.util3.ChannelManager
import app.util3.NetworkState
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.statistics.entity.MMStatisticsConfig
import net.zallario.UploadApi
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.Locale
import stats.event.DeviceInfo
import stats.event.RequireInfoMap

object StatisticsInitializer {

    @JvmStatic
    fun init(application: Application) {
        if (!ProcessUtil.isRunningInMainProcess(application, false)) {
            return
        }

        // Falls back to a default MMStatisticsConfig when the app config or its statistics config
        // is null.
        val config = HomeConfigManager.getInstance().appConfig?.statisticsConfig ?: MMStatisticsConfig()

        StatsController.instance.apply {
            showDebug = AppSession.isDebug()
            // Only an isEnable of exactly 1 turns statistics on; any other value leaves them
            // disabled.
            isEnabled = (config.isEnable == 1)
            automaticUploadCountThreshold = config.uploadCountThreshold
            automaticUploadInterval = config.uploadTimeThreshold.toLong()
            userIdFetcher = UserIdFetcher
            networkFetcher = NetworkFetcher
            networkStatusFetcher = NetworkStatusFetcher
            locationFetcher = LocationFetcher

            // event variables
            eventVariable = DeviceInfo().apply {
                // These values are captured once when init runs. A null brand stays null, and any
                // other brand is lowercased with the default locale.
                deviceId = app.device.DeviceInfo.getUniqueId()
                deviceModel = app.device.DeviceInfo.getModel()
                deviceBrand = app.device.DeviceInfo.getBrand()?.lowercase(Locale.getDefault())
                carrier = app.device.DeviceInfo.getSimOperatorNumber()
                appName = "MDD"
                channel = ChannelManager.getInstance().channelCode
                appVersionName = AppSession.getVersionName()
                appVersionNumber = AppSession.getInnerVersionCode()
            }

            // event uploader
            uploadCallback = EventUploader

            // config require info
            registerRequireInfo()

            AppSession.getAccountManager().registerAccountEventListener(AccountEventListener)
            try {
                // A failure in attach is logged under the MMStatistics tag, and init still returns
                // normally.
                attach(application)
            } catch (ex: Exception) {
                MDLog.e("MMStatistics", ex.message)
            }

        }
    }

    // 在注册account listener之前调用
    fun registerRequireInfo() {
        StatsController.instance.addRequireInfo(RequireInfoMapRef)
    }

    private object EventUploader : (File) -> Boolean {
        override fun invoke(dataFile: File): Boolean {
            // Sends the whole file as an octet-stream multipart part named file. The call is
            // synchronous through execute(), so invoke blocks its thread.
            val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), dataFile)
            val requestFile = MultipartBody.Part
                .createFormData("file", dataFile.name, requestBody)
            // A fixed default base is used when apiBaseUrlSetting is empty, and /mts/upload_event
            // is appended in both cases.
            val body = HttpClientFactory.getLoggedInHttpClient(UploadApi::class.java).upload(ApiUrls.apiBaseUrlSetting.ifEmpty { "https://api-log.example" } + "/mts/upload_event", requestFile).execute().body()
            // Success needs a non-null body whose ec reads as 0. optInt also gives 0 when ec is
            // absent, and a non-JSON body throws JSONException.
            return body != null && JSONObject(body).optInt("ec") == 0
        }
    }

    private object LocationFetcher : () -> Pair<Double, Double>? {
        override fun invoke(): Pair<Double, Double>? =
            UserLocationCache.getCurrUserLocationInfo()?.let {
                // Longitude comes first, then latitude. The result is null when no location is
                // cached.
                it.lon to it.lat
            }
    }

    private object NetworkStatusFetcher : () -> Boolean {
        override fun invoke(): Boolean = try {
            NetworkUtils.isNetworkAvailable()
        } catch (e: Exception) {
            // If the availability check throws, the network is reported as available.
            true
        }
    }

    private object NetworkFetcher : () -> Int {
        override fun invoke(): Int {
            return NetworkState.getCurrentNetwork()
        }
    }

    private object UserIdFetcher : () -> String {
        override fun invoke(): String {
            // Reports an empty id unless the account manager reports API login.
            return if (AppSession.getAccountManager().isAPILogin) {
                AppSession.getAccountManager().currentUserId
            } else {
                ""
            }
        }
    }

    private object AccountEventListener : AccountManager.AccountEventListener {
        override fun onAccountEvent(event: Int, bundle: Bundle?) {
            if (event == 100) {
                StatsController.instance.useNewSession()
            }
        }
    }

    /**
     * Each invoke builds a new map through getRequireInfoMap.
     */
    private object RequireInfoMapRef : () -> RequireInfoMap {
        override fun invoke(): RequireInfoMap {
            return getRequireInfoMap()
        }
    }
}
