/*
 * Serializable bean with one read-only nullable string, ali_name, initially null.
 */
package com.pelrotia.moremo.biz.pay.bean

import java.io.Serializable

class AliBindResponse : Serializable {
    val ali_name: String? = null
}
