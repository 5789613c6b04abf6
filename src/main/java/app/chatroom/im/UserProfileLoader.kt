package app.chatroom.im

import app.util3.StringUtils
import app.api.HttpClientFactory
import chatroom.api.ChatRoomApi
import app.session.api.ApiObserver
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用户信息管理类
 */
class UserProfileLoader {
    private val pendingCallbacks: MutableMap<String, MutableList<(ChatRoomUserProfile) -> Unit>> =
        mutableMapOf()
    private val profileCache: MutableMap<String, ChatRoomUserProfile?> = mutableMapOf()
    private val pendingUids: MutableSet<String> by lazy { mutableSetOf() }

    fun getUserInfoWithCallback(uid: String?, callback: ((ChatRoomUserProfile) -> Unit)?) {
        if (StringUtils.isEmpty(uid)) return
        if (profileCache.containsKey(uid!!)) {
            callback?.invoke(profileCache[uid]!!)
            return
        }
        callback?.let {
            if (!pendingCallbacks.containsKey(uid)) {
                pendingCallbacks[uid] = mutableListOf()
            }
            pendingCallbacks[uid]?.add(it)
        }
        fetchUserProfile(uid)
    }

    fun removeAllCallback() {
        pendingCallbacks.clear()
    }

    private fun fetchUserProfile(uid: String) {
        if (uid in pendingUids) return
        pendingUids.add(uid)
        HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getUserProfile(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<ApiResponseEntity<ChatRoomUserProfile>>() {
                override fun onSuccess(t: ApiResponseEntity<ChatRoomUserProfile>?) {
                    val data = t?.data
                    if (data != null) {
                        pendingCallbacks[uid]?.let { callbacks ->
                            callbacks.forEach { it.invoke(data) }
                            profileCache[uid] = data
                        }
                    }
                }

                override fun onFinish() {
                    pendingUids.remove(uid)
                }

            })
    }
}
