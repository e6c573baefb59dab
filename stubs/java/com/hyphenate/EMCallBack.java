// Stand-in for the Hyphenate chat SDK's EMCallBack (not served): the result callback of login and logout.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
