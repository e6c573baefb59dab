/*
 * Screen that lists doctors in a paged, pull-to-refresh list, with a three-tab drop-down filter
 * above it for region, hospital and department. initView sends the doctor request and the
 * location-tree request, then builds the menu panels. The location reply fills the province list,
 * and each pick then feeds the next list: province to city to county to hospital to department.
 * Only the department pick changes the doctor query, by setting mDepId, resetting to page 1 and
 * reloading. mPage is shared by refresh, load-more and the reply handlers; a failed later page
 * steps it back, so the same page is asked for again.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DepAdapter;
import com.bririvia.bone.adapter.FindDoctorAdapter;
import com.bririvia.bone.adapter.HospitalAdapter;
import com.bririvia.bone.adapter.LocationAreaAdapter;
import com.bririvia.bone.adapter.LocationCityAdapter;
import com.bririvia.bone.adapter.LocationProvinceAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.JsonCallback;
import com.bririvia.bone.modle.DoctorListBean;
import com.bririvia.bone.modle.LocationList;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindDoctorActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Shown as a search icon in the title bar; tapping it opens the doctor search screen.
     */
    @Bind(R.id.right_text_text)
    TextView mRightText;

    /**
     * Sent as the doctorName filter on every doctor request; nothing on this screen changes it.
     */
    private String mDoctorName = "";
    /**
     * Sent as deptId; it starts empty and changes only when a department is picked.
     */
    private String mDepId = "";
    /**
     * One-based page number sent with each doctor request. Refresh sets it to 1, load-more adds 1,
     * and a failure on a later page takes that 1 back.
     */
    private int mPage = 1;
    private FindDoctorAdapter mAdapter;
    /**
     * Copy of the adapter's whole list after the last good reply. It refills a new adapter when a
     * page-1 request fails, and is null before any success.
     */
    private List<DoctorListBean.DataBean> mListData;
    /**
     * Province tree from the location request. Each province holds cities, each city counties,
     * each county hospitals and each hospital departments.
     */
    private List<LocationList.DataBean> mLocationData;
    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvArea;
    private View mLocationView;
    @Bind(R.id.drop_down_menu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles for the region, hospital and department tabs; the menu pairs them by index with
     * popupViews, so both must keep this order.
     */
    private String headers[] = {"地区", "医院", "科室"};
    private List<View> popupViews = new ArrayList<>();
    private LocationProvinceAdapter mProvinceAdapter;
    private LocationCityAdapter mCityAdapter;
    private LocationAreaAdapter mAreaAdapter;
    /**
     * Not bound by Butter Knife: initLayout creates it in code and wraps it in the refresh layout.
     */
    RecyclerView mListView;
    private SmartRefreshLayout mRefreshLayout;
    private HospitalAdapter mHospitalAdapter;
    private DepAdapter mDepAdapter;
    private View mHopitalLayout;
    private RecyclerView mRvHospital;
    private RecyclerView mRvDep;
    private View mDepLayout;

    /**
     * requestData runs before initLayout, so the doctor reply must not arrive until initLayout has
     * created mAdapter and mRefreshLayout, which that reply uses.
     */
    @Override
    protected void initView() {
        setTitleText("找医生");
        onShowTitleBack(true);
        requestData();
        requestLocationData();
        initLayout();
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.patient_search_logo, 0);
    }

    /**
     * Builds the three menu panels and the refreshable list, hands them to the drop-down menu,
     * then wires the cascade of click listeners.
     */
    private void initLayout() {
        //first
        mLocationView = LayoutInflater.from(mContext).inflate(R.layout.find_doctor_location_layout, null);
        mRvProvince = (RecyclerView) mLocationView.findViewById(R.id.rv_province);
        mRvCity = (RecyclerView) mLocationView.findViewById(R.id.rv_city);
        mRvArea = (RecyclerView) mLocationView.findViewById(R.id.rv_area);
        mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mProvinceAdapter = new LocationProvinceAdapter(R.layout.item_location);
        mRvProvince.setAdapter(mProvinceAdapter);
        mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
        mCityAdapter = new LocationCityAdapter(R.layout.item_location);
        mRvCity.setAdapter(mCityAdapter);
        mRvArea.setLayoutManager(new LinearLayoutManager(mContext));
        mAreaAdapter = new LocationAreaAdapter(R.layout.item_location);
        mRvArea.setAdapter(mAreaAdapter);
        //second
        mHopitalLayout = LayoutInflater.from(mContext).inflate(R.layout.find_doctor_hospital, null);
        // The hospital list gets its adapter only when a county is picked, so this panel stays
        // empty until then.
        mRvHospital = (RecyclerView) mHopitalLayout.findViewById(R.id.rv_hospital);
        mRvHospital.setLayoutManager(new LinearLayoutManager(mContext));
        //third
        mDepLayout = LayoutInflater.from(mContext).inflate(R.layout.find_doctor_hospital, null);
        // The department panel inflates the same layout as the hospital panel and reuses its list
        // id. Its layout manager is set only when a hospital is picked.
        mRvDep = (RecyclerView) mDepLayout.findViewById(R.id.rv_hospital);
        popupViews.add(mLocationView);
        popupViews.add(mHopitalLayout);
        popupViews.add(mDepLayout);
        // The doctor list is wrapped in a SmartRefreshLayout, which becomes the menu's content
        // view under the tabs.
        mListView = new RecyclerView(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));

        mRefreshLayout = new SmartRefreshLayout(mContext);
        mRefreshLayout.addView(mListView);
        // This activity handles both pull-to-refresh and load-more through onRefresh and
        // onLoadmore.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

        // Creates and attaches the doctor adapter before the menu is set up, so the list always
        // has an adapter.
        initAdapter();
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRefreshLayout);

        //province -> city -> area -> hospital -> department selection
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The area list is emptied before the new province's cities load, so areas from the
                // previous pick do not stay. The lists of the location tree itself stay whole.
                mAreaAdapter.setNewData(null);
                // Marks the picked row, then replaces the city list with the cities of that
                // province.
                mProvinceAdapter.setCheckItem(position);
                mCityAdapter.setNewData(mProvinceAdapter.getItem(position).getCity());
            }
        });


        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A city pick fills the county list with that city's counties. The hospital and
                // department panels keep whatever they held.
                mCityAdapter.setCheckItem(position);
                mAreaAdapter.setNewData(mCityAdapter.getItem(position).getCounty());
            }
        });
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each county pick builds a new hospital adapter from that county's hospitals. The
                // hospital click listener below is attached to this new adapter, so hospitals
                // respond only after a county pick.
                mHospitalAdapter = new HospitalAdapter(R.layout.item_location, mAreaAdapter.getItem(position).getHosp());
                mRvHospital.setAdapter(mHospitalAdapter);
                mAreaAdapter.setCheckItem(position);
                closeDropMenu();
                mHospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mHospitalAdapter.setCheckItem(position);
                        // A new department adapter is built from the picked hospital's departments
                        // and takes the place of the one before.
                        mRvDep.setLayoutManager(new LinearLayoutManager(mContext));
                        mDepAdapter = new DepAdapter(R.layout.item_location, mHospitalAdapter.getItem(position).getDept());
                        mRvDep.setAdapter(mDepAdapter);
                        closeDropMenu();
                        mDepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mDepAdapter.setCheckItem(position);
                                // The department pick is the only step that changes the doctor
                                // query. It stores the department id, restarts at page 1 and
                                // reloads, so the list is replaced rather than extended.
                                mDepId = mDepAdapter.getItem(position).getDeptId();
                                mPage = 1;
                                requestData();
                                closeDropMenu();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Closes the menu only when it exists and is open, so the pickers can call this freely.
     */
    private void closeDropMenu() {
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activiy_mydoctor;
    }

    /**
     * Posts the doctor query with the stored session id (empty if none was saved), the name and
     * department filters, and mPage. The reply either replaces or extends the list, depending on
     * the page.
     */
    private void requestData() {
        OkGo.<DoctorListBean>post("https://api.example/bone/app/userpatienthuanxin/doclist.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorName", mDoctorName)
                .params("deptId", mDepId)
                .params("page", mPage)
                .execute(new DialogCallback<DoctorListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorListBean> response) {

                        // The retcode "0000" counts as success. Page 1 replaces the list; any
                        // later page is appended to it.
                        if ("0000".equals(response.body().getRetcode())) {
                            if (mPage == 1) {
                                mAdapter.setNewData(response.body().getData());
                            } else {
                                mAdapter.addData(response.body().getData());
                            }
                            // Holds the whole list shown so far, not only the latest page.
                            mListData = mAdapter.getData();
                            // One request serves both refresh and load-more, so both spinners are
                            // stopped whichever one started it.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            // When page 1 fails, a new adapter is built and refilled with the last
                            // good list. For example, if page 1 once returned 10 doctors and a
                            // later refresh fails, those 10 are shown again.
                            if (null != mAdapter && mPage == 1) {
                                initAdapter();
                                mAdapter.setNewData(mListData);
                            } else if (mPage > 1) {
                                mPage--;
                            }
                        }
                        // The server's message is shown as a toast after every reply, whether it
                        // succeeded or failed.
                        UIUtils.showToast(mActivity, response.body().getMessage());

                    }

                    @Override
                    public void onError(Response<DoctorListBean> response) {
                        super.onError(response);
                        // On a network error, both spinners stop and the page number is rolled
                        // back, just as for a failed later page.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (mPage > 1) {
                            mPage--;
                        }
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    /**
     * Loads the province tree for the region panel. The reply is cached for 10 minutes (1000 × 60
     * × 10 = 600000 ms), and the network is asked only when no cache entry exists.
     */
    private void requestLocationData() {
        OkGo.<LocationList>post("https://api.example/bone/app/userpatienthuanxin/list.json")
                .cacheTime(1000 * 60 * 10)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new JsonCallback<LocationList>() {
                    @Override
                    public void onSuccess(Response<LocationList> response) {
                        // Only a "0000" reply replaces the province list; any other code shows the
                        // server's message instead.
                        if ("0000".equals(response.body().getRetcode())) {
                            mLocationData = response.body().getData();
                            mProvinceAdapter.setNewData(mLocationData);
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<LocationList> response) {
                        // A cached reply fills the province list without the retcode check used
                        // for network replies.
                        super.onCacheSuccess(response);
                        mLocationData = response.body().getData();
                        mProvinceAdapter.setNewData(mLocationData);
                    }

                    @Override
                    public void onError(Response<LocationList> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    /**
     * Creates a new doctor adapter, attaches it to the list, and opens the doctor detail screen
     * when a row is tapped. It is called again when a page-1 request fails.
     */
    private void initAdapter() {
        mAdapter = new FindDoctorAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extras are read from mAdapter, the adapter currently attached, and carry the
                // doctor's portrait, name, hospital, department, title, specialty, profile text,
                // chat id and friend flag.
                startActivity(new Intent(mContext, DoctorDetailActivity.class)
                        .putExtra("head_img", mAdapter.getItem(position).getPortrait())
                        .putExtra("name", mAdapter.getItem(position).getDoctorName())
                        .putExtra("hospital", mAdapter.getItem(position).getHosptialName())
                        .putExtra("administrative", mAdapter.getItem(position).getDeptName())
                        .putExtra("technical", mAdapter.getItem(position).getTitleName())
                        .putExtra("speciality", mAdapter.getItem(position).getSpecialtyName())
                        .putExtra("info", mAdapter.getItem(position).getContent())
                        .putExtra("id", mAdapter.getItem(position).getDoctorhuanId())
                        .putExtra("is_friend", mAdapter.getItem(position).getIsfriend()));

            }
        });
    }


    /**
     * The ViewBinder routes clicks on the right title text here; that text opens the doctor search
     * screen.
     */
    @Override
    @OnClick({R.id.right_text_text})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.right_text_text:
                startActivity(new Intent(mContext, SearchDoctorActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * Asks for the next page; the reply appends it, or rolls mPage back if the request fails.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPage = mPage + 1;
        requestData();
    }

    /**
     * Restarts at page 1; the reply replaces the whole list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        requestData();
    }
}
