/*
 * Gives page ViewModels a shared set of services: a lazily built model, one-shot UI event
 * channels, and tracking of Rx subscriptions, Retrofit calls and coroutines. Requests to show
 * dialogs, start activities or finish the page are posted as values on the UiEventLiveData fields
 * of mUiChangeLiveData, for the observing page to act on. Background work is registered through
 * subscribe, addCall and launchUI. cancelConsumingTask stops all of it. onCleared runs that
 * cancellation after clearing the model, then cancels the HandlerHelper runnables posted under
 * TAG.
 */
package com.talvetra.moremo.base.mvvm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.util3.StringUtils
import app.device.executor.HandlerHelper
import toast.ToastUtils
import app.base.mvp.PageContract
import app.base.mvp.viewmodel.ActivityResultHandler
import app.base.mvp.viewmodel.BundleValueReader
import app.base.mvp.viewmodel.IntentValueReader
import app.base.mvp.viewmodel.UiEventLiveData
import app.base.mvp.util.TargetTypeResolver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * ViewModel基类
 */
open class BaseViewModel<M : PageContract> : ViewModel(), DefaultLifecycleObserver, ActivityResultHandler,
    BundleValueReader, IntentValueReader {

    /**
     * Returned by getArgumentsIntent, while mBundle is returned by getBundle, so the
     * IntentValueReader and BundleValueReader defaults read whatever is assigned here. Both stay
     * null until something sets them.
     */
    var mIntent: Intent? = null
    var mBundle: Bundle? = null

    override fun getBundle(): Bundle? = mBundle

    override fun getArgumentsIntent(): Intent? = mIntent

    /**
     * Set in onCreate to the owner this observer was attached to. It stays null before that.
     */
    var lifecycleOwner: LifecycleOwner? = null

    // model
    val mModel: M by lazy {
        // Built on first access, which may be inside onCleared if nothing touched the model
        // earlier.
        createModel()
    }

    // 消息通道
    val mUiChangeLiveData: UiChangeLiveData by lazy {
        // Every event field inside starts as null. Until the matching init method runs, the
        // posting helpers below do nothing, because they use safe calls.
        UiChangeLiveData()
    }

    /**
     * Created lazily by subscribe. It is only cleared, never replaced, so it stays usable after
     * cancelConsumingTask.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Created lazily by launchUI and set back to null on cancellation, so a later launchUI gets a
     * fresh scope.
     */
    private var mCoroutineScope: CoroutineScope? = null
    private var mCallList: MutableList<Call<*>>? = null

    val tag: String
        get() = javaClass.simpleName

    /**
     * 流闪现 简化异步请求
     */
    fun <T> launchFlow(block: suspend () -> T): Flow<T> {
        // The flow is cold: block runs once per collection, not when launchFlow is called.
        return flow {
            emit(block())
        }
    }

    /**
     * 类似 lifecycleScope.launch() 简化协程调用
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        // Blocks run on the main dispatcher. A failure in one child cancels the shared Job,
        // because it is not a SupervisorJob.
        initCoroutineScope()
        mCoroutineScope?.launch {
            block()
        }
    }

    override fun onActivityResult(resultCode: Int, intent: Intent) {
        super.onActivityResult(resultCode, intent)
    }

    override fun onActivityResultCanceled(intent: Intent) {
        super.onActivityResultCanceled(intent)
    }

    override fun onActivityResultOk(intent: Intent) {
        super.onActivityResultOk(intent)
    }

    private fun initCoroutineScope() {
        if (mCoroutineScope == null) {
            mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        }
    }

    private fun showLoadingDialog(pair: Pair<String, Boolean>) {
        // Posts only if initLoadingDialogEvent has been called; otherwise the value is dropped.
        mUiChangeLiveData.showLoadingDialogEvent?.value = pair
    }

    @MainThread
    fun showLoadingDialog() {
        showLoadingDialog("处理中")
    }

    @MainThread
    fun dismissLoadingDialog() {
        mUiChangeLiveData.dismissLoadingDialogEvent?.call()
    }

    @MainThread
    fun cancelLoadingDialog() {
        mUiChangeLiveData.cancelLoadingDialogEvent?.call()
    }

    @MainThread
    fun showLoadingDialog(msg: String) {
        // The public overloads always send false as the second element.
        showLoadingDialog(Pair(msg, false))
    }

    @MainThread
    fun startActivityByName(name: String) {
        mUiChangeLiveData.startActivityByNameEvent?.value = name
    }

    @MainThread
    fun startActivity(clazz: Class<out Activity>) {
        startActivity(clazz, false)
    }

    @MainThread
    fun startActivity(clazz: Class<out Activity>, clearTask : Boolean) {
        // true goes to startActivityClearTaskEvent and false goes to startActivityEvent. Each
        // needs initStartAndFinishEvent to have run.
        if (clearTask){
            mUiChangeLiveData.startActivityClearTaskEvent?.value = clazz
        }else{
            mUiChangeLiveData.startActivityEvent?.value = clazz
        }
    }

    @MainThread
    fun startActivity(clazz: Class<out Activity>, map: Map<String, Any?>) {
        mUiChangeLiveData.startActivityWithMapEvent?.value = Pair(clazz, map)
    }

    @MainThread
    fun startActivity(clazz: Class<out Activity>, bundle: Bundle?) {
        mUiChangeLiveData.startActivityEventWithBundle?.value = Pair(clazz, bundle)
    }

    @MainThread
    fun startActivityForResult(
        clazz: Class<out Activity>,
        callback: androidx.activity.result.ActivityResultCallback<ActivityResult>
    ) {
        // Posts only if initStartActivityForResultEvent has run. The same holds for the bundle and
        // map variants.
        mUiChangeLiveData.startActivityForResultEvent?.value =
            LaunchActivityResultInfo(clazz = clazz, callback = callback)
    }

    @MainThread
    fun startActivityForResult(
        clazz: Class<out Activity>,
        bundle: Bundle?,
        callback: androidx.activity.result.ActivityResultCallback<ActivityResult>
    ) {
        mUiChangeLiveData.startActivityForResultEventWithBundle?.value =
            LaunchActivityResultInfo(bundle = bundle, clazz = clazz, callback = callback)
    }

    @MainThread
    fun startActivityForResult(
        clazz: Class<out Activity>,
        map: Map<String, Any?>,
        callback: androidx.activity.result.ActivityResultCallback<ActivityResult>
    ) {
        mUiChangeLiveData.startActivityForResultEventWithMap?.value =
            LaunchActivityResultInfo(map = map, clazz = clazz, callback = callback)
    }

    @MainThread
    fun finish() {
        mUiChangeLiveData.finishPageEvent?.call()
    }

    @MainThread
    fun finishWithResult(resultCode: Int, data: Intent?) {
        mUiChangeLiveData.finishPageEventWithResult?.value = Pair(resultCode, data)
    }

    open fun initView() {}

    open fun initData() {}

    open fun initEvent() {}

    /**
     * Calls only initView and then initData. initEvent is called separately from onCreate.
     */
    fun onInit() {
        initView()
        initData()
    }

    /**
     * 创建model
     * @return M
     */
    open fun createModel(): M {
        // Finds the class argument of this subclass that implements PageContract.
        val targetClass = TargetTypeResolver.getTargetTFromObj(this, PageContract::class.java)
        // Throws NullPointerException if no such argument resolves. newInstance needs an
        // accessible no-argument constructor.
        return targetClass!!.newInstance() as M
    }

    fun getCompositeDisposable(): CompositeDisposable {
        // Throws until subscribe has run at least once.
        return mCompositeDisposable
            ?: throw UninitializedPropertyAccessException("lateinit property mCompositeDisposable has not been initialized")
    }

    fun <T> subscribe(observable: Flowable<T>, observer: DisposableSubscriber<T>): DisposableSubscriber<T> {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // Work subscribes on the io scheduler and delivers to the observer on the main thread.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer).run {
                // The returned subscriber is the one passed in, now tracked, so
                // cancelConsumingTask can clear it.
                mCompositeDisposable!!.add(this)
                return this
            }
    }

    fun addCall(call: Any) {
        if (mCallList == null) {
            mCallList = mutableListOf()
        }
        // Any argument that is not a Retrofit Call throws ClassCastException here.
        mCallList?.add((call as Call<*>))
    }

    fun cancelConsumingTask() {
        // clear disposes current subscriptions but keeps the container, so later subscribe calls
        // still get tracked.
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
        if (mCallList != null) {
            for (call in mCallList!!) {
                call.cancel()
            }
            mCallList!!.clear()
        }
        if (mCoroutineScope != null) {
            // Cancels every coroutine started through launchUI. Nulling the field lets
            // initCoroutineScope build a new scope next time.
            mCoroutineScope!!.cancel()
            mCoroutineScope = null
        }
    }

    /**
     * Computed once at construction, while tag is recomputed on each read. Both hold the simple
     * class name.
     */
    val TAG = javaClass.simpleName


    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Stored before initEvent, so initEvent overrides can use lifecycleOwner.
        lifecycleOwner = owner
        initEvent()

    }

    @CallSuper
    public override fun onCleared() {
        // Runs first. If mModel was never accessed, this is where createModel runs.
        mModel.onCleared()
        cancelConsumingTask()
        // Uses the same TAG that exitDelay passes to postDelayed. A finish still pending when the
        // ViewModel is cleared is therefore cancelled.
        HandlerHelper.cancelAllRunnables(TAG)
    }

    class UiChangeLiveData {
        /**
         * The Boolean paired with the message is always false when posted from
         * showLoadingDialog(String).
         */
        var showLoadingDialogEvent: UiEventLiveData<Pair<String, Boolean>>? = null
        var dismissLoadingDialogEvent: UiEventLiveData<Any?>? = null
        var cancelLoadingDialogEvent: UiEventLiveData<Any?>? = null
        var startActivityForResultEvent: UiEventLiveData<LaunchActivityResultInfo>? = null
        var startActivityForResultEventWithMap: UiEventLiveData<LaunchActivityResultInfo>? = null
        var startActivityForResultEventWithBundle: UiEventLiveData<LaunchActivityResultInfo>? = null
        var startActivityByNameEvent: UiEventLiveData<String>? = null
        var startActivityEvent: UiEventLiveData<Class<out Activity>>? = null
        var startActivityClearTaskEvent: UiEventLiveData<Class<out Activity>>? = null
        var startActivityWithMapEvent: UiEventLiveData<Pair<Class<out Activity>, Map<String, Any?>>>? = null
        var startActivityEventWithBundle: UiEventLiveData<Pair<Class<out Activity>, Bundle?>>? = null
        var finishPageEvent: UiEventLiveData<Any?>? = null
        var finishPageEventWithResult: UiEventLiveData<Pair<Int, Intent?>>? = null

        /**
         * Each init method replaces its group of channels with new instances. An observer
         * registered on the old instances stops receiving events.
         */
        fun initLoadingDialogEvent() {
            showLoadingDialogEvent = UiEventLiveData()
            dismissLoadingDialogEvent = UiEventLiveData()
            cancelLoadingDialogEvent = UiEventLiveData()
        }

        fun initStartActivityForResultEvent() {
            startActivityForResultEvent = UiEventLiveData()
            startActivityForResultEventWithMap = UiEventLiveData()
            startActivityForResultEventWithBundle = UiEventLiveData()
        }

        fun initStartAndFinishEvent() {
            startActivityByNameEvent = UiEventLiveData()
            startActivityEvent = UiEventLiveData()
            startActivityClearTaskEvent = UiEventLiveData()
            startActivityWithMapEvent = UiEventLiveData()
            startActivityEventWithBundle = UiEventLiveData()
            finishPageEvent = UiEventLiveData()
            finishPageEventWithResult = UiEventLiveData()
        }
    }

    fun exitDelay(text: String?) {
        // The toast is skipped when text is null or empty, but the delayed finish still runs.
        if (!StringUtils.isEmpty(text)) {
            ToastUtils.show(text)
        }
        // finish is posted after 400 ms under TAG. It only takes effect if initStartAndFinishEvent
        // has created finishPageEvent.
        HandlerHelper.postDelayed(TAG, {
            finish()
        }, 400L)
    }
}
