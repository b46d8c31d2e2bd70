/*
 * Provides a transformer that checks connectivity at subscription, runs the upstream on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.beltetra.http;

import com.beltetra.base.App;
import com.beltetra.utils.NetworkUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订阅前检查网络，io线程请求，主线程回调
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return observable -> observable
                .doOnSubscribe(disposable -> {
                    // Throwing here disposes the request and sends the RuntimeException to the
                    // observer's onError, so no network call is made.
                    if (!NetworkUtils.isNetworkConnected(App.getInstance())) {
                        disposable.dispose();
                        throw new RuntimeException("网络不可用");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
