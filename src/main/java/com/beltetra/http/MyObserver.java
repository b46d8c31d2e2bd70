/*
 * Wraps an RxJava Observer around one request so that its lifecycle drives the UI. onSubscribe
 * stores the Disposable and starts whichever loading dialog, skeleton screen or LoadCallBack the
 * constructor set up. onNext posts the result through a Handler after duration milliseconds; only
 * then does it hide the dialog, complete the skeleton and call the subclass's onSuccess. onError
 * acts at once, turning ServerException messages into a re-login, a notice or update dialog, or a
 * toast. dispose() cancels both the subscription and the delivery still waiting on the Handler.
 */
package com.beltetra.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.beltetra.R;
import com.beltetra.activity.LoginActivity;
import com.beltetra.base.App;
import com.beltetra.http.call.LoadCallBack;
import com.beltetra.http.call.LoadDataCallback;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.ToastUtil;
import com.beltetra.views.dialog.CommCenterDialog;
import com.beltetra.views.dialog.DialogViews;
import com.beltetra.views.dialog.LoadingDialog;
import com.beltetra.views.skeleton.LoadSkeletonScreen;
import com.beltetra.views.skeleton.Skeleton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 封装Observer
 *
 * @param <T>
 */
public abstract class MyObserver<T> implements Observer<T> {

    /**
     * Used for dialogs and to start activities; it is null when the LoadCallBack constructor is
     * used, and the 999 and 600 answers are then toasted.
     */
    private Activity context;
    /**
     * Created only by the message constructor through init, and only when the Activity is
     * non-null; every other constructor leaves it null, so the dialog helpers do nothing.
     */
    private LoadingDialog dialog;
    private Disposable disposable;

    /**
     * 防止闪屏控制
     */

    private int duration;

    /**
     * Set by onError; the success path clears it only when the delayed delivery runs, so
     * lastRequestStatusIsFailure reports the last completed outcome.
     */
    private boolean isFail;

    /**
     * 骨容屏
     */
    private LoadSkeletonScreen skeletonScreen;
    /**
     * 是否展示骨容屏
     */
    private boolean showSkeleton;
    /**
     * 自己的回调
     */
    private LoadCallBack loadCallBack;
    /**
     * The delayed delivery of a result, taken back by dispose().
     */
    private Handler handler;
    /**
     * The same Runnable that was posted, kept so dispose() can pass it to removeCallbacks. Each
     * onNext replaces both this field and handler with the newest ones.
     */
    private Runnable delivery;

    public MyObserver(Activity context) {
        isFail = false;
        showSkeleton = true;
        this.context = context;
        // A 600 ms delay before a result is shown, so a fast reply does not make the loading view
        // flash. A reply that arrives 100 ms after subscribing reaches onSuccess at about 700 ms.
        duration = 600;
    }

    public MyObserver(Activity context, int duration) {
        isFail = false;
        showSkeleton = true;
        this.context = context;
        this.duration = duration;
    }

    /**
     * @param context
     * @param dataCallback
     * @param adapter
     * @param resID        布局id
     */
    public MyObserver(Activity context, LoadDataCallback dataCallback, RecyclerView recyclerView, RecyclerView.Adapter adapter, int resID) {
        isFail = false;
        showSkeleton = true;
        this.context = context;
        duration = 600;
        // Binds a skeleton over the RecyclerView that shows 10 placeholder rows of resID while
        // loading. The error layout's callback passes the error view to dataCallback.loadData.
        skeletonScreen = Skeleton.bind(recyclerView).loadEmpty(R.layout.layout_empty)
                .loadError(R.layout.layout_error, errorView -> {
                    dataCallback.loadData(errorView);
                })
                .adapter(adapter)
                .shimmer(false)
                .angle(20)
                .duration(600)
                .count(10)
                .load(resID)
                .create();
    }

    /**
     * @param context
     * @param dataCallback
     * @param view
     * @param resID        布局id
     */
    public MyObserver(Activity context, LoadDataCallback dataCallback, View view, int resID) {
        isFail = false;
        showSkeleton = true;
        this.context = context;
        duration = 600;
        skeletonScreen = Skeleton.bind(view)
                .load(resID)
                .loadEmpty(R.layout.layout_empty)
                .loadError(R.layout.layout_error, errorView -> {
                    dataCallback.loadData(errorView);
                }).shimmer(false)
                .duration(600)
                .angle(0)
                .create();
    }


    public MyObserver(Activity context, String message) {
        isFail = false;
        showSkeleton = true;
        this.context = context;
        // No delay here: the loading dialog closes as soon as the posted delivery runs.
        duration = 0;
        init(message);
    }


    public MyObserver(LoadCallBack loadCallBack) {
        isFail = false;
        showSkeleton = true;
        duration = 600;
        // Only the LoadCallBack is notified of loading, error and completion; no dialog or
        // skeleton is created.
        this.loadCallBack = loadCallBack;
    }


    private void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
    }

    private void init(String message) {
        if (context != null) {
            dialog = new LoadingDialog(context);
            dialog.setText(message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // Runs before any data arrives, so the dialog and skeleton appear while the request is in
        // flight. The skeleton is skipped once a success has cleared showSkeleton.
        showProgress();
        if (skeletonScreen != null && showSkeleton) {
            skeletonScreen.onLoading();
        }
        if (loadCallBack != null) {
            loadCallBack.onLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onNextCallBack(t);
    }

    private void onNextCallBack(T t) {
        // new Handler() binds to the calling thread's Looper, so onNext must arrive on a thread
        // that has one, such as the main thread that RxSchedulersHelper.ioToMain observes on.
        handler = new Handler();
        handler.postDelayed(delivery = () -> {
            hideProgress();
            if (skeletonScreen != null && showSkeleton) {
                skeletonScreen.onComplete();
            }
            isFail = false;
            // After a success, later subscriptions do not show the skeleton again until onError or
            // showEmpty set the flag back.
            setShowSkeleton(false);
            onSuccess(t);
        }, duration);
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();

        // The text shown to the user is whatever follows the last "->": "300->abc" gives result
        // "abc", and a message with no "->" leaves result empty.
        String msg = e.getMessage() == null ? "" : e.getMessage();
        String result = "";
        if (msg.contains("->")) {
            result = msg.substring(msg.lastIndexOf("->") + 2, msg.length());
        }

        if (e instanceof ServerException) {
            // Codes are matched as substrings of the whole message in this order, so a message
            // containing both 300 and 600 takes the 300 branch. That branch calls App.loginOut and
            // starts LoginActivity with reLogin set from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is needed.
            if (msg.contains("300")) {
                App.loginOut();
                Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("reLogin", true);
                App.getInstance().startActivity(intent);
                ToastUtil.showToast(result);
            } else if (msg.contains("999") && context != null) {
                showWhDialog(result);
            } else if (msg.contains("600") && context != null) {
                showUpdateDialog();
            } else {
                ToastUtil.showToast(result);
            }
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
        } else {
            e.printStackTrace();
        }

        // Unlike onLoading, the error view is shown even when showSkeleton is false, and the flag
        // is then re-armed for the next load.
        if (skeletonScreen != null) {
            skeletonScreen.onError();
        }

        if (loadCallBack != null) {
            loadCallBack.onError();
        }

        isFail = true;
        setShowSkeleton(true);
    }

    /**
     * Switches the skeleton to its empty layout and re-arms showSkeleton, so a later subscription
     * shows the skeleton again.
     */
    public void showEmpty() {
        setShowSkeleton(true);
        if (skeletonScreen != null) {
            skeletonScreen.onEmpty();
        }
    }

    @Override
    public void onComplete() {
        if (loadCallBack != null) {
            loadCallBack.onComplete();
        }
    }

    //请求成功
    public abstract void onSuccess(T t);

    //请求最终状态是不是错误
    public boolean lastRequestStatusIsFailure() {
        return isFail;
    }

    /**
     * Dispose上游和下游
     */
    public void dispose() {
        // Cancels the upstream request first, then removes the delivery posted by the latest
        // onNext, so a result still waiting on the Handler never reaches onSuccess.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacks(delivery);
        }
    }

    /**
     * 显示加载dialog
     */
    private void showProgress() {
        // The check keeps a dialog that is already showing from being shown twice.
        if (dialog != null && !isShowProgress()) {
            dialog.showDialog();
        }
    }

    /**
     * 隐藏加载dialog
     */
    private void hideProgress() {
        if (dialog != null && isShowProgress()) {
            dialog.closeDialog();
        }
    }

    /**
     * 加载dialog是否正在展示
     *
     * @return dialog 是否展示
     */
    private boolean isShowProgress() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 设置Msg
     *
     * @param msg msg
     */
    public void setMsg(String msg) {
        if (dialog != null && isShowProgress()) {
            dialog.setText(msg);
        }
    }

    /**
     * 服务端返回999时的提示
     *
     * @param msg
     */
    private void showWhDialog(String msg) {
        CommCenterDialog commDialog = new CommCenterDialog(context, new DialogViews().getWhView(context, msg));
        commDialog.show();
    }

    /**
     * 强制更新
     */
    private void showUpdateDialog() {
        DialogViews dialogViews = new DialogViews();
        CommCenterDialog commDialog = new CommCenterDialog(context, dialogViews.RoleWarnDialog(context, "请更新至最新版本", 0));
        commDialog.show();
        // The right button picks the update route: the H5 download when update_type is 1,
        // otherwise the app market for com.beltetra.
        dialogViews.setDialogInterface(new DialogViews.DialogInterface() {
            @Override
            public void left() {
                commDialog.hide();
            }

            @Override
            public void right() {
                if (App.getInstance().getVersionInformation().getUpdate_type() == 1) {
                    goToH5();
                } else {
                    goToMarket("com.beltetra");
                }
            }
        });
        // With the update dialog showing, the back key hides it when App.getUpdate() returns 1;
        // otherwise it opens the exit confirmation.
        commDialog.setListener((keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK && commDialog != null && commDialog.isShowing()) {
                if (App.getInstance().getUpdate() == 1) {
                    commDialog.hide();
                } else {
                    showExitDialog();
                }
            }
        });

    }

    /**
     * 确认退出程序
     */
    private void showExitDialog() {
        DialogViews dialogViews = new DialogViews();
        CommCenterDialog commDialog = new CommCenterDialog(context, dialogViews.RoleWarnDialog(context, "此次更新会影响后续功能，确认退出程序？", 1));
        commDialog.show();
        dialogViews.setDialogInterface(new DialogViews.DialogInterface() {
            @Override
            public void left() {
                commDialog.hide();
            }

            @Override
            public void right() {
                // Confirming calls ActivityManager.removeAll() instead of just hiding the dialog.
                ActivityManager.removeAll();
            }
        });

    }

    /**
     * 去H5下载
     */
    private void goToH5() {
        String url = App.getInstance().getUrl();
        // An empty update URL is reported with a toast, and nothing is opened.
        if (url.equals("")) {
            Toast.makeText(context, "更新地址异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 去应用市场下载
     */
    private void goToMarket(String packageName) {
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer.equals("Xiaomi") || manufacturer.equals("OPPO") || manufacturer.equals("vivo") || manufacturer.equals("HUAWEI")) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                goToH5();
            }
        } else {
            goToH5();
        }
    }
}
