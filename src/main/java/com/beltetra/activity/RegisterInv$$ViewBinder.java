/*
 * Wires the RegisterInv screen's views to its fields and its single click handler. bind looks up
 * each required view by resource id in the given source and casts it into the matching field on
 * the target. For clickable views it also attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so every tap on those views ends up in one switch keyed by view id. unbind
 * later clears the same fields to null. bind must run after the layout has been set, because each
 * lookup is required and ButterKnife throws on a missing id, naming the field or method from the
 * description string.
 */
package com.beltetra.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

/**
 * Generic over T so the same binder also serves any subclass of RegisterInv, whose fields it
 * assigns directly.
 */
public class RegisterInv$$ViewBinder<T extends RegisterInv> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are resolved inside source, and target receives the fields. The single
   * view local is reused so that one lookup serves both the field assignment and the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view follows the same three steps: find it, cast it into the field, then
    // attach a debouncing listener. The debouncing wrapper ignores taps arriving in quick
    // succession, so a double tap does not open two editors or send two requests.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar only displays text, so it is bound without a listener.
    target.tvTitleBar = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'"), R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inv_area, "field 'tvInvArea' and method 'onViewClicked'");
    target.tvInvArea = finder.castView(view, R.id.tv_inv_area, "field 'tvInvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'onViewClicked'");
    target.tvStage = finder.castView(view, R.id.tv_stage, "field 'tvStage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zw, "field 'tvZw' and method 'onViewClicked'");
    target.tvZw = finder.castView(view, R.id.tv_zw, "field 'tvZw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_belong_company, "field 'tvBelongCompany' and method 'onViewClicked'");
    target.tvBelongCompany = finder.castView(view, R.id.tv_belong_company, "field 'tvBelongCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_investor_style, "field 'tvInvestorStyle' and method 'onViewClicked'");
    target.tvInvestorStyle = finder.castView(view, R.id.tv_investor_style, "field 'tvInvestorStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_click_up, "field 'llClickUp' and method 'onViewClicked'");
    target.llClickUp = finder.castView(view, R.id.ll_click_up, "field 'llClickUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_click_down, "field 'llClickDown' and method 'onViewClicked'");
    target.llClickDown = finder.castView(view, R.id.ll_click_down, "field 'llClickDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_click_role, "field 'llClickRole' and method 'onViewClicked'");
    target.llClickRole = finder.castView(view, R.id.ll_click_role, "field 'llClickRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_click_role2, "field 'llClickRole2' and method 'onViewClicked'");
    target.llClickRole2 = finder.castView(view, R.id.ll_click_role2, "field 'llClickRole2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity only shows, hides or fills these containers and image views with an uploaded
    // preview, so they get fields but no click handling.
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.ivTop = finder.castView(finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'"), R.id.iv_top, "field 'ivTop'");
    target.llDown = finder.castView(finder.findRequiredView(source, R.id.ll_down, "field 'llDown'"), R.id.ll_down, "field 'llDown'");
    target.ivDown = finder.castView(finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'"), R.id.iv_down, "field 'ivDown'");
    target.llRole = finder.castView(finder.findRequiredView(source, R.id.ll_role, "field 'llRole'"), R.id.ll_role, "field 'llRole'");
    target.llRole2 = finder.castView(finder.findRequiredView(source, R.id.ll_role2, "field 'llRole2'"), R.id.ll_role2, "field 'llRole2'");
    target.llCompany = finder.castView(finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'"), R.id.ll_company, "field 'llCompany'");
    target.ivRole = finder.castView(finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'"), R.id.iv_role, "field 'ivRole'");
    target.ivRole2 = finder.castView(finder.findRequiredView(source, R.id.iv_role2, "field 'ivRole2'"), R.id.iv_role2, "field 'ivRole2'");
    // The submit button has no field in the activity. It is looked up only to route its clicks
    // into onViewClicked, which starts registration.
    view = finder.findRequiredView(source, R.id.btn_login_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referring to its views once
   * unbound. Listeners stay on the views themselves. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleBar = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvInvArea = null;
    target.tvStage = null;
    target.tvMoney = null;
    target.tvZw = null;
    target.tvBelongCompany = null;
    target.tvIntroduce = null;
    target.tvInvestorStyle = null;
    target.llClickUp = null;
    target.llClickDown = null;
    target.llClickRole = null;
    target.llClickRole2 = null;
    target.llTop = null;
    target.ivTop = null;
    target.llDown = null;
    target.ivDown = null;
    target.llRole = null;
    target.llRole2 = null;
    target.llCompany = null;
    target.ivRole = null;
    target.ivRole2 = null;
  }
}
