/*
 * Empty serializable class with no fields or methods of its own.
 */
package com.pelrotia.moremo.biz.user.realName.bean

import java.io.Serializable

class EndVerifyResponse : Serializable
