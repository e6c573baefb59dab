package com.bririvia.bone.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bririvia.bone.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader when choosing a head image: local files through Glide, without
 * animation so round image views draw at once.
 */
public class HeadImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.mipmap.deflut_head)
                .error(R.mipmap.deflut_head)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide trims its own memory cache.
    }
}
