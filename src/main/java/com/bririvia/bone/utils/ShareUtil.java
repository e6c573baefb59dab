/*
 * Builds a UMeng ShareAction for one platform chosen by index and shares a web link through it,
 * showing a toast on error or cancel.
 */
package com.bririvia.bone.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link straight to one platform: 0 QQ, 1 QQ zone, 2 WeChat, 3 WeChat moments.
 */
public class ShareUtil {

    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE};

    public static void directShare(final Activity activity, int platform, UMWeb web) {
        // An index outside 0..3 shares nothing and gives the user no feedback.
        if (platform < 0 || platform >= PLATFORMS.length) {
            return;
        }
        new ShareAction(activity)
                .setPlatform(PLATFORMS[platform])
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Start and success are silent; only failure and cancelling tell the user.
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        // The toast goes through UIUtils, which shows it on the main thread
                        // whichever thread the callback runs on.
                        UIUtils.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        UIUtils.showToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
