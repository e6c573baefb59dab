/*
 * Checks the server for a newer app release with OkGo and, when there is one, offers a dialog that
 * opens its download URL. checkVersion requests the update endpoint; its callback parses the JSON
 * answer and compares the server's versionCode with the installed one read from PackageManager. It
 * then shows either the dialog or a toast. Network errors, bad JSON and error codes each end in
 * their own toast.
 */
package com.bririvia.bone.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class SystemUtil {

    /**
     * Asks the server for the latest Android release,
     * {retcode:"0", data:{versionCode:int, versionName, url, content}}, and offers it when its
     * versionCode is above the installed one.
     */
    public static void checkVersion(final Context context) {
        OkGo.<String>get(Urls.UPDATE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not JSON throws here and is caught below as a data error.
                    JSONObject json = new JSONObject(response.body());
                    JSONObject data = json.optJSONObject("data");
                    // A retcode other than "0", or a missing data object, shows the server's
                    // message field, which optString makes empty when the server sent none.
                    if (!"0".equals(json.optString("retcode")) || data == null) {
                        UIUtils.showToast(context, json.optString("message"));
                        return;
                    }
                    // optInt gives 0 when versionCode is missing, so only a positive code above
                    // the installed one offers the update; e.g. server 12 against installed 11
                    // shows the dialog, and 11 against 11 says it is up to date.
                    if (data.optInt("versionCode") > getVersionCode(context)) {
                        showUpdateDialog(context, data.optString("versionName"), data.optString("content"),
                                data.optString("url"));
                    } else {
                        UIUtils.showToast(context, "已是最新版本");
                    }
                } catch (Exception e) {
                    // Catches anything thrown while parsing the answer or building the dialog.
                    UIUtils.showToast(context, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(context, "联网超时，请检查网络！");
            }
        });
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any positive server code then looks
            // newer.
            return 0;
        }
    }

    private static void showUpdateDialog(final Context context, String versionName, String content, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the view intent start from a context that is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
