/*
 * Shows one news category as a page: a banner carousel built from the banner list passed in, a
 * search box, and a paged pull-to-refresh list of articles loaded by POST with the category's
 * typeId. requestNewsList is the single loader. Its type argument picks between replacing the list
 * and rebuilding the adapter (0: first load, refresh or search) and appending to datas and
 * notifying the existing adapter (1: load more). mCurrentPageCount, mPageCount and mSearchTitle
 * carry the paging state between the refresh, load-more and search handlers. Tapping a row or a
 * banner opens NewsDetailActivity.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.NewsBannerBean;
import com.bririvia.bone.modle.NewsBean;
import com.bririvia.bone.modle.NewsItemAdapter;
import com.bririvia.bone.modle.NewsItemBean;
import com.bririvia.bone.news.NewsDetailActivity;
import com.bririvia.bone.utils.GlideImageLoader;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through the two-argument constructor, which keeps its values in the arguments, so a
 * fragment that the system re-creates through the empty constructor gets them back. The lint
 * check against a non-default fragment constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class NewsItemFragment extends BaseFragment {


    /**
     * The same list object is given to every new NewsItemAdapter and changed in place, so
     * notifyDataSetChanged is enough after a load-more.
     */
    private ArrayList<NewsItemBean.DataBean> datas = new ArrayList<NewsItemBean.DataBean>();
    private NewsItemAdapter adapter;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.mET_search)
    EditText mETSearch;
    @Bind(R.id.mTV_search)
    TextView mTVSearch;

    private int mPageCount;//列表共有多少页
    private int mCurrentPageCount = 1;//列表当前显示第几页
    private String mSearchTitle = "";//列表当前的搜索标题

    /**
     * Rebuilt from bannerList in onBeforeCreateView and must be filled before initView passes it
     * to initBanner.
     */
    private List<String> mImages = new ArrayList<>();

    private NewsBean.DataBean data;
    private List<NewsBannerBean.DataBean> bannerList;

    public NewsItemFragment() {
    }

    /**
     * 使用默认的含参构造方法
     */
    public NewsItemFragment(NewsBean.DataBean data, List<NewsBannerBean.DataBean> bannerData) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        // Copied into an ArrayList, which is Serializable, so it can go into the Bundle whatever
        // List type the caller passed.
        args.putSerializable("bannerList", new ArrayList<>(bannerData));
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBeforeCreateView() {
        // Needs the arguments set by the two-argument constructor; with no arguments, getArguments
        // returns null and this line fails.
        this.data = (NewsBean.DataBean) getArguments().getSerializable("data");
        this.bannerList = (List<NewsBannerBean.DataBean>) getArguments().getSerializable("bannerList");
        //将图片重置为空
        mImages.clear();
        // The constructor's bannerData must not be null. Paths keep bannerList order, so a banner
        // position is also a bannerList index in OnBannerClick.
        for (int i = 0; i < bannerList.size(); i++) {
            String path = bannerList.get(i).getPath();
            mImages.add(path);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newsitem;
    }

    @Override
    protected void initView(View view) {
        mTVSearch.setOnClickListener(this);
        initBanner(mImages);
        mRCList.setHasFixedSize(true);
        mRCList.setNestedScrollingEnabled(false);
        // Header 为 刷新头
        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipe.setEnableHeaderTranslationContent(false);
        // 设置刷新头背景色
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);

        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 500 ms whatever the reply; onSuccess for type 0 also
                // calls finishRefresh.
                refreshlayout.finishRefresh(500);
                mCurrentPageCount = 1;
                mSearchTitle = "";
                requestNewsList("", mCurrentPageCount, 0);
            }
        });
        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
                // Example: with mPageCount 3, the next two pulls request pages 2 and 3, and a pull
                // on page 3 only shows the no-more toast. mPageCount is 0 until a successful
                // reply, so nothing is requested before that.
                if (mCurrentPageCount < mPageCount) {
                    mCurrentPageCount++;
                    // Passes the stored title so paging stays within the current search results.
                    requestNewsList(mSearchTitle, mCurrentPageCount, 1);
                } else {
                    UIUtils.showToast(mContext, "没有更多数据了");
                }
            }
        });

        // dm is created once and reused; the banner is made as wide as the screen and a third as
        // tall, e.g. 1080x640 on a 1080x1920 display.
        if (dm == null) dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels / 3;
        mBanner.setLayoutParams(lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRCList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        mCurrentPageCount = 1;
        requestNewsList("", mCurrentPageCount, 0);
    }

    @Override
    protected void onInitClick(View v) {
        switch (v.getId()) {
            case R.id.mTV_search:
                String title = mETSearch.getText().toString().trim();
                mCurrentPageCount = 1;
                // Kept so later load-more pages use the same filter; an empty title clears it.
                mSearchTitle = title;
                if (TextUtils.isEmpty(title)) {
                    requestNewsList("", mCurrentPageCount, 0);
                } else {
                    requestNewsList(title, mCurrentPageCount, 0);
                }
                break;
        }
    }

    // type: 0 为首次加载或刷新，1 为加载更多
    private void requestNewsList(String title, int page, int type) {
        // data must already be set by onBeforeCreateView, because its typeId selects the category.
        PostRequest<NewsItemBean> request = OkGo.<NewsItemBean>post("https://api.newsfeed.example/bone/app/information/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("typeId", data.getTypeId())
                .params("title", title)
                .params("page", page);
        request.execute(new DialogCallback<NewsItemBean>(mActivity) {
            @Override
            public void onSuccess(Response<NewsItemBean> response) {
                switch (type) {
                    case 0://刷新
                        // Old rows are cleared and the adapter told before new rows arrive, so it
                        // is not left pointing at removed rows.
                        datas.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        mSwipe.finishRefresh();
                        break;
                }
                if (response.body().getRetcode().equals("0")) {
                    NewsItemBean body = response.body();
                    List<NewsItemBean.DataBean> list = body.getData();
                    // Taken from every successful reply; it is what the next load-more checks
                    // against.
                    mPageCount = body.getPageCount();
                    if (list != null && list.size() > 0) {
                        datas.addAll(list);
                    }
                    // Checked after appending, so the toast appears only when the whole list is
                    // empty, not when one later page is empty.
                    if (datas.size() == 0) {
                        UIUtils.showToast(mContext, "暂无数据");
                    }
                    showAdapter(type);
                } else {
                    // Steps the page back by one so the next load-more asks for the same page
                    // again; after a failed first page it goes from 1 to 0 and back to 1.
                    mCurrentPageCount--;
                    UIUtils.showToast(mActivity, response.body().getMessage());
                    showAdapter(type);
                }
            }

            @Override
            public void onError(Response<NewsItemBean> response) {
                switch (type) {
                    case 0://刷新
                        mSwipe.finishRefresh();
                        break;
                    case 1://加载更多
                        // Only load-more steps the page back; a failed refresh stays on page 1.
                        mCurrentPageCount--;
                        break;
                }
                super.onError(response);
                // For type 0 the adapter is still rebuilt over whatever datas holds, because a
                // failure does not clear it.
                showAdapter(type);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    //轮播图
    private void initBanner(List<String> images) {
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);//设置自动播
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList directly, which works because mImages keeps the same
                // order; banners with no uid do nothing when tapped.
                if (!TextUtils.isEmpty(bannerList.get(position).getUid())) {
                    // type "1" marks a banner source; rows from the list pass "0".
                    startActivity(new Intent(mContext, NewsDetailActivity.class)
                            .putExtra("uid", bannerList.get(position).getUid())
                            .putExtra("collect", bannerList.get(position).getShou())
                            .putExtra("type", "1")
                            .putExtra("position", position)
                    );
                }
            }
        });
    }

    //加载适配器
    private void showAdapter(int type) {
        switch (type) {
            case 0: //列表第一次加载或刷新
                // Each first load, refresh or search replaces the adapter with a new one over the
                // same datas list.
                adapter = new NewsItemAdapter(mContext, datas);
                adapter.setOnItemClickListener(new NewsItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        // The row is read from datas at click time, so position indexes the
                        // current list.
                        intent.putExtra("uid", datas.get(position).getUid());
                        intent.putExtra("collect", datas.get(position).getShou());
                        intent.putExtra("position", position);
                        intent.putExtra("title",datas.get(position).getTitle());
                        intent.putExtra("desc",datas.get(position).getTitle());
                        intent.putExtra("image",datas.get(position).getImage());
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                });
                mRCList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case 1://加载更多
                // Needs an adapter made by an earlier type 0 load.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner does not keep cycling
        // while the fragment is stopped.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may use them after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    private DisplayMetrics dm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds once the parent has inflated the layout, so the @Bind fields are set when this
        // returns; onDestroyView clears them again.
        ButterKnife.bind(this, convertView);
        return convertView;
    }


}
