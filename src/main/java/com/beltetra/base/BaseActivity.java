package com.beltetra.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.beltetra.http.MyObserver;
import com.beltetra.utils.ActivityManager;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the screens: onCreate runs initView() then initData(); setContentView binds the
 * ButterKnife views at once, so initView may use them right after it. Every screen is tracked in
 * ActivityManager while it lives.
 */
public abstract class BaseActivity extends Activity {

    protected Context context;
    protected Activity activity;
    protected ImmersionBar mImmersionBar;
    /**
     * The screen's current request observer; disposed when the screen is destroyed.
     */
    protected MyObserver myObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Tracked from creation; removed again in onDestroy.
        ActivityManager.addActivity(this);
        // Made before initView and initData so both can use mImmersionBar.
        mImmersionBar = ImmersionBar.with(this);
        // Order matters: initData uses the views set up by initView.
        initView();
        initData();
    }

    /**
     * Sets the layout; the screen's views are usable after it.
     */
    public abstract void initView();

    public abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here gives every subclass its views without calling ButterKnife itself.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the observer held at destroy time is disposed.
        if (myObserver != null) {
            myObserver.dispose();
        }
        ButterKnife.unbind(this);
        ActivityManager.removeActivity(this);
    }

    /**
     * Shows a short toast; may be called from any thread.
     */
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public void go(Class<?> cls, Intent intent) {
        // Only the target class is set, so the extras the caller put in go through unchanged.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * Starts cls for a result under requestCode.
     */
    public void goAndBack(Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens an editor for a result under requestCode, with the extras "name" (the field's label)
     * and "content" (its current text).
     */
    protected void jump(Class activityClass, int requestCode, String name, String content) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("content", content);
        goAndBack(activityClass, intent, requestCode);
    }
}
