/*
 * Sends log reports over HTTP with OkHttp, building a new client for each call and executing it
 * synchronously on the calling thread. requestPostData posts raw bytes with a User-Agent built
 * from app and device details and returns the response text. requestPostFile uploads one file as a
 * multipart form, adds header entries as extra form fields, and reports success from the JSON "ec"
 * field.
 */
package app.net.http

import android.os.Build
import app.device.DeviceInfo
import app.logger.report.HttpClient
import app.logger.report.Logger
import app.session.AppSession
import app.util3.ChannelManager
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder

class HttpRequester : HttpClient {
    /**
     * Looks up a content type from the file name's extension in the JVM file name map after
     * URL-encoding the path. It falls back to application/octet-stream when no type is found.
     */
    private fun getMimeType(fileUrl: String): String {
        val fileNameMap = URLConnection.getFileNameMap()
        var result: String? = null
        try {
            result = fileNameMap.getContentTypeFor(URLEncoder.encode(fileUrl, "UTF-8"))
        } catch (ignore: UnsupportedEncodingException) {
        }
        return result ?: "application/octet-stream"
    }

    override fun requestPostData(url: String?, header: MutableMap<String, String>?, postData: ByteArray?): String? {
        val client = OkHttpClient()
        val ua = ("MoreMo/" + AppSession.getVersionName()
                + " Android/" + AppSession.getInnerVersionCode()
                + " (" + DeviceInfo.getModel() + ";Android " + Build.VERSION.RELEASE
                + ";" + "zh_CN;" + DeviceInfo.getUniqueId()
                + ";" + ChannelManager.getInstance().getChannelCode() + ")")
        // The User-Agent goes into the caller's own map and stays there after the call. With a
        // null map the post is sent without a User-Agent.
        header?.put("User-Agent", ua)
        // A null url throws NullPointerException here.
        val request = Request.Builder()
            .url(url!!)
            .headers(Headers.of(header ?: emptyMap()))
            .post(RequestBody.create(MediaType.parse("application/octet-stream"), postData))
            .build()
        val response = client.newCall(request).execute()
        val responseBody = response.body()
        val result = responseBody?.string()

        Logger.log("requestPostData result : $result")

        // Only a missing body fails. The status code is not checked, so an error page's text is
        // returned like any other.
        if (result == null) {
            throw IllegalStateException("post failed")
        }

        return result
    }

    override fun requestPostFile(url: String?, header: MutableMap<String, String>?, file: File): Boolean {
        val client = OkHttpClient()
        val request = Request.Builder()
        request.url(url!!)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("logFile", file.name,
                RequestBody.create(
                    MediaType.parse(getMimeType(file.absolutePath)), file
                )
            )

        // Header entries are sent as form fields, not HTTP headers, and entries with a null value
        // are skipped.
        header?.forEach { (key, value) ->
            key?.takeIf { value != null }
                ?.run {
                    requestBody.addFormDataPart(key, value)
                }
        }

        val response = client.newCall(request
            .post(requestBody.build()).build()).execute()

        // A missing body becomes "{}", whose absent "ec" gives -1 and so false. {"ec":0} returns
        // true and {"ec":1} returns false. A body that is not JSON makes JSONObject throw.
        val result = response.body()?.string() ?: "{}"

        Logger.log("requestPostFile result : $result")

        return JSONObject(result).optInt("ec", -1) == 0
    }
}
