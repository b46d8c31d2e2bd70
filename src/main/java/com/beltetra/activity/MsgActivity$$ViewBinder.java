/*
 * Binds MsgActivity's back area and title bar text to the layout and routes clicks on the back
 * area and on ll_right to its onViewClicked. ll_right gets only a listener and no field. unbind
 * clears the two fields and leaves the listeners in place, and each lookup fails with its
 * description if the view is missing.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");

        ((View) finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // ll_right has no field on the target, so the view is looked up only to attach this
            // listener.
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.llLeft = null;
        target.tvTitleBar = null;
    }
}
