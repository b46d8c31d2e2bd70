/*
 * Drives the sign-in screens under Robolectric against the Backend from TestSupport, which the
 * tests seed with users and then read issued codes, tokens and stored fields from. Helpers start
 * an activity, type into and read views, and click then idle the main looper. requestCode types a
 * phone, taps a code button and returns the code the backend issued once the button shows its
 * countdown. Each test walks one flow and checks toasts, dialogs, result codes and started
 * intents, then the backend record or what App saved.
 */
package com.beltetra.login;

import static com.beltetra.TestSupport.await;
import static com.beltetra.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.SelectRoleActivity;
import com.beltetra.activity.ForgetPwdActivity;
import com.beltetra.activity.LoginActivity;
import com.beltetra.activity.RegisterActivity;
import com.beltetra.activity.RegisterInv;
import com.beltetra.activity.WxLoginActivity;
import com.beltetra.activity.self.BindPhoneActivity;
import com.beltetra.activity.setting.AgreementActivity;
import com.beltetra.activity.setting.PolicyActivity;
import com.beltetra.base.App;
import com.beltetra.model.WxUserInfo;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.views.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The sign-in screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Seeded through user() and read back for issued codes, token owners and the fields the
     * screens sent.
     */
    private final Backend backend = backend();

    /**
     * setup() takes the activity through create, start and resume, so views are bound and
     * clickable when it returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks, then runs the looper so ButterKnife's debounce lets the next click through. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls on the latest toast only, so it passes at once if that toast already carries the text
     * and cannot tell a repeat from an earlier one.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the phone, asks for a code and waits for it and the countdown on the given view. */
    private String requestCode(Activity a, String mobile, int button) {
        type(a, R.id.et_tel, mobile);
        click(a, button);
        // Both must hold: the backend has stored a code for the number, and the button's whole
        // text matches the countdown form, for example "59 s".
        await(() -> backend.lastCode(mobile) != null && text(a, button).matches("\\d+ s"));
        return backend.lastCode(mobile);
    }

    /**
     * Returns what addUser returns; codeLoginSavesTheLogin adds a role to it afterwards and
     * expects login to report that role, so changes to this object reach the backend's answers.
     */
    private JsonObject user(String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", "old123");
        u.addProperty("nick_name", "老王");
        u.addProperty("avatar_url", "head/1.png");
        return backend.addUser(u);
    }

    @Test
    public void codeLoginSavesTheLogin() {
        JsonObject u = user("13900000009");
        u.addProperty("role", "2");
        // A one-element array lets the anonymous receiver set a flag that a local variable, being
        // effectively final, could not.
        boolean[] told = {false};
        // Login must send a "self_center" local broadcast; told[0] is checked once login has
        // finished.
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("self_center"));
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Refused requests close their loading dialog and get the observer's handling (999: the notice).
        type(login, R.id.et_tel, "13900000009");
        // Every request gets the 999 answer until the finally block clears it, which happens even
        // when an assertion fails.
        backend.maintenance = "系统维护中";
        try {
            // performClick without idling, so the loading dialog is still the latest dialog when
            // the next line reads it.
            login.findViewById(R.id.tv_get_code).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            // Passes once the loading dialog is gone and some other dialog has become the latest,
            // which the next line reads as the notice.
            await(() -> !loading.isShowing() && ShadowDialog.getLatestDialog() != loading);
            assertEquals("系统维护中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        } finally {
            backend.maintenance = null;
        }
        // No code was issued, since the request above was refused, so this login fails with the
        // toast awaited below.
        type(login, R.id.et_code, "000000");
        click(login, R.id.btn_login);
        // Taken right after the tap and before the failure arrives; it must be dismissed by the
        // time the toast shows.
        Dialog loggingIn = ShadowDialog.getLatestDialog();
        awaitToast("请使用上次注册的手机号登录");
        assertFalse(loggingIn.isShowing());
        type(login, R.id.et_code, requestCode(login, "13900000009", R.id.tv_get_code));
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // backend.tokens maps each issued token to a user id, so this shows the token App saved
        // belongs to the seeded user.
        assertEquals(u.get("id").getAsInt(), (int) backend.tokens.get(App.getToken()));
        assertTrue(App.isLogin() && told[0]);
        assertEquals("head/1.png", App.getHeadImgUrl());
        assertEquals("老王", SharedPreferencesUtils.getParam("user_name", ""));
        assertEquals("2", App.getRole());

        // With reLogin set, the phone field comes prefilled with the number that just logged in.
        LoginActivity again = start(LoginActivity.class, new Intent().putExtra("reLogin", true));
        assertEquals("13900000009", text(again, R.id.et_tel));
        // Parallel arrays: links[i] must open opened[i]; each getNextStartedActivity call consumes
        // one intent, so every check stays matched to its own click.
        int[] links = {R.id.tv_register, R.id.tv_forget, R.id.tv_agreement, R.id.tv_privacy};
        Class<?>[] opened = {RegisterActivity.class, ForgetPwdActivity.class, AgreementActivity.class, PolicyActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(again, links[i]);
            assertEquals(opened[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenLoginScreen() {
        RegisterActivity reg = start(RegisterActivity.class, new Intent());
        type(reg, R.id.et_code, requestCode(reg, "13900000010", R.id.tv_get_code));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.btn_register);
        // A successful register finishes the screen, starts LoginActivity and stores the password
        // as typed.
        await(reg::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", backend.findUser("mobile", "13900000010").get("password").getAsString());

        // A fresh screen for each link, so the result code read is the one that link set and not
        // one left by an earlier tap.
        RegisterActivity links = start(RegisterActivity.class, new Intent());
        click(links, R.id.tv_code_login);
        assertEquals(6, shadowOf(links).getResultCode());
        links = start(RegisterActivity.class, new Intent());
        click(links, R.id.tv_login);
        assertEquals(7, shadowOf(links).getResultCode());
    }

    @Test
    public void resetPasswordClearsLoginPassword() {
        user("13900000011");
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Something is typed before leaving, so that clearing it on the way back can be seen.
        type(login, R.id.et_password, "typed1");
        click(login, R.id.tv_forget);
        // The same intent starts ForgetPwdActivity and is later handed back with the result, so
        // the result answers the request login sent.
        Intent toForget = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, toForget);
        type(forget, R.id.et_code, requestCode(forget, "13900000011", R.id.btn_code));
        assertEquals("13900000011", text(forget, R.id.tv_register));
        type(forget, R.id.et_password, "new456");
        click(forget, R.id.btn_change_pwd);
        await(forget::isFinishing);
        // A reset finishes with result code 9, and the new password replaces old123 in the
        // backend.
        assertEquals(9, shadowOf(forget).getResultCode());
        assertEquals("new456", backend.findUser("mobile", "13900000011").get("password").getAsString());
        // Delivers that 9 to the login screen, which answers by clearing the password field.
        shadowOf(login).receiveResult(toForget, 9, null);
        assertEquals("", text(login, R.id.et_password));
    }

    /** Chooses the role, confirms in the dialog (checking the role it names). */
    private static void chooseRole(Activity a, int row, String role) {
        // tv_sure only opens a confirmation whose text must name the role; tv_right sends the
        // choice, and that last tap is not followed by an idle.
        click(a, row);
        click(a, R.id.tv_sure);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.text)).getText().toString().contains(role));
        d.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void roleRegistersOrGoesToInvestorDetails() {
        // Issues the code straight from the backend, so the screen gets a valid code without any
        // request from the UI.
        String code = backend.sendCode("13900000012");
        Intent in = new Intent().putExtra("phone", "13900000012").putExtra("code", code).putExtra("password", "abc123");
        SelectRoleActivity role = start(SelectRoleActivity.class, in);
        click(role, R.id.tv_sure);
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast());
        // The project row registers directly, and the stored role is "1".
        chooseRole(role, R.id.ll_login_project, "项目方");
        await(role::isFinishing);
        assertEquals("1", backend.findUser("mobile", "13900000012").get("role").getAsString());

        // The same intent again; the investor row starts RegisterInv and passes on the phone, code
        // and password, all checked in one joined string.
        SelectRoleActivity inv = start(SelectRoleActivity.class, in);
        chooseRole(inv, R.id.ll_login_investor, "投资人");
        Intent next = shadowOf(inv).getNextStartedActivity();
        assertEquals(RegisterInv.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000012" + code + "abc123", next.getStringExtra("phone") + next.getStringExtra("code") + next.getStringExtra("password"));
    }

    @Test
    public void weChatSignUpRegistersTheWeChatIdentity() {
        // Gson reads this single-quoted, unquoted-key JSON leniently; the head image URL is built
        // on Backend.URL and must come back as avatar_url.
        WxUserInfo wx = new Gson().fromJson("{openid:'o15',unionid:'u15',nickname:'微信用户',headimgurl:'"
                + Backend.URL + "h.png',sex:2}", WxUserInfo.class);
        WxLoginActivity w = start(WxLoginActivity.class, new Intent().putExtra("wxUserInfo", wx));
        assertEquals("微信用户", text(w, R.id.tv_wx_name));
        type(w, R.id.et_code, requestCode(w, "13900000015", R.id.tv_get_code));
        type(w, R.id.et_password, "abc123");
        click(w, R.id.btn_login);
        SelectRoleActivity role = start(SelectRoleActivity.class, shadowOf(w).getNextStartedActivity());
        // The partner row; the new record is found by its openid and must hold mobile, unionid,
        // role 3, sex 2 and the head URL from the Wx profile.
        chooseRole(role, R.id.ll_login_partner, "求职者");
        await(() -> backend.findUser("openid", "o15") != null);
        JsonObject u = backend.findUser("openid", "o15");
        assertEquals("13900000015 u15 3 2 " + Backend.URL + "h.png", u.get("mobile").getAsString() + " " + u.get("unionid").getAsString()
                + " " + u.get("role").getAsString() + " " + u.get("sex").getAsInt() + " " + u.get("avatar_url").getAsString());
    }

    @Test
    public void bindPhoneCodeRequest() {
        // requestCode's wait is the whole check: a code was issued and the countdown shows on this
        // screen.
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent());
        requestCode(bind, "13900000017", R.id.tv_get_code);
    }

    @Test
    public void refusals() {
        // Bad phone: no code request.
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Seven digits are refused before any request, so the backend holds no code for that
        // number.
        type(login, R.id.et_tel, "1390000");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.lastCode("1390000"));
        // Wrong code: no login.
        user("13900000020");
        requestCode(login, "13900000020", R.id.tv_get_code);
        type(login, R.id.et_code, "000000");
        click(login, R.id.btn_login);
        awaitToast("请使用上次注册的手机号登录");
        assertFalse(login.isFinishing() || App.isLogin());
        // Register: empty fields in order, bad password, then a known number.
        RegisterActivity reg = start(RegisterActivity.class, new Intent());
        // Each row holds phone, code, password and the expected toast; filling one more field per
        // row shows the checks run in this order, and "ab!" fails the format. Each expected text
        // differs from the one before, so every assert sees a new toast.
        String[][] steps = {{"", "", "", "手机号为空"}, {"13900000020", "", "", "验证码为空"},
                {"13900000020", "1", "", "密码为空"}, {"13900000020", "1", "ab!", "密码格式不对"}};
        for (String[] s : steps) {
            type(reg, R.id.et_tel, s[0]);
            type(reg, R.id.et_code, s[1]);
            type(reg, R.id.et_password, s[2]);
            click(reg, R.id.btn_register);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // The number was added above, so register is refused with the toast below and the screen
        // stays open.
        type(reg, R.id.et_code, requestCode(reg, "13900000020", R.id.tv_get_code));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.btn_register);
        awaitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }
}
