/*
 * Fastjson type token that deliverOfflineMessages uses to parse a stored arg1-to-event map.
 */
package app.chat.interceptor

import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.alibaba.fastjson.TypeReference
import java.util.HashMap

class ReceivedMsgMapToken : TypeReference<HashMap<Int, CustomMsgEvent>>()
