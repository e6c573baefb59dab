/*
 * Shows a paged list of system notices. initView wires the back button, pull-to-refresh and
 * load-more, attaches the adapter over the shared notify list, then fetches page 1. GetList
 * requests the current page with the stored session id. On success it appends the returned items
 * and refreshes the adapter; on error it steps the page counter back. Both paths stop the refresh
 * layout's loading indicators.
 */
package com.bririvia.bone.ease;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.NotifyDetailListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.NotifyBean;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailListActivity extends BaseActivity {
    @Bind(R.id.lv_notify)
    ListView lv_notify;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.tv_title_back)
    TextView tv_title_back;
    /**
     * One-based page to request: refresh sets it to 1, load-more raises it before the request, and
     * a failed request lowers it again.
     */
    int page = 1;
    List<NotifyBean.DataBean> dataBeans;
    NotifyDetailListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter keeps
     * seeing the same list.
     */
    ArrayList<NotifyBean.DataBean> notify=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initView() {
        title_text.setText("系统消息");
        tv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the fetch removes stale rows, so page-1 results are not appended
                // after the old items.
                page = 1;
                notify.clear();
                adapter.notifyDataSetChanged();
                GetList();
            }
        });
        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before GetList so the request asks for the next page; if that fails,
                // onError undoes it, e.g. a failed page 3 resets to 2 and the next load-more asks
                // for 3 again.
                page++;
                GetList();
            }
        });
        // The adapter must exist before the first GetList, because onSuccess calls
        // notifyDataSetChanged on it.
        adapter = new NotifyDetailListAdapter(this, notify);
        lv_notify.setAdapter(adapter);
        GetList();
    }

    private void GetList() {
        OkGo.<String>get("https://api.example/bone/app/notice/list.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("page", page)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The same callback serves both refresh and load-more, so both indicators
                        // are finished whichever one started the request.
                        refresh_layout.finishLoadmore();
                        refresh_layout.finishRefresh();
                        Log.i("", "dizhixinxi: " + response.body().toString());
                        NotifyBean bean = JSONObject.parseObject(response.body().toString(), NotifyBean.class);
                        // Only retcode "0000" adds data; any other code shows the server's message
                        // and leaves the list unchanged.
                        if (bean.getRetcode().equals("0000")) {
                            dataBeans = bean.getData();
                            notify.addAll(dataBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(NotifyDetailListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The guard keeps page at 1 or above when the first page fails.
                        if (page > 1) {
                            page--;
                        }
                        refresh_layout.finishLoadmore();
                        refresh_layout.finishRefresh();
                    }
                });
    }
}
