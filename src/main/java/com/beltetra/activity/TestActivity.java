/*
 * Test screen for picking an image and uploading it. It sets up the inherited MyAvatarStudio
 * picker with dialog labels and a crop size, and the first button opens that picker and uploads
 * the file it returns as a multipart form. The second button hands off to FileUtils.savePic. When
 * the server's answer has a data.url field, the local file, not the returned address, is shown in
 * the image view with caching turned off.
 */
package com.beltetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beltetra.R;
import com.beltetra.base.App;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.request.ImgRequestInfo;
import com.beltetra.utils.MyAvatarStudio;
import com.beltetra.utils.upload.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TestActivity extends MyAvatarStudio {
    @Bind(R.id.pro_img)
    ImageView iv;
    private String url = "http://pc.example/uploads/201903/a2a090fec7c24ede1d85cd7012691d8c.jpg";

    @Override
    protected void initMyView() {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initMyData() {
        txt1 = "拍照";
        txt3 = "相册";
        txt4 = "取消";
        //是否需要裁剪圖片
        mNeedCrop = true;
        // The crop ratio is 1000:600, that is 5:3, and the output has the same 1000 by 600 pixel
        // size.
        aspectX = 1000;
        aspectY = 600;
        outputX = 1000;
        outputY = 600;
    }


    @OnClick({R.id.btn_pay, R.id.btn_pay2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The callback receives the picked or cropped file. A null or missing file shows a
                // toast, and only an existing file is uploaded, as type 1.
                showPicDialog(file -> {
                    if (file != null && file.exists()) {
                        uploadImg(file, 1);
                    } else {
                        showToast("图片获取失败");
                    }
                });
                break;
            case R.id.btn_pay2:
                FileUtils.savePic(this, null);
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImg(File file, int imgType) {
        ImgRequestInfo imgInfo = new ImgRequestInfo();
        imgInfo.setCmd("upload_comupload");
        imgInfo.setToken(App.getToken());
        imgInfo.setImg(file);
        // imgType picks the img_local slot: 1 gives auth_url1 and any other value gives auth_url2.
        // This screen only ever passes 1.
        if (imgType == 1) {
            imgInfo.setImg_local("auth_url1");
        } else {
            imgInfo.setImg_local("auth_url2");
        }
        imgInfo.setExt_id("0");
        imgInfo.setVersion(App.getVersion());
        // The check value is set last, once every other field holds its final value.
        imgInfo.setChkValue(imgInfo.getNewValue());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", imgInfo.getToken())
                .addFormDataPart("cmd", imgInfo.getCmd())
                .addFormDataPart("version", imgInfo.getVersion())
                .addFormDataPart("platform", imgInfo.getPlatform())
                .addFormDataPart("request_id", imgInfo.getRequest_id())
                .addFormDataPart("ext_id", imgInfo.getExt_id())
                .addFormDataPart("img_local", imgInfo.getImg_local())
                .addFormDataPart("chkValue", imgInfo.getNewValue())
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        App.getAPI().upload(requestBody)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Object>(this, "上传..") {
                    @Override
                    public void onSuccess(Object callback) {
                        // The answer is parsed again from its toString form. Any parse failure is
                        // only printed, and the image view is left as it was.
                        try {
                            JSONObject jsonObject = new JSONObject(callback.toString());
                            if (jsonObject.has("data")) {
                                if (jsonObject.getJSONObject("data").has("url")) {
                                    // Memory and disk caching are off, so a new file at the same
                                    // path is not shown stale. head_error is shown if the load
                                    // fails.
                                    Glide.with(TestActivity.this)
                                            .load(file)
                                            .error(R.drawable.head_error)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(iv);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
