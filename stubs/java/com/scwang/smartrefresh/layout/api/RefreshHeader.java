// Stand-in for SmartRefreshLayout's RefreshHeader (library not served): a header given to the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
