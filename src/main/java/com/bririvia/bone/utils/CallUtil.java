package com.bririvia.bone.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtil {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
