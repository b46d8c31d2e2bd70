/*
 * Wires RegisterActivity's layout to its fields and click handler through ButterKnife. bind looks
 * up each required view by id in the source and casts it into the matching field of the target.
 * Some views also get a DebouncingOnClickListener, which passes the clicked view to onViewClicked.
 * Seven views get that listener, and five of them get only the listener, with no field. unbind
 * clears the six view fields, so it is meant to follow a bind on the same target.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;
import com.beltetra.views.NoCopyEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        // The description string names the field and method, so that failure says what was being
        // bound.
        View view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");
        target.etTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tel, "field 'etTel'"), R.id.et_tel, "field 'etTel'");
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // The same local view is reused for the second view that needs both a field and a
        // listener.
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = (NoCopyEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
        ((View) finder.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Views bound only for clicks get no field. onViewClicked tells them apart by view id.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_wx_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the six fields are cleared. The listeners set in bind stay on their views.
     */
    public void unbind(T target) {
        target.llLeft = null;
        target.tvTitleBar = null;
        target.etTel = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword = null;
    }
}
