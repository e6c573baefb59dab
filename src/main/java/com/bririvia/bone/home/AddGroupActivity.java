/*
 * Lets the user put together a chat group: members chosen on another screen fill a six-column
 * grid, a head image is picked from the camera or the gallery, and the create button validates the
 * input and then runs two chained requests. The head image is compressed, Base64-encoded and
 * uploaded first; the image reference that comes back is then sent with the name, the notice, the
 * session id and the comma-joined member ids to create the group. mItemShareList is the one list
 * shared by the grid adapter, the member count label, the picker intent and the final request, so
 * it is changed in place and never replaced.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.AddGroupAllPeopleAdapter;
import com.bririvia.bone.adapter.HeadImageLoader;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddGroupPeopleBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupActivity extends BaseActivity {

    @Bind(R.id.mLL_parent)
    LinearLayout mLLParent;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.group_num)
    TextView mGroupNum;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.rcv_sharer)
    RecyclerView mRcvSharer;
    @Bind(R.id.et_group_name)
    EditText mEtGroupName;
    @Bind(R.id.et_info_content)
    EditText mEtInfoContent;
    @Bind(R.id.iv_head)
    RoundedImageView mIvHead;

    /**
     * Result code passed back through setResult both when going back and after a successful
     * create.
     */
    private int MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE = 7411;
    List<AddGroupPeopleBean.DataBean> mItemShareList = new ArrayList<>();
    /**
     * Request code used for both gallery and camera picks; onActivityResult accepts a picker
     * result only when it carries this code.
     */
    private int REQUEST_CODE_SELECT = 0;
    private AddGroupAllPeopleAdapter mAddShareAdapter;
    private PopupWindow popuwindow;
    /**
     * Local file path of the chosen head image; it stays null until a pick returns, and the create
     * button will not proceed while it is null.
     */
    private String mHeadPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("创建团队");
        mBtnNext.setText("创建群组");
        mTvBack.setOnClickListener(this);
        initShareRecyclerView();
        // The activity is added to CacheActivity's list at most once, even if initView runs again.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    private void initShareRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mRcvSharer.setLayoutManager(gridLayoutManager);
        mAddShareAdapter = new AddGroupAllPeopleAdapter(mContext, mItemShareList);
        mRcvSharer.setAdapter(mAddShareAdapter);
        // Type 0 from the adapter opens the member picker with the current selection; type 1
        // removes the member at position and refreshes the count label and the grid.
        mAddShareAdapter.setOnItemClickListener(new AddGroupAllPeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        // The selection is sent as Serializable so the picker can show it as
                        // already chosen; the answer is matched in onActivityResult by result code
                        // 1223, not by this request code.
                        startActivityForResult(new Intent(mContext, AddGroupPeopleActivity.class)
                                .putExtra("alreadyseletlist", (Serializable) mItemShareList), 1111);
                        break;
                    case 1:
                        mItemShareList.remove(position);
                        mGroupNum.setText("多人聊天成员(" + mItemShareList.size() + "人)");
                        mAddShareAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    @OnClick({R.id.tv_name, R.id.iv_head, R.id.btn_next})
    protected void onInitClick(View v) {
        // Besides the annotated ids, the switch handles the back view and the three popup entries,
        // which get this activity as their click listener in initView and ShowHeadPopupWindow.
        switch (v.getId()) {
            case R.id.tv_title_back:
                setResult(MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE);
                finish();
                break;
            case R.id.iv_head:
                ShowHeadPopupWindow();
                break;
            case R.id.btn_next:
                // The checks run in order: members, trimmed group name, trimmed notice, then head
                // image. The first failure shows its toast and stops, and the image is uploaded
                // only when all of them pass.
                if (mItemShareList.size() == 0) {
                    UIUtils.showToast(mContext, "请选择聊天成员");
                } else if (TextUtils.isEmpty(mEtGroupName.getText().toString().trim())) {
                    UIUtils.showToast(mContext, "请填写群聊名称");
                } else if (TextUtils.isEmpty(mEtInfoContent.getText().toString().trim())) {
                    UIUtils.showToast(mContext, "请填写群公告");
                } else if (mItemShareList.size() < 0) {
                    UIUtils.showToast(mContext, "请选择聊天成员");
                } else {
                    if (mHeadPath != null) {
                        // The image at mHeadPath is compressed, converted to Base64 and posted;
                        // group creation starts only from the upload's success callback.
                        uploadImg(Base64Util.BitmaptoBase64(ImageCompress.getimage(mHeadPath)));
                    } else {
                        UIUtils.showToast(mContext, "请选择群头像");
                    }
                }
                break;

            case R.id.tv_paizhao:
                Paizhao();
                // The popup is dismissed right after the picker is launched, and its dismiss
                // listener restores the window brightness.
                popuwindow.dismiss();
                break;
            case R.id.tv_xiangce:
                Xiangce();
                popuwindow.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                popuwindow.dismiss();
                break;
        }
    }

    private void uploadImg(String img) {
        // Sends the Base64 image as the fromFile field; DialogCallback is given this activity as
        // its context.
        OkGo.<String>post("https://bone-app.example/bone/upload/imageUpload.json")
                .params("fromFile", img)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            // Upload success is signalled by retcode "0", and the first element of
                            // the data array is passed to addGroup as the image reference. Any
                            // other code shows the server message, and malformed JSON is only
                            // printed.
                            if (code.equals("0")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                addGroup(jsonArray.getString(0));
                            } else {
                                UIUtils.showToast(mActivity, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    private void addGroup(String img) {
        StringBuffer sb = new StringBuffer();
        String sharestr = "";
        // Member ids are joined with commas and the trailing comma is cut off: ids 12 and 40 give
        // "12,40," and then "12,40". An empty list leaves sharestr as "".
        for (int i = 0; i < mItemShareList.size(); i++) {
            sb.append(mItemShareList.get(i).getUserId()).append(",");
        }
        if (sb.length() > 0) {
            sharestr = sb.substring(0, sb.length() - 1);
        }

        OkGo.<String>get(Urls.ADD_GROUP)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupname", mEtGroupName.getText().toString().trim())
                .params("desc", mEtInfoContent.getText().toString().trim())
                .params("groupportrait", img)
                .params("members", sharestr)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                            // Group creation succeeds on retcode "0000", unlike the upload's "0".
                            // The server message is shown whatever the code, and the screen closes
                            // only on success.
                            if ("0000".equals(retcode)) {
                                setResult(MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, the toast and the log entry come after the base error
                        // handling.
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                        LogUtil.e("修改患者错误信息===" + response.body());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Member results are recognised by result code 1223 alone; the list is cleared and
        // refilled in place, so the adapter, which holds the same list, sees the new members.
        if (data != null) {
            switch (resultCode) {
                case 1223:
                    if (mItemShareList.size() > 0) {
                        mItemShareList.clear();
                    }
                    mItemShareList.addAll((ArrayList<AddGroupPeopleBean.DataBean>) data.getSerializableExtra("myselectlist"));
                    mGroupNum.setText("多人聊天成员(" + mItemShareList.size() + "人)");
                    mAddShareAdapter.setData(mItemShareList);
                    break;
                default:
                    break;
            }
        }

        // A picker result is used only when it also carries REQUEST_CODE_SELECT. In that case the
        // first returned item's path becomes the head image and is loaded into the head view;
        // otherwise a toast reports that there is no data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mHeadPath = images.get(0).path;
                Glide.with(mContext).load(mHeadPath).into(mIvHead);

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ShowHeadPopupWindow() {

        // The window is darkened before the popup shows and lightened again in the dismiss
        // listener, so closing the popup, including by touching outside it, restores the
        // brightness.
        UIUtils.makeWindowDark(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_my_center_head, null);
        View ll_paizhao = view.findViewById(R.id.tv_paizhao);
        View ll_xiangce = view.findViewById(R.id.tv_xiangce);
        View ll_cancel = view.findViewById(R.id.item_popupwindows_cancel);
        ll_paizhao.setOnClickListener(this);
        ll_xiangce.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        // A new popup is built on each call and stored in popuwindow, which the popup entry clicks
        // in onInitClick dismiss.
        popuwindow = new PopupWindow(mContext);
        popuwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popuwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popuwindow.setContentView(view);
        popuwindow.setOutsideTouchable(true);
        popuwindow.setFocusable(true);
        // A transparent background is set; being outside-touchable and focusable together lets a
        // tap outside the popup close it.
        popuwindow.setBackgroundDrawable(new ColorDrawable(0));
        //显示在父控件的底部并且x轴不偏移
        popuwindow.showAtLocation(mLLParent, Gravity.BOTTOM, 0, 0);
        popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(AddGroupActivity.this);
            }
        });
    }

    private void Xiangce() {

        // The picker is a shared instance configured before each launch: single selection, a
        // circular crop of 500 by 500 pixels, saved without a rectangle.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new HeadImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        imagePicker.setFocusWidth(500);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(500);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void Paizhao() {
        // Camera mode configures the same shared picker but does not touch multi mode or the crop
        // size, so values set by an earlier gallery pick stay in effect; the extra asks the grid
        // screen to start with taking a picture.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new HeadImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

}
