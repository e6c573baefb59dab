/*
 * Shows a joint list screen with a save action and an add button. initView sets the title, shows
 * the right-hand text as the save action and gives the list a three-column grid. initIntent then
 * splits the comma-separated "selectedUid" extra into ids. Clicks arrive through onInitClick: back
 * finishes, save returns result code 1 to the caller, and add opens PatientInfoThreeActivity.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.modle.JointBean;
import com.bririvia.bone.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class JointContentActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.right_text)
    TextView mTvRighText;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    private String mSelected;
    private String[] mSelectedUid;
    private List<JointBean.DataBean> mJointBean = new ArrayList<>();
    private MyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jonit_content;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关节列表");
        mTvRighText.setVisibility(View.VISIBLE);
        mTvRighText.setText("保存");
        mTvRighText.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initIntent();
    }

    private void initIntent() {
        mSelected = getIntent().getStringExtra("selectedUid");
        LogUtil.e("TAG-----------", mSelected);

        // Splitting is skipped when the extra is absent, which leaves mSelectedUid null; "3,7"
        // becomes the two ids "3" and "7".
        if (mSelected != null) {
            mSelectedUid = mSelected.split(",");
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.iv_add, R.id.right_text})
    protected void onInitClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            // Builds the result intent. jointName always carries the list, while jointUid is only
            // added when the buffer holds text, with its trailing comma cut off. finish follows
            // setResult so that the caller receives result code 1.
            case R.id.right_text:
                ArrayList<String> jointData = new ArrayList<>();
                StringBuffer sb = new StringBuffer();
                Intent intent = new Intent();
                if (sb.length() > 0) {
                    intent.putExtra("jointUid", sb.substring(0, sb.length() - 1));
                }
                intent.putExtra("jointName", jointData);
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mActivity, PatientInfoThreeActivity.class));
                break;
        }
    }

    /**
     * Grid item adapter that puts each joint's name into the tv_name view of the given item
     * layout.
     */
    class MyAdapter extends BaseQuickAdapter<JointBean.DataBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<JointBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JointBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getJointsName());
        }

    }
}
