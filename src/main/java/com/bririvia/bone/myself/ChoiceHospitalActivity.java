/*
 * Lets the user pick a hospital and returns it to the caller as the activity result. Three radio
 * buttons each open a dropdown popup of district lists, which requestCityList fetches one tier at
 * a time. Choosing an entry stores its id in districtId, clears the lower tiers, sets mState and
 * reloads the hospital list through requestHospitalList; a typed search does the same with mState
 * 3. Pages are appended to mHosipitalList, and load-more repeats the request chosen by mState with
 * the next mCurrentPage. Tapping a row and then tvOk returns the selected bean, while the add icon
 * opens InputHospitalActivity and forwards its result.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.CityAdapter;
import com.bririvia.bone.adapter.HosipitalListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.CityBean;
import com.bririvia.bone.modle.HosipitalBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择医院界面
 */

public class ChoiceHospitalActivity extends BaseActivity {


    @Bind(R.id.mET_search)
    EditText mETSearch;
    @Bind(R.id.mTV_search)
    TextView mTV_search;
    @Bind(R.id.mRC_list)
    ListView mRCList;
    @Bind(R.id.mRB_Sheng)
    RadioButton mRBSheng;
    @Bind(R.id.mRB_shi)
    RadioButton mRBShi;
    @Bind(R.id.mRB_xian)
    RadioButton mRBXian;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Filled by requestCityList according to its type argument. The lower two lists are emptied
     * whenever a higher tier entry is picked, so their popups show nothing until the next fetch
     * returns.
     */
    private List<CityBean.DataBean> mShengList = new ArrayList<CityBean.DataBean>();
    private List<CityBean.DataBean> mShiList = new ArrayList<CityBean.DataBean>();
    private List<CityBean.DataBean> mXianList = new ArrayList<CityBean.DataBean>();
    private PopupWindow popWindow;
    /**
     * Index of the entry picked in each tier's popup, or -1 for none. It is passed to CityAdapter,
     * so reopening a popup highlights the earlier pick.
     */
    private int mShiSelectPosition = -1;
    private int mXianSelectPosition = -1;
    private int mShengSelectPosition = -1;
    /**
     * Id of the most recent tier pick. Load-more sends it again in the parameter slot that mState
     * selects.
     */
    private String districtId;
    /**
     * Accumulates every loaded page. The adapter is built on this same list, so clearing it and
     * then notifying empties the visible list.
     */
    private List<HosipitalBean.DataBean> mHosipitalList = new ArrayList<HosipitalBean.DataBean>();
    private HosipitalListAdapter adapter;
    private int mHosipitalSelectPosition = -1;
    /**
     * Starts at 1 and is reset to 1 on each new filter. mTotalPage stays -1 until a reply arrives,
     * so a load-more before then finds 1 < -1 false and only reports that there is no more data.
     */
    private int mCurrentPage = 1;
    private String mSearch;
    private int mTotalPage = -1;
    private int mState = -1; //0--通过省份搜索；1--通过城市搜索；2--通过区县搜索;3--通过输入搜索

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_hospital;
    }

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("选择医院");
        mIvAdd.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.drawable.em_add);
        // The tier labels and picks are reset before the empty check, so an empty search still
        // clears them but loads nothing.
        mTV_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRBShi.setText("请选择城市");
                mRBSheng.setText("请选择省份");
                mRBXian.setText("请选择区县");
                mShiSelectPosition = -1;
                mShengSelectPosition = -1;
                mXianSelectPosition = -1;
                mSearch = mETSearch.getText().toString().trim();
                if (TextUtils.isEmpty(mSearch)) {
                    UIUtils.showToast(mContext, "请输入搜索内容！");
                    return;
                }
                mState = 3;
                // Page 1 plus an emptied list makes the reply replace the previous results instead
                // of appending to them.
                mCurrentPage = 1;
                mHosipitalList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestHospitalList("", "", "", mSearch);
            }
        });
        // 手动添加医院的监听
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChoiceHospitalActivity.this, InputHospitalActivity.class);
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(intent, 1234);
            }
        });
        // 确定按钮的监听
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvOk is made visible only after a list item is tapped, and hidden again whenever
                // showHosipitalAdapter reloads the list. A new filter empties the list before its
                // reply arrives, so a stale pick is ignored.
                if (mHosipitalSelectPosition < 0 || mHosipitalSelectPosition >= mHosipitalList.size()) {
                    return;
                }
                HosipitalBean.DataBean dataBean = mHosipitalList.get(mHosipitalSelectPosition);
                Intent intent = new Intent(mContext, PersonalDataActivity.class);
                // The chosen bean goes back under the "hosipital" key with result code 100.
                intent.putExtra("hosipital", dataBean);
                setResult(100, intent);
                finish();
            }
        });

        // 单选项的监听
        mRBSheng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    initPopList(mShengList, mRBSheng);
                } else {
                    dismissPopWindow();
                }
            }
        });
        mRBShi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    initPopList(mShiList, mRBShi);
                } else {
                    dismissPopWindow();
                }
            }
        });
        mRBXian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    initPopList(mXianList, mRBXian);
                } else {
                    dismissPopWindow();
                }
            }
        });


        /**
         * 医院列表的监听
         */
        mRCList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped row for tvOk, lets the adapter highlight it, and swaps the add
                // icon for the OK button.
                mHosipitalSelectPosition = position;
                adapter.setPosition(mHosipitalSelectPosition);
                adapter.notifyDataSetChanged();
                tvOk.setVisibility(View.VISIBLE);
                mIvAdd.setVisibility(View.GONE);
            }
        });
        // Pull-to-refresh is off, so only the load-more gesture at the bottom fetches further
        // data.
        mSwipe.setEnableRefresh(false);
        // 上拉加载的实现
        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with mTotalPage 3 and mCurrentPage 1, a load-more asks for page 2 using
                // the same filter as the first request. Once mCurrentPage reaches 3, the else
                // branch only shows the no-more toast and stops the spinner.
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage++;
                    switch (mState) {
                        case 0:
                            requestHospitalList(districtId, "", "", "");
                            break;
                        case 1:
                            requestHospitalList("", districtId, "", "");
                            break;
                        case 2:
                            requestHospitalList("", "", districtId, "");
                            break;
                        case 3:
                            requestHospitalList("", "", "", mSearch);
                            break;
                    }
                } else {
                    Toast.makeText(ChoiceHospitalActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    if (mSwipe != null) {
                        mSwipe.finishLoadmore();
                    }
                }
            }
        });
        // Loads only the top tier list at start. No hospitals are requested until a tier pick or a
        // search.
        requestCityList("1", "", "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 445 from the manual-entry screen is relayed as 446 with the same two extras,
        // and this screen closes as well.
        if (resultCode == 445) {
            String hosipitalName = data.getStringExtra("hosipitalName");
            String workName = data.getStringExtra("workName");

            Intent intent = new Intent();
            intent.putExtra("hosipitalName", hosipitalName);
            intent.putExtra("workName", workName);
            setResult(446, intent);
            finish();


        }

    }

    /**
     * Builds a fresh popup list over the given tier list each time a radio is checked. It
     * highlights that tier's stored pick and wires item clicks to update the filter state.
     */
    private void initPopList(final List<CityBean.DataBean> datas, final RadioButton rb) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_simple_list, null);
        ListView listview = (ListView) contentView.findViewById(R.id.list_view);
        CityAdapter adapter = new CityAdapter(datas, mContext);
        listview.setAdapter(adapter);
        if (rb == mRBSheng) {
            adapter.setPosition(mShengSelectPosition);
        } else if (rb == mRBShi) {
            adapter.setPosition(mShiSelectPosition);
        } else if (rb == mRBXian) {
            adapter.setPosition(mXianSelectPosition);
        }
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is set here because the dismiss listener only unchecks the buttons and
                // never changes their text.
                rb.setText(datas.get(position).getDistrictName());
                dismissPopWindow();

                // A first-tier pick fetches the second-tier entries for it (level and type "2"),
                // resets both lower tiers, and reloads hospitals filtered by provId.
                if (rb == mRBSheng) {
                    mShengSelectPosition = position;
                    districtId = datas.get(position).getDistrictId();
                    requestCityList("2", districtId, "2");
                    mRBShi.setText("请选择城市");
                    mShiList.clear();
                    mRBXian.setText("请选择区县");
                    mXianList.clear();
                    mShiSelectPosition = -1;
                    mXianSelectPosition = -1;
                    mState = 0;
                    mHosipitalList.clear();
                    if (ChoiceHospitalActivity.this.adapter != null) {
                        ChoiceHospitalActivity.this.adapter.notifyDataSetChanged();
                    }
                    mCurrentPage = 1;
                    requestHospitalList(districtId, "", "", "");
                } else if (rb == mRBShi) {
                    mShiSelectPosition = position;
                    districtId = datas.get(position).getDistrictId();
                    requestCityList("3", districtId, "3");
                    mRBXian.setText("请选择区县");
                    mXianList.clear();
                    mXianSelectPosition = -1;
                    mState = 1;
                    mCurrentPage = 1;
                    mHosipitalList.clear();
                    if (ChoiceHospitalActivity.this.adapter != null) {
                        ChoiceHospitalActivity.this.adapter.notifyDataSetChanged();
                    }
                    requestHospitalList("", districtId, "", "");
                } else if (rb == mRBXian) {
                    mXianSelectPosition = position;
                    mState = 2;
                    mCurrentPage = 1;
                    districtId = datas.get(position).getDistrictId();
                    mHosipitalList.clear();
                    if (ChoiceHospitalActivity.this.adapter != null) {
                        ChoiceHospitalActivity.this.adapter.notifyDataSetChanged();
                    }
                    requestHospitalList("", "", districtId, "");
                }

            }
        });
        showPopupWindow(contentView);
    }

    /**
     * type selects which tier list the reply replaces. The field is given the reply's list as a
     * new reference, and initPopList reads the field when a radio is checked, so each popup shows
     * whatever list was stored last.
     */
    private void requestCityList(String level, String districtId, final String type) {
        OkGo.<CityBean>post("https://www.hospital-app.example/bone/app/district/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("level", level)
                .params("districtId", districtId)
                .execute(new DialogCallback<CityBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<CityBean> response) {
                        // retcode "0" marks success. Any other code shows the server's message and
                        // leaves the tier list unchanged.
                        if (response.body().getRetcode().equals("0")) {
                            switch (type) {
                                case "1":
                                    mShengList = response.body().getData();
                                    break;
                                case "2":
                                    mShiList = response.body().getData();
                                    break;
                                case "3":
                                    mXianList = response.body().getData();
                                    break;

                            }
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<CityBean> response) {
                        super.onError(response);
                        Toast.makeText(ChoiceHospitalActivity.this, "联网超时，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each caller passes one filter value and empty strings for the other three. mCurrentPage is
     * sent as the page, and a successful reply is appended to mHosipitalList.
     */
    private void requestHospitalList(String provId, String cityId, String countyId, String name) {
        // The loading indicator is dismissed in both onSuccess and onError.
        showLoading();
        OkGo.<String>post("https://www.hospital-app.example/bone/app/hospital/list.json")
                .params("provId", provId)
                .params("cityId", cityId)
                .params("countyId", countyId)
                .params("name", name)
                .params("page", mCurrentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        if (mSwipe != null) {
                            // Ends the load-more spinner whether or not this request came from
                            // load-more.
                            mSwipe.finishLoadmore();
                        }
                        try {
                            String body = response.body();
                            // retcode is read with JSONObject first, so a failure reply is handled
                            // without mapping it through Gson.
                            JSONObject json = new JSONObject(body);
                            String retcode = json.optString("retcode");
                            if ("0".equals(retcode)) {
                                Gson gson = new Gson();
                                HosipitalBean hosipitalBean = gson.fromJson(body, HosipitalBean.class);
                                List<HosipitalBean.DataBean> data = hosipitalBean.getData();
                                // The page count from the reply bounds later load-more calls.
                                mTotalPage = hosipitalBean.getPageCount();
                                mHosipitalList.addAll(data);
                                mSwipe.setVisibility(View.VISIBLE);
                                tv_noData.setVisibility(View.GONE);
                                // Checks the accumulated list rather than just this page, so an
                                // empty later page keeps the earlier rows shown.
                                if (mHosipitalList.size() == 0) {
                                    UIUtils.showToast(mActivity, "暂无医院数据");
                                    tv_noData.setVisibility(View.VISIBLE);
                                    mSwipe.setVisibility(View.GONE);

                                }
                                showHosipitalAdapter(mHosipitalList);
                            } else {
                                // Rolls the page back so the next load-more asks for the same page
                                // again. For example, a failed page 2 returns mCurrentPage to 1,
                                // and the next load-more requests page 2 again.
                                mCurrentPage--;
                                UIUtils.showToast(mActivity, json.optString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or mapping failures are handled like a server failure: the
                            // page is rolled back and a generic toast is shown.
                            mCurrentPage--;
                            UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (mSwipe != null) {
                            mSwipe.finishLoadmore();
                        }
                        dismissLoading();
                        // A network failure rolls the page back the same way.
                        mCurrentPage--;
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    /**
     * The adapter is created once, on the first reply, and bound to the list passed in; the only
     * caller passes mHosipitalList. Later replies clear the row selection, hide tvOk and restore
     * the add icon, so a pick never carries over to reloaded rows.
     */
    private void showHosipitalAdapter(List<HosipitalBean.DataBean> mHosipitalList) {
        if (adapter == null) {
            adapter = new HosipitalListAdapter(mHosipitalList, mContext);
            adapter.setPosition(mHosipitalSelectPosition);
            mRCList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mHosipitalSelectPosition = -1;
            adapter.setPosition(mHosipitalSelectPosition);
            tvOk.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

    }

    // 展示popupWindow方法
    private void showPopupWindow(View contentView) {
        // A new popup is made each time and kept in popWindow so that dismissPopWindow can close
        // it.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击popWindow之外时popWindow的响应事件
        popWindow.setOutsideTouchable(true);
        //设置点击popWindow之外区域，popWindow是否消失
        popWindow.setFocusable(true);
        //PopupWindow消失时取消单选项的选中并恢复背景亮度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mRBSheng != null) {
                    mRBSheng.setChecked(false);
                }
                if (mRBShi != null) {
                    mRBShi.setChecked(false);
                }
                if (mRBXian != null) {
                    mRBXian.setChecked(false);
                }
                UIUtils.makeWindowLight(ChoiceHospitalActivity.this);
            }
        });
        //设置PopupWindow的背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.white)));
        //在mLL_city下方显示PopupWindow
        popWindow.showAsDropDown(findViewById(R.id.mLL_city));
        //使PopupWindow的背景颜色渐变
        UIUtils.makeWindowDark(this);
    }

    // 销毁popupWindow方法
    private void dismissPopWindow() {
        // Does nothing when no popup exists or the popup is already hidden.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(this);
            // Clearing the field makes further calls do nothing until showPopupWindow creates the
            // next popup.
            popWindow = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ChoiceHospitalActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}
