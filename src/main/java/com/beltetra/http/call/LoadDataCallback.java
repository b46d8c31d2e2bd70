package com.beltetra.http.call;

import android.view.View;

/**
 * Loads the data again; called with the error layout that was tapped.
 */
public interface LoadDataCallback {
    /**
     * Called with the error layout the user tapped, to retry the load.
     */
    void loadData(View view);
}
