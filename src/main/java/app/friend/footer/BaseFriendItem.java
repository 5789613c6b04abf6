/*
 * Base for recycler items that run Flowable work tied to the item's binding. subscribe subscribes
 * on the io scheduler, delivers on the main thread, and adds the subscriber to a
 * CompositeDisposable. unbind then cancels everything added while the item was bound.
 */
package app.friend.footer;

import androidx.annotation.NonNull;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseFriendItem<T extends BaseViewHolder> extends BaseItem<T> {

  public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  public <T> DisposableSubscriber subscribe(Flowable<T> observable, DisposableSubscriber<T> observer) {
    DisposableSubscriber<T> disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    mCompositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public void unbind(@NonNull T holder) {
    super.unbind(holder);
    // clear, unlike dispose, leaves the container usable, so the item can subscribe again after it
    // is rebound.
    mCompositeDisposable.clear();
  }
}
