/*
 * Shared helpers for toasts, colours, screen size and dimming an activity's window. One Handler
 * bound to the main looper carries toasts requested from other threads.
 */
package com.bririvia.bone.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

public class UIUtils {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Safe from any thread: a call off the main thread (a JS bridge, a worker) is posted to it.
     */
    public static void showToast(final Context context, final String msg) {
        // A null context silently drops the message.
        if (context == null) {
            return;
        }
        // Comparing loopers tells whether the caller is on the main thread; on a plain worker
        // thread myLooper() is null, so the toast is posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The current display width in pixels, which changes when the screen rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Dims the screen behind a popup.
     */
    public static void makeWindowDark(Activity activity) {
        // Dims the window to 0.7; makeWindowLight must be called afterwards, e.g. when the popup
        // is dismissed, to set it back to 1.
        setWindowAlpha(activity, 0.7f);
    }

    public static void makeWindowLight(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed alpha takes effect only once setAttributes hands the attributes back to the
        // window.
        activity.getWindow().setAttributes(lp);
    }
}
