/*
 * Adds a video's publish time and description to MediaVideoEntity; fastjson maps the JSON key
 * publishTime onto publishVideoTime.
 */
package com.pelrotia.moremo.biz.videofeed.bean

import com.alibaba.fastjson.annotation.JSONField
import com.pelrotia.moremo.biz.user.entity.MediaVideoEntity
import java.io.Serializable

data class MediaVideoFeedEntity(@JSONField(name="publishTime")
                                var publishVideoTime:String? = null,
                                var publishVideoDesc:String? = null) : MediaVideoEntity(), Serializable {
}
