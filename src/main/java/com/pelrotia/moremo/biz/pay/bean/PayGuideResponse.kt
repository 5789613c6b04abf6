/*
 * Serializable bean of ten nullable, mutable strings, all set through the constructor, describing
 * a title area, a price, a tag and two buttons.
 */
package com.pelrotia.moremo.biz.pay.bean

import java.io.Serializable

class PayGuideResponse(

    var titleImg: String?,
    var title: String?,
    var icon: String?,
    var subTitle: String?,
    var price: String?,
    var tag: String?,
    var leftBtnText: String?,
    var rightBtnText: String?,
    var leftBtnGoto: String?,
    var rightBtnGoto: String?
) : Serializable
