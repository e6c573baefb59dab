/*
 * Shows the news tab, a titled screen whose TabLayout follows a ViewPager. Two chained POST
 * requests fill the pager: the carousel banners first, then the news modules, with a tappable
 * error text for retry. The banner list is a field shared by the two callbacks and is filled
 * before requestNewsData hands it to NewsAdapter. onStart, onVisible and onInvisible also time how
 * long the tab is shown and store the running total, in seconds, in shared preferences.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.NewsAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.NewsBannerBean;
import com.bririvia.bone.modle.NewsBean;
import com.bririvia.bone.news.NewsDetailActivity;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsFragment extends BaseFragment implements NewsDetailActivity.CollectClickListener {

    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.mTV_Error)
    TextView mTVError;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    /**
     * Cleared and refilled only on a banner reply with retcode "0", so any other reply leaves the
     * previous banners for the next adapter.
     */
    private List<NewsBannerBean.DataBean> bannerList = new ArrayList<>();
    Date date;
    /**
     * timel1 and timel2 mark when the tab became visible and invisible, in milliseconds with the
     * millisecond part cut to zero.
     */
    long timel1;
    long timel2;
    /**
     * Lets onStart set the start time only on its first run.
     */
    Boolean NEWS = true;
    /**
     * Running visible time in milliseconds; kept in memory and saved on every onInvisible.
     */
    long news;
    Date date1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        mTvTitle.setText("资讯");
        statusBar.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.GONE);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while swiping.
        mViewPager.setOffscreenPageLimit(4);
        //点击重新加载
        mTVError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from the banner request, because the news request is only issued
                // from that request's success callback.
                requestBannerData();
            }
        });
        requestBannerData();

        // The registration is dropped again in onDestroy, so it does not outlast this fragment.
        NewsDetailActivity.setSeclectListener(this);
    }

    @Override
    public void setColectPosition() {

    }

    @Override
    public void onDestroy() {
        NewsDetailActivity.setSeclectListener(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (NEWS) {
        // Formatting to seconds and parsing back drops the milliseconds, e.g. 10:00:00.700 becomes
        // 10:00:00.000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();
        NEWS = false;
    }}

    @Override
    protected void onVisible() {
        super.onVisible();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();

    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = format1.parse(format1.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel2 = date1.getTime();

        // Example: shown at 10:00:00.700 and hidden at 10:00:05.200 gives timel1 and timel2 five
        // seconds apart, so elapsed is 5000.
        long elapsed= timel2-timel1;
        // A non-zero total grows by each window; while news is still 0 the first window becomes
        // the total.
        if (news!=0){
            news=news+elapsed;
        }else if (elapsed==timel2-timel1){
            news=elapsed;
        }else {
            news=elapsed+timel2-timel1;
        }

        // Saved as whole seconds, so a total of 12900 ms is stored as 12.
        SharePrefUtil.saveLong(getActivity(),"newsFragment",news/1000);
    }

    private void requestBannerData() {
        PostRequest<NewsBannerBean> request = OkGo.<NewsBannerBean>post("https://api.newsfeed.example/bone/app/carousel/carouselimg.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("biztype", "12");
        request.execute(new DialogCallback<NewsBannerBean>(mActivity) {
            @Override
            public void onSuccess(Response<NewsBannerBean> response) {
                mTVError.setVisibility(View.GONE);
                // On any other retcode the server message is shown, but the news request still
                // follows, using the old banners.
                if (response.body().getRetcode().equals("0")) {
                    bannerList.clear();
                    bannerList.addAll(response.body().getData());
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
                requestNewsData();
            }

            @Override
            public void onError(Response<NewsBannerBean> response) {
                // A failed banner request does not go on to the news request; the error text stays
                // visible until tapped.
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                mTVError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void requestNewsData() {
        PostRequest<NewsBean> request = OkGo.<NewsBean>post("https://api.newsfeed.example/bone/app/information/module.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""));
        request.execute(new DialogCallback<NewsBean>(mActivity) {
            @Override
            public void onSuccess(Response<NewsBean> response) {
                mTVError.setVisibility(View.GONE);
                if (response.body().getRetcode().equals("0")) {
                    List<NewsBean.DataBean> data = response.body().getData();
                    // A null or empty module list leaves any earlier adapter in place and only
                    // shows a toast.
                    if (data != null && data.size() > 0) {
                        NewsAdapter mAdapter = new NewsAdapter(getChildFragmentManager(), data, bannerList);
                        mViewPager.setAdapter(mAdapter);
                    } else {
                        UIUtils.showToast(mActivity, "暂无数据");
                    }
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<NewsBean> response) {
                super.onError(response);
                mTVError.setVisibility(View.VISIBLE);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }
}
