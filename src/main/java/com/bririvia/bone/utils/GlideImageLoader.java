package com.bririvia.bone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bririvia.bone.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads pictures through Glide: the banner pages (as the Banner's loader) and, through the static
 * helpers, list pictures and head images.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(String.valueOf(path))
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(imageView);
    }

    public static void onDisplayImage(Context context, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Without animation, so round image views draw the head at once.
     */
    public static void onDisplayHeadImage(Context context, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.deflut_head)
                .error(R.mipmap.deflut_head)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A picture already in memory (e.g. a video frame); nothing to load.
     */
    public static void displayBitmap(Activity activity, Bitmap bitmap, ImageView imageView) {
        if (activity.isFinishing()) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Glide refuses to load for a destroyed activity; a late callback then simply shows nothing.
     */
    static boolean isGone(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
