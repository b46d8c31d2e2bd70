/*
 * Drives a home screen that rewards walking with gold. It shows today's step count from a bound
 * step service, an elapsed-time clock, a feed-ad list and four floating gold bubbles whose amounts
 * come from the server. initView wires the views and starts loading ads, then binds the service. A
 * handler polls the step count every three seconds, and updateStepCount picks the step tier that
 * the claim button sends. Tapping a bubble loads a native interstitial ad shown in a dialog: its
 * close icon claims the bubble's gold, and its double button plays a reward video whose verified
 * reward runs the stored doubleClaim. OnOpreate hides a claimed bubble and goCZ brings it back
 * after the server's interval. onDestroy stops the timers and unbinds the service.
 */
package com.beltetra.fragment;

import am.widget.circleprogressbar.CircleProgressBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetra.R;
import com.beltetra.TTAdManagerHolder;
import com.beltetra.activity.LoginActivity;
import com.beltetra.activity.setting.MakeMoneyActivity;
import com.beltetra.base.App;
import com.beltetra.base.LazyFragment;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.inter.OnOpreateListener;
import com.beltetra.lib.TodayStepManager;
import com.beltetra.lib.TodayStepService;
import com.beltetra.model.GetGoldSuccess;
import com.beltetra.model.GoldReward;
import com.beltetra.model.GoldSuccess;
import com.beltetra.model.IndexGoldInfo;
import com.beltetra.model.StepGetInfo;
import com.beltetra.utils.ToastUtil;
import com.beltetra.views.LoadMoreListView;
import com.beltetra.views.dialog.DislikeDialog;
import com.beltetra.views.dialog.TToast;
import com.youth.banner.loader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import woke.ISportStepInterface;

/**
 * Implements OnOpreateListener so it can register itself as the bubble-claimed callback; showAd
 * does this through setmOnOpreateListener(this).
 */
public class HomePageFragment extends LazyFragment implements OnOpreateListener {
    private static final int LIST_ITEM_COUNT = 0;
    /**
     * Static so the static nested MyAdapter can use it as its log tag.
     */
    private static String TAG = "MainActivity";
    private ViewGroup mRootView;
    /**
     * Per-bubble gold amounts drawn in getIndexGold. one, tw, th and fi belong to show_One,
     * show_Two, show_Three and show_Five, which are claim ids 1 to 4.
     */
    private int gold_num_one;
    private int gold_num_tw;
    private int gold_num_th;
    private int gold_num_fi;
    /**
     * The server's gold type string for each bubble, sent back unchanged in the GoldReward of a
     * claim.
     */
    private String gold_type_one;
    private String gold_type_two;
    private String gold_type_three;
    private String gold_type_five;
    /**
     * Static, so it outlives this fragment instance. It holds the gold figure returned by the most
     * recent successful claim.
     */
    private static int get_Gold_Num;
    private ImageView mAdImageView;
    private Button getAd;
    private TextView getAdText;
    private TextView mDislikeView;
    private ImageView mCloseImageView;
    private TextView mGoldShowNum;
    private TextView mDouble;
    private TextView show_close;
    private Dialog mAdDialog;
    private RequestManager mRequestManager;
    private Context mContext;
    private CircleProgressBar cpbDemo;
    private int mStepSum;
    public Boolean onclick = false;
    private LoadMoreListView mListView;
    private OnOpreateListener mOnOpreateListener;
    private MyAdapter myAdapter;
    private ArrayList<Integer> imagePath;
    private ArrayList<String> imageTitle;
    private List<IndexGoldInfo> indexGold = new ArrayList<>();

    /**
     * Filled in by the generated ViewBinder. These fields are null before bind runs and again
     * after unbind.
     */
    @Bind(R.id.step)
    TextView steps;
    @Bind(R.id.time_s)
    TextView times;
    @Bind(R.id.step_t)
    TextView timeT;
    @Bind(R.id.bt_get_gold)
    Button btGetgold;
    @Bind(R.id.step_num)
    TextView step_Num;
    @Bind(R.id.gold_num)
    TextView gold_Num;
    @Bind(R.id.show_one)
    TextView show_One;
    @Bind(R.id.show_two)
    TextView show_Two;
    @Bind(R.id.show_three)
    TextView show_Three;
    @Bind(R.id.show_five)
    TextView show_Five;
    @Bind(R.id.user_man)
    ImageView user_Man;

    /**
     * Stored and called back from the claim paths. Because only showAd registers this fragment,
     * OnOpreate is reached only after an ad dialog has been built at least once.
     */
    public void setmOnOpreateListener(OnOpreateListener onOpreateListener){
        mOnOpreateListener=onOpreateListener;
    }

    /**
     * Message code for the step poll; onDestroy removes pending messages with this code.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    //循环取当前时刻的步数中间的间隔时间
    private long TIME_INTERVAL_REFRESH = 3000;
    /**
     * Request code shared by the login and make-money screens; onActivityResult refetches the
     * bubbles when either returns RESULT_OK.
     */
    private static final int SELF_LOGIN = 111;
    /**
     * Created with the constructing thread's looper. Its messages go to TodayStepCounterCall,
     * which reschedules the next poll itself.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    private ISportStepInterface iSportStepInterface;
    private ServiceConnection stepConnection;
    /**
     * Parsed once, when the class is first loaded, so a later change to App.getAdopen() takes
     * effect only in a new process. The value 1 selects f_home_page and any other value
     * f_home_pages.
     */
    private static int open = Integer.parseInt(App.getAdopen());
    @Override
    protected View initInflater(Bundle savedInstanceState) {
        // These flags go on the host activity's window, so they apply to the whole activity and
        // not just this fragment's view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (open == 1){
            return inflater.inflate(
                    R.layout.f_home_page, null, false);
        }else {
            return inflater.inflate(
                    R.layout.f_home_pages, null, false);
        }

    }
    /**
     * The order matters: mData and the adapter must exist before loadListAd's callback appends to
     * mData; mTTAdNative must be created before loadListAd and the bubble ads use it; cpbDemo must
     * be found before the service connection calls updateStepCount.
     */
    @Override
    protected void initView() {
        // Bubble amounts are fetched only when logged in. Otherwise the bubbles keep their layout
        // text until a login returns through onActivityResult.
        if (App.isLogin()) {
            getIndexGold();
        }
        // Views here are looked up on the activity, not on this fragment's root, so they must
        // already be in the activity's view tree when initView runs.
        mListView = getActivity().findViewById(R.id.my_list);
        // MyAdapter keeps this same list object, so loadListAd can append to mData and then call
        // notifyDataSetChanged to show the new row.
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(getActivity(), mData);
        mListView.setAdapter(myAdapter);
        // The application context goes to the ad SDK and to toasts, so those objects do not hold
        // the activity.
        mContext = getActivity().getApplicationContext();
        mRequestManager = Glide.with(getActivity());
        make_Money = getActivity().findViewById(R.id.make_money);

        cpbDemo = getActivity(). findViewById(R.id.circleprogressbar_cpb_demo);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        // The deltas run from x 50 to x 50 and from y 50 to y 62. That is no horizontal motion and
        // a 12-pixel vertical bob each way, reversing forever. One instance is shared by all four
        // bubbles so they move in step.
        TranslateAnimation bubbleAnimation =  new TranslateAnimation(50, 50,  50f, 62f);
        bubbleAnimation.setDuration(1000);//设置动画持续时间
        bubbleAnimation.setRepeatCount(Animation.INFINITE);
        bubbleAnimation.setRepeatMode(Animation.REVERSE);
        show_One.setAnimation(bubbleAnimation);
        show_Two.setAnimation(bubbleAnimation);
        show_Three.setAnimation(bubbleAnimation);
        show_Five.setAnimation(bubbleAnimation);
        bubbleAnimation.start();

        // Moves the figure from x 10 to x 1080 and from y 10 to y 20 over ten seconds, then back,
        // without end.
        TranslateAnimation manAnimation = new TranslateAnimation( 10f,  1080f,  10f,
                20f);//参数依次为起始X、结束X、起始Y、结束Y
        manAnimation.setDuration(10000);//设置动画持续时间
        manAnimation.setRepeatCount(Animation.INFINITE);
        manAnimation.setRepeatMode(Animation.REVERSE);
        user_Man.startAnimation(manAnimation);
        loadListAd();

        mMyImageLoader = new MyImageLoader();
        //初始化计步模块
        TodayStepManager.startTodayStepService(getActivity().getApplication());
        //开启计步Service，同时绑定Activity进行aidl通信
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // startService keeps the step service running beyond this binding. bindService with
        // BIND_AUTO_CREATE supplies the AIDL binder, and stepConnection is kept so onDestroy can
        // unbind the same connection.
        getActivity().startService(intent);
        getActivity().bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // On connect the count is read once, then the first poll is queued; without a
                // connection no polling starts. Each later poll queues the next.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // The service count is shifted by one here and in the poll, so the two values
                    // compare directly. For example, a raw 0 becomes 1, which falls to
                    // updateStepCount's fallback branch; a raw 799 becomes 800, the second tier.
                    mStepSum = 1 + iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                //设置每3秒获取一次步数的延迟
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Starts the elapsed clock at once; timeRunable reposts itself every second.
        mTimeHandler.post(timeRunable);
    }
    /**
     * 广告的请求Adapter
     */
    private static class MyAdapter extends BaseAdapter {
        /**
         * getItemViewType always returns 3, and ListView requires every type to be below
         * getViewTypeCount, so the count of 6 (video type 5 plus one) covers it.
         */
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        private static final int ITEM_VIEW_TYPE_VIDEO_AD = 5;
        private static final int ITEM_VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_VIDEO_AD + 1;

        private List<TTFeedAd> mData;
        private Context mContext;
        /**
         * Maps each row holder to the download listener most recently bound to it. Weak keys let
         * holders be collected along with their views. A listener whose entry has been replaced
         * fails isValid and stops writing to a recycled row.
         */
        private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        /**
         * The caller's list is kept, not copied, so both outside appends and the dislike removal
         * show after notifyDataSetChanged.
         */
        public MyAdapter(Context context, List<TTFeedAd> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public TTFeedAd getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a row is removed.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TTFeedAd ad = getItem(position);
                // Every row uses the large-picture layout whatever the ad's format, which is why
                // the view type is constant.
                return getLargeAdView(convertView, parent, ad);


        }

        /**
         * 大图广告
         *
         * @param convertView
         * @param parent
         * @param ad
         * @return
         */
        @NonNull
        private View getLargeAdView(View convertView, ViewGroup parent, @NonNull TTFeedAd ad) {
            LargeAdViewHolder adHolder;
            // A fresh row is inflated and its holder cached in the tag; a recycled row reuses that
            // tag. Since every row has the same type, any recycled view carries a
            // LargeAdViewHolder and the cast holds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_pic, parent, false);
                adHolder = new LargeAdViewHolder();
                adHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                adHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                adHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                adHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
                adHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                adHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                adHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);

                adHolder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                adHolder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                convertView.setTag(adHolder);
            } else {
                adHolder = (LargeAdViewHolder) convertView.getTag();
            }

            // Runs on every getView, so a recycled row gets the current ad's interaction, dislike
            // and download wiring rebuilt.
            bindData(convertView, adHolder, ad);

            List<TTImage> imageList = ad.getImageList();
            // Only the first image is used, and only if it exists and reports valid.
            if (imageList != null && !imageList.isEmpty()) {
                TTImage image = imageList.get(0);
                if (image != null && image.isValid()) {
                    Glide.with(mContext).load(image.getImageUrl()).into(adHolder.mLargeImage);
                }
            }
            return convertView;
        }



        /**
         * 自定义dislike弹窗：当媒体需要自己设置dislike弹窗时使用
         */
        private void bindDislikeCustom(View dislikeView, TTFeedAd ad) {
            // An ad without filter words gets no custom dialog; the method returns before touching
            // the dislike view.
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                   // Removes this exact ad object from the shared list and refreshes, so the row
                   // disappears at once.
                   mData.remove(ad);
                   notifyDataSetChanged();
                }
            });
            // Hands the custom dialog to the ad so the SDK can report which filter word was
            // chosen.
            ad.getDislikeDialog(dislikeDialog);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.show();
                }
            });

        }

        /**
         * 注册用户点击事件
         *
         * @param convertView
         * @param view
         * @param ad
         */
        private void bindData(View convertView, AdViewHolder view, TTFeedAd ad) {
            // 注册 Data
            bindDislikeCustom(view.mDislike, ad);

            //可以被点击的view, 也可以把convertView放进去意味item可被点击
            List<View> clickViewList = new ArrayList<>();
            // The whole row counts as an ordinary ad click. The creative button alone triggers the
            // ad's call-to-action.
            clickViewList.add(convertView);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(view.mCreativeButton);

            // The interaction callbacks are empty, so clicks and impressions are left to the SDK.
            ad.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });

            view.mTitle.setText(ad.getTitle());
            view.mDescription.setText(ad.getDescription());
            // Falls back to a fixed label when the ad has no source text.
            view.mSource.setText(ad.getSource() == null ? "广告来源" : ad.getSource());

            TTImage icon = ad.getIcon();
            if (icon != null && icon.isValid()) {
                Glide.with(mContext).load(icon.getImageUrl()).into(view.mIcon);
            }

            Button creativeButton = view.mCreativeButton;

            // Every branch hides the creative button. Download ads also get download-progress text
            // and stop and remove handlers. The browser, landing-page and default branches hide
            // the stop and remove buttons too.
            switch (ad.getInteractionType()) {
                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                    //如果初始化ttAdManager.createAdNative(getApplicationContext())没有传入activity 则需要在此传activity，否则影响使用Dislike逻辑
                    if (mContext instanceof Activity) {
                        ad.setActivityForDownloadApp((Activity) mContext);
                    }
                    creativeButton.setVisibility(View.GONE);

                    bindDownloadListener(creativeButton, view, ad);
                    bindDownLoadStatusController(view, ad);
                    break;
                case TTAdConstant.INTERACTION_TYPE_DIAL:
                    creativeButton.setVisibility(View.GONE);
                    creativeButton.setText("立即拨打");
                    break;
                case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                case TTAdConstant.INTERACTION_TYPE_BROWSER:
                    creativeButton.setVisibility(View.GONE);
                    if (view.mStopButton != null) {
                        view.mStopButton.setVisibility(View.GONE);
                    }
                    // Unlike mStopButton, mRemoveButton is used without a null check, so the row
                    // layout must contain btn_listitem_remove.
                    view.mRemoveButton.setVisibility(View.GONE);
                    break;
                default:
                    creativeButton.setVisibility(View.GONE);
                    if (view.mStopButton != null) {
                        view.mStopButton.setVisibility(View.GONE);
                    }
                    view.mRemoveButton.setVisibility(View.GONE);
            }
        }

        /**
         * 绑定下载状态控制器
         */
        private void bindDownLoadStatusController(AdViewHolder view, TTFeedAd ad) {
            // The controller is captured once and may be null; both click handlers check it at
            // click time rather than here.
            DownloadStatusController controller = ad.getDownloadStatusController();
            if (view.mStopButton != null) {
                view.mStopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller != null) {
                            controller.changeDownloadStatus();
                            Log.d(TAG, "改变下载状态");
                        }
                    }
                });
            }
            view.mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (controller != null) {
                        controller.cancelDownload();
                        Log.d(TAG, "取消下载");
                    }
                }
            });
        }

        /**
         * 绑定下载监听器
         */
        private void bindDownloadListener(Button adCreativeButton, AdViewHolder adViewHolder, TTFeedAd ad) {
            // A new listener is made on each bind. Its callbacks first ask isValid so that only
            // the listener currently mapped to this holder updates the buttons.
            TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("开始下载");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("开始下载");
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                    // A total of zero or less shows 0% and avoids dividing by zero. Otherwise the
                    // math is in long, multiplying before dividing: 2,500,000 of 10,000,000 bytes
                    // gives 250,000,000 / 10,000,000 = 25%.
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("0%");
                    } else {
                        adCreativeButton.setText(currBytes * 100 / totalBytes + "%");
                    }
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("下载中");
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("0%");
                    } else {
                        adCreativeButton.setText(currBytes * 100 / totalBytes + "%");
                    }
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("下载暂停");
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                    adCreativeButton.setText("重新下载");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("重新下载");
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("点击打开");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("点击打开");
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                    adCreativeButton.setText("点击安装");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("点击安装");
                    }
                }

                // Compares by identity with the map entry, so the check fails as soon as the same
                // holder is rebound to another ad.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //一个ViewHolder对应一个downloadListener, isValid判断当前ViewHolder
            //和当前downloadListener绑定的ViewHolder是否一致
            ad.setDownloadListener(mDownloadListener); // 注册下载监听器
            // Recorded after registering, replacing any earlier listener for this holder, which
            // makes that older one fail isValid.
            mTTAppDownloadListenerMap.put(adViewHolder, mDownloadListener);
        }

        /**
         * mStopButton may be absent from a layout, which is why it is null-checked wherever it is
         * used; the other fields are used without checks.
         */
        private static class AdViewHolder {
            TextView mTitle;
            TextView mDescription;
            TextView mSource;
            ImageView mDislike;
            Button mStopButton;
            ImageView mIcon;
            Button mCreativeButton;
            Button mRemoveButton;
        }

        private static class LargeAdViewHolder extends AdViewHolder {
            ImageView mLargeImage;
        }
    }

    /**
     * Sends the current tier's step and gold figures from updateStepCount. On success it shows an
     * interstitial with bubble one's amount, type and id but step 0, so the dialog has no double
     * button and its close icon claims nothing. The button then stays disabled until
     * updateStepCount runs again, which happens only when the step count changes.
     */
    private void getStepsGold(int steps,int gold){
        StepGetInfo stepGetInfo = new StepGetInfo();
        stepGetInfo.setGold(gold);
        stepGetInfo.setSteps(steps);
        App.getAPI()
                .getStepsReward(stepGetInfo)
                .compose(RxSchedulersHelper.<GetGoldSuccess>ioToMain())
                .subscribe(new MyObserver<GetGoldSuccess>(getActivity()) {
                    @Override
                    public void onSuccess(GetGoldSuccess getGoldSuccess) {
                        btGetgold.setText("继续走路");
                        loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",gold_num_one
                                ,gold_type_one,1,interval_on,0);
                        btGetgold.setEnabled(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure of this request shows the same message, whatever the
                        // cause.
                        ToastUtil.showToast("未达到刷新要求，请继续加油哦");
                    }
                });

    }




    private static int gold_show;
    /**
     * Expects at least three entries: entry 0 feeds both bubble one and bubble five, with a shared
     * type and interval; entry 1 feeds bubble two; entry 2 feeds bubble three. Each amount is
     * uniform in [min, max]. For example, min 10 and max 30 gives nextInt(21), that is 0 to 20,
     * plus 10, so 10 to 30. nextInt needs a positive bound, so max must be at least min.
     */
    private void getIndexGold(){
            App.getAPI()
                    .getIndexGold()
                    .compose(RxSchedulersHelper.<Object>ioToMain())
                    .subscribe(new MyObserver<Object>(getActivity()) {
                        @Override
                        public void onSuccess(Object o) {
                            Type listType = new TypeToken<List<IndexGoldInfo>>(){}.getType();
                            // Relies on o.toString() producing the JSON array text that Gson can
                            // parse into IndexGoldInfo entries.
                            List<IndexGoldInfo> list = new Gson().fromJson(o.toString(), listType);

                            Random rand = new Random();
                            // The b_gold and s_gold branches do the same work and show the number.
                            // ?_gold draws the amount but hides it behind the why_gold background.
                            // A type matching none of the three leaves that bubble's earlier
                            // values in place. getExp becomes the interval in seconds that goCZ
                            // waits.
                            if (list.get(0).getGold_type().equals("b_gold")) {
                                gold_num_one = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                show_One.setText(gold_num_one + "");
                                gold_type_one = list.get(0).getGold_type();
                                gold_num_fi = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                gold_type_five = list.get(0).getGold_type();
                                show_Five.setText(gold_num_fi + "");
                                interval_fi = list.get(0).getExp();
                                interval_on = list.get(0).getExp();
                            } else if (list.get(0).getGold_type().equals("s_gold")) {
                                gold_num_one = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                show_One.setText(gold_num_one + "");
                                gold_type_one = list.get(0).getGold_type();
                                gold_num_fi = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                gold_type_five = list.get(0).getGold_type();
                                show_Five.setText(gold_num_fi + "");

                                interval_fi = list.get(0).getExp();
                                interval_on = list.get(0).getExp();
                            } else if (list.get(0).getGold_type().equals("?_gold")) {
                                gold_num_one = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                show_One.setBackgroundResource(R.drawable.why_gold);
                                gold_type_one = list.get(0).getGold_type();
                                show_One.setText("");
                                gold_num_fi = rand.nextInt(list.get(0).getGold_max() - list.get(0).getGold_min() + 1) + list.get(0).getGold_min();
                                gold_type_five = list.get(0).getGold_type();
                                show_Five.setBackgroundResource(R.drawable.why_gold);
                                show_Five.setText("");
                                interval_fi = list.get(0).getExp();
                                interval_on = list.get(0).getExp();
                            }

                            if (list.get(1).getGold_type().equals("b_gold")) {
                                gold_num_tw = rand.nextInt(list.get(1).getGold_max() - list.get(1).getGold_min() + 1) + list.get(1).getGold_min();
                                show_Two.setText(gold_num_tw + "");
                                gold_type_two = list.get(1).getGold_type();
                                interval_tw = list.get(1).getExp();
                            } else if (list.get(1).getGold_type().equals("s_gold")) {
                                interval_tw = list.get(1).getExp();
                                gold_num_tw = rand.nextInt(list.get(1).getGold_max() - list.get(1).getGold_min() + 1) + list.get(1).getGold_min();
                                show_Two.setText(gold_num_tw + "");
                                gold_type_two = list.get(1).getGold_type();
                            } else if (list.get(1).getGold_type().equals("?_gold")) {
                                gold_num_tw = rand.nextInt(list.get(1).getGold_max() - list.get(1).getGold_min() + 1) + list.get(1).getGold_min();
                                gold_type_two = list.get(1).getGold_type();
                                show_Two.setBackgroundResource(R.drawable.why_gold);
                                show_Two.setText("");
                                interval_tw = list.get(1).getExp();
                            }

                            if (list.get(2).getGold_type().equals("b_gold")) {
                                gold_num_th = rand.nextInt(list.get(2).getGold_max() - list.get(2).getGold_min() + 1) + list.get(2).getGold_min();
                                show_Three.setText(gold_num_th + "");
                                gold_type_three = list.get(2).getGold_type();
                                interval_th = list.get(2).getExp();
                            } else if (list.get(2).getGold_type().equals("s_gold")) {
                                gold_num_th = rand.nextInt(list.get(2).getGold_max() - list.get(2).getGold_min() + 1) + list.get(2).getGold_min();
                                show_Three.setText(gold_num_th + "");
                                gold_type_three = list.get(2).getGold_type();
                                interval_th = list.get(2).getExp();
                            } else if (list.get(2).getGold_type().equals("?_gold")) {
                                gold_num_th = rand.nextInt(list.get(2).getGold_max() - list.get(2).getGold_min() + 1) + list.get(2).getGold_min();
                                gold_type_three = list.get(2).getGold_type();
                                interval_th = list.get(2).getExp();
                                show_Three.setBackgroundResource(R.drawable.why_gold);
                                show_Three.setText("");
                            }

                        }
                    });

        }

    /**
     * Posted to the UI thread, so callers on any thread can report a claim. Ids 1 to 3 are the
     * first three bubbles, and 4 is show_Five; any other id does nothing.
     */
    @Override
    public void OnOpreate(final int id, final long time) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case 1:
                        show_One.clearAnimation();
                        show_One.setVisibility(View.GONE);
                        goCZ(id,time);
                        break;
                    case 2:
                        show_Two.clearAnimation();
                        show_Two.setVisibility(View.GONE);
                        goCZ(id,time);
                        break;
                    case 3:
                        show_Three.clearAnimation();
                        show_Three.setVisibility(View.GONE);
                        goCZ(id,time);
                        break;
                    case 4:
                        show_Five.clearAnimation();
                        show_Five.setVisibility(View.GONE);
                        goCZ(id, time);
                        break;
                }

            }
        });
    }
    /**
     * The interval is in seconds and is scaled to milliseconds for the delay. For example, an exp
     * of 60 brings the bubble back after 60,000 ms. Each call builds its own bob animation. The
     * Handler takes the calling thread's looper, which is the UI thread when called from
     * OnOpreate.
     */
    private void goCZ(final int id, final long ti){
        TranslateAnimation bubbleAnimation =  new TranslateAnimation(50, 50,  50f, 62f);
        bubbleAnimation.setDuration(1000);//设置动画持续时间
        bubbleAnimation.setRepeatCount(Animation.INFINITE);
        bubbleAnimation.setRepeatMode(Animation.REVERSE);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (id == 1){
                    show_One.setVisibility(View.VISIBLE);
                    show_One.setAnimation(bubbleAnimation);

                } else if (id ==2 ){
                    show_Two.setVisibility(View.VISIBLE);
                    show_Two.setAnimation(bubbleAnimation);
                }else if (id ==3 ){
                    show_Three.setVisibility(View.VISIBLE);
                    show_Three.setAnimation(bubbleAnimation);
                }else if (id ==4 ){
                    show_Five.setVisibility(View.VISIBLE);
                    show_Five.setAnimation(bubbleAnimation);
                }
            }
        }, ti * 1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.bt_get_gold, R.id.make_money, R.id.show_one, R.id.show_five, R.id.show_two, R.id.show_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_gold:
                if (App.isLogin()) {
                    // one_step and one_gold are set only by updateStepCount's tier branches;
                    // before the first step update both are 0.
                    getStepsGold(one_step, one_gold);
                } else {
                    goAndBack(LoginActivity.class, new Intent(), SELF_LOGIN);
                }
                break;
            case R.id.make_money:
                goAndBack(MakeMoneyActivity.class,new Intent(),SELF_LOGIN);
                break;
            case R.id.show_one:
                if (App.isLogin()) {
                    if (isCanClick()){
                        loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",gold_num_one
                                ,gold_type_one,1,interval_on,1);
                    }else {
                        ToastUtil.showToast("点击太快,请稍后尝试!");
                    }
                } else {
                    goAndBack(LoginActivity.class, new Intent(), SELF_LOGIN);
                }

                break;
            case R.id.show_two:
                if (App.isLogin()) {
                    if (isCanClick()){
                        loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",gold_num_tw
                                , gold_type_two,2,interval_tw,1);
                    }else {
                        ToastUtil.showToast("点击太快,请稍后尝试!");
                    }
                } else {
                    goAndBack(LoginActivity.class, new Intent(), SELF_LOGIN);
                }
                break;
            case R.id.show_three:
                if (App.isLogin()) {
                    if (isCanClick()){
                        loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",gold_num_th
                                ,gold_type_three,3,interval_th,1);
                    }else {
                        ToastUtil.showToast("点击太快,请稍后尝试!");
                    }

                } else {
                    goAndBack(LoginActivity.class, new Intent(), SELF_LOGIN);
                }
                break;

            case R.id.show_five:
                if (App.isLogin()) {
                    if (isCanClick()){
                        loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",gold_num_fi
                                , gold_type_five,4,interval_fi,1);
                    }else {
                        ToastUtil.showToast("点击太快,请稍后尝试!");
                    }

                } else {
                    goAndBack(LoginActivity.class, new Intent(), SELF_LOGIN);
                }
                break;
            default:
                break;

        }
    }
    /**
     * Both the login and make-money screens use SELF_LOGIN, so an OK from either refetches the
     * bubble amounts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELF_LOGIN && resultCode == Activity.RESULT_OK) {
            getIndexGold();
        }
    }
    /**
     * One timestamp is shared by all four bubbles. With currentTime at 10,000, a tap at 12,000 is
     * 2,000 apart, so it fails and currentTime stays the same; a tap at 13,001 passes and becomes
     * the new mark. The first tap always passes because currentTime starts at 0.
     */
    private boolean isCanClick(){
        long shownTime = System.currentTimeMillis();
        if (shownTime - currentTime > 3000) {
            currentTime = shownTime;
            return true;
        }

        return false;
    }

    private long currentTime = 0;
    //计步器更新监听
    class TodayStepCounterCall implements Handler.Callback {
        /**
         * Declared as an inner class so it can read iSportStepInterface and update this fragment's
         * views.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT) {
                //每隔3秒获取一次计步数据刷新UI
                if (null != iSportStepInterface) {
                    // Defaults to 1, the same base as a raw count of 0, if the remote call throws.
                    int step = 1;
                    try {
                        step = 1 + iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // The UI is redrawn only when the count changes, so an unchanged count leaves
                    // the claim button's state as it is.
                    if (mStepSum != step) {
                        mStepSum = step;
                        updateStepCount();
                    }
                }
                // Reschedules even while the service is not connected, so polling continues until
                // onDestroy removes the message.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            // Returning false also lets Handler.handleMessage run, and the plain Handler there
            // does nothing more.
            return false;
        }
    }
    /**
     * Reapplies the ring's styling on every call before setting progress, then picks a tier. Each
     * tier shows the next target and stores the claim pair. For example, 1,200 steps falls in
     * [800, 1500): the screen shows 1500 and 93 and the claim sends 800 and 93. A count of 1 or
     * less takes the final branch, which changes only the two labels.
     */
    private void updateStepCount(){
        cpbDemo.setStartAngle(135);                             // 设置起始绘制角度
        cpbDemo.setSweepAngle(270);                           // 设置绘制角度
        cpbDemo.setGradientColors(0xFF2E8F8C);                // 设置进度条渐变颜色
        cpbDemo.setBackgroundSize(0);                         // 设置背景大小
        cpbDemo.setProgress(mStepSum);                       // 设置默认值
        cpbDemo.setProgressSize(14);                          // 设置圆环宽度
        cpbDemo.setDialVisibility(View.VISIBLE);
        cpbDemo.setProgressMode(CircleProgressBar.ProgressMode.PROGRESS);
        cpbDemo.setShowProgressValue(true);
        cpbDemo.setTopText("");
        cpbDemo.setBottomText(null);
        // steps receives the distance text and timeT the calorie text, both computed from
        // mStepSum.
        steps.setText(getDistanceByStep(mStepSum));
        timeT.setText(getCalorieByStep(mStepSum));
        if ( mStepSum > 1 && mStepSum < 800 ){
              one_step = 1; one_gold = 20;
            step_Num.setText("800");
            gold_Num.setText("64");
            // Every tier branch re-enables the claim button, undoing the disable made after a
            // successful getStepsGold.
            btGetgold.setEnabled(true);
        }else if ( mStepSum >= 800 && mStepSum < 1500 ){

            step_Num.setText("1500");
            gold_Num.setText("93");
            one_step = 800; one_gold = 93;
            btGetgold.setEnabled(true);
        }else if ( mStepSum >= 1500 && mStepSum < 2500 ){

            step_Num.setText("2500");
            gold_Num.setText("115");
            one_step = 1500; one_gold = 115;
            btGetgold.setEnabled(true);
        }else if ( mStepSum >= 2500 && mStepSum < 4000 ){

            step_Num.setText("4000");
            gold_Num.setText("128");
            one_step = 2500; one_gold = 128;
            btGetgold.setEnabled(true);

        }else if ( mStepSum >= 4000 && mStepSum < 6000 ){

            step_Num.setText("6000");
            gold_Num.setText("180");
            one_step = 4000; one_gold = 180;
            btGetgold.setEnabled(true);

        }else if ( mStepSum >= 6000 && mStepSum < 10000 ){

            step_Num.setText("10000");
            gold_Num.setText("200");
            btGetgold.setEnabled(true);
            one_step = 6000; one_gold = 200;

        }else if ( mStepSum >= 10000 && mStepSum < 15000 ){

            step_Num.setText("15000");
            gold_Num.setText("220");
            btGetgold.setEnabled(true);
            one_step = 10000; one_gold = 220;

        }else if ( mStepSum >= 15000 ){

            step_Num.setText("20000");
            gold_Num.setText("250");
            btGetgold.setEnabled(true);
            one_step = 20000; one_gold = 250;

        }else {
            step_Num.setText("800");
            gold_Num.setText("64");
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //当前计时
    private long currentSecond = 0;
    /**
     * 计时器，每秒刷新一次显示的时间
     */
    private Runnable timeRunable = new Runnable() {
        // currentSecond counts milliseconds, adding 1000 before each display, so the minutes field
        // first changes after 60 ticks. isPause is never set true in this class, so the runnable
        // reposts until onDestroy removes it.
        @Override
        public void run() {
            currentSecond += 1000;
            times.setText(getFormatHMS(currentSecond));

            if (!isPause){
                mTimeHandler.postDelayed(this,1000);
            }
        }
    };

    private Handler mTimeHandler = new Handler();

    private boolean isPause = false;




    /**
     * Keeps only hours and minutes. For example, 3,725,000 ms is 3,725 s, which gives h = 1 and m
     * = 2, printed "01:02". Seconds are dropped, and hours above 99 print more than two digits.
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;
        int h = (int) (time / 3600);//时
        int m = (int) (time % 3600 / 60);//分

        return String.format( "%02d:%02d", h,m );
    }
    /**
     * 根据步数获取卡路里
     * 卡路里的计算公式是卡路里=体重X运动时间X运动系数，运动系数是用运动的METs值乘以3后除以60算出来的。
     * 以每小时计算，行走=1.3*3/60，慢跑=6*3/60，快跑=7*3/60，平均步长，男=0.6米，女=0.5米，公式算出来平均消耗热量，男=0.6*1.036*体重，女=0.5*1.036*体重
     *
     * @param steps
     * @return
     */
    static String getCalorieByStep(long steps) {
        // For example, 1,000 steps gives 1000 × 0.6 × 60 × 1.036 / 1000 = 37.296, printed "37.3".
        // String.format uses the default locale, so the decimal separator follows it.
        return String.format("%.1f", steps * 0.6f * 60 * 1.036f / 1000);
    }

    /**
     * 通过步数获取距离
     *
     * @param steps
     * @return
     */
    static String getDistanceByStep(long steps) {
        // Assumes 0.6 m per step: 1,000 steps gives "0.60" kilometres.
        return String.format("%.2f", steps * 0.6f / 1000);
    }
    /**
     * 加载Listview广告
     */

    private List<TTFeedAd> mData;
    /**
     * Asks the SDK for up to three ads, but only the first one returned is appended, so each call
     * adds at most one row.
     */
    private void loadListAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FEED_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 300)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Loading-finish is signalled on both error and success, so the list's loading
                // state ends either way.
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                TToast.show(mContext, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                if (ads == null || ads.isEmpty()) {
                    TToast.show(mContext, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // Appends to the list MyAdapter shares, so the notify call is what makes the new
                // row appear.
                mData.add(ads.get(0));
                myAdapter.notifyDataSetChanged();
            }
        });
    }
    private MyImageLoader mMyImageLoader;

    /**
     * banner图片加载
     */
    private class MyImageLoader extends ImageLoader {
        /**
         * Loads any path Glide accepts, through the application context so the request is not tied
         * to an activity.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);
        }
    }

        /**
         * 加载插屏原生广告
         */
        private void loadInteractionAd(String codeId,int gold,String gold_type,int gold_id,long time,int step) {
            // Native ad type TYPE_INTERACTION_AD makes the SDK return an ad suited to the custom
            // dialog. The reward parameters are passed through unchanged to showAd.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)//请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                    .build();
            //step5:请求广告
            mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

                // Errors are ignored, so a failed load shows no dialog and claims nothing.
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    // Only the first ad is shown, together with the bubble context that decides
                    // what closing the dialog will claim.
                    showAd(ads.get(0),gold,gold_type,gold_id,time,step);

                }
            });

        }


        /**
         * Builds a new dialog on every call and replaces mAdDialog and the view fields, so the
         * close, double and dislike handlers always act on the most recent dialog. The dialog
         * cannot be cancelled, so it closes only through the close icon, the double button, a
         * dislike choice or an ad click.
         */
        private void showAd(TTNativeAd ad, int gold , String gold_type, int gold_id, long time,int step) {
            mAdDialog = new Dialog(getActivity(), R.style.native_insert_dialog);
            setmOnOpreateListener(this);
            mAdDialog.setCancelable(false);
            mAdDialog.setCanceledOnTouchOutside(false);
            mAdDialog.setContentView(R.layout.native_insert_ad_layout);

            mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
            bg_get_gold = mAdDialog.findViewById(R.id.get_gold_bg);
            mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);
            getAd = mAdDialog.findViewById(R.id.btn_listitem_creative);
            getAdText = mAdDialog.findViewById(R.id.tv_listitem_ad_desc);
            mGoldShowNum = mAdDialog.findViewById(R.id.gold_show_num);
            mGoldShowNum.setText("恭喜获得" + gold + "金币");

            //按屏幕宽度计算图片尺寸

            int imageWidth = 0;
            // Sizes from the screen width. For example, 1080 px gives a maximum width of 1080 and
            // minimum width and height of 360 each.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                imageWidth = dm.widthPixels;
            }
            int imageHeight = imageWidth / 3;

            mAdImageView.setMaxWidth(imageWidth);
            mAdImageView.setMinimumWidth(imageWidth / 3);
            mAdImageView.setMinimumHeight(imageHeight);
            show_close = mAdDialog.findViewById(R.id.show_close);
            mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
            mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);
            ImageView imgLogo = mAdDialog.findViewById(R.id.native_insert_ad_logo);
            mDouble = mAdDialog.findViewById(R.id.btn_double);

            // step 0 comes from the step-claim path, where doubling is not offered.
            if (step == 0){
                mDouble.setVisibility(View.GONE);
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // The SDK's logo bitmap is compressed to PNG bytes so Glide can load it. Any
                // failure is swallowed and the logo is simply left empty.
                ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, stream);
                mRequestManager.load(stream.toByteArray()).asBitmap().into(imgLogo);
            } catch (Exception e) {
                // 广告logo加载失败时不显示logo
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The handlers are wired before loadAdImage, because that method shows the dialog and
            // every control must be ready when it appears.
            bindCloseAction(gold,gold_type,gold_id,time,step);
            bindDislikeAction(ad);
            bindViewInteraction(ad);
            loadAdImage(ad);
        }

        private void loadAdImage(TTNativeAd ad) {
            // The first valid image is requested into the view straight away; the second request
            // below is what decides when the dialog appears.
            List<TTImage> imageList = ad.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                TTImage image = imageList.get(0);
                if (image != null && image.isValid()) {
                    mRequestManager
                            .load(image.getImageUrl()).into(mAdImageView);
                }
            }

            int imageWidth = 0;
            TTImage image = imageList == null || imageList.isEmpty() ? null : imageList.get(0);
            if (image != null) {
                imageWidth = image.getWidth();
            } else {
                // No image to wait for: the dialog shows at once.
                showAd();
                return;
            }

            String imageUrl = image.getImageUrl();
            // The dialog appears only once Glide delivers this drawable. The null check covers the
            // view field having been cleared before the load finishes.
            mRequestManager.load(imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    if (mAdImageView == null) {
                        return;
                    }

                    mAdImageView.setImageDrawable(resource);
                    showAd();
                }
            });
        }

        private void showAd() {
            // Returns quietly if the activity has gone or is finishing, so no dialog is attached
            // to a dead window.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Must run on the main thread, or it throws. The loadAdImage callbacks run on the main
            // thread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
            } else {
                mAdDialog.show();
                // A four-second countdown ticking each second. Each tick shows the whole seconds
                // left, so 2,999 ms prints "2". At the end, the close icon replaces the countdown.
                new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        show_close.setText(millisUntilFinished/1000 + "");
                    }
                    @Override
                    public void onFinish() {
                        show_close.setVisibility(View.GONE);
                        mCloseImageView.setVisibility(View.VISIBLE);
                    }

                }.start();
            }

        }

        /**
         * Starts loading a reward video each time a dialog is built, so one may be ready when the
         * double button is tapped.
         */
        private void bindCloseAction(final int nums, final String gold_type, final int gold_id, final long time, int step) {

            //新的关闭按钮
            loadAd("YOUR_REWARD_VIDEO_AD_CODE_ID",1);
            // The stored doubleClaim hides the bubble, then posts the claim with fb 1. On success
            // it opens another interstitial for the same bubble with the same step, which starts
            // the cycle again.
            mDouble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdDialog.dismiss();
                    // The doubled gold is claimed once the reward video has been watched (onRewardVerify),
                    // so nothing is claimed when no video has loaded.
                    doubleClaim = new Runnable() {
                        @Override
                        public void run() {
                            if (mOnOpreateListener != null) {
                                mOnOpreateListener.OnOpreate(gold_id, time);
                            }
                            GoldReward goldReward = new GoldReward();
                            goldReward.setGold_type(gold_type);
                            goldReward.setGold(nums);
                            goldReward.setFb(1);
                            goldReward.setGold_id(gold_id);
                            App.getAPI()
                                    .getGoldReward(goldReward)
                                    .compose(RxSchedulersHelper.<GoldSuccess.DataBean>ioToMain())
                                    .subscribe(new MyObserver<GoldSuccess.DataBean>(getActivity()) {
                                        @Override
                                        public void onSuccess(GoldSuccess.DataBean goldSuccess) {
                                            get_Gold_Num = goldSuccess.getGold();
                                            loadInteractionAd("YOUR_INTERACTION_AD_CODE_ID",nums
                                                    ,gold_type,gold_id,time,step);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast("别着急,金币领取冷却中。。。");
                                        }
                                    });
                        }
                    };

                    if (mttRewardVideoAd != null) {
                        //该方法直接展示广告，并传入广告展示的场景
                        mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        // Cleared after showing, so each loaded video plays at most once. A later
                        // double tap needs the load started by the next dialog.
                        mttRewardVideoAd = null;
                    } else {
                        TToast.show(getActivity(), "请先加载广告");
                    }

                }
            });

            mCloseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdDialog.dismiss();
                    // Only the bubble path, step 1, claims on close, with fb 0. The step-claim
                    // dialog, step 0, just closes.
                    if (step == 1){
                        if (mOnOpreateListener != null) {
                            mOnOpreateListener.OnOpreate(gold_id, time);
                        }
                        GoldReward goldReward = new GoldReward();
                        goldReward.setGold_type(gold_type);
                        goldReward.setGold(nums);
                        goldReward.setFb(0);
                        goldReward.setGold_id(gold_id);
                        App.getAPI()
                                .getGoldReward(goldReward)
                                .compose(RxSchedulersHelper.<GoldSuccess.DataBean>ioToMain())
                                .subscribe(new MyObserver<GoldSuccess.DataBean>(getActivity()) {
                                    @Override
                                    public void onSuccess(GoldSuccess.DataBean goldSuccess) {
                                        ToastUtil.showToast("金币领取成功");

                                        // Kept in the static field so the latest gold total
                                        // outlives this dialog.
                                        get_Gold_Num = goldSuccess.getGold();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast("别着急,金币领取冷却中。。。");
                                    }
                                });
                    }





                }
            });
        }


        /**
         * Uses the SDK's default dislike dialog. Choosing a reason closes the ad dialog. The same
         * mDislikeView is also handed to registerViewForInteraction.
         */
        private void bindDislikeAction(TTNativeAd ad) {
            //使用默认个性化模板中默认dislike弹出样式
            final TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
            if (ttAdDislike != null) {
                ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        mAdDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            mDislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ttAdDislike != null) {
                        ttAdDislike.showDislikeDialog();
                    }
                }
            });
        }

        /**
         * The ad image serves as both the click view and the creative view, and either kind of
         * click closes the dialog.
         */
        private void bindViewInteraction(TTNativeAd ad) {
            //可以被点击的view, 也可以把convertView放进去意味item可被点击
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(mAdImageView);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(mAdImageView);
            ad.registerViewForInteraction(mRootView, clickViewList, creativeViewList, mDislikeView, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    mAdDialog.dismiss();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    mAdDialog.dismiss();
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });
            getAdText.setText(ad.getDescription());

            Button creativeButton = getAd;

            // Every branch hides the creative button. Only the default branch also shows a toast,
            // returning early.
            int interactionType = ad.getInteractionType();
            switch (interactionType) {

                case TTAdConstant.INTERACTION_TYPE_DIAL:
                    creativeButton.setVisibility(View.GONE);
                    creativeButton.setText("立即拨打");
                    break;
                case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                case TTAdConstant.INTERACTION_TYPE_BROWSER:
                    creativeButton.setVisibility(View.GONE);
                    creativeButton.setText("查看详情");
                    break;
                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                    creativeButton.setVisibility(View.GONE);
                    creativeButton.setText("立即拨打");
                    break;
                default:
                    creativeButton.setVisibility(View.GONE);
                    TToast.show(mContext, "交互类型异常");
                    return;
            }
        }
        /**
         * Removes both self-rescheduling callbacks so they stop touching views after destruction.
         * unbindService needs the connection from initView, so initView must have run.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            mTimeHandler.removeCallbacks(timeRunable);
            mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
            getActivity().unbindService(stepConnection);
            if (mTTAd != null) {
                mTTAd.destroy();
            }
        }

        //激励视频
        private int interval_on;
        /**
         * Seconds from the server's getExp for each bubble, passed to goCZ through the claim
         * paths.
         */
        private int interval_fi;
        private int interval_tw;
        private int interval_th;
        /**
         * The step and gold figures that bt_get_gold claims, set by the current tier in
         * updateStepCount.
         */
        private int one_step;
        private int one_gold;
        private TTAdNative mTTAdNative;
        private TTNativeExpressAd mTTAd;
        /**
         * Set when a reward video finishes loading and cleared once it is shown.
         */
        private TTRewardVideoAd mttRewardVideoAd;
        /**
         * The pending doubled claim, set by the double button. It is cleared after it runs so a
         * verified reward claims it only once.
         */
        private Runnable doubleClaim;
        private ImageView bg_get_gold;
        /**
         * The reward name and amount, user id and extra travel with the ad request. orientation is
         * passed as given; bindCloseAction passes 1.
         */
        private void loadAd(String codeId, int orientation) {

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(0)  //奖励的数量
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            //step5:请求广告
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A failed reward-video load leaves mttRewardVideoAd as it was, so a double
                    // tap then shows the "load first" toast.
                    TToast.show(mContext, message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    mttRewardVideoAd = ad;
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            // After the video closes, the dialog background switches to the
                            // doubled-gold image and the double button is hidden.
                            Glide
                                    .with(mContext)
                                    .load(R.drawable.double_gold)
                                    .into(bg_get_gold);
                            mDouble.setVisibility(View.GONE);
                            TToast.show(mContext, "rewardVideoAd close");
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError() {
                            TToast.show(mContext, "rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // Claims only when the SDK verifies the reward and a claim is pending.
                            // Nulling it stops a repeat callback from claiming again.
                            if (rewardVerify && doubleClaim != null) {
                                doubleClaim.run();
                                doubleClaim = null;
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                        @Override
                        public void onIdle() {
                            // Resets the one-time flag so the next download run shows its
                            // "downloading" toast again.
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // Shows the active-download toast once per download run instead of on
                            // every progress callback.
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                TToast.show(mContext, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            TToast.show(mContext, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            TToast.show(mContext, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        }

        /**
         * Shared by the reward video's download callbacks; onIdle resets it and onDownloadActive
         * sets it.
         */
        private boolean mHasShowDownloadActive = false;
        private LinearLayout make_Money;

}
