/*
 * Builds the multipart upload for publishing a moment. Each selected image becomes a file part,
 * and a JSON imageList gives each image's name and aspect ratio. Text fields carry the content,
 * the coordinates, a has-image flag and the location string. getPicturePath picks which on-disk
 * copy of a LocalMedia to use; it is called in both loops for the same media, so each imageList
 * key equals the filename of its file part. No state is kept between calls.
 */
package com.pelrotia.moremo.biz.friend.repository

import android.util.ArrayMap
import reactive.core.ApiObservable
import com.alibaba.fastjson.JSONObject
import com.talvetra.moremo.entity.ApiResponseEntity
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.bean.FriendPictureExtBean
import com.pelrotia.moremo.biz.friend.contract.FriendEditContract
import friend.api.FriendApi
import app.api.HttpClientFactory
import app.codec3.AppUtils
import app.session.util.JsonUtils
import com.alibaba.fastjson.JSON as JsonUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FriendEditRepository : FriendEditContract.Repository {
    override fun onCleared() {
    }

    override fun publishMoment(
        content: String,
        medias: List<LocalMedia>?,
        lat: Float,
        lng: Float,
        location: String
    ): ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>> {

        val files: MutableList<MultipartBody.Part> = mutableListOf()
        var hasImg = 0
        // hasImg becomes 1 only when at least one media is given, and it is sent under the
        // mediaType key.
        if (!medias.isNullOrEmpty()) {//文件参数
            for (media in medias) {
                val path = getPicturePath(media)
                val file = File(path)
                // Every part is labelled image/jpg, whatever the actual file format is.
                val mediaType = MediaType.parse("image/jpg")
                val requestFile = RequestBody.create(mediaType, file)
                val body = MultipartBody.Part.createFormData("files", file.name, requestFile)
                files.add(body)
            }
            hasImg = 1
        }


        var imageList: MutableList<JSONObject>? = null
        // A non-null but empty list yields an empty imageList, which is then left out of params
        // below.
        if (medias != null) {
            imageList = mutableListOf()
            for (media in medias) {
                val jsonObject = JSONObject()
                val path = getPicturePath(media)
                val file = File(path)
                jsonObject["key"] = file.name

                val extBean = FriendPictureExtBean()
                // This is float division, so a 1080x1920 image gives 1080f/1920 = 0.5625.
                extBean.ratio = media.width.toFloat() / media.height
                jsonObject["ext"] = JsonUtils.toJson(extBean)

                imageList.add(jsonObject)
            }
        }

        val params: MutableMap<String, RequestBody> = ArrayMap()
        //imageList封装为json字符串
        if (!imageList.isNullOrEmpty()) {
            val imageListRequestParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJSONString(imageList))
            params["imageList"] = imageListRequestParam
        }

        val contentRequestParam = AppUtils.convertToRequestBody(content)
        params["content"] = contentRequestParam

        val latRequestParam = AppUtils.convertToRequestBody(lat.toString())
        params["lat"] = latRequestParam

        val lngRequestParam = AppUtils.convertToRequestBody(lng.toString())
        params["lng"] = lngRequestParam

        val hasImgRequestParam = AppUtils.convertToRequestBody(hasImg.toString())
        params["mediaType"] = hasImgRequestParam

        val locRequestParam = AppUtils.convertToRequestBody(location)
        // The location string is sent under the sid key.
        params["sid"] = locRequestParam

        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).publishMoment(files, params)
    }

    /**
     * Null media returns an empty string. Media that is cut but not compressed uses cutPath, and
     * any compressed media uses compressPath. Otherwise it uses realPath, falling back to
     * androidQToPath when realPath is empty.
     */
    private fun getPicturePath(media: LocalMedia?): String {
        var path = ""
        if (null == media) {
            return path
        }
        path = if (media.isCut && !media.isCompressed) {
            // 裁剪过
            media.cutPath
        } else if (media.isCompressed || media.isCut && media.isCompressed) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            media.compressPath
        } else {
            // 原图
            if (media.realPath.isEmpty()) {
                media.androidQToPath
            } else {
                media.realPath
            }
        }
        return path
    }
}
