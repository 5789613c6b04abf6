/*
 * A function object that builds a new UserApiClient on every invocation.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import user.api.UserApiClient

object HelperFactory : () -> UserApiClient {
    override fun invoke() = UserApiClient()
}
