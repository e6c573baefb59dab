/*
 * Searches videos by name, lists the results with pull-to-refresh and load-more, opens a video
 * detail screen on tap, and records how long the screen stayed open. initView builds the adapter
 * over the shared dataBeans list, loads page 1 and registers refresh and load-more listeners.
 * getData posts the query, parses the string body with fastjson, and appends the rows of every
 * returned group to dataBeans. Search and refresh clear dataBeans before requesting page 1, so
 * appends keep the rows in page order. A start time taken in initView and an end time taken in
 * onDestroy give the open duration, which is saved in seconds.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FindDoctorAdapter;
import com.bririvia.bone.adapter.SearchVideoAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.SearchVideoBean;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.utils.SharePrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchVideoActivity extends BaseActivity {


    @Bind(R.id.right_text_text)
    TextView mRightText;
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mET_search)
    EditText mETSearch;
    @Bind(R.id.mTV_search)
    TextView mTVSearch;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private FindDoctorAdapter mAdapter;
    private String mDoctorName = "";
    private String mDepId = "";
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_search_video;
    }


    /**
     * Built over dataBeans, which is only changed in place and followed by notifyDataSetChanged.
     */
    SearchVideoAdapter homeVideoAdapter;

    @Override
    protected void initView() {
        setTitleText("视频");
        onShowTitleBack(true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        homeVideoAdapter = new SearchVideoAdapter(dataBeans);
        mListView.setAdapter(homeVideoAdapter);

        // The first page loads at once with whatever the search box holds, empty text included.
        getData(page);
         mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(RefreshLayout refreshlayout) {
                 // The list is cleared and redrawn before the request, so old rows are gone while
                 // page 1 loads and its rows are then appended.
                 page = 1;
                 dataBeans.clear();
                 homeVideoAdapter.notifyDataSetChanged();
                 getData(page);
             }
         });
         mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
             @Override
             public void onLoadmore(RefreshLayout refreshlayout) {
                 // Raised before the request; onError lowers it again if this page fails.
                 page++;
                 getData(page);
             }
         });
        homeVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The clicked position indexes dataBeans, the same list the adapter shows.
               SearchVideoBean.DataBean.ListBean mData = dataBeans.get(position);
                startActivity(new Intent(mContext, LiveDetailActivity.class)
                        .putExtra("uid", "" + mData.getVideoId())
                        .putExtra("title", mData.getVideoContent())
                        .putExtra("desc", mData.getVideoContent())
                        .putExtra("image", mData.getVideoImages())
                        .putExtra("isHotvideo", true)
                        .putExtra("collect", "" + mData.getVideoShou())
                        .putExtra("topTitle", "视频详情"));

            }
        });

        // 视频详情时间打点
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to whole seconds and parsing back drops the milliseconds, so timel1 holds the
        // start time rounded down to a second.
        try {
            date = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();
    }
 /**
  * date and timel1 hold the open time; date1 and timel2 are set in onDestroy from the close time.
  */
 Date date,date1;
 long timel1,timel2;
     /**
      * Duration the screen stayed open, in milliseconds before it is saved as seconds.
      */
     long videoDetail1;
    /**
     * Rows from all loaded pages in order, shared by the adapter, the click handler and getData.
     */
    List<SearchVideoBean.DataBean.ListBean> dataBeans = new ArrayList<>();

    /**
     * Latest page requested. getData has a parameter of the same name, and onError compares the
     * two.
     */
    private int page = 1;

    /**
     * Captured only for page 1, so load-more keeps the text of the last search even if the box has
     * been edited since.
     */
    private String mSearchName = "";

    private void getData(final int page) {
        if (page == 1) {
            mSearchName = mETSearch.getText().toString();
        }

        OkGo.<String>post("https://www.app-service.example/bone/app/pubvideo/searchList.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("videoName", mSearchName)
                .params("page", String.valueOf(page))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response response) {
                        // Both indicators stop before parsing, whichever gesture started the
                        // request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        Log.i("", "搜索视频: " + response.body().toString());
                        SearchVideoBean bean = JSONObject.parseObject(response.body().toString(), SearchVideoBean.class);
                        // On "0000" the rows are appended whatever the page; clearing for page 1
                        // is left to the callers. Other codes show the server message.
                        if(bean.getRetcode().equals("0000")) {
                            List<SearchVideoBean.DataBean> data = bean.getData();
                                // The list of every DataBean is appended in order.
                                for (int i = 0; i < data.size(); i++) {
                                    dataBeans.addAll(data.get(i).getList());
                                }
                                homeVideoAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(SearchVideoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        // Rolls back only a later page that is still the latest requested. For
                        // example, failed page 3 with the field at 3 sets it to 2; if a search has
                        // reset the field to 1 meanwhile, it is left alone.
                        if (page > 1 && SearchVideoActivity.this.page == page) {
                            SearchVideoActivity.this.page--;
                        }
                        Toast.makeText(SearchVideoActivity.this, "请求数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.mTV_search})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.mTV_search:
                // A new search starts from page 1 with an empty list, and getData reads the box
                // text again because the page is 1.
                page = 1;
                dataBeans.clear();
                homeVideoAdapter.notifyDataSetChanged();
                getData(page);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end time is truncated to whole seconds like the start time, so the difference is a
        // multiple of 1000 ms.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel2 = date1.getTime();
        long elapsed = timel2 - timel1;
        if(elapsed==(timel2 - timel1)){
            videoDetail1 = elapsed;
        }else {
            videoDetail1 = elapsed+timel2 - timel1;
        }
        // Stores the duration in seconds under "videoDetail1"; for example, 95000 ms is saved as
        // 95.
        SharePrefUtil.saveLong(SearchVideoActivity.this,"videoDetail1",videoDetail1/1000);
    }
}
