/*
 * Connects BindPhoneActivity's six view fields to the views in `source` and routes clicks on the
 * get-code text and the back area to the activity's `onViewClicked`. Each lookup is required, so
 * `bind` must run against a layout that contains every id.
 */
package com.beltetra.activity.self;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The description mentions both the field and the method because this one view fills
    // `tvGetCode` and also gets a debounced click listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_edit_code is looked up only to fill a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.ll_edit_code, "field 'llEditCode'");
    target.llEditCode = finder.castView(view, R.id.ll_edit_code, "field 'llEditCode'");
  }

  /**
   * Clears all six fields bound above. The listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBar = null;
    target.etTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llLeft = null;
    target.llEditCode = null;
  }
}
