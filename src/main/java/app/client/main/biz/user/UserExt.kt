package app.client.main.biz.user

import app.samecity.UserUtils

/**
 * True when this id is the signed-in user's id; a null or empty id is never the user.
 */
fun String?.isMySelf(): Boolean = UserUtils.isMySelf(this)
