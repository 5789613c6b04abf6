/*
 * A function object that returns a fresh SessionIntimateListRepository on each call, so callers
 * never share an instance.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import com.pelrotia.moremo.biz.chat.repository.SessionIntimateListRepository

object RepositoryFactory : () -> SessionIntimateListRepository {

    override fun invoke() = SessionIntimateListRepository()
}
