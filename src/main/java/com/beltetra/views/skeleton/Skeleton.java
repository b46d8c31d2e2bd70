package com.beltetra.views.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetra.http.call.LoadDataCallback;

/**
 * Builder of a LoadSkeletonScreen: {@code Skeleton.bind(view)...load(resID).create()}. Placeholders
 * are drawn plain, so shimmer, angle and duration are taken for the chain but change nothing.
 */
public class Skeleton {
    final View view;
    RecyclerView.Adapter adapter;
    int count;
    /**
     * Layout ids default to 0. Each layout must be set before the state that inflates it is shown.
     */
    int loadRes;
    int emptyRes;
    int errorRes;
    LoadDataCallback errorCallback;

    private Skeleton(View view) {
        this.view = view;
    }

    /**
     * A RecyclerView given an adapter shows placeholder rows; any other view is replaced whole.
     */
    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    /** The RecyclerView's own adapter, set back when loading completes. */
    public Skeleton adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Number of placeholder rows. */
    public Skeleton count(int count) {
        this.count = count;
        return this;
    }

    /** Layout of the placeholder (one row, or the whole view). */
    public Skeleton load(int resID) {
        this.loadRes = resID;
        return this;
    }

    public Skeleton loadEmpty(int resID) {
        this.emptyRes = resID;
        return this;
    }

    /** Error layout; a tap on it calls the callback so the caller can load again. */
    public Skeleton loadError(int resID, LoadDataCallback callback) {
        this.errorRes = resID;
        this.errorCallback = callback;
        return this;
    }

    public Skeleton shimmer(boolean shimmer) {
        return this;
    }

    public Skeleton angle(int angle) {
        return this;
    }

    public Skeleton duration(int duration) {
        return this;
    }

    public LoadSkeletonScreen create() {
        return new LoadSkeletonScreen(this);
    }
}
