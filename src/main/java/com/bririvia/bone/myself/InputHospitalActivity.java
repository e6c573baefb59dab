/*
 * Collects a hospital name and a department name and hands both back to the caller with result
 * code 445. The back label just finishes without setting a result. The next button checks that
 * neither field is empty, shows a toast for the first empty one, and returns the two names only
 * when both are filled.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

public class InputHospitalActivity extends BaseActivity{
    @Bind(R.id.tv_title_back)
    TextView tv_title_back;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.et_hospital_name)
    EditText et_hospital_name;
    @Bind(R.id.et_work_name)
    EditText et_work_name;
    @Bind(R.id.btn_next)
    Button btn_next;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_hospital;
    }

    @Override
    protected void initView() {
        title_text.setText("医院信息编辑");
        // Listeners are set by hand here because this class has no OnClick-annotated method for
        // the binder to wire.
        tv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hosipitalName = et_hospital_name.getText().toString();
                String workName = et_work_name.getText().toString();
                // The checks run in order, so with both fields empty only the hospital prompt is
                // shown. TextUtils.isEmpty tests only for null or zero length, and the text is not
                // trimmed, so a name made of spaces such as "  " passes.
                if (TextUtils.isEmpty(hosipitalName)){
                    Toast.makeText(mActivity, "请输入您的医院名称", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(workName)){
                    Toast.makeText(mActivity, "请输入您的科室名称", Toast.LENGTH_SHORT).show();
                }else{
                    // A fresh intent carries the two extras; the caller reads hosipitalName and
                    // workName from it when the result code is 445.
                    Intent intent=new Intent();
                    intent.putExtra("hosipitalName",hosipitalName);
                    intent.putExtra("workName",workName);
                    setResult(445,intent);
                    finish();
                }
            }
        });
    }
}
