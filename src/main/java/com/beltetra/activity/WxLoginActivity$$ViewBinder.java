/*
 * Connects WxLoginActivity's view fields to the views found in `source` and sends clicks on four
 * of those views to the activity's single `onViewClicked` handler. `bind` must run after the
 * layout holding these ids is in place, because each lookup is required. `unbind` later clears the
 * fields again.
 */
package com.beltetra.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class WxLoginActivity$$ViewBinder<T extends WxLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field or
    // method that needed it in that error. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_wx_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_wx_name, "field 'tvName'");
    // tv_agreement only gets a click listener and is stored in no field, so `unbind` has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the nine bound fields so the activity stops holding its views. The click listeners set
   * in `bind` stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleBar = null;
    target.etTel = null;
    target.etCode = null;
    target.etPassword = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.ivImg = null;
    target.tvName = null;
  }
}
