/*
 * Connects the fragment's layout views to its fields and sends clicks to a single handler. bind
 * looks up each view by resource id through the Finder and casts it to the field's type. For the
 * clickable views it also attaches a listener that calls onViewClicked. unbind clears the same
 * fields afterwards. Every lookup uses findRequiredView, so each id must exist in the inflated
 * layout, and the description string names the field in ButterKnife's error.
 */
package com.beltetra.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetra.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a click listener, so the cast
    // and the listener act on the same lookup.
    View view;
    target.steps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.step, "field 'steps'"),
        R.id.step, "field 'steps'");
    target.times = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_s, "field 'times'"),
        R.id.time_s, "field 'times'");
    target.timeT = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.step_t, "field 'timeT'"),
        R.id.step_t, "field 'timeT'");
    view = (View) finder.findRequiredView(source, R.id.bt_get_gold, "field 'btGetgold' and method 'onViewClicked'");
    target.btGetgold = (Button) finder.castView(view, R.id.bt_get_gold, "field 'btGetgold'");
    // Debounced, so a burst of taps is delivered as one call. Every clickable view passes itself
    // to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.step_Num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.step_num,
        "field 'step_Num'"), R.id.step_num, "field 'step_Num'");
    target.gold_Num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gold_num,
        "field 'gold_Num'"), R.id.gold_num, "field 'gold_Num'");
    view = (View) finder.findRequiredView(source, R.id.show_one, "field 'show_One' and method 'onViewClicked'");
    target.show_One = (TextView) finder.castView(view, R.id.show_one, "field 'show_One'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_two, "field 'show_Two' and method 'onViewClicked'");
    target.show_Two = (TextView) finder.castView(view, R.id.show_two, "field 'show_Two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_three, "field 'show_Three' and method 'onViewClicked'");
    target.show_Three = (TextView) finder.castView(view, R.id.show_three, "field 'show_Three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_five, "field 'show_Five' and method 'onViewClicked'");
    target.show_Five = (TextView) finder.castView(view, R.id.show_five, "field 'show_Five'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_Man = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_man,
        "field 'user_Man'"), R.id.user_man, "field 'user_Man'");
    // make_money is looked up only to receive clicks. No field holds it, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.make_money, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields bind assigned, so the fragment stops referencing those views.
   * Click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.steps = null;
    target.times = null;
    target.timeT = null;
    target.btGetgold = null;
    target.step_Num = null;
    target.gold_Num = null;
    target.show_One = null;
    target.show_Two = null;
    target.show_Three = null;
    target.show_Five = null;
    target.user_Man = null;
  }
}
