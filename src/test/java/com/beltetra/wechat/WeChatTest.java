/*
 * Tests of WeChat login started from LoginActivity: WeChatApp plays the WeChat client (install
 * makes it present, answer delivers a response code and returns the WXEntryActivity that handled
 * it), OAuth plays WeChat's web endpoints, and the backend keeps the users and tokens.
 * WeChatApp.install must come before the tap, because otherwise the app shows the "not installed"
 * toast and starts nothing. On a successful answer the login runs off the main thread, so the
 * tests poll with await for toasts, dialogs and finishing. The static switches OAuth.refuse and
 * backend.maintenance are reset in finally blocks so that they do not carry over into the next
 * steps or tests.
 */
package com.beltetra.wechat;

import static com.beltetra.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.LoginActivity;
import com.beltetra.base.App;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.views.dialog.LoadingDialog;
import com.beltetra.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.backend.Backend;
import stubs.wechat.OAuth;
import stubs.wechat.WeChatApp;

/** WeChat login from LoginActivity, with the stand-in playing WeChat's part. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * JUnit makes a new instance for each test method, so TestSupport.backend() is called once per
     * test.
     */
    private final Backend backend = TestSupport.backend();

    /** Taps "WeChat login", then idles so ButterKnife's debounce lets the next tap through. */
    private static void tapWeChat() {
        // Each tap uses a new LoginActivity.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.ll_wx_login).performClick();
        TestSupport.idle(0);
    }

    @Test
    public void withoutWeChatToastsAndSendsNothing() {
        tapWeChat();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatLoginSavesTheLoginAndOpensMain() {
        // A user with this unionid is registered first, so the login should match this record, and
        // the equality check below shows it was returned without changes.
        JsonObject known = new JsonObject();
        known.addProperty("unionid", OAuth.UNIONID);
        known.addProperty("nick_name", OAuth.NICKNAME);
        known.addProperty("avatar_url", OAuth.HEADIMGURL);
        known.addProperty("role", "2");
        backend.addUser(known);
        WeChatApp.install();
        tapWeChat();
        // ERR_OK makes the WXEntryActivity go on with the login from WeChat's code.
        WXEntryActivity entry = WeChatApp.answer(BaseResp.ErrCode.ERR_OK);
        await(entry::isFinishing);
        // The worker thread that ran the login is let go once the answer has been handled.
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(WXEntryActivity.class.getName() + "$")));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.isLogin());
        // The saved token leads through backend.tokens to the user id, and then to the stored
        // user.
        JsonObject user = backend.users.get(backend.tokens.get(App.getToken()));
        assertEquals(OAuth.NICKNAME, SharedPreferencesUtils.getParam("user_name", ""));
        assertEquals(known, user);
        assertEquals(OAuth.HEADIMGURL, App.getHeadImgUrl());
        assertEquals("2", App.getRole());
    }

    @Test
    public void deniedCancelledAndRefusedLogins() {
        WeChatApp.install();
        // The codes and the toasts are paired by index.
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL};
        String[] toasts = {"用户拒绝", "用户取消"};
        for (int i = 0; i < 2; i++) {
            tapWeChat();
            WXEntryActivity entry = WeChatApp.answer(codes[i]);
            // Idling lets the toast that was posted appear before it is read.
            TestSupport.idle(0);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        assertFalse(App.isLogin());

        // WeChat refusing the code, then the profile (so the backend refuses the login): each closes the screen.
        String[] refused = {"/sns/oauth2/access_token", "/sns/userinfo"}, told = {"请求失败，请重试!", "微信授权失败"};
        try {
            for (int i = 0; i < 2; i++) {
                OAuth.refuse = refused[i];
                String toast = told[i];
                tapWeChat();
                WXEntryActivity entry = WeChatApp.answer(BaseResp.ErrCode.ERR_OK);
                // The toast and the finish are awaited together because both follow the login,
                // which runs off the main thread.
                await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && entry.isFinishing());
            }
        } finally {
            OAuth.refuse = null;
        }
        assertFalse(App.isLogin());

        // A refused login closes "登录中.." and shows the observer's 999 notice.
        backend.maintenance = "系统维护中";
        try {
            tapWeChat();
            WeChatApp.answer(BaseResp.ErrCode.ERR_OK);
            // The wait ends once the latest dialog has a text view and no LoadingDialog is still
            // showing, that is, once the notice has replaced "登录中..".
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null
                    && ShadowDialog.getShownDialogs().stream()
                    .noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
            assertEquals("系统维护中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        } finally {
            backend.maintenance = null;
        }
        assertFalse(App.isLogin());
    }
}
