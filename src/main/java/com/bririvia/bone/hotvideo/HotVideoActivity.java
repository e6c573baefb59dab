/*
 * Shows hot videos as scrollable tabs, with one pager page for each category fetched from the
 * server. initView sets the title, links the tab strip to the pager, and then requests the
 * category list with the stored session id. When the list comes back non-empty, it feeds a
 * fragment adapter on the pager. An empty list only shows a toast, and a failed request makes the
 * error text visible.
 */
package com.bririvia.bone.hotvideo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HotVideosFragmentItemAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.HotMettingTypeBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.List;

public class HotVideoActivity extends BaseActivity {
    @Bind(R.id.mTV_Error)
    TextView mTVError;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.status_bar)
    View statusBar;

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("热门视频");
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The pager has no adapter yet; it gets one only when the category request succeeds.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // categories does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(4);
        requesData();
    }

    private void requesData() {
        // The session id saved at login is sent as a parameter; if none was stored, an empty
        // string is sent.
        OkGo.<String>get("https://api.clinic-app.example/bone/app/pubvideo/listtype.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("热门视频===" + response.body().toString());
                        Gson gson = new Gson();
                        HotMettingTypeBean hotMettingTypeBean = gson.fromJson(response.body(), HotMettingTypeBean.class);
                        List<HotMettingTypeBean.DataBean> data = hotMettingTypeBean.getData();
                        // A null or empty category list leaves the pager without an adapter and
                        // only shows a "no data" toast.
                        if (data != null && data.size() > 0) {
                            HotVideosFragmentItemAdapter hotVideosAdapter = new HotVideosFragmentItemAdapter(getSupportFragmentManager(), data);
                            mViewPager.setAdapter(hotVideosAdapter);
                        } else {
                            UIUtils.showToast(mActivity, "暂无数据");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mTVError.setVisibility(View.VISIBLE);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_video;
    }
}
