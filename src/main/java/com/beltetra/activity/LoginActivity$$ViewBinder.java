/*
 * Wires LoginActivity's widgets and click handling to the views in the layout passed as source.
 * bind looks up each required view by resource id and casts it into the matching field of the
 * target. For each clickable view it installs a debouncing listener that forwards to the single
 * target.onViewClicked, which then dispatches on the view id. ll_wx_login, tv_agreement and
 * tv_privacy get only a listener and no field, and unbind clears the fields while leaving the
 * listeners on the views.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;
import com.beltetra.views.NoCopyEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup fails with its description string if the id is absent from source, and castView
     * fails the same way if the view's type does not fit the field, so a layout edit that removes
     * or retypes one of these views breaks binding as soon as bind runs.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");
        target.etTel = finder.castView((View) finder.findRequiredView(source, R.id.et_tel, "field 'etTel'"), R.id.et_tel, "field 'etTel'");
        target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
        target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // One lookup serves both the field and the listener, and the description names both uses
        // so a failure reports which binding needed the view.
        View view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners call the same target method with the clicked view, so the routing
                // by id happens in onViewClicked, not here.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_zm, "field 'tvZm' and method 'onViewClicked'");
        target.tvZm = finder.castView(view, R.id.tv_zm, "field 'tvZm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
        target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btn_Login' and method 'onViewClicked'");
        target.btn_Login = finder.castView(view, R.id.btn_login, "field 'btn_Login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input rows are bound as plain fields with no listener; LoginActivity toggles
        // their visibility to switch the screen between code entry and password entry.
        target.llEditCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit_code, "field 'llEditCode'"), R.id.ll_edit_code, "field 'llEditCode'");
        target.llEditPassword = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit_password, "field 'llEditPassword'"), R.id.ll_edit_password, "field 'llEditPassword'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llLeft is the back area of the title bar; its click reaches onBackPressed through
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_wx_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // ll_wx_login has no field in LoginActivity, so the view is looked up only to attach
            // this listener, and unbind has nothing to clear for it.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    /**
     * Nulls the 13 fields that bind assigned so the target stops holding the views; the click
     * listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvTitleBar = null;
        target.etTel = null;
        target.etPassword = null;
        target.etCode = null;
        target.tvRegister = null;
        target.tvZm = null;
        target.tvForget = null;
        target.tvYzm = null;
        target.btn_Login = null;
        target.llEditCode = null;
        target.llEditPassword = null;
        target.tvGetCode = null;
        target.llLeft = null;
    }
}
