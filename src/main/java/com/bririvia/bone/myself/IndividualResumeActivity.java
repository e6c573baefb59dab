/*
 * Lets the user edit a free-text profile entry and returns it to the caller as an activity result.
 * initView fills the EditText from the incoming extra. Both the save label and the back key run
 * saveData, which puts the trimmed text on the original intent and finishes with result code 139.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

public class IndividualResumeActivity extends BaseActivity {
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
    @Bind(R.id.met_info)
    EditText metInfo;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    private Intent intent;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.activity_individual_resume)
    LinearLayout activityIndividualResume;

    @Override
    protected void initView() {
        // Kept in a field because saveData reuses this same intent as the result, so the caller
        // gets back the incoming extras plus mInfo.
        intent=getIntent();
        onShowTitleBack(true);
        setTitleText("修改个人信息");
        initRightText();
        String jianjie = intent.getStringExtra("jianjie");
        // With no jianjie extra, the EditText keeps whatever text the layout gives it.
        if(jianjie!=null){
            metInfo.setText(jianjie);
        }

    }
    /**
     * Makes tvOk visible and sets its label, since it is the only view wired to saveData.
     */
    private void initRightText() {
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("保存");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_individual_resume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                saveData();
                break;
        }
    }
    private void saveData() {
        // trim removes outer whitespace, so "  hello " comes back as "hello" and a field of only
        // spaces comes back as an empty string; nothing rejects empty text.
        String mInfo=metInfo.getText().toString().trim();
        intent.putExtra("mInfo",mInfo);
        // The caller must match result code 139 to read mInfo.
        setResult(139,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        saveData();
    }
}
