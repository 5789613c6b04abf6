/*
 * Shows a searching animation while fetching a recommended-user payload for the say-hi flow, and
 * sends both outcomes to a view model scoped to the host activity. On view creation it binds the
 * layout, shows the current user's avatar and asks for location permission. A granted result leads
 * to a location lookup whose coordinates go into the request; any other result sends the request
 * without coordinates. Each request starts the animation and the network call together, so the
 * completion signal and the data reach the model independently and in either order.
 */
package com.pelrotia.moremo.biz.user.sayHi.view

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import app.user.UserApi
import app.user.sayhi.viewmodel.SayHiViewModel
import app.common.Callback2.ResultCallback
import app.api.HttpClientFactory
import app.location.AmapLocater
import app.location.LocationCallback
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import com.talvetra.svgaplayer.listener.AnimCallback as SvgaAnimListener
import com.talvetra.moremo.base.fragment.BaseSimpleFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean
import com.pelrotia.moremo.databinding.FragmentSayHiPreBinding
import com.pelrotia.moremo.framework.location.LocaterType
import com.pelrotia.moremo.framework.location.LocationResultCode
import com.pelrotia.moremo.permission.MDDPermissionManager
import com.pelrotia.moremo.utils.ImageLoaderHelper

class SayHiPreFragment : BaseSimpleFragment<FragmentSayHiPreBinding>() {

    /**
     * Activity-scoped, so loadingAnimDone and recommendData are read through the same instance by
     * anything else that uses this activity's model.
     */
    private val model: SayHiViewModel by activityViewModels()
    private val client: UserApi by lazy {
        HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
    }

    private val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    private fun loadRecommendData(lng: Double? = null, lat: Double? = null) {
        // Posted to the root view's queue, so the animation load runs later on the main thread
        // rather than directly inside the permission or location callback.
        mBinding.root.post {
            mBinding.svg.loadSVGAAnimWithListener(
                "https://cdn.example/svg/svg_say_hi_search.svga",
                1,
                object :SvgaAnimListener(){
                    override fun onFinished() {
                        super.onFinished()
                        // Only signals while isValid() holds, since the animation can finish after
                        // the fragment has gone.
                        if(isValid()){
                            model.loadingAnimDone.call()
                        }
                    }
                },
                true
            )
        }



        // Both coordinates are null when permission was not granted, and this call does not wait
        // for the animation.
        val observable = client.newUserRecommend(lng,lat)
        subscribe(observable, object : ApiObserver<ApiResponseEntity<SayHiBean>>(this, false) {
            override fun onSuccess(t:  ApiResponseEntity<SayHiBean>?) {
                if(isValid()) {
                    // A response without a body stores null, so observers must handle a null
                    // payload.
                    model.recommendData.value = t?.data
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        mBinding.svg.stopAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentSayHiPreBinding.bind(view)

        ImageLoaderHelper.loadAvatar(
            AppSession.getAccountManager()?.getCurrentUser()?.getAdaptiveUser<UserEntity>()?.avatarUrl, mBinding.ivMyAvatar
        )

        requestLocation()

    }

    private fun requestLocation() {
        MDDPermissionManager.INSTANCE.requestPermissions(
            activity as? AppCompatActivity,
            "SAY_HI_PRE_LOCATION",
            permissions,
            object : ResultCallback<Int> {
                override fun onCall(integer: Int?) {
                    integer.let {
                        // A null result or any denied result falls back to the request without
                        // coordinates.
                        if (it != null && it == PackageManager.PERMISSION_GRANTED) {
                            val amapLocater = AmapLocater()
                            amapLocater.getLocationByBoth("locate", object : LocationCallback {
                                // flag, code and type are not checked, and any delivered Location
                                // is used as it is.
                                override fun callback(loc: Location, flag: Boolean, code: LocationResultCode, type: LocaterType?) {
                                    loadRecommendData(loc.longitude,loc.latitude)
                                }

                            })
                        } else {
                            loadRecommendData()
                        }
                    }
                }

            })
    }

}
