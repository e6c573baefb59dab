/*
 * Lets the user attach three image groups and a group of videos to a patient record, uploads each
 * pick as soon as it is chosen, and then submits the collected server paths. Each grid keeps two
 * lists that grow in step: items for display, and the raw server paths that go into the final
 * request. Picks come back through onActivityResult. For images, a worker thread compresses and
 * encodes them and hands the result to the main-thread handler, which calls uploadImg. Videos go
 * through uploadVideo, whose callbacks report to the same handler by message code. The "ischange"
 * extra chooses between editing an existing check record (prefilled from extras, saved by
 * saveChangeRequest) and completing a new patient record (addPatientInfo).
 */
package com.bririvia.bone.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.adapter.VideoAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.JsonCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PostoperationReceiptsActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rv_hy)
    RecyclerView mRvHyImg;
    @Bind(R.id.rv_tw)
    RecyclerView mRvTwImg;
    @Bind(R.id.rv_xg)
    RecyclerView mRvXgImg;
    @Bind(R.id.video_recycler)
    RecyclerView mVideoRecycler;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    /**
     * Patient fields for the add flow. initIntent replaces it with the parcelable extra in add
     * mode, and addPatientInfo writes the joined path strings into it before posting.
     */
    private AddPatientBean mAddPatient;
    private ImagePicker mImagePicker;
    /**
     * mImageItem, mTwImageItem and mXgImageItem back the three grids. They grow together with
     * mHxData, mTwData and mXgData, when the server returns paths for the picked pictures.
     */
    private ArrayList<ImageItem> mImageItem;
    private ArrayList<ImageItem> mTwImageItem;
    private ArrayList<ImageItem> mXgImageItem;
    private ImageAdapter mAdapter;
    private ImageAdapter mTwAdapter;
    private ImageAdapter mXgAdapter;
    /**
     * Directory on external storage where the camera is asked to write each recording, under a
     * time-stamped name.
     */
    private final String videopath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/AAAVideoTest";

    /**
     * Local path of the video currently being uploaded, set by a camera capture or a gallery pick.
     * Handler case 2 reads it after the upload succeeds, so it must still hold the same path when
     * that message arrives.
     */
    private String videoNewPath;
    /**
     * Output file handed to the camera, kept for the case where the camera returns no intent.
     */
    private String mCapturePath;
    private VideoAdapter mVideoAdapter;
    private ArrayList<String> mVideo;
    /**
     * Request code for the camera capture. It is unrelated to the handler's message codes, where 1
     * means a missing file.
     */
    private final int REQUEST_CODE_TAKE_VIDEO = 1;
    /**
     * Holds what the video grid shows: the prefixed address for prefilled videos and the local
     * path for new uploads. mVideoData holds the server paths that are sent on save. Both lists
     * are removed by the same index.
     */
    private ArrayList<String> mVideoDataList = new ArrayList<>();
    /**
     * Raw server paths for the three image grids. Each list is joined with commas on save, and its
     * ImageItem partner holds the display address built from the same path.
     */
    private ArrayList<String> mHxData = new ArrayList<>();
    private ArrayList<String> mTwData = new ArrayList<>();
    private ArrayList<String> mXgData = new ArrayList<>();
    private ArrayList<String> mVideoData = new ArrayList<>();
    /**
     * Progress dialog for video uploads. Handler cases 1 to 5 set its message or dismiss it.
     */
    private ProgressDialog dialog = null;
    private Intent mIntent;
    /**
     * "1" selects edit mode. Any other value, including a missing extra, selects the add flow.
     */
    private String mIschange;

    /**
     * Callback that addPatientInfo fires after a successful save so another screen can reload its
     * data.
     */
    public interface RefreshData {
        void refreshData();
    }

    /**
     * Static, so the listener outlives this activity and is shared by every instance until it is
     * replaced. Null means nobody is notified.
     */
    public static RefreshData mRefreshData;

    public static void setRefreshListener(RefreshData refreshData) {
        mRefreshData = refreshData;
    }

    public interface SwitchTabLayout {
        void switchTl();
    }

    /**
     * Invoked after a successful add, only when a listener has been set.
     */
    private static SwitchTabLayout mSwitchTabLayout;

    public static void startSwitchTabLayout(SwitchTabLayout stl) {
        mSwitchTabLayout = stl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info_four;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("单据上传");
        mTvBack.setOnClickListener(this);
        // Order matters. The lists must exist (initSelectedPhoto) before initRecyclerView hands
        // them to the adapters. initIntent runs after both, so it can fill those lists and call
        // setData on adapters that already exist.
        mAddPatient = new AddPatientBean();
        initSelectedPhoto();
        initRecyclerView();

        dialog = new ProgressDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);

        initIntent();

        // Adds this activity to CacheActivity's list at most once; the contains check keeps a
        // repeated initView from adding a duplicate entry.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    /**
     * In edit mode, rebuilds each grid from a comma-separated extra. The raw path goes into the
     * data list, and a display item whose path is the file host prefix plus the raw path, with
     * "thumbnail" replaced by "imgs", goes into the item list. Example:
     * "p/thumbnail/a.jpg,p/thumbnail/b.jpg" adds both raw paths to mHxData and two items showing
     * prefix + "p/imgs/a.jpg" and prefix + "p/imgs/b.jpg".
     */
    private void initIntent() {
        mIntent = getIntent();
        mIschange = mIntent.getStringExtra("ischange");
        if ("1".equals(mIschange)) {

            // Change mode needs the "hy", "tw", "xg" and "video" extras. A missing extra is null and split
            // throws. An empty string splits into one empty entry, which is skipped.
            String[] hyArray = mIntent.getStringExtra("hy").split(",");
            for (int i = 0; i < hyArray.length; i++) {
                if (hyArray[i].isEmpty()) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                // replace rewrites every occurrence, so a path with "thumbnail" in two places has
                // both changed in the display address, while the stored raw path keeps both.
                imageItem.path = "http://files.sample-clinic.example/" + hyArray[i].replace("thumbnail", "imgs");
                mHxData.add(hyArray[i]);
                mImageItem.add(imageItem);
            }
            // The adapter was already created by initRecyclerView at this point; the check only
            // matters if the call order changes.
            if (mAdapter != null) {
                mAdapter.setData(mImageItem);
            }

            String[] twArray = mIntent.getStringExtra("tw").split(",");
            for (int i = 0; i < twArray.length; i++) {
                if (twArray[i].isEmpty()) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://files.sample-clinic.example/" + twArray[i].replace("thumbnail", "imgs");
                mTwData.add(twArray[i]);
                mTwImageItem.add(imageItem);
            }
            if (mTwAdapter != null) {
                mTwAdapter.setData(mTwImageItem);
            }

            String[] xgArray = mIntent.getStringExtra("xg").split(",");
            for (int i = 0; i < xgArray.length; i++) {
                if (xgArray[i].isEmpty()) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://files.sample-clinic.example/" + xgArray[i].replace("thumbnail", "imgs");
                mXgData.add(xgArray[i]);
                mXgImageItem.add(imageItem);
            }
            if (mXgAdapter != null) {
                mXgAdapter.setData(mXgImageItem);
            }

            // Video paths are not rewritten. The grid shows the prefix plus the raw path, and the
            // raw path goes into mVideoData.
            String[] videoArray = mIntent.getStringExtra("video").split(",");
            for (int i = 0; i < videoArray.length; i++) {
                if (videoArray[i].isEmpty()) {
                    continue;
                }
                mVideoData.add(videoArray[i]);
                mVideoDataList.add("http://files.sample-clinic.example/" + videoArray[i]);
            }
            if (mVideoAdapter != null) {
                mVideoAdapter.setData(mVideoDataList);
            }

        } else {
            // In add mode, the bean comes from the "icon_green" extra. If that extra is absent,
            // mAddPatient becomes null, and addPatientInfo needs it to be set.
            mAddPatient = mIntent.getParcelableExtra("icon_green");
        }
    }

    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        if (mTwImageItem == null) {
            mTwImageItem = new ArrayList<>();
        }
        if (mXgImageItem == null) {
            mXgImageItem = new ArrayList<>();
        }
        // getInstance returns the library's shared picker, so these settings also apply wherever
        // the picker is opened afterwards.
        mImagePicker = ImagePicker.getInstance();
        //默认多选
        mImagePicker.setMultiMode(true);
        //显示相机
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        //设置图片加载器
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * Sets up four grids of five columns each. An image adapter reports a click type: 0 opens the
     * picker under a grid-specific request code, and 1 deletes the item at the given position. The
     * video adapter uses 0 for a chooser dialog and 1 for deletion.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRvHyImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvHyImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 ties this pick to the first grid: onActivityResult
                        // turns it into handler message 101, which calls uploadImg with type "1".
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        // Removes the same index from the displayed items and from mHxData. Both
                        // lists grow together when an upload returns, so they line up.
                        mImageItem.remove(position);
                        mHxData.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

        GridLayoutManager managerTw = new GridLayoutManager(mContext, 5);
        mRvTwImg.setLayoutManager(managerTw);
        mTwAdapter = new ImageAdapter(mContext, mTwImageItem);
        mRvTwImg.setAdapter(mTwAdapter);
        mTwAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        mTwAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 101 becomes handler message 102, and uploadImg then appends
                        // to mTwData and mTwImageItem under type "2".
                        startActivityForResult(intent, 101);
                        break;
                    case 1:
                        mTwImageItem.remove(position);
                        // Same index removed from both lists, which grow together in initIntent
                        // and uploadImg.
                        mTwData.remove(position);
                        mTwAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

        GridLayoutManager managerXg = new GridLayoutManager(mContext, 5);
        mRvXgImg.setLayoutManager(managerXg);
        mXgAdapter = new ImageAdapter(mContext, mXgImageItem);
        mRvXgImg.setAdapter(mXgAdapter);
        mXgAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        mXgAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 102 becomes handler message 103, and uploadImg then appends
                        // to mXgData and mXgImageItem under type "3".
                        startActivityForResult(intent, 102);
                        break;
                    case 1:
                        mXgImageItem.remove(position);
                        // Same index removed from both lists, which grow together in initIntent
                        // and uploadImg.
                        mXgData.remove(position);
                        mXgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

        GridLayoutManager managerVideo = new GridLayoutManager(mContext, 5);
        mVideoRecycler.setLayoutManager(managerVideo);
        mVideoAdapter = new VideoAdapter(mActivity, mVideoDataList);
        mVideoRecycler.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final int position, int type) {
                switch (type) {
                    case 0:
                        @SuppressLint("InflateParams")
                        View view = LayoutInflater.from(mContext).inflate(R.layout.video_selected_type, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                                .setView(view);
                        final AlertDialog alertDialog = builder.create();
                        // The dialog is shown before its two options get listeners; each listener
                        // dismisses it first.
                        alertDialog.show();
                        TextView localVideo = (TextView) view.findViewById(R.id.tv_selected_local);//本地视频
                        TextView shootVideo = (TextView) view.findViewById(R.id.tv_shoot);
                        shootVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Intent intent = new Intent(
                                        "android.media.action.VIDEO_CAPTURE");
                                Log.i("DareDream", videopath);
                                // Names the file with the current time to the second plus ".mp4",
                                // so two captures started within the same second map to the same
                                // file.
                                String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
                                        .format(new Date()) + ".mp4";
                                File outDir = new File(videopath);
                                // Creates the directory, with any missing parents, before the
                                // camera is told to write into it.
                                if (!outDir.exists()) {
                                    outDir.mkdirs();
                                }
                                File outFile = new File(videopath, fileName);
                                // Remembered before the camera starts, because onActivityResult
                                // may receive a null intent, and then only this path says where
                                // the video went.
                                mCapturePath = outFile.getAbsolutePath();
                                Uri uri = Uri.fromFile(outFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "1");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
                            }
                        });
                        localVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Opens the gallery library for one item; the arguments to setType
                                // are passed as they stand. The chosen file's original path
                                // becomes videoNewPath and is uploaded at once, and the progress
                                // dialog is shown afterwards.
                                RxGalleryFinalApi
                                        .getInstance(mActivity)
                                        .setType(702, 1)
                                        .setVDRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                            @Override
                                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                videoNewPath = imageRadioResultEvent.getResult().getOriginalPath();
                                                uploadVideo(videoNewPath);
                                                dialog.setTitle("正在上传...");
                                                dialog.show();
                                            }
                                        })
                                        .open();
                            }
                        });
                        break;
                    case 1:
                        // The server path and the displayed entry are removed by the same index;
                        // upload success and prefill append to both lists.
                        mVideoData.remove(position);
                        mVideoDataList.remove(position);
                        mVideoAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there. Worker threads and upload callbacks send numbered messages to it: 1000 shows loading,
     * 101 to 103 start image uploads for the three grids, and 1 to 5 drive the video upload
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Sent by each picker worker thread before it starts compressing; uploadImg's
                    // callbacks call dismissLoading to close it.
                    showLoading();
                    break;
                case 101:
                    // msg.obj is the comma-joined Base64 string built in onActivityResult; the
                    // second argument selects which grid's lists receive the result.
                    uploadImg((String) msg.obj, "1");
                    break;
                case 102:
                    uploadImg((String) msg.obj, "2");
                    break;
                case 103:
                    uploadImg((String) msg.obj, "3");
                    break;
                case 1:
                    // Sent by uploadVideo when the path does not name an existing file; no request
                    // is made.
                    dialog.dismiss();
                    Toast.makeText(mActivity, "文件不存在！", Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    // Follows a parsed "filepath" in uploadVideo's onSuccess. It shows 100 before
                    // closing, then adds the local videoNewPath, not the server path, to the
                    // displayed list, so the grid previews the file on the device.
                    dialog.setMessage("上传进度: " + 100 + "%");
                    dialog.dismiss();
                    Toast.makeText(mActivity, "上传成功！", Toast.LENGTH_SHORT).show();
                    mVideoDataList.add(videoNewPath);
                    mVideoAdapter.setData(mVideoDataList);
                    break;
                case 3:
                    dialog.dismiss();
                    Toast.makeText(mActivity, "上传失败！", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // msg.obj is the whole percentage computed in onLoading.
                    dialog.setMessage("上传进度: " + msg.obj + "%");
                    break;
                case 5:
                    // Sent from onFinished. The dialog may already be closed by case 2 or 3, and
                    // dismissing a dialog that is not showing has no effect.
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Posts all encoded images of one pick in a single "fromFile" parameter. On retcode "0", each
     * returned path is appended to the data list and the item list chosen by type: "1", "2" or
     * "3". Any other type adds nothing. Example: data ["a/thumbnail/x.jpg"] with type "2" adds
     * "a/thumbnail/x.jpg" to mTwData and an item showing prefix + "a/imgs/x.jpg" to mTwImageItem.
     */
    private void uploadImg(String img, final String type) {
        PostRequest request = OkGo.post("https://www.sample-clinic.example/bone/upload/imageUpload.json")
                .params("fromFile", img);

        request.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Loading is closed before parsing, so it closes whether or not the body is valid
                // JSON.
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.getString("retcode");
                    String message = jsonObject.getString("message");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = "http://files.sample-clinic.example/" + jsonArray.getString(i).replace("thumbnail", "imgs");
                            if (type.equals("1")) {
                                mHxData.add(jsonArray.getString(i));
                                mImageItem.add(imageItem);
                            } else if (type.equals("2")) {
                                mTwData.add(jsonArray.getString(i));
                                mTwImageItem.add(imageItem);
                            } else if (type.equals("3")) {
                                mXgData.add(jsonArray.getString(i));
                                mXgImageItem.add(imageItem);
                            }
                        }
                        // All three adapters are refreshed whatever the type; the two grids that
                        // were not touched simply redraw unchanged data.
                        mAdapter.setData(mImageItem);
                        mTwAdapter.setData(mTwImageItem);
                        mXgAdapter.setData(mXgImageItem);

                    } else {
                        // Any retcode other than "0" shows the server message and leaves every
                        // list unchanged.
                        UIUtils.showToast(mActivity, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request closes loading and leaves the lists unchanged.
                dismissLoading();
            }
        });
    }

    private void uploadTest(String path) {
        File file = new File(path);
        if (!file.exists()) {
            synchronized (handler) {
                handler.sendEmptyMessage(1);// 文件不存在
            }
        } else {
            PostRequest request = OkGo.post("https://www.sample-clinic.example/bone/app/videoUpload.video")
                    .isMultipart(true)
                    .upFile(file, MediaType.parse("multipart/form-icon_green;boundary=--***5595555pokoki"));

            request.execute(new DialogCallback<String>(mActivity) {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String code = jsonObject.getString("retcode");
                        String message = jsonObject.getString("message");
                        if (!code.equals("0")) {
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
    }

    /**
     * Reports a missing file through message 1. Otherwise it sends the file as a multipart POST
     * with xUtils. Each callback becomes a handler message, so the progress dialog is only changed
     * from handleMessage.
     */
    private void uploadVideo(String path) {

        File file = new File(path);
        if (!file.exists()) {
            synchronized (handler) {
                handler.sendEmptyMessage(1);// 文件不存在
            }
        } else {

            String url = "https://www.sample-clinic.example/bone/app/videoUpload.video";

            RequestParams params = new RequestParams(url);

            params.addBodyParameter("file", file, "multipart/form-icon_green;boundary=--***5595555pokoki");
            // 20 * 1000 ms gives 20 seconds, which limits connection setup only.
            params.setConnectTimeout(20 * 1000);
            params.setMultipart(true);
            x.http().post(params,

                    new Callback.ProgressCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("onSuccess", result);
                            try {
                                JSONObject jo = new JSONObject(result);
                                // A response without "filepath" is reported as a failure, so the
                                // grid gains no entry without a partner in mVideoData.
                                mVideoData.add(jo.getString("filepath"));
                                handler.sendEmptyMessage(2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not JSON, or that has no "filepath", is reported
                                // as a failure through message 3.
                                handler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                            // A transport or server error is shown through the same failure
                            // message as a bad body.
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // Closes the progress dialog once the request has ended.
                            handler.sendEmptyMessage(5);
                        }

                        @Override
                        public void onWaiting() {

                        }

                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onLoading(long total, long current, boolean isDownloading) {

                            Message message = Message.obtain();
                            message.what = 4;
                            // Example: 512 of 2048 bytes gives 0.25, sent as 25. The cast to int
                            // truncates, so 99.9% shows as 99.
                            float mResult = (float) current / (float) total;
                            message.obj = (int) (mResult * 100);
                            synchronized (handler) {
                                handler.sendMessage(message);
                            }
                        }
                    });
        }
    }

    private void initOtherParams() {

    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.btn_next})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_next:
                if ("1".equals(mIschange)) {
                    saveChangeRequest();
                } else {
                    addPatientInfo();
                }
                break;
        }
    }


    /**
     * Joins each path list with commas and cuts the trailing comma: ["a","b"] becomes "a,b", and
     * an empty list becomes "". The strings are sent with the session and the "checkId" extra as
     * query parameters of a GET. Only retcode "0000" counts as success here, while the other
     * requests check "0". Success sets result 1278 and closes the screen. The server message is
     * shown in every case where the body parses.
     */
    private void saveChangeRequest() {
        StringBuffer sbHy = new StringBuffer();
        for (int i = 0; i < mHxData.size(); i++) {
            sbHy.append(mHxData.get(i)).append(",");
        }

        StringBuffer sbTw = new StringBuffer();
        for (int i = 0; i < mTwData.size(); i++) {
            sbTw.append(mTwData.get(i)).append(",");
        }
        // These setters only update the local bean; the request below uses the joined strings
        // directly.
        mAddPatient.setTw(sbTw.length() > 0 ? sbTw.substring(0, sbTw.length() - 1) : "");

        StringBuffer sbXg = new StringBuffer();
        for (int i = 0; i < mXgData.size(); i++) {
            sbXg.append(mXgData.get(i)).append(",");
        }

        StringBuffer sbVideo = new StringBuffer();
        for (int i = 0; i < mVideoData.size(); i++) {
            sbVideo.append(mVideoData.get(i)).append(",");
        }
        mAddPatient.setVideo(sbVideo.length() > 0 ? sbVideo.substring(0, sbVideo.length() - 1) : "");

        // The session id is read from preferences with "" as the default when none is stored.
        OkGo.<String>get(Urls.UPDATE_CHECK_RECORD_IMGES)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("checkId", mIntent.getStringExtra("checkId"))
                .params("hy", sbHy.length() > 0 ? sbHy.substring(0, sbHy.length() - 1) : "")
                .params("tw", sbTw.length() > 0 ? sbTw.substring(0, sbTw.length() - 1) : "")
                .params("xg", sbXg.length() > 0 ? sbXg.substring(0, sbXg.length() - 1) : "")
                .params("video", sbVideo.length() > 0 ? sbVideo.substring(0, sbVideo.length() - 1) : "")
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            if ("0000".equals(retcode)) {
                                setResult(1278);
                                finish();
                            }
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the four joined path strings into mAddPatient, then posts every bean field with null
     * replaced by "", so the server receives each key even when a value is empty. The bean must be
     * non-null, which in add mode depends on the launching extra.
     */
    private void addPatientInfo() {
        StringBuffer sbHy = new StringBuffer();
        for (int i = 0; i < mHxData.size(); i++) {
            sbHy.append(mHxData.get(i)).append(",");
        }
        mAddPatient.setHy(sbHy.length() > 0 ? sbHy.substring(0, sbHy.length() - 1) : "");

        StringBuffer sbTw = new StringBuffer();
        for (int i = 0; i < mTwData.size(); i++) {
            sbTw.append(mTwData.get(i)).append(",");
        }
        mAddPatient.setTw(sbTw.length() > 0 ? sbTw.substring(0, sbTw.length() - 1) : "");

        StringBuffer sbXg = new StringBuffer();
        for (int i = 0; i < mXgData.size(); i++) {
            sbXg.append(mXgData.get(i)).append(",");
        }
        mAddPatient.setXg(sbXg.length() > 0 ? sbXg.substring(0, sbXg.length() - 1) : "");

        StringBuffer sbVideo = new StringBuffer();
        for (int i = 0; i < mVideoData.size(); i++) {
            sbVideo.append(mVideoData.get(i)).append(",");
        }
        mAddPatient.setVideo(sbVideo.length() > 0 ? sbVideo.substring(0, sbVideo.length() - 1) : "");

        String patientName = mAddPatient.getPatientName();
        String hospnumId = mAddPatient.getHospnumId();
        String createTime = mAddPatient.getCreateTime();
        String temperature = mAddPatient.getTemperature();
        String pulse = mAddPatient.getPulse();
        String breathe = mAddPatient.getBreathe();
        String pressure = mAddPatient.getPressure();
        String checks = mAddPatient.getChecks();
        String harris = mAddPatient.getHarris();
        String hss = mAddPatient.getHss();
        String sf = mAddPatient.getSf();
        String status = mAddPatient.getStatus();
        String hy = mAddPatient.getHy();
        String tw = mAddPatient.getTw();
        String xg = mAddPatient.getXg();
        String video = mAddPatient.getVideo();

        // The session parameter is named "sessionid" here and "sessionId" in saveChangeRequest;
        // both read the same preference key.
        PostRequest<String> postRequest = OkGo.<String>post("https://www.sample-clinic.example/bone/app/patient/call_save.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("patientName", patientName == null ? "" : patientName)
                .params("hospnumId", hospnumId == null ? "" : hospnumId)
                .params("createTime", createTime == null ? "" : createTime)
                .params("temperature", temperature == null ? "" : temperature)
                .params("pulse", pulse == null ? "" : pulse)
                .params("breathe", breathe == null ? "" : breathe)
                .params("pressure", pressure == null ? "" : pressure)
                .params("checks", checks == null ? "" : checks)
                .params("harris", harris == null ? "" : harris)
                .params("hss", hss == null ? "" : hss)
                .params("sf", sf == null ? "" : sf)
                .params("status", status == null ? "" : status)
                .params("hy", hy == null ? "" : hy)
                .params("tw", tw == null ? "" : tw)
                .params("xg", xg == null ? "" : xg)
                .params("video", video == null ? "" : video)
                .params("harrisuid",mAddPatient.getHarrisid()==null?"":mAddPatient.getHarrisid())
                .params("hssuid",mAddPatient.getHssid()==null?"":mAddPatient.getHssid())
                .params("sfuid",mAddPatient.getSfid()==null?"":mAddPatient.getSfid())
                ;

        postRequest.execute(new DialogCallback<String>(mActivity) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        String code = jsonObject.getString("retcode");
                                        String message = jsonObject.getString("message");
                                        LogUtil.e("miao", "retcode  " + code);
                                        LogUtil.e("miao", "message  " + message);
                                        // Success here is retcode "0". Each listener is called
                                        // only when set, and the screen is then closed through
                                        // CacheActivity.finishActivity rather than finish().
                                        if (code.equals("0")) {
                                            // No case screen is open when the visit is confirmed
                                            // from the follow-up lists.
                                            if (mRefreshData != null) {
                                                mRefreshData.refreshData();
                                            }
                                            UIUtils.showToast(mActivity, "添加成功");
                                            if (mSwitchTabLayout != null) {
                                                mSwitchTabLayout.switchTl();
                                            }
                                            CacheActivity.finishActivity();
                                        } else {
                                            // On any other retcode the server message is shown and
                                            // the screen stays open for another try.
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
                            }
        );
    }

    private void initImg() {

    }

    /**
     * Request code 1 is the camera. Codes 100, 101 and 102 are the three image grids, and each is
     * turned into handler message 101, 102 or 103 on a worker thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that returns no intent is read from the output file given to the camera.
        // Otherwise nothing is processed when data is null.
        if (data == null && requestCode == REQUEST_CODE_TAKE_VIDEO && resultCode == RESULT_OK
                && mCapturePath != null) {
            // The upload starts before the dialog is shown; its callbacks reach the dialog only
            // through the handler.
            videoNewPath = mCapturePath;
            uploadVideo(videoNewPath);
            dialog.setTitle("正在上传...");
            dialog.show();
        }
        if (data != null) {

            Uri videoUri;
            switch (requestCode) {

                case REQUEST_CODE_TAKE_VIDEO: {
                    if (data == null || data.getData() == null) {
                        // An intent without a data URI clears videoNewPath, so nothing is
                        // uploaded.
                        videoNewPath = null;
                    }else {

                        videoUri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Queries the content resolver for the "_data" column, which MediaStore
                        // uses for the file path of images and videos alike; the first row of the
                        // cursor gives the path.
                        Cursor managedCursor = managedQuery(videoUri, proj, null, null, null);
                        if (managedCursor != null) {
                            int column_index_data = managedCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            managedCursor.moveToFirst();
                            videoNewPath = managedCursor.getString(column_index_data);

                        } else {
                            // With no cursor, the fallback uses the path part of the URI, which
                            // fits a file URI.
                            Log.i("videoUri", videoUri.toString());
                            System.out.println(videoUri);
                            if (videoUri != null) {
                                File videoFile = new File(videoUri.getPath());
                                StringBuffer sb = new StringBuffer();
                                sb.append("name: ").append(videoFile.getName());
                                sb.append("\n");
                                sb.append("path: ").append(videoFile.getAbsolutePath());
                                sb.append("\n");
                                float size = (float) (videoFile.length() / 1024.0d / 1024.0d);
                                sb.append("size: ").append(size).append("M");
                                videoNewPath = videoFile.getAbsolutePath();
                            }
                        }
                        Log.i("videoUri", videoNewPath);
                        // The upload starts only when one of the branches above resolved a path.
                        if (videoNewPath != null) {
                            uploadVideo(videoNewPath);
                            dialog.setTitle("正在上传...");
                            dialog.show();
                        }
                    }

                    break;
                }
                case 100:
                    //添加图片返回
                    // Compression and Base64 encoding run off the main thread. Only the joined
                    // result goes back through the handler, so uploadImg and its UI calls run on
                    // the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1000);
                            Message message = null;
                            StringBuilder sb = new StringBuilder();
                            // Reads the picker's result list from data on each pass. Every
                            // selected image is compressed, Base64-encoded and followed by a
                            // comma. Example: two picks give "A,B," and then "A,B" once the
                            // trailing comma is cut.
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }
                            // With no selected images the builder stays empty and no upload
                            // message is sent.
                            if (sb.length() > 0) {
                                message = new Message();
                                message.what = 101;
                                message.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(message);
                            }

                        }
                    }).start();

                    break;
                case 101:
                    //添加图片返回
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1000);
                            Message message = null;
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }
                            if (sb.length() > 0) {
                                message = new Message();
                                message.what = 102;
                                message.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(message);
                            }

                        }
                    }).start();

                    break;
                case 102:
                    //添加图片返回
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1000);
                            Message message = null;
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }
                            if (sb.length() > 0) {
                                message = new Message();
                                message.what = 103;
                                message.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(message);
                            }

                        }
                    }).start();

                    break;

            }
        }
    }
}
