package com.github.paolorotolo.appintro;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppIntro library's AppIntro (not served): an activity that shows the slides
 * added in init() in a pager, with skip and next buttons and a done button on the last slide, and
 * reports them through the callbacks.
 */
public abstract class AppIntro extends Activity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private TextView skip;
    private TextView next;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_intro);
        pager = findViewById(R.id.intro_pager);
        skip = findViewById(R.id.intro_skip);
        next = findViewById(R.id.intro_next);
        done = findViewById(R.id.intro_done);
        skip.setOnClickListener(v -> onSkipPressed());
        next.setOnClickListener(v -> {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            onNextPressed();
        });
        done.setOnClickListener(v -> onDonePressed());
        init(savedInstanceState);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = slides.get(position);
                if (f.isAdded()) {
                    getFragmentManager().beginTransaction().attach(f).commitNowAllowingStateLoss();
                } else {
                    getFragmentManager().beginTransaction().add(container.getId(), f).commitNowAllowingStateLoss();
                }
                return f;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                getFragmentManager().beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((Fragment) object).getView() == view;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtons();
                onSlideChanged();
            }
        });
        showButtons();
    }

    /** Skip and next on every slide but the last, done on the last. */
    private void showButtons() {
        boolean last = pager.getCurrentItem() == slides.size() - 1;
        skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /** Adds the slides and sets the texts; runs in onCreate before the pager is filled. */
    public abstract void init(Bundle savedInstanceState);

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    /** Vibration length for button presses; vibration is off unless turned on, which the app never does. */
    public void setVibrateIntensity(int intensity) {
    }

    public void setDoneText(CharSequence text) {
        done.setText(text);
    }

    public void setSkipText(CharSequence text) {
        skip.setText(text);
    }

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    public abstract void onSlideChanged();

    public abstract void onNextPressed();
}
