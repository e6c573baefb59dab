/*
 * initView reads the image list from the intent, and initBanner copies it into a new list before
 * it configures and starts the banner. After that, the pager is moved to the requested position
 * without animation. Autoplay is started in onStart and stopped in onStop, which ties it to the
 * screen being visible.
 */
package com.bririvia.bone.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.utils.GlideImageLoaderBigImage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the image addresses passed in as "value", opening on the one at "position". Tapping the
 * banner closes the screen.
 */
public class ShowBigImageActivity extends BaseActivity  {
    @Bind(R.id.banner)
    Banner mBanner;

    List<String> mData;
    private ArrayList<String> mImgData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initView() {
        // The caller must put a List<String> under "value". The cast is unchecked, and a missing
        // extra gives null, which the size() loop in initBanner would dereference.
        mData = (List<String>) getIntent().getSerializableExtra("value");
        initBanner(mData);
    }

    /**
     * 用传入的图片地址设置banner
     */
    private void initBanner(List<String> infoBeen) {
        mImgData = new ArrayList<>();
        // A separate list goes to the banner, so the banner does not hold the intent's list.
        for (int i = 0; i < infoBeen.size(); i++) {
            mImgData.add(infoBeen.get(i));
        }

        //设置banner样式
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoaderBigImage());
        //设置图片集合
        mBanner.setImages(mImgData);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(false);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(7);
        mBanner.start();
        // The banner's first child is its pager; it opens on the tapped image.
        ((ViewPager) mBanner.getChildAt(0)).setCurrentItem(getIntent().getIntExtra("position", 0), false);
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pairs with the start in onStart, so a hidden screen has no autoplay
        // running.
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        v.getId();
    }
}
