/*
 * Runs a full-screen, three-page guide in a ViewPager with a row of dot indicators. initData adds
 * one dot to layoutPage and one inflated page to list for each index, then initEvent installs an
 * adapter over list and a listener that highlights the current dot. The listener also hides the
 * dot row on the last page. The guide is left only through that page's tv2, which stores guide as
 * true, opens MainActivity and finishes.
 */
package com.beltetra.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.base.BaseActivity;
import com.beltetra.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @Bind(R.id.vp_well)
    ViewPager vpWell;
    @Bind(R.id.layout_page)
    LinearLayout layoutPage;

    private int currentItem;
    private List<View> list = new ArrayList<>();

    @Override
    public void initView() {
        // The full-screen flag is set before setContentView, so the layout is shown without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guid);
    }

    @Override
    public void initData() {
        // Clearing first means the row holds only the three dots added next.
        layoutPage.removeAllViews();
        // The count 3 must match the cases in getView and onPageSelected; any index above 2 would
        // make getView return null.
        for (int i = 0; i < 3; i++) {
            layoutPage.addView(getPointImg(i));
            list.add(getView(i));
        }
        initEvent();
    }

    private void initEvent() {
        vpWell.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are not recreated: the stored view is added and returned as its own key,
                // which is why isViewFromObject compares by identity.
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        vpWell.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentItem = i;

                // Selecting page 2 hides the dot row, and moving back to page 0 or 1 shows it
                // again.
                switch (currentItem) {
                    case 0:
                        layoutPage.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        layoutPage.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layoutPage.setVisibility(View.INVISIBLE);
                        break;
                }
                int pointChildCount = layoutPage.getChildCount();
                // Dot j gets well_point2 when j equals the selected page and well_point1
                // otherwise; for example, page 1 highlights only the middle dot.
                for (int j = 0; j < pointChildCount; j++) {
                    ImageView imageView = (ImageView) layoutPage.getChildAt(j);
                    if (currentItem == j) {
                        imageView.setImageResource(R.drawable.well_point2);
                    } else {
                        imageView.setImageResource(R.drawable.well_point1);
                    }
                }
                layoutPage.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private View getView(int position) {
        View view = null;
        switch (position) {
            case 0:
                view = LayoutInflater.from(this).inflate(R.layout.layout_guide_01, null);
                break;
            case 1:
                view = LayoutInflater.from(this).inflate(R.layout.layout_guide_02, null);
                break;
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.layout_guide_04, null);
                view.findViewById(R.id.tv2).setOnClickListener(v -> {
                    // Clickability is turned off first, so a second tap before the activity
                    // finishes does not start MainActivity twice.
                    v.setClickable(false);
                    SharedPreferencesUtils.setParam("guide", true);
                    go(MainActivity.class, new Intent());
                    finish();
                });
                break;
        }
        return view;
    }

    private ImageView getPointImg(int position) {
        ImageView imageView = new ImageView(this);
        // These sizes are raw pixels: each dot is 18 × 18 with 10 px on its left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
        params.setMargins(10, 0, 10, 0);
        imageView.setLayoutParams(params);
        // The pager opens on page 0 without a page change, so dot 0 starts highlighted here.
        if (position == 0) {
            imageView.setBackgroundResource(R.drawable.well_point2);
        } else {
            imageView.setBackgroundResource(R.drawable.well_point1);
        }
        return imageView;
    }
}
