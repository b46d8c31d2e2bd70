/*
 * Covers the profile, settings, info and upload screens against the backend from TestSupport.
 * login() seeds a user and writes its token, login flag and role straight into App, so no login
 * screen runs; tests then set fields on the returned record and read them back after the screens
 * save. pick() plays the album and crop activities by answering their intents with files holding
 * JPEG. click() idles the main looper around each tap so that posted work settles.
 */
package com.beltetra.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.MsgActivity;
import com.beltetra.activity.TestActivity;
import com.beltetra.activity.edit.TextEditActivity;
import com.beltetra.activity.self.SelfDataActivity;
import com.beltetra.activity.setting.AboutUsActivity;
import com.beltetra.activity.setting.AgreementActivity;
import com.beltetra.activity.setting.CompanyIntroActivity;
import com.beltetra.activity.setting.MakeMoneyActivity;
import com.beltetra.activity.setting.PolicyActivity;
import com.beltetra.activity.setting.SettingActivity;
import com.beltetra.activity.setting.ui.FeedBackActivity;
import com.beltetra.base.App;
import com.beltetra.model.request.self.CommonRequestInfo;
import com.beltetra.model.response.SelfInfo;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.backend.Backend;

/** Profile, settings, info pages, upload screen. */
@RunWith(RobolectricTestRunner.class)
public class SelfTest {

    /**
     * Built once; every upload is compared byte for byte with what backend.files stored.
     */
    private static final byte[] JPEG = jpeg();
    private final Backend backend = TestSupport.backend();

    /** Shows user/get's profile, refuses an empty name for role 2, edits, uploads the avatar, saves. */
    @Test
    public void profileEditsUploadsAndSaves() throws Exception {
        // Role 2 is the role whose profile refuses an empty name; the fields set on the record
        // below are what user/get returns.
        JsonObject user = login("2");
        user.addProperty("mobile", "13900005678");
        user.addProperty("real_name", "李四");
        user.addProperty("sex", "2");
        user.addProperty("province", "20");
        user.addProperty("openid", "wx-1");
        // The profile screen takes its data from the info extra, so the request is built and sent
        // here through App.getAPI(), with the check value set after cmd and token.
        CommonRequestInfo get = new CommonRequestInfo();
        get.setCmd("user_get");
        get.setToken(App.getToken());
        get.setChkValue(get.getNewValue());
        SelfInfo info = App.getAPI().getSelfData(get).blockingFirst();
        Activity a = Robolectric.buildActivity(SelfDataActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        // Province, sex, name, phone and the presence of an openid are all checked in one joined
        // string.
        assertEquals("广东省 女 李四 13900005678 已经绑定", text(a, R.id.tv_area) + " " + text(a, R.id.tv_gender)
                + " " + text(a, R.id.tv_name) + " " + text(a, R.id.tv_phone) + " " + text(a, R.id.tv_wx));

        // The editor accepts a blank name, but saving through ll_right refuses it.
        editName(a, "李四", " ");
        click(a.findViewById(R.id.ll_right));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        editName(a, " ", "王五");
        click(a.findViewById(R.id.ll_gender));
        // tv1 in the gender dialog and the area dialog's default confirmed on tv_sure give the
        // labels asserted below; they are saved as sex 1 and province 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));
        click(a.findViewById(R.id.ll_area));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("北京市 男", text(a, R.id.tv_area) + " " + text(a, R.id.tv_gender));

        // The avatar crop is square, aspect 1x1 with output 200x200. The upload's URL, which App
        // saves as the head URL, must equal the record's head_url, and its bytes must equal JPEG.
        pick(a, R.id.iv_head, "1x1 200x200");
        TestSupport.await(() -> !App.getHeadImgUrl().isEmpty());
        assertEquals(App.getHeadImgUrl(), user.get("head_url").getAsString());
        assertTrue(Arrays.equals(JPEG, backend.files.get(App.getHeadImgUrl())));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.ll_right));
        // Saving finishes the screen, and the record then holds the new name, sex, province and
        // wechat.
        TestSupport.await(a::isFinishing);
        assertEquals("王五 1 2 已经绑定", user.get("real_name").getAsString() + " " + user.get("sex").getAsString()
                + " " + user.get("province").getAsString() + " " + user.get("wechat").getAsString());
    }

    /** Version, switch, rows, "latest version", logout asked then sent. */
    @Test
    public void settingsRowsAndLogout() {
        login("1");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.0", text(a, R.id.tv_version_name));
        ImageView turn = a.findViewById(R.id.iv_turn);
        // Each tap flips iv_turn's drawable between icon_on and icon_off, checked by the resource
        // it was created from.
        click(turn);
        assertEquals(R.drawable.icon_on, shadowOf(turn.getDrawable()).getCreatedFromResId());
        click(turn);
        assertEquals(R.drawable.icon_off, shadowOf(turn.getDrawable()).getCreatedFromResId());
        assertEquals(AgreementActivity.class.getName(), opened(a, R.id.ll_us));
        assertEquals(FeedBackActivity.class.getName(), opened(a, R.id.ll_feed_back));
        assertEquals(PolicyActivity.class.getName(), opened(a, R.id.ll_u));
        // With no newer version, the update row only toasts.
        click(a.findViewById(R.id.ll_update));
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.btn_login_out));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // tv_left cancels, so the dialog closes and the screen stays; tv_right then logs out,
        // clearing the login flag and setting the token to "".
        click(ask.findViewById(R.id.tv_left));
        assertFalse(ask.isShowing() || a.isFinishing());
        click(a.findViewById(R.id.btn_login_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        TestSupport.await(a::isFinishing);
        assertFalse(App.isLogin());
        assertEquals("", App.getToken());
    }

    /** Each info page has its title and back; About's rows open the policy and the agreement. */
    @Test
    public void infoPages() {
        Object[][] pages = {{AboutUsActivity.class, "关于我们"}, {AgreementActivity.class, "服务协议"},
                {CompanyIntroActivity.class, "公司介绍"}, {MakeMoneyActivity.class, "赚钱攻略"},
                {PolicyActivity.class, "隐私政策"}, {MsgActivity.class, "系统消息"}, {FeedBackActivity.class, "意见反馈"}};
        for (Object[] page : pages) {
            // Unchecked cast: each row pairs an activity class with the title it must show.
            Activity a = Robolectric.setupActivity((Class<? extends Activity>) page[0]);
            assertEquals(page[1], text(a, R.id.tv_title_bar));
            if (a instanceof AboutUsActivity) {
                assertEquals(PolicyActivity.class.getName(), opened(a, R.id.ll_about_policy));
                assertEquals(AgreementActivity.class.getName(), opened(a, R.id.ll_about_agreement));
            }
            // ll_left is the back control on every page and finishes it.
            click(a.findViewById(R.id.ll_left));
            assertTrue(a.isFinishing());
        }
    }

    /** Picks and crops 5:3, uploads through upload/comUpload and shows it; a cancelled pick is refused. */
    @Test
    public void testScreenUploadsPickedPicture() throws Exception {
        JsonObject user = login("1");
        TestActivity a = Robolectric.setupActivity(TestActivity.class);
        click(a.findViewById(R.id.btn_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        // Answering the album intent with RESULT_CANCELED gives the failure toast.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());

        // This screen crops at 1000x600; after the upload the picture shows through Glide, and the
        // record's auth_url1 names the stored file.
        pick(a, R.id.btn_pay, "1000x600 1000x600");
        ImageView iv = a.findViewById(R.id.pro_img);
        TestSupport.await(() -> iv.getDrawable() instanceof GlideBitmapDrawable);
        String url = user.get("auth_url1").getAsString();
        assertTrue(Arrays.equals(JPEG, backend.files.get(url)));
    }

    private JsonObject login(String role) {
        // An empty record is enough, because the screens read only the fields each test adds.
        JsonObject user = backend.addUser(new JsonObject());
        App.saveToken(backend.newToken(user));
        App.saveLogin(true);
        App.saveRole(role);
        return user;
    }

    /** Opens the name editor from the profile, checks what it is given and saves the new name. */
    private static void editName(Activity a, String current, String name) {
        click(a.findViewById(R.id.ll_name));
        Intent request = shadowOf(a).getNextStartedActivity();
        // The editor receives the field label and the current value as the name and content
        // extras.
        assertEquals("姓名 " + current, request.getStringExtra("name") + " " + request.getStringExtra("content"));
        Activity e = Robolectric.buildActivity(TextEditActivity.class, request).setup().get();
        ((EditText) e.findViewById(R.id.et_content)).setText(name);
        click(e.findViewById(R.id.tv_save));
        // Passes the editor's result back under the original request intent, as the system would
        // when the editor returns.
        shadowOf(a).receiveResult(request, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals(name, text(a, R.id.tv_name));
    }

    /** A real 50x30 JPEG. */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A blank 50x30 RGB image that ImageIO writes as a valid JPEG. This runs from a static
            // field's initializer, which cannot throw the checked IOException, so it is rethrown
            // as an AssertionError.
            ImageIO.write(new BufferedImage(50, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Picks from the album, checks the crop box ("aspect output") and answers the crop. */
    private static void pick(Activity a, int button, String box) throws Exception {
        click(a.findViewById(button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picked picture is a real file in the cache directory, passed back as a file Uri.
        File picked = new File(a.getCacheDir(), "gallery.jpg");
        Files.write(picked.toPath(), JPEG);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // box reads "aspectXxaspectY outputXxoutputY", for example "1x1 200x200" for a square
        // 200-pixel avatar.
        assertEquals(box, crop.getIntExtra("aspectX", 0) + "x" + crop.getIntExtra("aspectY", 0) + " "
                + crop.getIntExtra("outputX", 0) + "x" + crop.getIntExtra("outputY", 0));
        // Writes the JPEG where the crop intent asked for its output and answers with an empty
        // Intent, so the app must read the cropped picture from that file.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(out.toPath(), JPEG);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static String opened(Activity a, int row) {
        click(a.findViewById(row));
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fails here if the row started nothing.
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    private static void click(View v) {
        // Idles before the tap as well, so anything posted since the last action, such as the
        // click debounce, has run first.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
