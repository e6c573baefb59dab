/*
 * Lists the doctors who have signed up for one meeting. initView sets up a vertical list and
 * starts one POST that carries the stored session id and the meeting id. The callback parses a
 * successful reply into doctor beans and attaches a new adapter. Until that happens the list stays
 * empty. Error replies, parse failures and network errors only show a toast.
 */
package com.bririvia.bone.meeting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MeetingMoreSignAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.MeetingMoreSignBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All doctors signed up for the meeting given as "meetingid".
 */
public class MoreSignUpMeetingActiviy extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_sign_meeting;
    }

    @Override
    protected void initView() {
        setTitleText("已报名医生");
        onShowTitleBack(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_more_sign);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        requestData(getIntent().getStringExtra("meetingid"));
    }

    /** retcode "0" -> data.doctor lists the signed-up doctors; anything else shows the message. */
    private void requestData(String meetingid) {
        // The session id comes from shared preferences and defaults to an empty string when none
        // is stored. A null meetingid is sent as an empty string, not left out.
        OkGo.<String>post("https://www.host.example/bone/app/meeting/apply.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingid", meetingid == null ? "" : meetingid)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // optString turns a numeric 0 into "0", so a JSON retcode of either 0
                            // or "0" counts as success. A missing retcode yields "" and goes to
                            // the message branch.
                            if ("0".equals(jo.optString("retcode"))) {
                                // Only the doctor array is turned back into text and handed to
                                // Gson. The TypeToken carries the generic List type that a plain
                                // class literal cannot express. If data or doctor is missing,
                                // getJSONObject or getJSONArray throws JSONException, and the
                                // catch below handles it.
                                List<MeetingMoreSignBean.DataBean.DoctorBean> doctors = new Gson().fromJson(
                                        jo.getJSONObject("data").getJSONArray("doctor").toString(),
                                        new TypeToken<List<MeetingMoreSignBean.DataBean.DoctorBean>>() {
                                        }.getType());
                                // Each successful reply builds a fresh adapter, which replaces any
                                // earlier one.
                                mRecyclerView.setAdapter(new MeetingMoreSignAdapter(doctors));
                            } else {
                                UIUtils.showToast(mContext, jo.optString("message"));
                            }
                        } catch (JSONException e) {
                            // This covers a reply that is not valid JSON, and also one that lacks
                            // the data object or the doctor array.
                            UIUtils.showToast(mContext, "数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The inherited error handling runs first, and then the timeout toast is
                        // shown.
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }
}
