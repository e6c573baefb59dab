/*
 * Searches doctors by name and pages through the results in a pull-to-refresh list, opening a
 * doctor detail screen when a row is tapped. initView installs the adapter and registers the
 * activity as both refresh and load-more listener. The search button, pull-down refresh and
 * pull-up load-more each set mPage and then call requestData, which posts the session id, search
 * text, department id and page. A successful first page replaces the rows and later pages append.
 * A rejected or failed later page steps mPage back, so the next pull asks for the same page again.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FindDoctorAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DoctorListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.List;

public class SearchDoctorActivity extends BaseActivity implements OnRefreshLoadmoreListener {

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
    private  List<DoctorListBean.DataBean> mListData;
    private String mDoctorName = "";
    /**
     * Stays empty in this class and is sent as deptId with every request.
     */
    private String mDepId = "";
    /**
     * One-based page number sent to the server. Search and refresh reset it to 1, load-more raises
     * it before requesting, and a failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * Set only by the search button. Refresh and load-more therefore keep querying the last
     * searched text, which starts out empty.
     */
    private String mSearchContent = "";
    @Override
    protected void initView() {
        setTitleText("找医生");
        onShowTitleBack(true);

        // The activity answers both gestures itself through onRefresh and onLoadmore.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

        mAdapter = new FindDoctorAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);
        // The click handler belongs to one adapter instance, so showAdapter must run again
        // whenever mAdapter is replaced.
        showAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_search_mydoctor;
    }

    private void requestData() {
        OkGo.<DoctorListBean>post("https://www.app-service.example/bone/app/userpatienthuanxin/doclist.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorName", mSearchContent)
                .params("deptId", mDepId)
                .params("page", mPage)
                .execute(new DialogCallback<DoctorListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorListBean> response) {
                        // "0000" marks success. On any other code the server's message is still
                        // shown by the toast after this branch.
                        if ("0000".equals(response.body().getRetcode())) {
                            // Page 1 comes from a search or refresh, so it replaces the rows. A
                            // later page is appended; for example, page 3 lands after the rows of
                            // pages 1 and 2.
                            if (mPage == 1) {
                                mAdapter.setNewData(response.body().getData());
                            } else {
                                mAdapter.addData(response.body().getData());
                            }
                            // Keeps the adapter's current rows so the rejected-first-page branch
                            // can rebuild the list from them.
                            mListData = mAdapter.getData();

                            // Both indicators are stopped because the same request serves refresh
                            // and load-more, and only one of them is running.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            // When a first-page request is rejected, the list is rebuilt on a new
                            // adapter from mListData, which holds the rows shown so far.
                            if (mAdapter!=null && mPage == 1){
                                mAdapter = new FindDoctorAdapter();
                                mAdapter.setNewData(mListData);
                                mListView.setAdapter(mAdapter);
                                showAdapter();
                            } else if (mPage > 1) {
                                mPage -= 1;
                            }
                        }
                        UIUtils.showToast(mActivity, response.body().getMessage());
                    }

                    @Override
                    public void onError(Response<DoctorListBean> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        // Page 1 is never lowered, so mPage stays at least 1.
                        if (mPage > 1) {
                            mPage -= 1;
                        }
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }


    private void showAdapter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each extra is read from the row at the clicked position of the current adapter,
                // so the detail screen gets that doctor's name, hospital, department, title,
                // specialty, text, id and friend flag.
                startActivity(new Intent(mContext, DoctorDetailActivity.class)
                        .putExtra("head_img", mAdapter.getItem(position).getPortrait())
                        .putExtra("name", mAdapter.getItem(position).getDoctorName())
                        .putExtra("hospital", mAdapter.getItem(position).getHosptialName())
                        .putExtra("administrative", mAdapter.getItem(position).getDeptName())
                        .putExtra("technical", mAdapter.getItem(position).getTitleName())
                        .putExtra("speciality", mAdapter.getItem(position).getSpecialtyName())
                        .putExtra("info", mAdapter.getItem(position).getContent())
                        .putExtra("id", mAdapter.getItem(position).getDoctorhuanId())
                        .putExtra("is_friend", mAdapter.getItem(position).getIsfriend())
                );
            }
        });

    }

    @OnClick({R.id.mTV_search})
    @Override
    protected void onInitClick(View v) {
        // The base handling runs first, then the switch handles this screen's search button.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.mTV_search:
                // Trimming drops surrounding spaces; a box holding only spaces sends an empty
                // doctorName.
                mSearchContent = mETSearch.getText().toString().trim();
                mPage = 1;
                requestData();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request goes out; both callbacks step it back if that page fails.
        mPage +=1;
        requestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the first page with the last searched text, replacing the list on success.
        mPage = 1;
        requestData();
    }

}
