/*
 * Shows a two-slide intro with the AppIntro library. Whether the user skips or finishes, it opens
 * MainActivity, stores first_open as true through SpUtils, and closes itself; the slide-change and
 * next callbacks do nothing.
 */
package com.beltetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.paolorotolo.appintro.AppIntro;
import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.fragment.SlideFragment;
import com.beltetra.utils.SpUtils;

public class AppIntroActivity extends AppIntro {
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        addSlide(SlideFragment.newInstance(R.layout.layout_guide_01));
        addSlide(SlideFragment.newInstance(R.layout.layout_guide_02));

        setVibrateIntensity(30);

        setDoneText("进入");
        setSkipText("跳过");
    }

    @Override
    public void onSkipPressed() {
        // Skip and done run the same three steps, so the flag is written whichever button ends the
        // intro.
        startActivity(new Intent(this,MainActivity.class));
        SpUtils.putBoolean(this,"first_open",true);
        finish();
    }

    @Override
    public void onDonePressed() {
        startActivity(new Intent(this,MainActivity.class));
        SpUtils.putBoolean(this,"first_open",true);
        finish();
    }

    @Override
    public void onSlideChanged() {

    }

    @Override
    public void onNextPressed() {

    }
}
