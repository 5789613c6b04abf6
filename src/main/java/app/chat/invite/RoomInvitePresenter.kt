/*
 * Sends the request to reject a chat-room invite, and owns the Rx subscriptions that such requests
 * create. subscribe runs a Flowable on the IO scheduler and delivers results on the main thread.
 * Each subscription is added to a CompositeDisposable, so onDestroy can cancel every pending call
 * at once.
 */
package app.chat.invite

import app.api.HttpClientFactory
import app.base.mvp.viewmodel.ObserverBase
import chat.media.api.MediaChatApi
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

class RoomInvitePresenter {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The logged-in API client is built on first use, so creating the presenter costs nothing
     * until a request is made.
     */
    val client: MediaChatApi by lazy { HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java) }

    /**
     * The rejection is sent without waiting for an answer; its observer does nothing on success.
     */
    fun rejectInvite(roomConfigEntity: SingleChatConfigEntity) {
        subscribe(
            client.rejectInvite(
                roomConfigEntity.remoteUid,
                roomConfigEntity.roomId
            ), RoomInvitePresenter.RejectInviteObserver()
        )
    }

    fun <T> subscribe(
        observable: Flowable<T>,
        observer: DisposableSubscriber<T>
    ): DisposableSubscriber<*> {
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        // Tracking the disposable here is what lets onDestroy cancel the request if it is still
        // running.
        disposables.add(disposable)
        return disposable
    }

    fun unsubscribe(disposable: Disposable?) {
        disposable?.dispose()
    }

    fun onDestroy() {
        // clear disposes every tracked subscription but keeps the container usable, so later
        // subscribe calls still work.
        disposables.clear()
    }

    /**
     * Uses no view model and shows no loading indicator, so the rejection runs without any visible
     * feedback.
     */
    private class RejectInviteObserver(model: BaseViewModel<*>? = null, showLoading: Boolean = false) :
        ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(model, showLoading) {
        override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>) {
        }
    }
}
