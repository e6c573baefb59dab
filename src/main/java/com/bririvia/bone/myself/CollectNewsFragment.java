/*
 * Shows the signed-in user's collected news as a paged list with pull-to-refresh and load-more,
 * and opens the detail screen for a tapped row. Each request sends the stored session id and the
 * current page number, and appends a successful page to collectlist. The adapter is built on that
 * same list, so it reflects every change once notified. Refresh and any return from the detail
 * screen (request 1992) reset the page to 1 and clear the list before fetching. Load-more moves to
 * the next page only while the last page received had rows. The fragment registers itself with
 * NewsDetailActivity in initView and unregisters in onDestroy.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyCollectListAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.CollectListBean;
import com.bririvia.bone.news.NewsDetailActivity;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsFragment extends BaseFragment implements NewsDetailActivity.CollectClickListener {

    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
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
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Created on the first response by showAdapter; null until then.
     */
    private MyCollectListAdapter mAdapter;
    /**
     * Holds only the most recent successful page, not the whole list. Load-more checks it to
     * decide whether another page is worth asking for.
     */
    private List<CollectListBean.DataBean> mDataBeanList;
    /**
     * All rows loaded so far, across pages. The adapter wraps this exact list, so it is cleared
     * and appended in place and must never be replaced.
     */
    ArrayList<CollectListBean.DataBean> collectlist = new ArrayList<>();
    /**
     * 1-based page number sent as the "page" parameter.
     */
    private int mCurrentPageCount = 1;

    @Override
    protected void initView(View view) {

        mTvTitle.setText("我的收藏");
        mTvBack.setOnClickListener(this);
        //设置显示方式
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipeRefreshLayout.setEnableHeaderTranslationContent(false);
        mSwipeRefreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a fixed 500 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(500);
                mCurrentPageCount = 1;
                // Rows are only ever added in onSuccess, and that call also creates mAdapter. So a
                // non-empty list implies the adapter exists. Clearing before the request keeps old
                // rows from being shown twice.
                if (collectlist.size()>0){
                    collectlist.clear();
                    mAdapter.notifyDataSetChanged();
                }
                requestNewsList();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
                // For example, if page 3 returned 10 rows, the page becomes 4 and is requested. If
                // page 4 came back empty, the next pull shows the no-more-data toast and the page
                // stays at 4.
                if (mDataBeanList != null && mDataBeanList.size() > 0) {
                    mCurrentPageCount++;
                    requestNewsList();
                } else {
                    UIUtils.showToast(mContext, "没有更多数据了");
                }
            }
        });
        mSwipeRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        //列表加载数据
        requestNewsList();

        // Registers this fragment as the detail screen's collect listener. The registration is
        // removed in onDestroy.
        NewsDetailActivity.setSeclectListener(this);
    }

    private void requestNewsList() {

        OkGo.<CollectListBean>get("https://www.app-server.example/bone/app/collection/listinfo.json")//
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))//
                .params("page", mCurrentPageCount)//
                .execute(new DialogCallback<CollectListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<CollectListBean> response) {
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        // Only retcode "0" appends rows and updates mDataBeanList. Any other code
                        // shows the server message and keeps the previous page in mDataBeanList.
                        if (retcode.equals("0")) {
                            mDataBeanList = response.body().getData();
                            collectlist.addAll(mDataBeanList);
                        } else {
                            showToast(message);
                        }
                        // Runs on both branches, so the adapter is created even when the first
                        // response is an error.
                        showAdapter();
                    }

                    @Override
                    public void onError(Response<CollectListBean> response) {
                        super.onError(response);
                        // Rolls back the increment made by load-more, so the next pull retries the
                        // same page. For example, a failed page 3 returns the count to 2. The
                        // count never drops below 1.
                        if (mCurrentPageCount > 1) {
                            mCurrentPageCount--;
                        }
                    }
                });
    }

    @Override
    protected void initData() {

        LogUtil.e("---------" + SharePrefUtil.getString(mContext, "sessionId", ""));
    }

    /**
     * Returns quietly when the fragment is detached, since getActivity() is then null.
     */
    public void showToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The adapter is built once on collectlist. Later calls only notify it of changes. The item
     * click listener is set again on every call, replacing the previous one.
     */
    private void showAdapter() {

        if (mAdapter == null) {
            mAdapter = new MyCollectListAdapter(collectlist);
            // The view may already be unbound when a late response arrives, so the adapter is then
            // created but not attached.
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the tapped position supplies uid and collectionId. The fixed
                // "collect" and "type" flags and the position go with it. Request code 1992 is
                // what onActivityResult checks for to reload.
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("uid",collectlist.get(position).getUid());
                intent.putExtra("collectionId",collectlist.get(position).getCollectionId());
                intent.putExtra("collect","1");
                intent.putExtra("type","1");
                intent.putExtra("position",position);
                startActivityForResult(intent,1992);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    /**
     * Nothing to do: every return from the detail screen (request 1992) reloads from page 1 in
     * onActivityResult; reloading here too would append the rows twice.
     */
    @Override
    public void setColectPosition() {
    }

    @Override
    public void onDestroy() {
        // Clears the registration before teardown, so NewsDetailActivity no longer calls back into
        // this destroyed fragment.
        NewsDetailActivity.setSeclectListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for any result code, including a cancelled return. The steps match
        // pull-to-refresh: reset to page 1, clear, then request.
        if (requestCode==1992){
            mCurrentPageCount = 1;
            if (collectlist.size()>0){
                collectlist.clear();
                mAdapter.notifyDataSetChanged();
            }
            requestNewsList();
        }
    }
}
