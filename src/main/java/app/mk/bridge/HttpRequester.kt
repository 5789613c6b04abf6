/*
 * Adapts the SDK's HTTP calls to clients from HttpClientFactory and runs each one synchronously
 * with execute(). Parameter maps are scrubbed in place first: null values are dropped for GETs and
 * downloads and become empty strings for form posts. String results pass through checkApiResponse
 * before returning, byte results are that same string encoded in UTF-8, and uploads pair each file
 * with its key by array index.
 */
package app.mk.bridge

import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity

import app.codec3.AppUtils
import app.session.util.JsonUtils
import app.util3.StringUtils
import app.device.DeviceInfo
import app.api.HttpApi
import app.api.HttpClientFactory
import app.download.DownloadManager2
import mk.kit.sdk.web.http.MkHttpRequester

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** HTTP adapter for the MK SDK, backed by the app's logged-in HTTP client. */
class HttpRequester : MkHttpRequester {

    /**
     * The way argument is ignored, and every caller gets DeviceInfo's unique id.
     */
    override fun getDeviceId(way: Int): String {
        return DeviceInfo.getUniqueId()
    }

    override fun getDeviceParamsKey(way: Int): String {
        return "_uid_"
    }

    /**
     * Parses the body only to hand its ec field to AppUtils.onCommonAPIEc. The string is returned
     * untouched, and a null parse result skips the ec hook.
     */
    fun checkApiResponse(result: String?): String? {
        val apiResponse = JsonUtils.fromJson(result, ApiResponseNonDataWareEntity::class.java)
        if (null != apiResponse) {
            AppUtils.onCommonAPIEc(apiResponse.ec)
        }
        return result
    }

    @Throws(IOException::class)
    override fun httpPostByteData(url: String?, headers: Map<String, String?>?, postData: ByteArray?): String {
        val body: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), postData)
        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .post(url, body).execute()
        return checkApiResponse(response.body()) ?: ""
    }

    @Throws(IOException::class)
    override fun httpGetBytes(
        url: String?,
        params: MutableMap<String, String?>?,
        headers: Map<String, String?>?
    ): ByteArray {
        // 去掉对应参数的null值
        if (params != null) {
            // An explicit iterator lets entries be removed during the walk, which removing through
            // the map inside a for loop could not do without a ConcurrentModificationException.
            val iterator = params.entries.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value == null) {
                    iterator.remove()
                }
            }
        }
        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .get(url, params).execute()
        // A null body yields an empty array rather than null, because the override returns a
        // non-null ByteArray.
        return checkApiResponse(response.body())?.toByteArray(kotlin.text.Charsets.UTF_8) ?: "".toByteArray(kotlin.text.Charsets.UTF_8)
    }

    @Throws(IOException::class)
    override fun httpGetString(
        url: String?,
        params: MutableMap<String, String?>?,
        headers: Map<String, String?>?
    ): String {
        // Removing from the values view removes the whole entry, the same effect as the iterator
        // loop in httpGetBytes.
        params?.values?.removeAll { it == null }
        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .get(url, params).execute()
        return checkApiResponse(response.body()) ?: ""
    }

    @Throws(IOException::class)
    override fun httpPostBytes(
        urlString: String?,
        formData: MutableMap<String, String?>?,
        headers: Map<String, String?>?
    ): ByteArray {
        // Null form values become "", as in httpPostString; the form map must not carry nulls.
        formData?.entries?.forEach { if (it.value == null) it.setValue("") }
        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .post(urlString, formData).execute()
        return checkApiResponse(response.body())?.toByteArray(kotlin.text.Charsets.UTF_8) ?: "".toByteArray(kotlin.text.Charsets.UTF_8)
    }

    @Throws(IOException::class)
    override fun httpPostString(
        urlString: String?,
        formData: MutableMap<String, String?>?,
        headers: Map<String, String?>?
    ): String {
        // 替换对应参数的null值
        if (formData != null) {
            for (entry in formData.entries) {
                if (entry.value == null) {
                    // Replacing the value of a key already present does not change the map's
                    // structure, so it is allowed during this iteration.
                    formData[entry.key] = ""
                }
            }
        }
        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .post(urlString, formData).execute()
        return checkApiResponse(response.body()) ?: ""
    }

    @Throws(IOException::class)
    override fun saveFile(url: String?, file: File?, params: MutableMap<String, String?>?, headers: Map<String, String?>?) {
        params?.values?.removeAll { it == null }
        // NoOpProgressListener discards the progress updates, and a null params map becomes an
        // empty HashMap.
        val response = HttpClientFactory.getHttpClientWithDownloadProgress(HttpApi::class.java, NoOpProgressListener, false)
            .downloadResourceWithParam(url, params ?: HashMap()).execute()
        val body = response.body()
        DownloadManager2.writeFileToSDCard(body, file?.absolutePath)
    }

    @Throws(IOException::class)
    override fun uploadFiles(
        url: String?,
        formData: MutableMap<String, String?>?,
        files: Array<File>?,
        fileKeys: Array<String?>?,
        headers: Map<String, String?>?
    ): String {
        // partIndex keeps file i paired with fileKeys[i]. It advances even when a file is skipped,
        // so later pairs stay aligned.
        var partIndex = 0
        val multipartParts = mutableListOf<MultipartBody.Part>()
        files?.forEach { file ->
            val body: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // Files whose key StringUtils.isEmpty reports empty are left out. For example, files
            // [a, b] with keys ["", "img"] send only b, as part "img".
            if (!StringUtils.isEmpty(fileKeys?.get(partIndex))) {
                val key = fileKeys?.get(partIndex) ?: ""
                val multipart = MultipartBody.Part.createFormData(key, file.name, body)
                multipartParts.add(multipart)
            }
            partIndex++
        }

        // Each form value becomes its own RequestBody, keyed by its field name.
        val formPartList = mutableMapOf<String, RequestBody>()
        formData?.entries?.forEach { entry ->
            val body: RequestBody = AppUtils.convertToRequestBody(entry.value)
            formPartList[entry.key] = body
        }

        val response = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            .upload(url, multipartParts, formPartList).execute()
        // This body is returned as is, without passing through checkApiResponse.
        return response.body()!!
    }
}
