/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, province and WeChat binding.
 * initView reads a SelfInfo from the intent extra "info", and initData fills the views from it.
 * Edits made through dialogs, the text editor screen and the avatar picker are kept in the text
 * views and in the shared loadInfo request until "完成" sends them with cmd user_update. A new
 * avatar uploads right away on its own. After a WeChat authorization, the static wxLogin flag
 * makes onResume reload the profile, and a successful save or upload sends a local "self_center"
 * broadcast.
 */
package com.beltetra.activity.self;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.beltetra.R;
import com.beltetra.activity.edit.TextEditActivity;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.model.request.ImgRequestInfo;
import com.beltetra.model.request.self.CommonRequestInfo;
import com.beltetra.model.request.self.SelfRequestInfo;
import com.beltetra.model.response.SelfInfo;
import com.beltetra.utils.ParamsUtils;
import com.beltetra.utils.StringUtils;
import com.beltetra.utils.upload.AvatarStudio;
import com.beltetra.views.RoundImageView;
import com.beltetra.views.dialog.CommDownDialog;
import com.beltetra.views.dialog.time.DataPickerDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SelfDataActivity extends BaseActivity {

    /**
     * Rebuilt on every area click; kept in a field so the picker's onCancel can dismiss the
     * current one.
     */
    private Dialog cityDialog;
    /**
     * Created on the first gender click and reused afterwards.
     */
    private CommDownDialog downDialog;
    private SelfInfo info;
    /**
     * True only when the loaded profile reports bind status 2; while true, taps on the WeChat row
     * do nothing.
     */
    private boolean bindWx;

    @Override
    public void initView() {
        setContentView(R.layout.activity_self_data);
        // Null when the extra is absent, in which case initData leaves every profile view empty.
        info = (SelfInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        tvTitleBar.setText("个人资料");
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");

        if (info != null) {
            Glide.with(this).load(StringUtils.getUrl(info.getHead_url())).into(ivHead);
            if (info.getProvince_cn().equals("")) {
                tvArea.setText("");
            } else {
                tvArea.setText(info.getProvince_cn());
            }
            String sex = info.getSex();
            // Maps the stored code to a label, e.g. "1" shows 男, "2" 女 and "0" 保密; any other code
            // leaves the gender label unchanged.
            if (sex.equals("1")) {
                tvGender.setText("男");
            } else if (sex.equals("2")) {
                tvGender.setText("女");
            } else if (sex.equals("0")) {
                tvGender.setText("保密");
            }
            tvName.setText(info.getReal_name());
            tvPhone.setText(info.getMobile());

            // Seeds the request with the stored province, so saving without opening the picker
            // sends the current province back.
            loadInfo.setProvince(info.getProvince());

            if (info.getBind_wechat_status() == 2) {
                tvWx.setText("已经绑定");
                bindWx = true;
            }
        }
    }

    @OnClick({R.id.ll_area, R.id.iv_head, R.id.ll_gender, R.id.ll_right, R.id.ll_wx, R.id.ll_name, R.id.ll_left})
    public void onViewClicked(View view) {
        // One handler serves all seven ids wired by the view binder; the view's id decides the
        // action.
        switch (view.getId()) {
            case R.id.iv_head:
                changeHead();
                break;
            case R.id.ll_area:
                showCityDialog(ParamsUtils.getProvinceList());
                break;
            case R.id.ll_gender:
                showSexDialog();
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_name:
                // Opens the text editor with request code GET_NAME and the current name; the
                // edited text comes back in onActivityResult.
                jump(TextEditActivity.class, GET_NAME, "姓名", tvName.getText().toString());
                break;
            case R.id.ll_right:
                complete();
                break;
            case R.id.ll_wx:
                if (!bindWx) {
                    wxLogin();
                }
                break;
        }
    }

    private void changeHead() {
        // Asks for a square crop scaled to 200x200; the chosen file is passed to setHeadImg.
        new AvatarStudio.Builder(this)
                .needCrop(true)
                .setTextColor(Color.BLUE)
                .dimEnabled(true)
                .setAspect(1, 1)
                .setOutput(200, 200)
                .setText("拍照", "相册选取", "取消")
                .show(file -> setHeadImg(file));
    }

    private void setHeadImg(File file) {
        // A cancelled or failed pick yields no file, so there is neither a preview nor an upload.
        if (file == null || !file.exists()) {
            return;
        }
        // Memory and disk caching are skipped, so the preview is decoded from the new file even if
        // an earlier image had the same path.
        Glide.with(this)
                .load(file)
                .error(R.drawable.head_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivHead);
        uploadImg(file);
    }

    private void complete() {
        // The name is required only for role "2"; other roles may save an empty name.
        if (App.getRole().equals("2")) {
            if (tvName.getText().toString().trim().equals("")) {
                showToast("姓名不能为空");
                return;
            }
        }
        loadInfo.setToken(App.getToken());
        loadInfo.setCmd("user_update");
        loadInfo.setVersion(App.getVersion());

        // Turns the label back into a code, the reverse of initData: 男 gives "1", 女 gives "2", and
        // 保密 or an empty label gives "0".
        String gender = tvGender.getText().toString();
        if (gender.equals("男")) {
            loadInfo.setSex("1");
        } else if (gender.equals("女")) {
            loadInfo.setSex("2");
        } else {
            loadInfo.setSex("0");
        }
        loadInfo.setReal_name(tvName.getText().toString());
        loadInfo.setWechat("");
        // The value sent is whatever tvWx shows, for example "已经绑定" once the account is bound.
        loadInfo.setWechat(tvWx.getText().toString());
        // Set only after every other field is filled, so whatever getNewValue derives from
        // loadInfo reflects the final values.
        loadInfo.setChkValue(loadInfo.getNewValue());
        App.getAPI().updateSelfData(loadInfo)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Object>(this, "提交中...") {
                    @Override
                    public void onSuccess(Object o) {
                        // Tells local listeners of "self_center" that the profile changed, then
                        // closes this screen.
                        Intent intent = new Intent("self_center");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        onBackPressed();
                    }
                });
    }

    private void showSexDialog() {
        if (downDialog == null) {
            // The middle item is an empty string; the first and third items write their text into
            // tvGender, which complete() later maps to a code.
            downDialog = new CommDownDialog(this, "男", "", "女");
            downDialog.show();
            downDialog.setOnFirstItemClickListener(text -> tvGender.setText(text));
            downDialog.setOnThirdItemClickListener(text -> tvGender.setText(text));
        }
        downDialog.show();
    }

    private void showCityDialog(List<CommonInfo> infos) {
        // A picked entry updates both the shown name and loadInfo's province id, so the label and
        // the request stay in step.
        cityDialog = new DataPickerDialog.Builder(this)
                .setData(infos)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(CommonInfo data, int position) {
                        tvArea.setText(data.getName());
                        loadInfo.setProvince(data.getId());
                    }

                    @Override
                    public void onCancel() {
                        cityDialog.dismiss();
                    }
                })
                .create();
        cityDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, e.g. when the editor is left with back, changes nothing.
        if (data == null) {
            return;
        }
        // Only the name editor's result is handled; the extra "edit" carries the new text.
        if (requestCode == GET_NAME) {
            String stringExtra = data.getStringExtra("edit");
            tvName.setText(stringExtra);
        }
    }

    /**
     * Sends the avatar as a multipart form whose text parts copy the fields of an ImgRequestInfo,
     * with the file attached as part "img".
     */
    private void uploadImg(File file) {
        ImgRequestInfo info = new ImgRequestInfo();
        info.setCmd("upload_comupload");
        info.setToken(App.getToken());
        info.setImg(file);
        info.setImg_local("head_url");
        info.setExt_id("0");
        info.setVersion(App.getVersion());
        // Computed after every setter; the form below calls getNewValue again for its chkValue
        // part.
        info.setChkValue(info.getNewValue());

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", info.getToken())
                .addFormDataPart("cmd", info.getCmd())
                .addFormDataPart("version", info.getVersion())
                .addFormDataPart("platform", info.getPlatform())
                .addFormDataPart("request_id", info.getRequest_id())
                .addFormDataPart("ext_id", info.getExt_id())
                .addFormDataPart("img_local", info.getImg_local())
                .addFormDataPart("chkValue", info.getNewValue())
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        App.getAPI().upload(body)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Object>(this, "upload...") {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            // Expects a body like {"data":{"url":...}}; only then is the URL saved
                            // and the broadcast sent, while a missing key does nothing and a parse
                            // error is only printed.
                            JSONObject object = new JSONObject(o.toString());
                            if (object.has("data")) {
                                JSONObject data = object.getJSONObject("data");
                                if (data.has("url")) {
                                    App.saveHeadImg(data.getString("url"));
                                    showToast("上传成功");
                                    Intent intent = new Intent("self_center");
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void wxLogin() {
        // Without the WeChat app the request cannot be sent, so the user is told and nothing else
        // happens.
        if (!App.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        // Asks for user-info scope; the result comes back through the WeChat SDK's callback, not
        // through this class.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        App.mWxApi.sendReq(req);
    }

    /**
     * This class only reads and clears the flag; once it is set, the next onResume reloads the
     * profile.
     */
    public static boolean wxLogin = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (wxLogin) {
            getHttpData();
            // Cleared after the reload starts, so one authorization leads to one reload.
            wxLogin = false;
        }
    }

    private void getHttpData() {
        // Stored in the inherited myObserver field; on success it refreshes the avatar, area,
        // gender and name from the user_get reply.
        myObserver = new MyObserver<SelfInfo>(this) {
            @Override
            public void onSuccess(SelfInfo selfInfo) {
                Glide.with(SelfDataActivity.this).load(StringUtils.getUrl(selfInfo.getHead_url())).error(R.drawable.head_error).into(ivHead);
                tvArea.setText(selfInfo.getProvince() + "-" + selfInfo.getCity());
                tvGender.setText(selfInfo.getSex());
                tvName.setText(selfInfo.getReal_name());
            }
        };
        // Same request pattern as the save: token, command and version first, then the check value
        // last.
        CommonRequestInfo info = new CommonRequestInfo();
        info.setToken(App.getToken());
        info.setCmd("user_get");
        info.setVersion(App.getVersion());
        info.setChkValue(info.getNewValue());
        App.getAPI().getSelfData(info).compose(RxSchedulersHelper.ioToMain()).subscribe(myObserver);
    }

    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.iv_head)
    RoundImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Shared request for saving: province is set by initData and the city picker, and every other
     * field is set in complete().
     */
    private SelfRequestInfo loadInfo = new SelfRequestInfo();
    /**
     * Request code for the name editor, matched in onActivityResult.
     */
    private static final int GET_NAME = 5;
}
