/*
 * Binds each follow-up visit into a card with vital signs, a nested list of form scores and a
 * four-tab media area: three image categories and videos. convert fills the card, builds the
 * per-row URL and bitmap lists, and wires tab clicks to refreshAdapter, which refills those lists
 * and calls setAdapter to rebuild both grids. The comparison link posts a request for comparable
 * visit times. A successful reply opens a picker whose choice launches the comparison screen. The
 * hospital number from the constructor and the edit flag from setChange are shared by all rows.
 */
package com.bririvia.bone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.home.ShowBigImageActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.PatientComparsionActivity;
import com.bririvia.bone.modle.FolloTimeBean;
import com.bririvia.bone.modle.FollowRecordBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class FollowRecordAdapter extends BaseQuickAdapter<FollowRecordBean.DataBean.RevisitBean, BaseViewHolder> {

    /**
     * Replaced by a new picker on each successful time request; only the latest one is held.
     */
    private OptionsPickerView mOpv;
    /**
     * Sent as hospnumid in the time request and forwarded to the comparison screen.
     */
    private String mHospNumId;
    /**
     * Overwritten by every reply with retcode 0, even when its data is null.
     */
    private List<FolloTimeBean.DataBean> mTimeData;
    /**
     * Null until setChange runs; any value other than "0", null included, hides the two edit
     * buttons in rows bound afterward.
     */
    private String mCanchage;

    /**
     * No data list is passed here, so rows must be supplied to the base adapter later.
     */
    public FollowRecordAdapter(String hospnumId) {
        super(R.layout.item_follow_record);
        this.mHospNumId = hospnumId;
    }

    /**
     * Runs for each bound row. The click handlers capture this row's item, views and lists, so
     * each rebind replaces them with handlers for the new item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FollowRecordBean.DataBean.RevisitBean item) {
        helper.setText(R.id.tv_doctor_name,item.getDoctorName());
        helper.setText(R.id.tv_time,item.getVisitTime());
        helper.setText(R.id.tv_examine,item.getChecks());
        helper.setText(R.id.tv_temperature,item.getTemperature());
        helper.setText(R.id.tv_breathe,item.getBreathe());
        helper.setText(R.id.tv_pulse,item.getPulse());
        helper.setText(R.id.tv_blood,item.getPressure());
        TextView comparison = helper.getView(R.id.tv_comparison);
        final RecyclerView imageRv=helper.getView(R.id.recyclerview);
        final RecyclerView videoRv=helper.getView(R.id.rv_video);
        RecyclerView itemHarris=helper.getView(R.id.item_harris);
        // The divider shows only when the visit has at least one form; a null list counts as none.
        if (item.getForms()!=null&&item.getForms().size()>0){
            helper.setVisible(R.id.line,true);
        }else {
            helper.setVisible(R.id.line,false);
        }
        // A new layout manager and FollowHarrisAdapter are created on every bind, and the forms
        // list is passed as it is, possibly null.
        itemHarris.setLayoutManager(new LinearLayoutManager(mContext));
        List<FollowRecordBean.DataBean.RevisitBean.FormsBean> mDataForms = item.getForms();
        itemHarris.setAdapter(new FollowHarrisAdapter(mDataForms));
        // Per-row lists captured by the tab handlers below, so each tab switch refills these same
        // lists in place.
        final List<String> mImageVideoData=new ArrayList<>();
        final List<Bitmap> bitmaps=new ArrayList<>();
        // Only the hyimages list is loaded at bind time. If it is null, the grids get empty
        // adapters.
        if (item.getHyimages()!=null){
            mImageVideoData.clear();
            if (item.getHyimages().size()>0){
                for (int i = 0; i <item.getHyimages().size(); i++) {
                    mImageVideoData.add("https://files.bone-host.example/"+item.getHyimages().get(i).getPath());
                }
            }
        }
        // Builds both grids from the hyimages URLs and a still-empty bitmap list, matching the
        // first tab highlighted below.
        setAdapter(imageRv,videoRv,item,mImageVideoData,bitmaps);
        imageRv.setVisibility(View.VISIBLE);
        videoRv.setVisibility(View.GONE);

        final TextView testReport=helper.getView(R.id.tv_test_report);
        final TextView xLight=helper.getView(R.id.tv_x_light);
        final TextView position=helper.getView(R.id.tv_position);
        final TextView video=helper.getView(R.id.tv_video);
        // Every bind resets the highlight to the first tab, because the grids were just filled
        // from hyimages no matter which tab the recycled view showed before.
        testReport.setBackgroundResource(R.color.report_selected);
        xLight.setBackgroundResource(R.color.report_normal);
        position.setBackgroundResource(R.color.report_normal);
        video.setBackgroundResource(R.color.report_normal);

        // Compared as "0".equals, so a null flag also hides the buttons.
        if (!"0".equals(mCanchage)) {
            helper.getView(R.id.tv_change_base_info).setVisibility(View.GONE);
            helper.getView(R.id.tv_bao_gao_change).setVisibility(View.GONE);
        }
        // Registered as child clicks, so the owner's child-click listener on this adapter receives
        // them with the row position.
        helper.addOnClickListener(R.id.tv_change_base_info);
        helper.addOnClickListener(R.id.tv_bao_gao_change);
        // Each tab handler marks its own tab selected and the other three normal, then passes its
        // tab number, 0 to 3, to refreshAdapter with this row's lists.
        testReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testReport.setBackgroundResource(R.color.report_selected);
                xLight.setBackgroundResource(R.color.report_normal);
                position.setBackgroundResource(R.color.report_normal);
                video.setBackgroundResource(R.color.report_normal);

                refreshAdapter(0,imageRv,videoRv,item,mImageVideoData,bitmaps);
            }
        });
        xLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testReport.setBackgroundResource(R.color.report_normal);
                xLight.setBackgroundResource(R.color.report_selected);
                position.setBackgroundResource(R.color.report_normal);
                video.setBackgroundResource(R.color.report_normal);
                refreshAdapter(1,imageRv,videoRv,item,mImageVideoData,bitmaps);
            }
        });
        position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testReport.setBackgroundResource(R.color.report_normal);
                xLight.setBackgroundResource(R.color.report_normal);
                position.setBackgroundResource(R.color.report_selected);
                video.setBackgroundResource(R.color.report_normal);
                refreshAdapter(2,imageRv,videoRv,item,mImageVideoData,bitmaps);
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testReport.setBackgroundResource(R.color.report_normal);
                xLight.setBackgroundResource(R.color.report_normal);
                position.setBackgroundResource(R.color.report_normal);
                video.setBackgroundResource(R.color.report_selected);
                refreshAdapter(3,imageRv,videoRv,item,mImageVideoData,bitmaps);
            }
        });
        comparison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This visit's uid becomes the first id of the comparison; the second comes from
                // the picker.
                requestTimeData(item.getUid());
            }
        });

    }

    /**
     * Rebuilds both four-column grids with new adapters on every call. Auto-measure lets each grid
     * size to its content inside the outer list.
     */
    private void setAdapter(RecyclerView imageRv,RecyclerView videoRv, final FollowRecordBean.DataBean.RevisitBean item,List<String> mImageVideoData,List<Bitmap> bitmaps) {
        GridLayoutManager manager=new GridLayoutManager(mContext,4);
        manager.setAutoMeasureEnabled(true);
        imageRv.setLayoutManager(manager);
        // A new adapter over the current URL list is made on each call instead of notifying the
        // previous one.
        final RecordImageAdapter mAdapter=new RecordImageAdapter(mImageVideoData);

        imageRv.setAdapter(mAdapter);

        GridLayoutManager videoManager=new GridLayoutManager(mContext,4);
        videoManager.setAutoMeasureEnabled(true);
        videoRv.setLayoutManager(videoManager);
        // The bitmap list stays empty except after the video tab fills it, so the video grid is
        // empty otherwise.
        RecordVideoAdapter mVideoAdapter=new RecordVideoAdapter(bitmaps);
        videoRv.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid position indexes getVideos() directly; this lines up because
                // refreshAdapter adds one bitmap per video in the same order.
                JCVideoPlayerStandard.startFullscreen(mContext,JCVideoPlayerStandard.class,
                        "https://files.bone-host.example/"+item.getVideos().get(position).getPath(),
                        mContext.getResources().getString(R.string.video_title_name));
                adapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every URL in the grid goes to the viewer, not only the tapped one, with
                // "thumbnail" replaced by "imgs" in each, e.g. a URL ending thumbnail/a.jpg
                // becomes one ending imgs/a.jpg.
                ArrayList<String> urls=new ArrayList<>();
                for (int i = 0; i <mAdapter.getData().size() ; i++) {
                    urls.add(mAdapter.getItem(i).replace("thumbnail","imgs"));
                }

                // The full list goes under "value" and the tapped index under "position", so the
                // index points into that same list.
                mContext.startActivity(new Intent(mContext,ShowBigImageActivity.class)
                        .putExtra("value",urls).putExtra("position",position));
            }
        });
    }

    /**
     * Clears the row's image and bitmap lists first, so only the chosen tab's items remain.
     * Type 3 shows the video grid; the other types show the image grid.
     */
    private void refreshAdapter(int type,RecyclerView imageRv,RecyclerView videoRv,FollowRecordBean.DataBean.RevisitBean item,List<String> mImageVideoData,List<Bitmap> bitmaps) {

        // The same lists are reused on every tab switch; without clearing, items from earlier tabs
        // would pile up.
        mImageVideoData.clear();
        bitmaps.clear();
        if (type==3){
            videoRv.setVisibility(View.VISIBLE);
            imageRv.setVisibility(View.GONE);
        }else {
            videoRv.setVisibility(View.GONE);
            imageRv.setVisibility(View.VISIBLE);
        }
        switch (type){
            case 0:
                // Only the video and hyimages lists are null-checked. The other image lists must be non-null.
                if (item.getHyimages() != null) {
                    for (int i = 0; i < item.getHyimages().size(); i++) {
                        mImageVideoData.add("https://files.bone-host.example/"+item.getHyimages().get(i).getPath());
                    }
                }
                setAdapter(imageRv, videoRv, item, mImageVideoData, bitmaps);
                break;
            // Tab 1 reads getXimages and tab 2 getTwimages; each URL is the file host followed by
            // the stored path.
            case 1:
                for (int i = 0; i < item.getXimages().size(); i++) {
                    mImageVideoData.add("https://files.bone-host.example/"+item.getXimages().get(i).getPath());
                }
                setAdapter(imageRv, videoRv, item, mImageVideoData, bitmaps);
                break;
            case 2:
                for (int i = 0; i < item.getTwimages().size(); i++) {
                    mImageVideoData.add("https://files.bone-host.example/"+item.getTwimages().get(i).getPath());
                }
                setAdapter(imageRv, videoRv, item, mImageVideoData, bitmaps);
                break;
            case 3:
                // When videos is null the grids are not rebuilt, so the video grid is shown with
                // the adapter it already had.
                if (item.getVideos() != null) {
                    for (int i = 0; i <item.getVideos().size(); i++) {
                        bitmaps.add(item.getVideos().get(i).getBitmap());
                    }
                    setAdapter(imageRv, videoRv, item, mImageVideoData, bitmaps);
                }
                break;
        }

    }

    /**
     * Posts the stored session id, empty when none is saved, with this adapter's hospital number
     * and the tapped visit id.
     */
    private void requestTimeData(final String firstId) {
        // The callback takes mContext cast to Activity, so the adapter must be created with an
        // Activity context.
        OkGo.<FolloTimeBean>post("https://www.bone-host.example/bone/app/patient/patient_time.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospnumid", mHospNumId)
                .params("visitid", firstId)
                .execute(new DialogCallback<FolloTimeBean>((Activity) mContext) {
                    @Override
                    public void onSuccess(Response<FolloTimeBean> response) {
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        // Retcode 0 means success: the data is stored and, if non-null, shown in a
                        // picker; any other code shows the server message as a toast.
                        if (code == 0) {
                            mTimeData = response.body().getData();
                            if (mTimeData != null) {
                                initNationOptionPicker(mTimeData,firstId);
                            }
                        } else {
                            UIUtils.showToast(mContext, msg);
                        }
                    }
                });
    }

    /**
     * Builds a new single-column picker over the reply list on each call, preselects the first
     * entry and shows it at once.
     */
    private void initNationOptionPicker(final List<FolloTimeBean.DataBean> list, final String firstId) {
        //条件选择器初始化
        mOpv = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.i("TAG", list.get(options1).getCompareTime());
                // options1 is the chosen index in list, whose uid becomes twoId, so the comparison
                // screen gets both visit ids and the hospital number.
                Intent intent=new Intent(mContext, PatientComparsionActivity.class);
                intent.putExtra("firstId",firstId);
                intent.putExtra("hospnumId",mHospNumId);
                intent.putExtra("twoId",list.get(options1).getUid());
                mContext.startActivity(intent);
            }
        })
                .setContentTextSize(16) //选中文字的大小
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBgColor(0xFFFFFFFF)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(0xFF888888)
                .setSubmitColor(0xFF888888)
                .setTextColorCenter(0xFFCCCCCC)
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                .build();
        mOpv.setPicker(list);
        mOpv.show();
    }

    /**
     * Only rows bound after this call see the new flag, as nothing here refreshes the list; set it
     * before supplying data or notify afterwards.
     */
    public void setChange(String isOwn) {
        mCanchage=isOwn;
    }
}
