/*
 * Shows a paged list of follow-up records with pull-to-refresh and load-more. mCurrentPageCount is
 * the shared paging state. A refresh clears mList and resets the page to 1, and load-more adds one
 * to it. requesData posts the session id and page number. On success it appends the page to mList,
 * and showAdapter creates or refreshes the adapter over that same list. An empty page or a failed
 * load-more moves the counter back one, so the next load-more asks for the same page again.
 */
package com.bririvia.bone.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.AlreadyFollowAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.AlreadyFllowBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.widget.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已随访记录
 *
 */

public class AlreadyFollowActivity extends BaseActivity {

    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.right_text_text)
    TextView rightTextText;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;
    /**
     * This list is handed to the adapter once, so later pages are shown by appending to it and
     * notifying.
     */
    ArrayList<AlreadyFllowBean.DataBean> mList = new ArrayList<>();
    AlreadyFollowAdapter mAdapter;
    /**
     * Page numbers start at 1 and are sent as the "page" parameter of each request.
     */
    private int mCurrentPageCount = 1;

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("已随访记录");
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);
        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        // The first page is requested before the refresh listeners are registered, so the list
        // starts loading as soon as the view is set up.
        requesData();
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);
        mSwipe.setEnableHeaderTranslationContent(false);
        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The header closes after 500 ms whether or not the request has returned.
                refreshlayout.finishRefresh(500);
                // The old rows are cleared first so that page 1 is not appended after them. The
                // notify keeps the RecyclerView from drawing rows that are no longer in mList.
                if (mList.size() > 0) {
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                mCurrentPageCount = 1;
                requesData();
            }
        });
        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
                // Example: on page 2, load-more asks for page 3. If page 3 comes back empty, the
                // counter drops back to 2.
                mCurrentPageCount++;
                requesData();
            }
        });


    }

    private void requesData() {
        // The session id is sent under the lowercase key "sessionid", and the page comes from
        // mCurrentPageCount.
        OkGo.<AlreadyFllowBean>post("https://www.app-host.example/bone/app/patientcheck/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("page", mCurrentPageCount)
                .execute(new DialogCallback<AlreadyFllowBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<AlreadyFllowBean> response) {
                        int retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        // Only retcode 0 is handled as data. Any other code shows the server's
                        // message, and the page counter stays as it is.
                        if (retcode == 0) {
                            List<AlreadyFllowBean.DataBean> mDatalist = response.body().getData();
                            if (mDatalist.size() == 0) {
                                mSwipe.finishLoadmore(500);
                                mSwipe.finishRefresh();
                                showToast("没有更多数据了");
                                // After a refresh that returns no records, this drops the counter
                                // from 1 to 0, so the next load-more asks for page 1.
                                mCurrentPageCount--;
                            }
                            // This runs for an empty page too, so showAdapter still creates the
                            // adapter the first time.
                            mList.addAll(mDatalist);
                            showAdapter();
                        } else {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onError(Response<AlreadyFllowBean> response) {
                        super.onError(response);
                        // Only load-more failures move the counter back; a failed page-1 request
                        // leaves it at 1.
                        if (mCurrentPageCount > 1) {
                            mCurrentPageCount--;
                        }
                    }
                });
    }

    private void showAdapter() {
        // The adapter is created over mList only once; later calls just notify it of the rows that
        // were appended.
        if (mAdapter == null) {
            mAdapter = new AlreadyFollowAdapter(mList);
            // If the view is no longer bound, the adapter is still created but not attached.
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every call, and its handler is empty, so tapping a row does
        // nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void dismissRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to views from the layout through the generated binder.
        ButterKnife.bind(this);

    }
}
