/*
 * Captures AdBannerData as a fastjson TypeReference, used when parsing cached banner JSON.
 */
package com.pelrotia.moremo.biz.ads.repository

import com.app.main.biz.ads.entity.AdBannerData
import com.alibaba.fastjson.TypeReference

class AdsBannerTypeToken : TypeReference<AdBannerData>()
