/*
 * Subclassing fastjson's TypeReference keeps the full Map<String, String> type at runtime despite
 * generic erasure.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import com.alibaba.fastjson.TypeReference

class MapTypeToken : TypeReference<Map<String, String>>()
