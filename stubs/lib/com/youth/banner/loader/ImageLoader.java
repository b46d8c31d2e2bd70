package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for the banner library's ImageLoader (com.youth.banner, not served): the app says how
 * a banner image at path is shown in its view.
 */
public abstract class ImageLoader {

    /**
     * Unlike the banner library's ImageLoader, this stub offers no createImageView(Context) for
     * making each banner's view.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
