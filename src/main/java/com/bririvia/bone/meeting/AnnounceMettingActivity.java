/*
 * Lets the user compose and publish a meeting with text fields for title, speaker, location and
 * description, a date-time picker for the start time, and a four-column grid of picked images.
 * Pressing next encodes up to nine picked images as Base64 and posts them to an upload endpoint.
 * Only if that answers with retcode "0" are the meeting fields posted, together with the image
 * list the server returned. A successful publish stores a flag in shared preferences and closes
 * the activity. mImageItem is shared by the grid adapter, the picker result handler, the
 * background encoder and the upload step.
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnounceMettingActivity extends BaseActivity {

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
    @Bind(R.id.et_tittle)
    EditText ettittle;
    @Bind(R.id.et_metting_creater)
    EditText etMettingCreater;
    @Bind(R.id.et_meeting_star_time)
    TextView etMeetingStarTime;
    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    @Bind(R.id.et_meeting_location)
    EditText etMeetingLocation;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.et_meeting_desc)
    EditText etMeetingDesc;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * A new picker is built each time the start-time field is clicked.
     */
    private TimePickerView mPvTime;
    /**
     * Picked images in selection order; the adapter is built on this same list, and removal and
     * encoding index into it.
     */
    private ArrayList<ImageItem> mImageItem;
    private ImagePicker mImagePicker;
    private ImageAdapter mAdapter;


    @Override
    protected void initView() {
        setTitleText("发布会议");
        onShowTitleBack(true);
        initSelectedPhoto();
        initRecyclerView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_metting;
    }

    /**
     * 选择相册
     */
    private void initSelectedPhoto() {
        // Guarded so an earlier selection survives; the picker settings below are applied again
        // each time this runs.
        if (mImageItem == null)
            mImageItem = new ArrayList<>();
        //获取是图片选择器的单例
        mImagePicker = ImagePicker.getInstance();
        // 拍照开关
        mImagePicker.setShowCamera(true);
        //设置图片加载器
        mImagePicker.setImageLoader(new ImageGlideImageLoader());

    }

    /**
     * 初始化选择的图片
     */
    private void initRecyclerView() {
        // Four images per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);

        mRvImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0: // add

                        mImagePicker.setMultiMode(true);
                        // The picker may add only as many images as keep the total at ten; for
                        // example, with an adapter count of 4 the limit is 6.
                        mImagePicker.setSelectLimit(10 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);

                        // Request code 100 is matched in onActivityResult to append the result.
                        startActivityForResult(intent, 100);
                        break;
                    case 1: // delete
                        // position indexes mImageItem directly, so the adapter's positions must
                        // line up with the list.
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to add.
        if (data == null)
            return;
        switch (requestCode) {
            case 100:
                // New picks are appended to the earlier ones rather than replacing them.
                mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                mAdapter.setData(mImageItem);
                bitmapToBase64();
                break;
        }
    }

    private void bitmapToBase64() {
        // Iterates over a copy of the list so later adds or removals on the UI thread do not
        // change the loop; the ImageItem objects themselves are shared, so each one gets its
        // compressed Base64 image written into its name field.
        final ArrayList<ImageItem> items = new ArrayList<>(mImageItem);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                 items.get(i).name = Base64Util.BitmaptoBase64(ImageCompress.getimage(items.get(i).path));
                }
            }
        }).start();
    }

    private void initImg() {
        StringBuffer sb = new StringBuffer();
        // At most the first nine images are sent; with twelve picked, indexes 0 to 8 are encoded.
        int size = mImageItem.size() > 9 ? 9 : mImageItem.size();
        for (int i = 0; i < size; i++) {
            try {
                String needsengimge = Base64Util.image2BASE64(mImageItem.get(i).path);
                sb.append(needsengimge + ",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing comma, so encodings A and B give "A,B".
            String needsengimge = sb.substring(0, sb.length() - 1);
            uploadImg(needsengimge);
        } else {
            UIUtils.showToast(mContext, "请选择图片后再提交");
        }
    }

    private void aunnouceMeetingMessage(String imagemessge) {
        String meetingname = ettittle.getText().toString().trim();
        String speakerUser = etMettingCreater.getText().toString().trim();
        String begintime = etMeetingStarTime.getText().toString().trim();
        String loaction = etMeetingLocation.getText().toString().trim();
        // Checks run in this order and only the first empty field is reported; the description may
        // be empty.
        if (meetingname.equals("")) {
            UIUtils.showToast(mContext, "请输入您的会议标题");
        } else if (begintime.equals("")) {
            UIUtils.showToast(mContext, "请输入会议开始的时间");
        } else if (loaction.equals("")) {
            UIUtils.showToast(mContext, "请输入会议地址");
        } else if (speakerUser.equals("")) {
            UIUtils.showToast(mContext, "请输入主讲人");
        } else {
            String tv_desc = etMeetingDesc.getText().toString().trim();
            // imagemessge is the comma-joined list returned by the upload step.
            OkGo.<String>post("https://www.server.example/bone/app/meeting/save.json")
                    .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                    .params("meetingName", meetingname)
                    .params("speakerUser", speakerUser)
                    .params("site", loaction)
                    .params("beginTime", begintime)
                    .params("content", tv_desc == null ? "" : tv_desc)
                    .params("image", imagemessge)
                    .execute(new DialogCallback<String>(AnnounceMettingActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jo = new JSONObject(response.body());
                                String code = jo.getString("retcode");
                                String message = jo.getString("message");
                                UIUtils.showToast(mContext, message);
                                // The server message is toasted for every retcode, but only "0"
                                // locks the button, stores the annoce_meeting flag and closes the
                                // screen.
                                if (code.equals("0")) {
                                    btnNext.setEnabled(false);
                                    btnNext.setText("已发布");
                                    SharePrefUtil.saveBoolean(mContext, "annoce_meeting", true);
                                    finish();
                                }
                            } catch (Exception e) {
                                // Reached when the body is not JSON or lacks retcode or message;
                                // the user then sees no message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });

        }

    }

    @Override
    @OnClick({R.id.et_meeting_star_time, R.id.btn_next})
    protected void onInitClick(View v) {
        // The base handler runs first for every click, then the view id picks the action.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.et_meeting_star_time:
                getTimeData();
                break;
            case R.id.btn_next:
                initImg();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void getTimeData() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so index 0 is January and 11 is December. The range
        // runs from the first second of the year set here to the last day of December ten years
        // after the current year, at hour 11, minute 59, second 59.
        startDate.set(2013, 0, 1, 0,0,0);
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31,11,59,59);
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked moment is written in yyyy-MM-dd HH:mm:ss form, the same text later
                // sent as beginTime.
                etMeetingStarTime.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//确定取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_black_gray))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))
                .setBgColor(Color.WHITE)//背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Resets the shown position to the current moment just before display.
        mPvTime.setDate(Calendar.getInstance());
        mPvTime.show();

    }

    private String getTime(Date date) {//时间转换
        // HH gives a 24-hour clock, and creating a formatter per call avoids sharing
        // SimpleDateFormat state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String life_start_time = formatter.format(date);
        return life_start_time;

    }

    private void uploadImg(String img) {
        // Sends all encodings as one comma-separated fromFile parameter with the stored session
        // id.
        OkGo.<String>post("https://www.server.example/bone/upload/imageUpload.json")
                .params("fromFile", img)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            // Any retcode other than "0" shows the server message and ends the flow.
                            if (code.equals("0")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                StringBuilder stringBuilder = new StringBuilder();
                                // Each returned entry is followed by a comma, including the last,
                                // so entries a and b give "a,b,".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String s = jsonArray.getString(i);
                                    stringBuilder.append(s + ",");
                                }
                                // An empty data array means the meeting is not posted and nothing
                                // is shown.
                                if (stringBuilder.length() > 0) {
                                    aunnouceMeetingMessage(String.valueOf(stringBuilder));
                                }
                            } else {
                                UIUtils.showToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failure handling is left to the DialogCallback base.
                        super.onError(response);
                    }
                });


    }


}
