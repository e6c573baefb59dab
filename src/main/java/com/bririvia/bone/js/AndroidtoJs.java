/*
 * Exposes one method, taking a title string, for JavaScript in a WebView to call.
 */
package com.bririvia.bone.js;

import android.webkit.JavascriptInterface;

public class AndroidtoJs {
    @JavascriptInterface
    public void showJSInfo(String title) {

    }
}
