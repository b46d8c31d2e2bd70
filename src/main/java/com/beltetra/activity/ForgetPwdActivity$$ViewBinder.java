/*
 * Connects the forget-password layout to a ForgetPwdActivity. bind finds each required view in the
 * source by id and casts it into the matching target field. It also attaches debouncing click
 * listeners to ll_left, btn_code and btn_change_pwd, and each of these calls onViewClicked. unbind
 * sets the eight view fields back to null, and a missing required view makes bind fail with the
 * quoted description.
 */
package com.beltetra.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same lookup result is used for both the llLeft field and its listener, as is done again
    // for btnCode below.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBar = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");
    target.llYzReminder = finder.castView(finder.findRequiredView(source, R.id.ll_yz_reminder, "field 'llYzReminder'"), R.id.ll_yz_reminder, "field 'llYzReminder'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // castView returns the type of the field it is assigned to, so etPassword below receives a
    // NoCopyEditText while these receive EditText.
    target.etTel = finder.castView(finder.findRequiredView(source, R.id.et_tel, "field 'etTel'"), R.id.et_tel, "field 'etTel'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    // btn_change_pwd gets a listener only and has no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_change_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleBar = null;
    target.llYzReminder = null;
    target.tvRegister = null;
    target.etTel = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPassword = null;
  }
}
