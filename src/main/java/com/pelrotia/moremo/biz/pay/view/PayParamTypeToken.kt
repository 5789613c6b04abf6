/*
 * A fastjson type token for parsing into a Map from String to String.
 */
package com.pelrotia.moremo.biz.pay.view

import com.alibaba.fastjson.TypeReference

class PayParamTypeToken : TypeReference<Map<String, String>>()
