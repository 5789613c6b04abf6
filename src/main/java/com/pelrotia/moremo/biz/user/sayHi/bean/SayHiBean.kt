/*
 * Serializable wrapper around a list of user entries, each with nullable profile fields defaulting
 * to empty or zero, an online flag, and isEnd marking the trailing card.
 */
package com.pelrotia.moremo.biz.user.sayHi.bean

import java.io.Serializable

data class SayHiBean(
    var list: ArrayList<SayHiListBean>
) : Serializable {

    data class SayHiListBean(
        var uid: String? = "",
        var nickname: String? = "",
        var sex: String? = "",
        var avatar: String? = "",
        var age: Int? = 0,
        var online : Boolean=false,
        var realManAuthStatus: Int? = 0,
        var desc : String? = "",
        var isEnd : Boolean = false // 是否是结尾
    ) : Serializable
}
