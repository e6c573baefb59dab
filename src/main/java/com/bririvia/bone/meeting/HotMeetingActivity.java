/*
 * Shows a paged, searchable list of meetings of one kind, chosen by the meetingModel intent extra,
 * and records how long the screen stayed open. initView sets up the list and starts the first
 * load. requestData fetches one page, and its success callback appends the rows to hotmeetinglist,
 * the list the adapter displays. Refresh, load more and the search button change the shared page
 * and searchName before calling requestData again. The opening time is kept by initView, and
 * onDestroy stores the time spent, in seconds, in preferences.
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MySignUpMettingAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description： 热门会议
 */

public class HotMeetingActivity extends BaseActivity {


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
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.tv_start_search)
    TextView tvStartSearch;


    /**
     * Meeting kind from the intent. 0 selects the hot list; any other value selects the training
     * title, search hint and time key. It is also sent to the server as meetingModel.
     */
    private int meetingModel;
    /**
     * Displays hotmeetinglist directly, so every change to that list must be followed by a notify
     * call before the adapter draws again.
     */
    private MySignUpMettingAdapter mAdapter;

    /**
     * Rows gathered across pages. It is cleared on refresh and on a new search, and appended to on
     * each non-empty page.
     */
    ArrayList<SetUpMeetingBean.DataBean> hotmeetinglist = new ArrayList<>();//获取到的数据
    /**
     * Holds only the most recent page from the server and is replaced on each successful response.
     */
    private List<SetUpMeetingBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * One-based page number sent with each request. Load more advances it, refresh and search
     * reset it to 1, and a failed request above page 1 steps it back.
     */
    int page = 1;

    /**
     * Name sent with every page of the current list.
     */
    private String searchName = "";

    /**
     * Reads the mode, sets up the title bar and the list, starts the first load, then records the
     * opening time that onDestroy measures from.
     */
    @Override
    protected void initView() {
        meetingModel = getIntent().getIntExtra("meetingModel", 0);//0返回的是热门数据，1专项培训会议数据
        if (meetingModel == 0) {
            setTitleText("热门学术会议");
        } else {
            setTitleText("专项培训会议");
            etSearchContent.setHint("搜索专项会议");
        }

        onShowTitleBack(true);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.mipmap.icon_xin);

        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);
        mAdapter = new MySignUpMettingAdapter(hotmeetinglist);
        mListView.setAdapter(mAdapter);

        initData();
        initListener();

        if (meetingModel == 0) {
            // Formatting to seconds and parsing back drops the milliseconds, e.g. 10:15:30.750
            // becomes 10:15:30.000, so the stored start time is a whole second.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                dates = dateFormat1.parse(dateFormat1.format(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timel1s = dates.getTime();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.date = dateFormat.parse(dateFormat.format(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timel1 = this.date.getTime();
        }
    }

    /**
     * Start and end times for the training mode. The fields ending in s below do the same for the
     * hot mode.
     */
    Date date, date1;
    long timel1, timel2;

    /**
     * Time spent on the screen in milliseconds for each mode, before it is divided down to
     * seconds.
     */
    long cultivate, hotMetting;
    Date dates, date1s;
    long timel1s, timel2s;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Measures from the initView time to now, using the same whole-second rounding, and stores
        // seconds under a key chosen by mode. Opened at 10:15:30 and closed at 10:17:05, this
        // gives 95000 ms and saves 95.
        if (meetingModel == 0) {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                this.date1s = dateFormat1.parse(dateFormat1.format(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timel2s = this.date1s.getTime();
            long elapsed = timel2s - timel1s;
            if (elapsed == timel2s - timel1s) {
                hotMetting = elapsed;

            } else {
                hotMetting = timel2s - timel1s + elapsed;
            }
            SharePrefUtil.saveLong(this, "hotMetting", hotMetting / 1000);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date1 = dateFormat.parse(dateFormat.format(new Date(System.currentTimeMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timel2 = date1.getTime();
            long elapsed = timel2 - timel1;
            if (elapsed == timel2 - timel1) {
                cultivate = elapsed;

            } else {
                cultivate = timel2 - timel1 + elapsed;
            }
            SharePrefUtil.saveLong(this, "cultivate", cultivate / 1000);
        }
    }

    /**
     * 发起网络请求加载会议列表
     */
    protected void initData() {
        // The first load sends no name filter and uses page 1, the field's starting value.
        requestData("");
    }

    private void initListener() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and the list cleared before the request, so the response
                // replaces the old rows instead of being appended to them. The search is dropped, so
                // a refresh lists all meetings again.
                page = 1;
                hotmeetinglist.clear();
                mAdapter.notifyDataSetChanged();
                searchName = "";
                requestData(searchName);
            }
        });
        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the response arrives. An empty result still leaves it
                // advanced. Later pages keep the name searched for.
                page++;
                requestData(searchName);
            }
        });

    }

    // 设置布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_meeting;
    }

    /**
     * Fetches one page of meetings for the current mode and page, filtered by the given name. It
     * sends the stored session id, or an empty string when none is saved. Responses are handled in
     * the success and error callbacks below.
     */
    private void requestData(String mMeetingName) {
        OkGo.<SetUpMeetingBean>get("https://www.bone-app.example/bone/app/meeting/list.json")
                .params("meetingName", mMeetingName)
                .params("meetingModel", meetingModel)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("page", String.valueOf(page))
                .execute(new DialogCallback<SetUpMeetingBean>(this) {
                    @Override
                    public void onSuccess(Response<SetUpMeetingBean> response) {

                        // Both finish calls run on every response, because the request may have
                        // come from either a pull-to-refresh or a load more.
                        refresh_layout.finishLoadmore();
                        refresh_layout.finishRefresh();
                        Log.i("", "热门会议: " + response.body().toString());
                        // The return code arrives as a string, and a non-numeric value makes
                        // parseInt throw NumberFormatException. A code of 0 means the data is
                        // usable; any other code shows the server's message and leaves the list as
                        // it is.
                        int retcode = Integer.parseInt(response.body().getRetcode());
                        String message = response.body().getMessage();
                        if (retcode == 0) {
                            dataBeanList = response.body().getData();
                            // A null or empty page adds nothing (a search that finds nothing
                            // shows the cleared list) and shows the "no more data" toast.
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                hotmeetinglist.addAll(dataBeanList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                                Toast.makeText(mActivity, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            UIUtils.showToast(mActivity, message);
                        }
                        // The item click listener is set again after every successful response,
                        // including those with error codes, and each call replaces the previous
                        // listener.
                        showAdapter();
                    }

                    @Override
                    public void onError(Response<SetUpMeetingBean> response) {
                        super.onError(response);
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again. A failed request for page 3 leaves page at 2, and the next load
                        // more asks for 3. Page 1 is never lowered, so a failed refresh or search
                        // stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        refresh_layout.finishLoadmore();
                        refresh_layout.finishRefresh();
                        Toast.makeText(mActivity, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showAdapter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A meetShow of "1" opens the web detail screen with a URL built from the meeting
                // uid; any other value opens the native detail screen. Both pass the same meeting
                // fields as extras, and the web one also passes the url.
                if (hotmeetinglist.get(position).getMeetShow().equals("1")) {//走h5界面
                    startActivity(new Intent(mContext, HotMeetingDetailH5Activity.class).putExtra("url", "https://www.bone-app.example/bone/app/meeting/type_show.json?uid=" + hotmeetinglist.get(position).getUid())
                            .putExtra("meetingid", hotmeetinglist.get(position).getUid()).putExtra("specialAllow", hotmeetinglist.get(position).getSpecialAllow()).putExtra("imageUrl", hotmeetinglist.get(position).getImage()).putExtra("paystate", hotmeetinglist.get(position).getPayState())
                            .putExtra("switchState", hotmeetinglist.get(position).getSwitchState()).putExtra("live", hotmeetinglist.get(position).getLive()).putExtra("title", hotmeetinglist.get(position).getMeetingName()).putExtra("desc", hotmeetinglist.get(position).getContent()));
                } else {//走原生界面
                    startActivity(new Intent(mContext, HotMeetingDetailActivity.class).putExtra("meetingid", hotmeetinglist.get(position).getUid()).
                            putExtra("specialAllow", hotmeetinglist.get(position).getSpecialAllow()).putExtra("imageUrl", hotmeetinglist.get(position).getImage()).putExtra("paystate", hotmeetinglist.get(position).getPayState()).putExtra("live", hotmeetinglist.get(position).getLive())
                            .putExtra("switchState", hotmeetinglist.get(position).getSwitchState()).putExtra("title", hotmeetinglist.get(position).getMeetingName()).putExtra("desc", hotmeetinglist.get(position).getContent()));
                }
            }
        });
    }


    @OnClick({R.id.tv_start_search, R.id.iv_add, R.id.et_search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_search:
                // Surrounding spaces are trimmed, so a box holding only spaces searches with an
                // empty name, the same value a refresh sends.
                String name = etSearchContent.getText().toString().trim();
                // The old results are cleared and the page reset so the search results start from
                // page 1. The typed name is kept for the later pages.
                if (hotmeetinglist.size() > 0) {
                    hotmeetinglist.clear();
                }
                mAdapter.notifyDataSetChanged();
                page = 1;
                searchName = name;
                requestData(searchName);
                break;
            case R.id.iv_add:
                // Opens a separate meeting list screen and leaves the list here untouched.
                startActivity(new Intent(mContext, MyGuanZhuMeetingActivity.class));
                break;
        }
    }
}
