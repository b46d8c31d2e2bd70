/*
 * Binds SettingActivity's views by id from the source. Four views are stored in fields: the title
 * text, back container, toggle icon and version text. Nine views get a debouncing click listener
 * that forwards to the single onViewClicked, which tells them apart by view id. The back container
 * and toggle icon are both stored and clickable, the version text is only stored, and the
 * remaining six rows and the logout button are clickable only. unbind clears the four fields but
 * leaves the listeners on their views.
 */
package com.beltetra.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks that iv_turn really is an ImageView. A different view type in the layout
    // fails here, and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = finder.castView(view, R.id.iv_turn, "field 'ivTurn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is needed here, but SettingActivity.initData writes this text. The binding must
    // therefore be done before initData runs, or tvVersionName is still null there.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    // From here on each view is looked up only to receive a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.ll_sm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.ll_feed_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing keeps a quick double tap from calling onViewClicked twice. For this button, a
    // second call would stack a second exit dialog.
    view = finder.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_u, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared. The listeners still reference target through their anonymous
   * classes for as long as the views keep them.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBar = null;
    target.llLeft = null;
    target.ivTurn = null;
    target.tvVersionName = null;
  }
}
