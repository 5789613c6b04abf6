/*
 * Holds a discount text, a countdown taken from the JSON key countDownSec, and a user from the key
 * userInfo. Every field is nullable, so absent keys leave null.
 */
package com.pelrotia.moremo.biz.videofeed.bean

import com.alibaba.fastjson.annotation.JSONField
import com.pelrotia.moremo.biz.user.entity.UserEntity
import java.io.Serializable

data class VideoFeedRecommendDialogEntity(var videoFeedDiscountDesc:String? = null,
                                          @JSONField(name = "countDownSec")
                                          var countDown:Int? = null,
                                          @JSONField(name = "userInfo")
                                          var user: UserEntity? = null):Serializable {
}
