/*
 * Base presenter that holds its view through a weak reference and runs RxJava work for it. attach
 * stores the view and creates the CompositeDisposable; addTask subscribes on the io scheduler,
 * delivers results on the main thread and sends errors to the view's onNetworkConnectFailed;
 * detach disposes the collected subscriptions and drops the view. attach must run before addTask
 * or getView, since both rely on the state it sets.
 */
package net.pribevel.zlm.zlm.common;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView>{

    /**
     * Weak, so a pending request does not keep a destroyed activity reachable.
     */
    private WeakReference<V> mWeakReference;
    private CompositeDisposable mCompositeDisposable;

    public void attach(V view) {
        mWeakReference = new WeakReference<>(view);
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    public <T> void addTask(Observable<T> observable, Consumer<T> consumer) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //第一个consumer才是真的方法。第二个是错误处理
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络连接失败
                        Log.e("http","Throwable: " +throwable.getMessage());
                        getView().onNetworkConnectFailed();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void detach() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        mWeakReference = null;
    }

    public V getView() {
        return mWeakReference.get();
    }
}
