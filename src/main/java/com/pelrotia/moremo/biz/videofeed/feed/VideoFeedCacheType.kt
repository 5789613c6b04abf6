package com.pelrotia.moremo.biz.videofeed.feed

import com.alibaba.fastjson.TypeReference
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean

/**
 * 泛型数据缓存
 */
class VideoFeedCacheType : TypeReference<ApiResponseEntity<PageEntity<VideoFeedBean>>>()
