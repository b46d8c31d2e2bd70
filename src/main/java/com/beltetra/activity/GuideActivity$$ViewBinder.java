/*
 * Binds the guide layout's ViewPager and dot row into the vpWell and layoutPage fields of a
 * GuideActivity, failing if either required view is missing, and clears both fields on unbind.
 */
package com.beltetra.activity;

import butterknife.ButterKnife;

import com.beltetra.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vpWell = finder.castView(finder.findRequiredView(source, R.id.vp_well, "field 'vpWell'"), R.id.vp_well, "field 'vpWell'");
    target.layoutPage = finder.castView(finder.findRequiredView(source, R.id.layout_page, "field 'layoutPage'"), R.id.layout_page, "field 'layoutPage'");
  }

  @Override
  public void unbind(T target) {
    target.vpWell = null;
    target.layoutPage = null;
  }
}
