/*
 * Serializable holder for editable profile fields, from nickname to dating purpose; all text
 * fields and photos default to null, while height and weight default to 0.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

class EditProfileBean : Serializable {

    /*用户昵称*/
    var nickname: String? = null

    /*用户出生日期*/
    var birthday: String? = null

    /*用户家乡*/
    var hometown: String? = null

    /*工作*/
    var job: String? = null

    /*学历*/
    var education: String? = null

    /*收入*/
    var income: String? = null

    /*用户身高*/
    var height = 0

    /*用户体重*/
    var weight = 0

    /*个人宣言*/
    var manifesto: String? = null

    /*用户照片*/
    var photos: MutableList<UploadAvatar>? = null

    /*交友目的*/
    var datingPurpose: String? = null
}
