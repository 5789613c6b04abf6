/*
 * Holds the say-hi screen's state: a nullable recommendation and a one-off loading-animation-done
 * event.
 */
package app.user.sayhi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.mvp.viewmodel.UiEventLiveData
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean

class SayHiViewModel : ViewModel() {
    val recommendData = MutableLiveData<SayHiBean?>()
    val loadingAnimDone = UiEventLiveData<Any>()
}
