/*
 * Binds AgreementActivity's title text and back container from the source by id. The back
 * container also gets a debouncing click listener that calls onViewClicked, and unbind clears both
 * fields.
 */
package com.beltetra.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    // One lookup serves both the field and the click handler, so the same view is stored first and
    // then receives the listener below.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBar = null;
    target.llLeft = null;
  }
}
