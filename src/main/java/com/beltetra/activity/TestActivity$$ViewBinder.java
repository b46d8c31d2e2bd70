/*
 * Connects TestActivity's layout through ButterKnife. bind puts the pro_img view into the iv field
 * and routes clicks on btn_pay and btn_pay2 through debouncing listeners to onViewClicked.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pro_img, "field 'iv'"), R.id.pro_img, "field 'iv'");
        ((View) finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_pay2, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only iv is a field; the two buttons were bound for clicks alone and need no clearing.
     */
    public void unbind(T target) {
        target.iv = null;
    }
}
