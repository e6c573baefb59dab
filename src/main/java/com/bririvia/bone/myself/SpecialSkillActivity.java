/*
 * Lets the user pick specialties from a list fetched from the server and sends the picks back to
 * the caller. initView reads the caller's current picks from the "mSkill" extra, then initData
 * fetches the list with OkGo; when retcode is "0", the items go into mlist, and each one whose uid
 * matches a passed pick starts selected and is added to mSkillslectlist. showAdapter binds mlist
 * to the grid and toggles selection on each tap, keeping mSkillslectlist in step. The confirm
 * button returns mSkillslectlist with RESULT_OK, and back returns nothing.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.SpecialSkillAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SpecialSkillBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialSkillActivity extends BaseActivity {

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
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.mListView)
    GridView mListView;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    private SpecialSkillAdapter mAdapter;
    /**
     * Every fetched item; it holds the same DataBean objects as mSkillslectlist, so a select flag
     * set on one shows in both.
     */
    ArrayList<SpecialSkillBean.DataBean> mlist = new ArrayList<SpecialSkillBean.DataBean>();
    /**
     * The selected items in the order they were picked, preselected ones first.
     */
    ArrayList<SpecialSkillBean.DataBean> mSkillslectlist = new ArrayList<SpecialSkillBean.DataBean>();
    /**
     * The caller's current picks; initView replaces this list with the intent extra, which is null
     * when the extra is absent, and the match loop checks for that.
     */
    ArrayList<SpecialSkillBean.DataBean> mSkill = new ArrayList<SpecialSkillBean.DataBean>();


    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("选特长");
        // Unchecked cast: the caller has to put an ArrayList of DataBean under "mSkill".
        mSkill = (ArrayList<SpecialSkillBean.DataBean>) getIntent().getSerializableExtra("mSkill");
        initData();
        // Finishing here skips setResult, so the caller gets no list.
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSkill();
            }
        });
    }

    private void initData() {
        OkGo.<SpecialSkillBean>get("https://app.example/bone/app/specialty/list.json")
                .execute(new DialogCallback<SpecialSkillBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<SpecialSkillBean> response) {
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        if (retcode.equals("0")) {
                            List<SpecialSkillBean.DataBean> dataBeanList = response.body().getData();
                            mlist.addAll(dataBeanList);
                            // The profile's current specialties (mSkill) start selected.
                            for (SpecialSkillBean.DataBean bean : mlist) {
                                // Example: if mSkill holds uids 3 and 7 and mlist has items with
                                // uids 1 to 9, the items with uids 3 and 7 get select set to true
                                // and are added to mSkillslectlist.
                                for (int i = 0; mSkill != null && i < mSkill.size(); i++) {
                                    if (mSkill.get(i).getUid() == bean.getUid()) {
                                        bean.setSelect(true);
                                        mSkillslectlist.add(bean);
                                    }
                                }
                            }
                        } else {
                            showToast(message);
                        }
                        // Runs on a non-zero retcode too, so the grid is still set up, empty if
                        // nothing was loaded.
                        showAdapter();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_skill;
    }



    private void showAdapter() {
        if (mAdapter == null) {
            // Built once, on the first response; later calls only refresh it.
            mAdapter = new SpecialSkillAdapter(mContext, mlist);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The listener is set on every call and replaces any earlier one.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SpecialSkillBean.DataBean dataBean = mlist.get(position);
                String specialtyName = dataBean.getSpecialtyName();
                boolean isselect = mlist.get(position).isSelect();

                // Toggle: a tap on an unselected item selects it and appends it; a second tap
                // deselects it, and remove(Object) drops the first entry equal to it.
                if (!isselect) {
                    mlist.get(position).setSelect(true);
                    mSkillslectlist.add(dataBean);
                } else {
                    mlist.get(position).setSelect(false);
                    mSkillslectlist.remove(dataBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void saveSkill() {
        Intent intent = getIntent();
        // The launching intent is reused as the result, so its original extras, including mSkill,
        // go back together with mSkillList.
        intent.putExtra("mSkillList", mSkillslectlist);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back finishes without setResult, so the caller gets RESULT_CANCELED and no list. Other keys
     * go on to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                this.finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);/*绑定黄油刀*/
    }

    boolean select;
    List<Boolean> chang;
}
