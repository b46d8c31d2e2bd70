package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the ad SDK's TTNativeAd (not served): a plain landing-page ad built from its AdSlot,
 * whose image and icon are blank placeholder PNGs of their shape at a tenth of their size, written
 * to the cache (file:// URIs Glide loads).
 * Registered views report clicks to the listener; the ad reports its show when registered.
 */
public class TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private final int index;

    TTNativeAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public String getTitle() {
        return "广告" + index;
    }

    public String getDescription() {
        return "广告位 " + slot.codeId;
    }

    public String getSource() {
        return "广告联盟";
    }

    public TTImage getIcon() {
        return placeholder(100, 100);
    }

    /** A run sets it to deliver ads without an image list, as some ads of the SDK are. */
    public static boolean noImage;

    public List<TTImage> getImageList() {
        return noImage ? null : Collections.singletonList(placeholder(slot.width, slot.height));
    }

    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容重复"), new FilterWord("看过了"));
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The "广告" mark shown on the ad. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /** The SDK's own dislike dialog, listing the filter words. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity, getFilterWords());
    }

    /** The app's own dislike dialog, registered with the ad. */
    public TTAdDislike getDislikeDialog(Dialog dialog) {
        return new TTAdDislike(dialog);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, null, listener);
    }

    /** The dislike view stays the app's: its clicks are not taken over. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        listener.onAdShow(this);
    }

    /** A blank PNG of the image's shape, written once to the cache. */
    private TTImage placeholder(int width, int height) {
        File file = new File(context.getCacheDir(), "ad_" + width + "x" + height + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width / 10, 1), Math.max(height / 10, 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return new TTImage(width, height, null);
            }
        }
        return new TTImage(width, height, Uri.fromFile(file).toString());
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
