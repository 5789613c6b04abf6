/*
 * Pulls the RequestBody out of OkHttp multipart parts by reflection and sorts the parts into two
 * groups: file-backed or listed media parts that are not encrypted, and plain form fields. For a
 * plain field it returns the form name from Content-Disposition paired with the body text. The two
 * top-level Field variables are filled on first use and then shared by all later calls.
 * getBaseCommonParamMap separately collects device, app and channel values into a new map on each
 * call.
 */
package app.net.multipart

import app.device.DeviceInfo
import app.session.AppSession
import app.util.safeAddMapVal
import app.util3.ChannelManager
import app.util3.OaidSource
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.lang.reflect.Field
import java.util.Locale
import java.util.regex.Pattern

/**
 * Cached reflective handle to the part's "body" field. It is set and made accessible by the first
 * call with a non-null part.
 */
var bodyFieldInMultipart : Field? = null

/**
 * Cached handle to the byte array field of a plain body class, set inside
 * getPlainPairFromMultiPart.
 */
var valFieldInRequestBody:Field? = null

/**
 * True when the part's content type exactly matches a listed media type or its body is
 * file-backed. A null part gives false.
 */
fun isNoEncMultiPart(part: MultipartBody.Part?): Boolean {
    val requestBody = getRequestBodyFromMultiPart(part)
    val contentType = requestBody?.contentType()
    return isNoEncContentType(contentType?.toString()) || isFileBody(requestBody)
}

fun isFileMultiPart(part: MultipartBody.Part?): Boolean {
    return isFileBody(getRequestBodyFromMultiPart(part))
}

/**
 * Checks whether the second field declared by the body's concrete class has type File. A null body
 * gives false.
 */
fun isFileBody(body: RequestBody?): Boolean {
    if (body != null) {
        val field = body.javaClass.declaredFields[1]
        field.isAccessible = true
        return field.type == File::class.java
    }
    return false
}

/**
 * A null part returns null without touching the cache. Otherwise the body is read through the
 * cached field, which the first such call looks up.
 */
fun getRequestBodyFromMultiPart(part: MultipartBody.Part?): RequestBody? {
    return if (part != null) {
            if (bodyFieldInMultipart == null) {
                bodyFieldInMultipart = MultipartBody.Part::class.java.getDeclaredField("body").apply {
                    isAccessible = true
                }
            }
        bodyFieldInMultipart?.get(part) as RequestBody
    } else {
        null
    }
}

/**
 * This is an exact, case-sensitive match, so null or a value with parameters such as "image/png;
 * charset=x" returns false.
 */
fun isNoEncContentType(contentType: String?): Boolean {
    return when (contentType) {
        "image/jpeg",
        "image/gif",
        "image/jpg",
        "image/png", "application/octet-stream", "video/mp4", "audio/mpeg", "audio/opus" -> {
            true
        }
        else -> {
            false
        }
    }
}

/**
 * Returns null for file-backed bodies. Otherwise it pairs the Content-Disposition name with the
 * body bytes decoded as UTF-8; for example, name="nick" with the bytes of "Tom" gives ("nick",
 * "Tom").
 */
fun getPlainPairFromMultiPart(part: MultipartBody.Part?): Pair<String, String>? {
    val requestBody = getRequestBodyFromMultiPart(part)
    val fileBody = isFileBody(requestBody)
    if (!fileBody) {
        // The cached field is the byte array of the first non-file body's class and is reused for
        // every later body.
        if (valFieldInRequestBody == null) {
            valFieldInRequestBody = requestBody?.javaClass?.declaredFields?.first { it.type == ByteArray::class.java }?.apply {
                isAccessible = true
            }
        }
        val type = getMediaTypeFromHeaders(part?.headers(), "Content-Disposition")
        val value = valFieldInRequestBody?.get(requestBody) as ByteArray
        return type to String(value)
    } else {
        return null
    }
}

/**
 * 从Headers中指定的头里获取name值
 * */
fun getMediaTypeFromHeaders(header: Headers?, key: String?): String {
    // Stays "" when the header is null or the key is missing; a null key looks up the header "".
    var mediaType: String? = ""
    val buf = header?.get(key?: "")
    buf?.let {
        // For form-data; name="avatar" the result is "avatar". When several name= occur, the
        // greedy leading .* makes the last one win. With no name= at all, nothing is replaced and
        // the whole header value is returned.
        val rc = Pattern.compile("(?i)^.*name=\"?([^\"]+)\"?.*$").matcher(it)
            .replaceFirst("$1")
        if (rc != null) {
            mediaType = rc
        }
    }
    return mediaType ?: ""
}


/**
 * deviceId and _uid_ both carry DeviceInfo.getUniqueId(), the MAC is upper-cased with the default
 * locale, and osType is always "android".
 */
fun getBaseCommonParamMap(): Map<String, String> {
    val params = HashMap<String, String>()
    params.safeAddMapVal("deviceId", DeviceInfo.getUniqueId())
    params.safeAddMapVal("_uid_", DeviceInfo.getUniqueId())
    params.safeAddMapVal("ip", DeviceInfo.getIPAddress())
    params.safeAddMapVal("imei", DeviceInfo.getIMEI())
    params.safeAddMapVal("androidId", DeviceInfo.getAndroidId())
    params.safeAddMapVal("mac", DeviceInfo.getMAC().uppercase(Locale.getDefault()))
    params.safeAddMapVal("oaId", OaidSource.getOaidSync())
    params.safeAddMapVal("innerVersion", AppSession.getInnerVersionCode().toString())
    params.safeAddMapVal("channel_key", ChannelManager.getInstance().channelCode)
    params.safeAddMapVal("rom", DeviceInfo.getOSVersion())
    params.safeAddMapVal("model", DeviceInfo.getModel())
    params.safeAddMapVal("osType", "android")
    return params
}
