/*
 * Builds the network calls for creating, updating and loading a family through logged-in API
 * clients. Text fields go as a map of request bodies and local image files go as multipart parts.
 * Create and update both use getAvatarParam to build the image parts.
 */
package com.pelrotia.moremo.biz.family.edit

import android.util.ArrayMap

import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.entity.GroupEntity
import com.pelrotia.moremo.biz.user.entity.AvatarEntity

import app.api.HttpClientFactory
import app.family.api.FamilyApi
import app.base.mvp.PageContract
import app.codec3.AppUtils
import user.api.UserApi
import com.alibaba.fastjson.JSON as JsonUtil
import io.reactivex.Flowable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FamilyEditModel : PageContract {

    /**
     * Turns each path into one part named uploadPhotos, with the file's name and an image/jpg
     * type. For example, ["/x/a.jpg"] gives one part with filename a.jpg, and an empty list gives
     * no parts.
     */
    private fun getAvatarParam(avatarPaths: List<String>): List<MultipartBody.Part> {
        val result = mutableListOf<MultipartBody.Part>()
        for (i in avatarPaths.indices) {
            val file = File(avatarPaths[i])
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("image/jpg"), file)
            val photo =
                MultipartBody.Part.createFormData("uploadPhotos", file.name, requestFile)
            result.add(photo)
        }
        return result
    }

    fun createFamily(
        avatarPaths: List<String>,
        name: String,
        manifesto: String
    ): Flowable<ApiResponseEntity<String>> {
        val params: ArrayMap<String, RequestBody> = ArrayMap()
        // AppUtils wraps the name and the manifesto each into a request body, keyed by its form
        // field name.
        params["name"] = AppUtils.convertToRequestBody(name)
        params["manifesto"] = AppUtils.convertToRequestBody(manifesto)
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java)
            .createFamily(getAvatarParam(avatarPaths), params)
    }

    fun updateFamily(
        avatarPaths: List<String>?,
        name: String,
        manifesto: String,
        photos: List<AvatarEntity?>?,
        gid: String
    ): Flowable<ApiResponseEntity<String>> {
        val params: ArrayMap<String, RequestBody> = ArrayMap()
        params["name"] = AppUtils.convertToRequestBody(name)
        params["manifesto"] = AppUtils.convertToRequestBody(manifesto)
        params["gid"] = AppUtils.convertToRequestBody(gid)
        // Null paths mean no image parts are sent. The existing photos, when given, go as a JSON
        // body under the photos key.
        val photoRequestParam = if (avatarPaths != null) getAvatarParam(avatarPaths) else null
        photos?.let {
            params["photos"] = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJSONString(it)
            )
        }
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java)
            .updateFamily(photoRequestParam, params)
    }

    /**
     * Loads the group profile from UserApi rather than FamilyApi, for the edit form.
     */
    fun getFamilyInfo(gid: String): Flowable<ApiResponseEntity<GroupEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .getGroupSimpleProfile(gid)
    }
}
