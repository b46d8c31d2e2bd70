package com.beltetra.utils;

import com.beltetra.base.BaseActivity;
import com.beltetra.utils.upload.AvatarStudio;

/**
 * Base of the screens that pick a picture. initMyData sets the sheet's texts (txt1 camera, txt3
 * album, txt4 cancel) and the crop box; showPicDialog hands the picked file to the callback.
 */
public abstract class MyAvatarStudio extends BaseActivity {

    /**
     * Until initMyData sets them, these are null texts, no crop and zero sizes. showPicDialog
     * passes them to the builder as they are.
     */
    protected String txt1, txt3, txt4;
    protected boolean mNeedCrop;
    protected int aspectX, aspectY, outputX, outputY;

    protected abstract void initMyView();

    protected abstract void initMyData();

    @Override
    public void initView() {
        initMyView();
    }

    @Override
    public void initData() {
        initMyData();
    }

    protected void showPicDialog(AvatarStudio.CallBack callback) {
        new AvatarStudio.Builder(this)
                .needCrop(mNeedCrop)
                .dimEnabled(true)
                .setAspect(aspectX, aspectY)
                .setOutput(outputX, outputY)
                .setText(txt1, txt3, txt4)
                .show(callback);
    }
}
