/*
 * Shows two of a patient's records side by side, each split into three image rows and one video
 * row with a time label per row, plus the patient's name, gender, age and hospital number.
 * initView reads the two record ids and the hospital-number id from the launching intent, builds
 * eight horizontal lists over empty backing lists, and then posts the comparison request. On a
 * zero return code the response is kept in mData and initData fills the image lists and labels.
 * Two worker threads grab one frame per video and pass the frames to the handler, which adds them
 * to the video lists on the UI thread. Tapping an image opens the full-size viewer, and tapping a
 * video plays it full screen.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ComparisonImageAdapter;
import com.bririvia.bone.adapter.ComparisonVideoAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.ComparisonBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientComparsionActivity extends BaseActivity {


    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.tv_name_sex_age)
    TextView mTvNameSexAge;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.tv_one_hy_time)
    TextView mTvOneHyTime;
    @Bind(R.id.tv_one_x_time)
    TextView mTvOneXTime;
    @Bind(R.id.tv_one_tw_time)
    TextView mTvOneTwTime;
    @Bind(R.id.tv_one_video_time)
    TextView mTvOneVideoTime;
    @Bind(R.id.rv_one_hy)
    RecyclerView mRvOneHy;
    @Bind(R.id.rv_one_x)
    RecyclerView mRvOneX;
    @Bind(R.id.rv_one_tw)
    RecyclerView mRvOneTw;
    @Bind(R.id.rv_one_video)
    RecyclerView mRvOneVideo;
    @Bind(R.id.tv_two_hy_time)
    TextView mTvTwoHyTime;
    @Bind(R.id.tv_two_x_time)
    TextView mTvTwoXTime;
    @Bind(R.id.tv_two_tw_time)
    TextView mTvTwoTwTime;
    @Bind(R.id.tv_two_video_time)
    TextView mTvTwoVideoTime;
    @Bind(R.id.rv_two_hy)
    RecyclerView mRvTwoHy;
    @Bind(R.id.rv_two_x)
    RecyclerView mRvTwoX;
    @Bind(R.id.rv_two_tw)
    RecyclerView mRvTwoTw;
    @Bind(R.id.rv_two_video)
    RecyclerView mRvTwoVideo;
    private Intent mIntent;
    /**
     * Null until a successful response arrives. initData, the worker threads and every click
     * handler read it.
     */
    private ComparisonBean.DataBean mData;
    private String mGender;
    /**
     * Each image adapter wraps the list field of the same row. initData appends URLs to that list,
     * so the adapter and the field share one list.
     */
    private ComparisonImageAdapter mOneHyAdapter;
    private ComparisonImageAdapter mOneXAdapter;
    private ComparisonImageAdapter mOneTwAdapter;
    private ComparisonVideoAdapter mOneVideoAdapter;
    private List<String> mOneHyData = new ArrayList<>();
    private List<String> mOneXData = new ArrayList<>();
    private List<String> mOneTwData = new ArrayList<>();
    /**
     * Video thumbnails are gathered by a worker thread and added to this list on the UI thread
     * when that worker posts its message.
     */
    private List<Bitmap> mOneVideoData = new ArrayList<>();
    /**
     * Paths of the "one" videos that got a thumbnail, in thumbnail order. Filled by the worker
     * before it posts its message.
     */
    private List<String> mOneVideoPaths = new ArrayList<>();

    private ComparisonImageAdapter mTwoHyAdapter;
    private ComparisonImageAdapter mTwoXAdapter;
    private ComparisonImageAdapter mTwoTwAdapter;
    private ComparisonVideoAdapter mTwoVideoAdapter;
    private List<String> mTwoHyData = new ArrayList<>();
    private List<String> mTwoXData = new ArrayList<>();
    private List<String> mTwoTwData = new ArrayList<>();
    private List<Bitmap> mTwoVideoData = new ArrayList<>();
    private List<String> mTwoVideoPaths = new ArrayList<>();

    private String mHospNum;
    private String mHospNumId;
    private String mFirstId;
    private String mTwoId;
    private String mAge;
    private String mPatientName="";
    /**
     * Created on the UI thread with no looper given, so it takes the main looper and handleMessage
     * runs on the UI thread. A message with what 1 carries the first record's frames and what 2
     * the second's, each as a List of Bitmap in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The frames are appended to the adapter's own list, then the list is handed
                    // back and the row is redrawn.
                    mOneVideoData.addAll((List<Bitmap>) msg.obj);
                    mOneVideoAdapter.setNewData(mOneVideoData);
                    mOneVideoAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mTwoVideoData.addAll((List<Bitmap>) msg.obj);
                    mTwoVideoAdapter.setNewData(mTwoVideoData);
                    mTwoVideoAdapter.notifyDataSetChanged();
                    break;
            }
        };
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_comparison;
    }

    @Override
    protected void initView() {
        // Sets a fixed screen title.
        mTvTitle.setText("患者跟踪对比");
        onShowTitleBack(true);
        // Replaces the debounced listener that the binder put on the back view with this activity.
        mTvBack.setOnClickListener(this);
        // The order matters. The ids have to be read before requestData sends them, and the
        // adapters have to exist before the response reaches initData and the handler.
        initIntent();
        initRecyclerView();
        requestData();
    }

    private void initRecyclerView() {
        // Each row gets its own horizontal LinearLayoutManager. A layout manager can serve only
        // one RecyclerView, so none is shared.
        LinearLayoutManager oneHyManager = new LinearLayoutManager(mContext);
        oneHyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneHy.setLayoutManager(oneHyManager);
        mOneHyAdapter = new ComparisonImageAdapter(mOneHyData);
        mRvOneHy.setAdapter(mOneHyAdapter);
        LinearLayoutManager oneXManager = new LinearLayoutManager(mContext);
        oneXManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneX.setLayoutManager(oneXManager);
        mOneXAdapter = new ComparisonImageAdapter(mOneXData);
        mRvOneX.setAdapter(mOneXAdapter);
        LinearLayoutManager oneTwManager = new LinearLayoutManager(mContext);
        oneTwManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneTw.setLayoutManager(oneTwManager);
        mOneTwAdapter = new ComparisonImageAdapter(mOneTwData);
        mRvOneTw.setAdapter(mOneTwAdapter);
        LinearLayoutManager oneVideoManager = new LinearLayoutManager(mContext);
        oneVideoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneVideo.setLayoutManager(oneVideoManager);
        mOneVideoAdapter = new ComparisonVideoAdapter(mOneVideoData);
        mRvOneVideo.setAdapter(mOneVideoAdapter);
        // The three image rows of each record share one pattern: a tap opens the full-size viewer
        // with the row's whole URL list and the tapped index.
        mOneHyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                // The loop bound is the number of images in the server record, and each URL is
                // read back from the adapter by index. For example, with 3 images a tap on the
                // third sends the 3 URLs and position 2, so the viewer opens on that image.
                for(int b = 0;b<mData.getFrist().getHyimages().size();b++){
                    urls.add(mOneHyAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mOneXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                for(int b = 0;b<mData.getFrist().getXimages().size();b++){
                    urls.add(mOneXAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mOneTwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                for(int b = 0;b<mData.getFrist().getTwimages().size();b++){
                    urls.add(mOneTwAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mOneVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the paths of the videos that got a thumbnail. The
                // played URL is the file host plus that video's path.
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, "https://files.bone-clinic.example/" + mOneVideoPaths.get(position), getResources().getString(R.string.video_title_name));
            }
        });

        LinearLayoutManager twoHyManager = new LinearLayoutManager(mContext);
        twoHyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTwoHy.setLayoutManager(twoHyManager);
        mTwoHyAdapter = new ComparisonImageAdapter(mTwoHyData);
        mRvTwoHy.setAdapter(mTwoHyAdapter);
        LinearLayoutManager TwoXManager = new LinearLayoutManager(mContext);
        TwoXManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTwoX.setLayoutManager(TwoXManager);
        mTwoXAdapter = new ComparisonImageAdapter(mTwoXData);
        mRvTwoX.setAdapter(mTwoXAdapter);
        LinearLayoutManager TwoTwManager = new LinearLayoutManager(mContext);
        TwoTwManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTwoTw.setLayoutManager(TwoTwManager);
        mTwoTwAdapter = new ComparisonImageAdapter(mTwoTwData);
        mRvTwoTw.setAdapter(mTwoTwAdapter);
        LinearLayoutManager twoVideoManager = new LinearLayoutManager(mContext);
        twoVideoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTwoVideo.setLayoutManager(twoVideoManager);
        mTwoVideoAdapter = new ComparisonVideoAdapter(mTwoVideoData);
        mRvTwoVideo.setAdapter(mTwoVideoAdapter);
        // The second record's rows repeat the first record's setup, reading getTwo instead of
        // getFrist.
        mTwoHyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                for(int b = 0;b<mData.getTwo().getHyimages().size();b++){
                    urls.add(mTwoHyAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mTwoXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                for(int b = 0;b<mData.getTwo().getXimages().size();b++){
                    urls.add(mTwoXAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mTwoTwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> urls = new ArrayList<String>();
                for(int b = 0;b<mData.getTwo().getTwimages().size();b++){
                    urls.add(mTwoTwAdapter.getItem(b));
                }
                startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",  urls)
                        .putExtra("position", i));
            }
        });
        mTwoVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same as the "one" video row, but reads the "two" paths.
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, "https://files.bone-clinic.example/" + mTwoVideoPaths.get(position), getResources().getString(R.string.video_title_name));
            }
        });
    }

    /**
     * getStringExtra returns null for an extra the launching intent did not set, and such a null
     * is sent unchanged as a request parameter.
     */
    private void initIntent() {
        mIntent = getIntent();
        mHospNumId = mIntent.getStringExtra("hospnumId");
        mFirstId = mIntent.getStringExtra("firstId");
        mTwoId = mIntent.getStringExtra("twoId");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void requestData() {
        // Posts the session id saved in shared preferences (empty string if none) together with
        // the two record ids and the hospital-number id. The response is parsed into a
        // ComparisonBean.
        OkGo.<ComparisonBean>post("https://www.bone-clinic.example/bone/app/patient/patient_compare.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("fristid", mFirstId)
                .params("twoid", mTwoId)
                .params("hospumid", mHospNumId)
                .execute(new DialogCallback<ComparisonBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<ComparisonBean> response) {
                        // A return code of 0 means success. Any other code shows the server's
                        // message as a toast and leaves the rows empty.
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (code == 0) {
                            mData = response.body().getData();
                            initData();
                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }
                    }
                });
    }

    private void initData() {
        // Each image URL is the file host prefix followed by the path from the server. setNewData
        // after each loop hands the filled list to its row.
        for (int i = 0; i < mData.getFrist().getHyimages().size(); i++) {
            mOneHyData.add("https://files.bone-clinic.example/" + mData.getFrist().getHyimages().get(i).getPath());
        }
        mOneHyAdapter.setNewData(mOneHyData);
        for (int i = 0; i < mData.getFrist().getXimages().size(); i++) {
            mOneXData.add("https://files.bone-clinic.example/" + mData.getFrist().getXimages().get(i).getPath());
        }
        mOneXAdapter.setNewData(mOneXData);
        for (int i = 0; i < mData.getFrist().getTwimages().size(); i++) {
            mOneTwData.add("https://files.bone-clinic.example/" + mData.getFrist().getTwimages().get(i).getPath());
        }
        mOneTwAdapter.setNewData(mOneTwData);
        for (int i = 0; i < mData.getTwo().getHyimages().size(); i++) {
            mTwoHyData.add("https://files.bone-clinic.example/" + mData.getTwo().getHyimages().get(i).getPath());
        }
        mTwoHyAdapter.setNewData(mTwoHyData);
        for (int i = 0; i < mData.getTwo().getXimages().size(); i++) {
            mTwoXData.add("https://files.bone-clinic.example/" + mData.getTwo().getXimages().get(i).getPath());
        }
        mTwoXAdapter.setNewData(mTwoXData);
        for (int i = 0; i < mData.getTwo().getTwimages().size(); i++) {
            mTwoTwData.add("https://files.bone-clinic.example/" + mData.getTwo().getTwimages().get(i).getPath());
        }
        mTwoTwAdapter.setNewData(mTwoTwData);
        // Each record has a single time, so all four row labels of a record show the same value.
        setTimeText(mTvOneHyTime, mData.getFrist().getTime());
        setTimeText(mTvOneXTime, mData.getFrist().getTime());
        setTimeText(mTvOneTwTime, mData.getFrist().getTime());
        setTimeText(mTvOneVideoTime, mData.getFrist().getTime());
        setTimeText(mTvTwoHyTime, mData.getTwo().getTime());
        setTimeText(mTvTwoXTime, mData.getTwo().getTime());
        setTimeText(mTvTwoTwTime, mData.getTwo().getTime());
        setTimeText(mTvTwoVideoTime, mData.getTwo().getTime());
        String genders = "";
        // A gender of "1" gives the male label. Any other value gives the female label.
        if (mData.getInfo().getGender().equals("1")) {
            genders = "男";
        } else {
            genders = "女";
        }
        // The name, gender label and age are joined with four spaces between them, and the age is
        // followed by the years suffix.
        mTvNameSexAge.setText(mData.getInfo().getPatientName() + "    " + genders + "    " + mData.getInfo().getAge() + "岁");
        mTvHospitalNumber.setText("住院号:   " + mData.getInfo().getHospNum());
        // Grab the first frame of each video off the UI thread as its thumbnail
        new Thread(new Runnable(){
            @Override
            public void run() {
                List<Bitmap> frames = new ArrayList<>();
                // When the record or its video list is null, no frames are gathered and an empty
                // list is still posted, so the handler runs once for each record.
                if(mData.getFrist()!=null&&mData.getFrist()!=null&& mData.getFrist().getVideos()!=null){
                    for(int i=0;i<mData.getFrist().getVideos().size();i++){
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // If setDataSource throws IllegalArgumentException, both the frame and
                            // the path are skipped. frames and mOneVideoPaths therefore stay
                            // aligned by index. For example, if the second of three videos fails,
                            // index 1 holds the third video in both lists.
                            retriever.setDataSource("https://files.bone-clinic.example/"+mData.getFrist().getVideos().get(i).getPath(), new HashMap<String, String>());
                            frames.add(retriever.getFrameAtTime());
                            mOneVideoPaths.add(mData.getFrist().getVideos().get(i).getPath());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }finally{
                            try{
                                retriever.release();
                            }catch (IllegalArgumentException | java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Sent with what 1, so the handler appends these frames to the first record's
                // video row.
                handler.obtainMessage(1, frames).sendToTarget();
            }
        }).start();
        new Thread(new Runnable(){
            @Override
            public void run() {
                List<Bitmap> frames = new ArrayList<>();
                if(mData.getTwo()!=null&&mData.getTwo()!=null&& mData.getTwo().getVideos()!=null){
                    for(int i=0;i<mData.getTwo().getVideos().size();i++){
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource("https://files.bone-clinic.example/"+mData.getTwo().getVideos().get(i).getPath(), new HashMap<String, String>());
                            frames.add(retriever.getFrameAtTime());
                            mTwoVideoPaths.add(mData.getTwo().getVideos().get(i).getPath());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }finally{
                            try{
                                retriever.release();
                            }catch (IllegalArgumentException | java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Sent with what 2, so the handler appends these frames to the second record's
                // video row.
                handler.obtainMessage(2, frames).sendToTarget();
            }
        }).start();
    }
    /**
     * Sets the given time string on one row label.
     */
    private void setTimeText(TextView tv, String data) {
        tv.setText(data);

    }

    /**
     * Bound through the click annotation and also reached through the base class's handler. Only
     * the back view's id is handled, and it closes the screen.
     */
    @OnClick({R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, backPress returns true when a player consumed the key, such as leaving full
        // screen. In that case the key is swallowed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && JCVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Uses the same player check as onKeyDown: if a player handles back, the activity stays
        // open, and otherwise it closes as usual.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
