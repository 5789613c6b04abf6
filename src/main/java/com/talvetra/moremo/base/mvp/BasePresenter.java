/*
 * Base presenter holding a view, a repository and a CompositeDisposable. init must run before
 * other calls: it stores the view, creates the container and the repository, and forwards the
 * host's onResume and onDestroy here. Subscriptions made through subscribe are tracked so that
 * onDestroy can dispose them, release the repository and drop the view.
 */
package com.talvetra.moremo.base.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.base.mvp.RequestHost;
import app.base.mvp.PageContract;
import app.base.mvp.contract.LiveDataBus;
import app.base.mvp.util.TargetTypeResolver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BasePresenter<Repository extends PageContract, View extends RequestHost> implements LifecycleOwner {

    public CompositeDisposable mCompositeDisposable;
    public Repository mRepository;
    public View mView;
    public Lifecycle mLifeCycle;

    /**
     * Returns null when no class is found or instantiation fails; onDestroy handles a null
     * repository.
     */
    public Repository createRepository() {
        Class targetTFromObj = TargetTypeResolver.getTargetTFromObj(this, BasePresenter.class, PageContract.class);
        if (targetTFromObj != null) {
            try {
                return (Repository) targetTFromObj.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @return the compositeDisposable
     */
    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * Returns the lifecycle given to init, so it is null before init runs or when init received
     * null.
     */
    @Override
    public @NonNull Lifecycle getLifecycle() {
        return mLifeCycle;
    }

    public void init(RequestHost view, Lifecycle lifecycle) {
        try {
            mView = (View) view;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created before onInit so that subscriptions made inside onInit can be tracked.
        mCompositeDisposable = new CompositeDisposable();

        mRepository = createRepository();

        if (lifecycle != null) {
            mLifeCycle = lifecycle;
            // This observer is what calls onDestroy and onResume; without a lifecycle, neither
            // runs automatically.
            mLifeCycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    BasePresenter.this.onDestroy();
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    BasePresenter.this.onResume();
                }

            });
        }

        onInit();
    }


    public void onInit() {
    }

    public void onResume() {

    }

    /**
     * False once onDestroy has cleared the view.
     */
    public boolean isViewValid() {
        return mView != null && mView.isValid();
    }

    /**
     * Uses LiveData.setValue, so callers must be on the main thread.
     */
    public <Model> void notifyDataChange(String key, Model value) {
        LiveDataBus.get().with(key).setValue(value);
    }

    /**
     * Observes with this presenter as owner, so it needs the lifecycle from init, and removal
     * follows that lifecycle's destruction.
     */
    public <Model> void observeDataChange(String key, Class<Model> t, Observer<Model> observer) {
        LiveDataBus.get().with(key, t).observe(this, observer);
    }

    /**
     * Disposes subscriptions first, then clears and releases the repository and the view;
     * isViewValid returns false afterwards.
     */
    public void onDestroy() {
        unsubscribeAll();
        if (mRepository != null) {
            mRepository.onCleared();
            mRepository = null;
        }
        mView = null;
    }

    public <T> DisposableSubscriber<?> subscribe(Flowable<T> observable,
                                                 DisposableSubscriber<T> observer) {
        // Work subscribes on io and delivers on the main thread; the returned subscriber is the
        // one passed in, now tracked.
        DisposableSubscriber subscribeWith = (DisposableSubscriber) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        mCompositeDisposable.add(subscribeWith);

        return subscribeWith;
    }

    /**
     * 通过{@link #subscribe(Flowable, DisposableSubscriber)} 获得的回调
     */
    public void unsubscribe(Disposable observer) {
        if (observer != null) {
            observer.dispose();
        }
    }

    /**
     * 解绑所有的订阅
     */
    public void unsubscribeAll() {
        // clear disposes every tracked subscription but leaves the container usable; it needs init
        // to have created the container.
        this.mCompositeDisposable.clear();
    }

}
