/*
 * Binds views from the select-role layout into a SelectRoleActivity and routes taps on five views
 * to its single onViewClicked handler. bind looks up each required view by id in the given source,
 * casts it into the target's field where one exists, and attaches a debouncing click listener
 * where a handler is needed. unbind clears the five view fields that bind assigned. A missing
 * required view makes the lookup fail, and the quoted description names the binding that needed
 * it.
 */
package com.beltetra;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectRoleActivity$$ViewBinder<T extends SelectRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_left is both a field and a click source, so this one lookup feeds both the cast below and
    // the listener.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBar = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");
    target.ivProject = finder.castView(finder.findRequiredView(source, R.id.iv_project, "field 'ivProject'"), R.id.iv_project, "field 'ivProject'");
    target.ivInvestor = finder.castView(finder.findRequiredView(source, R.id.iv_investor, "field 'ivInvestor'"), R.id.iv_investor, "field 'ivInvestor'");
    target.ivPartner = finder.castView(finder.findRequiredView(source, R.id.iv_partner, "field 'ivPartner'"), R.id.iv_partner, "field 'ivPartner'");
    // tv_sure and the three role rows are looked up only to attach listeners, and the activity has
    // no field for them, so unbind has nothing to clear for these.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_project, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_investor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_partner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five assigned fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleBar = null;
    target.ivProject = null;
    target.ivInvestor = null;
    target.ivPartner = null;
  }
}
