/*
 * Gson type token so the nickname response parses as a list of strings.
 */
package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import com.google.gson.reflect.TypeToken

internal class NicknameListTypeToken : TypeToken<ArrayList<String?>?>()
