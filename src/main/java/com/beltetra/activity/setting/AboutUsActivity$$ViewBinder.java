/*
 * Connects AboutUsActivity's layout views to its fields and click handler. bind looks up each view
 * by id in the given source and stores the title text and back container in the activity's fields.
 * It then gives the back container and the three link rows a debouncing click listener, and each
 * listener forwards to onViewClicked. unbind clears only the two stored fields.
 */
package com.beltetra.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the member in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // The shared view variable still holds the back container here, so this listener must be
    // attached before view is reassigned by the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks are not kept in a field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_about_policy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_agreement, "method 'onViewClicked'");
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
