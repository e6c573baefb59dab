/*
 * Shows the collected items for the stored session id in a pull-to-refresh list and opens a tapped
 * item in NewsDetailActivity. initView sets up the list and registers this screen with
 * NewsDetailActivity. initData then fetches the list and appends the results to collectlist, which
 * one adapter renders. Each reload path (a pull refresh, a child returning result 1992, and the
 * detail screen's setColectPosition callback) clears collectlist first, because initData only
 * appends. showAdapter builds the adapter once and afterwards only notifies it, and dismissRefresh
 * stops the spinner after each response.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyCollectListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.CollectListBean;
import com.bririvia.bone.news.NewsDetailActivity;
import com.bririvia.bone.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NewsDetailActivity.CollectClickListener {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.right_text_text)
    TextView rightTextText;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to the adapter when it is created; reloads change this list in place and then notify
     * the adapter rather than replacing the list.
     */
    ArrayList<CollectListBean.DataBean> collectlist = new ArrayList<>();
    private MyCollectListAdapter mAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("我的收藏");
        mTvBack.setOnClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        // The first fetch starts only after the layout manager and refresh listener are set, so
        // the response renders into a configured list.
        initData();
        // Registers this screen so NewsDetailActivity can call setColectPosition, which clears and
        // reloads the list.
        NewsDetailActivity.setSeclectListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        OkGo.<CollectListBean>get("https://www.app-server.example/bone/app/collection/listinfo.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<CollectListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<CollectListBean> response) {
                        // On retcode "0" the returned items are appended; any other code toasts
                        // the server message. Both paths still refresh the adapter and stop the
                        // spinner, so a failed reload after a clear shows an empty list.
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        if (retcode.equals("0")) {
                            List<CollectListBean.DataBean> dataBeanList = response.body().getData();
                            // Appends rather than replaces: with 5 items shown, a reload without
                            // clearing would show 10, which is why every reload path clears first.
                            collectlist.addAll(dataBeanList);

                        } else {
                            showToast(message);
                        }
                        showAdapter();
                        dismissRefresh();
                    }
                });
    }

    /**
     * 避免每次刷新都要重新new Adapter
     */
    private void showAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyCollectListAdapter(collectlist);
            if
                    (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every call; the callback reads collectlist at the tapped
        // position, so the row always maps to the current contents.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipActivity(position);
            }
        });

    }

    //根据position跳转到资讯详情界面
    private void skipActivity(int position) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        // The uid and collectionId of the tapped row identify the item, collect and type are both
        // sent as the string "1", and position is the row index.
        intent.putExtra("uid", collectlist.get(position).getUid());
        intent.putExtra("collectionId", collectlist.get(position).getCollectionId());
        intent.putExtra("collect", "1");
        intent.putExtra("type", "1");
        intent.putExtra("position", position);
        startActivityForResult(intent, 1992);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so any child that returns 1992 triggers a
        // full clear and reload.
        if (resultCode == 1992) {
            collectlist.clear();
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void onRefresh() {
        // Clearing before initData keeps the refreshed list from repeating the previous entries.
        if (collectlist.size() > 0) {
            collectlist.clear();
        }
        initData();
    }

    /**
     * 收起刷新
     */
    private void dismissRefresh() {
        // The null and isRefreshing checks let this run after the views are unbound, or after a
        // load that was not started by a pull.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void setColectPosition() {
        collectlist.clear();
        initData();
    }
}
