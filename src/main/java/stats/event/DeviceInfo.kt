/*
 * Mutable holder of device and app details that toProto copies into the DeviceInfo message,
 * turning null fields into empty strings. os is fixed to android, and osVer defaults to the
 * platform release.
 */
package stats.event

import android.os.Build
import app.device.info2.DeviceInfo as CommonHeader

class DeviceInfo {
    var deviceId: String? = ""

    var deviceModel: String? = ""

    var deviceBrand: String? = ""

    var carrier: String? = ""

    var appName: String? = ""

    val os = "android"

    var osVer: String? = Build.VERSION.RELEASE

    var channel: String? = ""

    var appVersionName: String? = ""

    var appVersionNumber: Int? = 0

    fun toProto(): CommonHeader = CommonHeader.newBuilder()
        .setDeviceId(deviceId.orEmpty())
        .setDevice(deviceModel.orEmpty())
        .setBrand(deviceBrand.orEmpty())
        .setCarrier(carrier.orEmpty())
        .setAppName(appName.orEmpty())
        .setOs(os)
        .setOsVer(osVer.orEmpty())
        .build()
}
