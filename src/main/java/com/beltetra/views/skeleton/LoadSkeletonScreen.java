package com.beltetra.views.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a placeholder, the error layout or the empty layout in the bound view's place, and the
 * view back when loading completes. Over a RecyclerView with an adapter the placeholder is count
 * rows shown through a stand-in adapter.
 */
public class LoadSkeletonScreen {
    private final Skeleton s;
    private final RecyclerView.Adapter rows;
    private View shown;
    private View loadView;
    private View emptyView;
    private View errorView;

    LoadSkeletonScreen(Skeleton skeleton) {
        s = skeleton;
        // shown is whichever view currently sits in the parent. It starts as the bound view.
        shown = s.view;
        rows = s.view instanceof RecyclerView && s.adapter != null ? new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(s.loadRes, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return s.count;
            }
        } : null;
    }

    public void onLoading() {
        if (rows != null) {
            ((RecyclerView) s.view).setAdapter(rows);
            // This brings the RecyclerView back if an error or empty layout was showing.
            show(s.view);
        } else {
            // Each layout is inflated once and reused on later calls.
            if (loadView == null) {
                loadView = inflate(s.loadRes);
            }
            show(loadView);
        }
    }

    public void onComplete() {
        if (rows != null) {
            ((RecyclerView) s.view).setAdapter(s.adapter);
        }
        show(s.view);
    }

    public void onError() {
        if (errorView == null) {
            errorView = inflate(s.errorRes);
            // A tap calls errorCallback, so loadError must have been given one before onError.
            errorView.setOnClickListener(v -> s.errorCallback.loadData(v));
        }
        show(errorView);
    }

    public void onEmpty() {
        if (emptyView == null) {
            emptyView = inflate(s.emptyRes);
        }
        show(emptyView);
    }

    private View inflate(int resID) {
        // With no root the layout's own params are dropped, and show gives it the bound view's
        // params instead.
        return LayoutInflater.from(s.view.getContext()).inflate(resID, null);
    }

    /** Swaps the shown view for the target, at the same place with the bound view's layout params. */
    private void show(View target) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        // If the target is already shown or nothing is attached, there is nothing to swap, and the
        // state change shows nothing.
        if (target == shown || parent == null) {
            return;
        }
        // Reusing the same index keeps the replacement in the bound view's place among its
        // siblings.
        int index = parent.indexOfChild(shown);
        parent.removeView(shown);
        parent.addView(target, index, s.view.getLayoutParams());
        shown = target;
    }
}
