package com.pelrotia.moremo.biz.user.completeInfo.bean

import java.io.Serializable

/**
 * 将注册未填项，存储在UserInfoForRegister传递
 */
class UserInfoForRegister : Serializable {
    //用户ID
    var uid: String? = null

    //用户token
    var secToken: String? = null

    //昵称
    var nickName: String? = null

    //生日
    var birthday: String? = null

    //性别
    var gender: String? = null

    //邀请码
    var invitationCode: String? = null

    //头像路径
    var avatar: String? = null

    //身高
    var height = 0

    //体重
    var weight = 0

    //学历
    var education: String? = null

    //家乡
    var hometown: String? = null

    //职业
    var job: String? = null

    //收入
    var income: String? = null
}
