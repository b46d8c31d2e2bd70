package com.beltetra.http.call;

/**
 * A request's states, told by MyObserver: started, failed, finished.
 */
public interface LoadCallBack {
    /**
     * Called when a request starts, before any answer arrives.
     */
    void onLoading();

    void onError();

    void onComplete();
}
