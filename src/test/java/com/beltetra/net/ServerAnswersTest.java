/*
 * Checks MyObserver's handling of server answers from real screens and from a bare observer. A
 * request shows a loading dialog, and a 999 notice replaces it. A 600 update prompt is raised from
 * WelcomeActivity, and its confirm opens a download or market link. Any other failure toasts, an
 * observer built on a LoadCallBack toasts instead of showing dialogs, and 300 logs out. Backend
 * switches and ParamsPaths.updateType are changed mid-test and put back by reset().
 */
package com.beltetra.net;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.TestSupport;
import com.beltetra.activity.ForgetPwdActivity;
import com.beltetra.activity.LoginActivity;
import com.beltetra.activity.WelcomeActivity;
import com.beltetra.activity.setting.SettingActivity;
import com.beltetra.base.App;
import com.beltetra.http.MyObserver;
import com.beltetra.http.ServerException;
import com.beltetra.http.call.LoadCallBack;
import com.beltetra.views.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.ParamsPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How every request's observer answers the server, tried from real screens. */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {
    private final Backend backend = TestSupport.backend();

    /**
     * Runs after each test, pass or fail, so a failing assertion cannot leave maintenance, a
     * raised minimum version or updateType 0 for later tests.
     */
    @After
    public void reset() {
        backend.maintenance = null;
        backend.minVersion = "0";
        ParamsPaths.updateType = 1;
    }

    /** Loading dialog, 999 notice, 600 forced update from the splash (H5, then market), any other failure's text. */
    @Test
    public void loadingNoticeUpdateAndFailure() {
        Activity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_tel)).setText("13900001234");
        ((EditText) a.findViewById(R.id.et_code)).setText("123456");
        ((EditText) a.findViewById(R.id.et_password)).setText("abc12345");

        backend.maintenance = "系统维护中，请稍后再试";
        // performClick without idling, so the loading dialog is still the latest when read.
        a.findViewById(R.id.btn_change_pwd).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals("重置中...", text(loading, R.id.tv_loading));
        Dialog notice = next(loading);
        // By the time the notice shows, the loading dialog is closed.
        assertFalse(loading.isShowing());
        assertEquals("系统维护中，请稍后再试", text(notice, R.id.text));
        backend.maintenance = null;

        // Below the minimum version index/welcome still answers the update info, and the next request gets 600.
        backend.minVersion = "99";
        // With minVersion 99 the splash's request is answered 600 and the prompt appears; under
        // updateType 1 its confirm opens the download URL.
        Activity w = Robolectric.setupActivity(WelcomeActivity.class);
        updatePrompt().findViewById(R.id.tv_right).performClick();
        assertEquals(Backend.URL + "download/beltetra.apk", shadowOf(w).getNextStartedActivity().getDataString());
        // updateType 0 together with this manufacturer makes the confirm open the market page
        // instead.
        ParamsPaths.updateType = 0;
        ShadowBuild.setManufacturer("Xiaomi");
        // Clears the recorded dialogs so that updatePrompt cannot return the first splash's
        // prompt.
        ShadowDialog.reset();
        Activity later = Robolectric.setupActivity(WelcomeActivity.class);
        updatePrompt().findViewById(R.id.tv_right).performClick();
        assertEquals("market://details?id=com.beltetra", shadowOf(later).getNextStartedActivity().getDataString());
        backend.minVersion = "0";

        // With the switches off, the same reset reaches the backend, which refuses the
        // unregistered number with its own text as a toast.
        a.findViewById(R.id.btn_change_pwd).performClick();
        TestSupport.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An observer with a LoadCallBack has no screen to show the notice or the update prompt in: both are toasted. */
    @Test
    public void callbackObserverToastsNoticeAndUpdate() {
        // No activity stands behind it; the empty callbacks only satisfy LoadCallBack.
        MyObserver<Object> observer = new MyObserver<Object>(new LoadCallBack() {
            public void onLoading() {
            }

            public void onError() {
            }

            public void onComplete() {
            }
        }) {
            public void onSuccess(Object o) {
            }
        };
        // Each answer has the form "code->text"; substring(5) drops the five-character prefix, for
        // example "999->" from "999->系统维护中", leaving the text the toast must show.
        for (String answer : new String[]{"999->系统维护中", "600->请更新到最新版本"}) {
            observer.onError(new ServerException(answer));
            assertEquals(answer.substring(5), ShadowToast.getTextOfLatestToast());
        }
    }

    /** 300: an unknown token logs out and opens the login screen with reLogin. */
    @Test
    public void unknownTokenLogsOut() {
        // A token the backend never issued, so the logout request is answered 300.
        App.saveToken("ended");
        App.saveLogin(true);
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.btn_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The login screen is started on the application, so the application's shadow is polled,
        // not the activity's.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("reLogin", false));
        assertFalse(App.isLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The next dialog shown after the given one that is not a loading dialog. */
    private static Dialog next(Dialog after) {
        // Skips both the given dialog and any loading dialog that is the latest in the meantime.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != after && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the forced-update prompt (600). */
    private static Dialog updatePrompt() {
        // The null checks keep it polling while no dialog exists or the latest one has no text
        // view.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null
                && "请更新至最新版本".equals(text(ShadowDialog.getLatestDialog(), R.id.text)));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
