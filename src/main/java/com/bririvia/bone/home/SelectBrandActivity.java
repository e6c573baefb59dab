/*
 * Shows a grid of surgery brands with the caller's earlier choices pre-checked, and returns the
 * edited selection. initView reads the chosen names and ids from the intent and gives them, with
 * an empty list, to the adapter. It then posts for the brand list; on success each brand is
 * checked by id, or by company name when no ids came in, appended to that list, and the grid is
 * refreshed. The adapter reports each change through OnclickId, which replaces selectIds and
 * BrandName, and tv_ok returns them as "id" and "name" under result code 200.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.SelectBrandAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.interfaces.OnclickId;
import com.bririvia.bone.modle.BrandBean;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.MyGridView;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.gv_brand)
    MyGridView gv_brand;
    private List<BrandBean.DataBean> mBrandData;
    /**
     * The list handed to the adapter in initView; the response handler only appends to it, never
     * reassigns it, and then calls notifyDataSetChanged.
     */
    private List<BrandBean.DataBean> mBrandData1 = new ArrayList<>();
    SelectBrandAdapter adapter;
    ArrayList<String> BrandName;
    ArrayList<String> selectIds;
    String BrandId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void initView() {
        onShowTitleBack(true);
        tv_ok.setVisibility(View.VISIBLE);
        // Either extra may be absent and yield null; the response handler checks both lists for
        // null and emptiness before using them.
        BrandName = getIntent().getStringArrayListExtra("brandSelect");
        selectIds = getIntent().getStringArrayListExtra("brandIdSelect");
        adapter = new SelectBrandAdapter(this, mBrandData1, BrandName, selectIds);
        gv_brand.setAdapter(adapter);

        //请求品牌数据
        requestBrandData();
        // The contains check keeps this activity from being added to the shared CacheActivity list
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        adapter.setOnclickId(new OnclickId() {
            @Override
            public void brand(ArrayList<String> id) {
                selectIds = id;
                Log.i("", "brandpinid" + id);
            }

            @Override
            public void name(ArrayList<String> name) {
                BrandName = name;
                Log.i("", "brandpinname: " + name);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If the adapter never reported a change, the lists from the intent go back
                // unchanged, null included.
                intent.putExtra("id", selectIds);
                intent.putExtra("name", BrandName);
                // Callers must test for result code 200, not RESULT_OK.
                setResult(200, intent);
                Log.i("", "结束后的数据: " + selectIds + "   " + BrandName);
                finish();
            }
        });
    }

    private void requestBrandData() {
        OkGo.post("https://www.app-host.example/bone/app/surgeryBrand/list.json")
                .execute(new DialogCallback<BrandBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<BrandBean> response) {
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        Log.i("", "品牌数据: " + response.body().toString().trim());
                        if (code == 0) {
                            mBrandData = response.body().getData();
                            for (int i = 0; i < mBrandData.size(); i++) {
                                // Ids take precedence over names: with selectIds ["3"] and
                                // BrandName ["X"], only the brand whose id is "3" is checked, and
                                // names are ignored. When both lists are null or empty, setChecked
                                // is not called and each brand keeps the state it was parsed with.
                                if (selectIds != null && selectIds.size() > 0) {
                                    if (selectIds.contains(mBrandData.get(i).getBrandId())) {
                                        mBrandData.get(i).setChecked(true);
                                    } else {
                                        mBrandData.get(i).setChecked(false);
                                    }
                                } else if (BrandName != null && BrandName.size() > 0) {
                                    if (BrandName.contains(mBrandData.get(i).getBrandCompany())) {
                                        mBrandData.get(i).setChecked(true);
                                    } else {
                                        mBrandData.get(i).setChecked(false);
                                    }

                                }

                                mBrandData1.add(mBrandData.get(i));
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero retcode shows the server message and leaves the grid
                            // empty.
                            UIUtils.showToast(mActivity, msg);
                        }
                    }

                    @Override
                    public void onError(Response<BrandBean> response) {
                        super.onError(response);
                        Toast.makeText(mActivity, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }
}
