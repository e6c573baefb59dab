/*
 * Displays each banner page's image through Glide, scaled whole to fit the view, with a default
 * picture while loading and on failure.
 */
package com.bririvia.bone.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bririvia.bone.R;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner loader of the full-screen image viewer: the whole picture, fitted to the screen.
 */
public class GlideImageLoaderBigImage extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Uses the same destroyed-activity check as GlideImageLoader.
        if (GlideImageLoader.isGone(context)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // String.valueOf turns the banner's path object, whatever its type, into the string Glide
        // loads.
        Glide.with(context)
                .load(String.valueOf(path))
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .fitCenter()
                .into(imageView);
    }
}
