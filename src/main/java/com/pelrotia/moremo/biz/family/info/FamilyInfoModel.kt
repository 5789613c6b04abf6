/*
 * Wraps the family endpoints: each method asks HttpClientFactory for the logged-in FamilyApi
 * client and returns that client's Flowable unchanged. Only invite reshapes its input before the
 * call.
 */
package com.pelrotia.moremo.biz.family.info

import app.base.mvp.PageContract
import app.family.api.FamilyApi
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import io.reactivex.Flowable

class FamilyInfoModel : PageContract{

    fun disbandFamily(gid: String): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).disbandFamily(gid)
    }

    fun getFamilyInfo(gid: String): Flowable<ApiResponseEntity<FamilyInfoResponse>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).getFamilyInfo(gid)
    }

    fun invite(gid: String, remoteUids: List<String>): Flowable<ApiResponseEntity<String>> {

        // Joins the uids with commas and strips the trailing one, so ["a","b"] builds "a,b," and
        // sends "a,b". An empty list stays "", since substringBeforeLast returns the whole string
        // when no comma is present.
        var uidStr = ""
        remoteUids.forEach {
            uidStr += "$it,"
        }
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).invite(gid, uidStr.substringBeforeLast(","))
    }

    fun joinFamily(gid: String): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).joinFamily(gid)
    }

    fun quitFamily(gid: String): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).quitFamily(gid)
    }

    fun signFamily(gid: String): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).signFamily(gid)
    }

    /**
     * switchId and switchType pass straight through; FamilyInfoViewModel supplies the entity id
     * and the toggle() result.
     */
    fun togglePushSwitch(gid: String, switchId: Int, switchType: Int): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).togglePushSwitch(gid, switchId, switchType)
    }

}
