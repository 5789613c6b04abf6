/*
 * Captures the generic map type so fastjson keeps CpInfoEntity value types.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.alibaba.fastjson.TypeReference

class CpTipsTypeToken : TypeReference<HashMap<String, CpInfoEntity>>()
