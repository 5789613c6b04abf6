/*
 * Serializable result holding a relationType, which defaults to 0.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

class BlockResponse : Serializable {
    var relationType = 0
        set

}
