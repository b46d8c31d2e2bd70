/*
 * Launches one screen, then captures it. It starts the backend and registers the step service's
 * binder so that bindService reaches it. It then builds the chosen activity through its full setup
 * and moves the main looper's clock on. Next it prints the visible texts depth-first and draws the
 * decor view into a bitmap. If the latest dialog is still showing, it is overlaid centred. The
 * screen comes from the system property beltetra.screen.
 */
package com.beltetra;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetra.lib.TodayStepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test): runs the app in Robolectric, its host here, with the backend stand-in.
 * Launches the manifest's launcher activity, or the activity named by -Dscreen, runs the main
 * looper, writes target/screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // The host hands the step service's binder to bindService, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs the service's onCreate. onBind(null) then yields the binder that the
        // shadow application returns for that component.
        TodayStepService service = Robolectric.setupService(TodayStepService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
        // The property is empty by default, so the launcher intent is used. Any other value must
        // be a fully qualified Activity class name, or Class.forName throws.
        String screen = System.getProperty("beltetra.screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage("com.beltetra")
                : new Intent(app, Class.forName(screen));
        // The class is read back from the intent's component, so both branches lead to one
        // activity type.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // One and a half seconds of looper time lets posted and delayed work run before capture.
        TestSupport.idle(1500);
        View root = activity.getWindow().getDecorView();
        // Only the most recently created dialog is considered, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + type.getName());
        printTexts(root);
        // Math.max keeps the bitmap at least 1×1. createBitmap rejects a zero width or height,
        // which an unlaid-out decor view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("dialog:");
            printTexts(top);
            // Centres the dialog. Example: a 1080×1920 root with a 900×600 dialog shifts by (90,
            // 660).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist.
        File out = new File("target/screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Recurses in child order. A view that is not VISIBLE skips its whole subtree. TextView
     * subclasses such as Button count, but empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
