/*
 * Lists the user's collected videos with pull-to-refresh and opens the live-detail screen for a
 * tapped video. Each request sends only the session id, with no page, so it always returns the
 * whole list. The response arrives as a raw string and is parsed with Gson, and a new adapter is
 * built on the parsed data. Refresh, load-more and any return from the detail screen (request
 * 1119) all just repeat that one request.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HomeVideoAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.modle.HomeVideoListBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;

import java.util.List;

public class CollectVideoFragment extends BaseFragment  {

    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private int mCurrentPageCount = 1;

    @Override
    protected void initView(View view) {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipeRefreshLayout.setEnableHeaderTranslationContent(false);
        mSwipeRefreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a fixed 500 ms, independent of the request.
                refreshlayout.finishRefresh(500);
                requestList();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
                // With no page parameter, load-more fetches the same full list again. The toast
                // appears at once, without waiting for the response.
                requestList();
                UIUtils.showToast(mContext, "没有更多数据了");
            }
        });
        mSwipeRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        requestList();
    }

    private void requestList() {
        OkGo.<String>get("https://www.app-server.example/bone/app/collection/listvideo.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        LogUtil.e("视频列表"+response.body().toString());
                        // If the body is not valid JSON, or parses to null (as Gson does for an
                        // empty string), the method returns quietly. The adapter already on screen
                        // is left untouched.
                        Gson gson=new Gson();
                        HomeVideoListBean homeVideoListBean;
                        try {
                            homeVideoListBean = gson.fromJson(response.body(), HomeVideoListBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (homeVideoListBean == null) {
                            return;
                        }
                        final List<HomeVideoListBean.DataBean> data=homeVideoListBean.getData();
                        // Each response gets a new adapter that replaces the previous one, instead
                        // of updating it. The click handler captures this response's list, so
                        // positions always index into the rows that are shown.
                        HomeVideoAdapter homeVideoAdapter=new HomeVideoAdapter(data);
                        mListView.setAdapter(homeVideoAdapter);
                        homeVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // The video id is passed as a string. Both title and desc carry
                                // the video text. Request code 1119 is what onActivityResult
                                // checks for.
                                HomeVideoListBean.DataBean mData=data.get(position);
                                startActivityForResult(new Intent(mContext, LiveDetailActivity.class)
                                        .putExtra("uid",""+mData.getVideoId())
                                        .putExtra("title", mData.getVideoContent())
                                        .putExtra("desc", mData.getVideoContent())
                                        .putExtra("image",mData.getVideoImages())
                                        .putExtra("isHotvideo",true)
                                        .putExtra("collect","1")
                                        .putExtra("topTitle","视频详情"),1119);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // the body is usually null on a failed request
                        LogUtil.e("首页视频列表错误"+String.valueOf(response.body()));
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the detail screen, even a cancel, reloads the full list.
        if (requestCode==1119){
            requestList();
        }
    }
}
