// Stand-in for lib_webview's JsInteraction (library not served): base of the objects a page's JavaScript calls.
package tsou.cn.lib_webview;

import android.content.Context;

public class JsInteraction {

    protected Context mContext;

    public JsInteraction(Context context) {
        mContext = context;
    }
}
