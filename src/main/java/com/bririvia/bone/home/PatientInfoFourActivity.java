/*
 * A form screen that collects three grids of images and one grid of videos, uploads each item as
 * it is picked, and then submits either a new patient or, in edit mode, an update of only the
 * media fields. Picks come back through onActivityResult: images are compressed and Base64-encoded
 * on a worker thread and handed to the main-thread handler, which calls uploadImg, while videos go
 * through uploadVideo with progress posted as handler messages. Each grid keeps a display list of
 * full URLs and an index-aligned list of server paths. The next button joins the path lists with
 * commas into mAddPatient before the request.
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
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.adapter.VideoAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.JsonCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.modle.DoctorRecordBean;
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
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All picked-media state lives here; the only inputs from the launching intent are the
 * AddPatientBean extra and, in edit mode, the old revisit list.
 */
public class PatientInfoFourActivity extends BaseActivity {

    /**
     * initView dereferences these views, so binding must have happened before it runs.
     */
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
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
     * Directory on external storage where camera captures are written; the shoot handler creates
     * it on demand with mkdirs.
     */
    private final String videopath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/AAAVideoTest";
    /**
     * Request code for the camera capture; the three image pickers use 100, 101 and 102, so
     * onActivityResult can tell all four apart.
     */
    private final int REQUEST_CODE_TAKE_VIDEO = 1;
    /**
     * Local path of the video being uploaded. It is passed to uploadVideo, and handler message 2
     * later appends whatever value it holds at that moment to the display list.
     */
    private String videoNewPath;
    /**
     * Absolute path of the file handed to the camera as EXTRA_OUTPUT; onActivityResult falls back
     * to it when the capture returns no intent.
     */
    private String mCapturePath;

    /**
     * Shared instance from ImagePicker.getInstance, configured once in initSelectedPhoto.
     */
    private ImagePicker mImagePicker;

    /**
     * Display items for the first grid; each path is the files host prefix plus a server-relative
     * path. Kept index-aligned with mHxData, since deletion removes the same position from both.
     */
    private ArrayList<ImageItem> mImageItem = new ArrayList<>();
    /**
     * Same pairing for the second grid, with mTwData.
     */
    private ArrayList<ImageItem> mTwImageItem = new ArrayList<>();
    /**
     * Same pairing for the third grid, with mXgData.
     */
    private ArrayList<ImageItem> mXgImageItem = new ArrayList<>();
    private ImageAdapter mAdapter;
    private ImageAdapter mTwAdapter;
    private ImageAdapter mXgAdapter;
    /**
     * Server-relative paths for the first grid; these, not the URLs, are what the submit methods
     * join into the hy field.
     */
    private ArrayList<String> mHxData = new ArrayList<>();
    /**
     * Paths for the second grid, joined into the tw field on submit.
     */
    private ArrayList<String> mTwData = new ArrayList<>();
    /**
     * Paths for the third grid, joined into the xg field on submit.
     */
    private ArrayList<String> mXgData = new ArrayList<>();
    /**
     * Server paths of preloaded or uploaded videos, joined into the video field on submit;
     * deletion removes the same index here and from mVideoDataList.
     */
    private ArrayList<String> mVideoData = new ArrayList<>();
    /**
     * What the video grid shows: preloaded videos as full URLs, newly uploaded ones as their local
     * path added by handler message 2.
     */
    private ArrayList<String> mVideoDataList = new ArrayList<>();
    private VideoAdapter mVideoAdapter;
    /**
     * Form data received as the intent's parcelable extra; both submit methods write the joined
     * media strings into it and read the request parameters back from it.
     */
    private AddPatientBean mAddPatient;
    /**
     * Progress dialog for video uploads; shown after uploadVideo starts and dismissed by handler
     * message 1, 2, 3 or 5.
     */
    private ProgressDialog dialog = null;

    private Intent mIntent;
    //用来判断是否是修改,修改的时候按钮的名称变化
    private String mIsChangeType;
    /**
     * Previous records passed in edit mode; UpDateRequestData reads only the first element.
     */
    private List<DoctorRecordBean.DataBean.RevisitBean> mOldData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info_four;
    }

    /**
     * Order matters: the item lists are ensured before the adapters are built, the adapters exist
     * before UpDateRequestData so its setData calls reach them, and the dialog exists before any
     * upload can show it.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("我的患者");
        mTvBack.setOnClickListener(this);

        initSelectedPhoto();
        initRecyclerView();
        dialog = new ProgressDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);

        mIntent = getIntent();
        mAddPatient = mIntent.getParcelableExtra("icon_green");
        mIsChangeType = mIntent.getStringExtra("isChangeType");
        // Edit mode is the string "1" in the isChangeType extra; any other value, including a
        // missing extra, keeps the add flow and the default button text.
        if ("1".equals(mIsChangeType)) {
            mBtnNext.setText("确定");
            // Unchecked cast of the serializable extra; a null extra makes UpDateRequestData do
            // nothing.
            mOldData = (List<DoctorRecordBean.DataBean.RevisitBean>) mIntent.getSerializableExtra("oldData");
            UpDateRequestData(mOldData);
        }

        // The contains check keeps a repeated initView from registering the same activity twice in
        // CacheActivity's list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    /**
     * Preloads existing media for editing: each image path has its thumbnail segment replaced by
     * imgs, the replaced relative path goes into the path list and the prefixed URL into the
     * display list. For example a stored path dir/thumbnail/a.jpg becomes dir/imgs/a.jpg in
     * mHxData.
     */
    private void UpDateRequestData(List<DoctorRecordBean.DataBean.RevisitBean> oldData) {
        if (oldData != null) {
            // Only the first revisit is read, so the list is expected to hold at least one
            // element.
            DoctorRecordBean.DataBean.RevisitBean revisitBean = oldData.get(0);

            if (revisitBean != null) {
                // hyimages feed the first grid, ximages the third grid and twimages the second
                // grid, matching the lists each loop fills.
                for (int i = 0; i < revisitBean.getHyimages().size(); i++) {
                    DoctorRecordBean.DataBean.RevisitBean.HyimagesBean hyimagesBean = revisitBean.getHyimages().get(i);
                    String path = hyimagesBean.getPath().replace("thumbnail", "imgs");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = "http://files.orthoapp.example/" + path;
                    mHxData.add(path);
                    mImageItem.add(imageItem);
                }
                // The adapters were created in initRecyclerView before this runs, so setData
                // refreshes the grid with the preloaded items.
                if (mAdapter != null) {
                    mAdapter.setData(mImageItem);
                }
                for (int i = 0; i < revisitBean.getXimages().size(); i++) {
                    DoctorRecordBean.DataBean.RevisitBean.XimagesBean ximagesBean = revisitBean.getXimages().get(i);
                    String path = ximagesBean.getPath().replace("thumbnail", "imgs");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = "http://files.orthoapp.example/" + path;
                    mXgData.add(path);
                    mXgImageItem.add(imageItem);
                    if (mXgAdapter != null) {
                        mXgAdapter.setData(mXgImageItem);
                    }
                }

                for (int i = 0; i < revisitBean.getTwimages().size(); i++) {
                    DoctorRecordBean.DataBean.RevisitBean.TwimagesBean twimagesBean = revisitBean.getTwimages().get(i);
                    String path = twimagesBean.getPath().replace("thumbnail", "imgs");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = "http://files.orthoapp.example/" + path;
                    mTwData.add(path);
                    mTwImageItem.add(imageItem);
                    if (mTwAdapter != null) {
                        mTwAdapter.setData(mTwImageItem);
                    }
                }

                // Videos come from mAddPatient rather than the revisit record. The comma list is
                // split so that, for example, a.mp4,b.mp4 becomes two entries in mVideoData and
                // two prefixed URLs in mVideoDataList; an empty string still yields one empty
                // element.
                String video = mAddPatient.getVideo();
                if (video!=null){
                    String[] split = video.split(",");
                    for (int i = 0; i <split.length ; i++) {
                        String path = split[i];
                        mVideoData.add(path);
                        mVideoDataList.add("http://files.orthoapp.example/" + path);
                        if (mVideoAdapter!=null){
                            mVideoAdapter.setData(mVideoDataList);
                        }
                    }
                }
            }
        }
    }

    //初始化图片选择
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
        // The shared picker is set for multi-selection with a camera tile and no cropping, and
        // loads thumbnails through the app's ImageGlideImageLoader.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * Builds four five-column grids. Each image adapter reports type 1 to delete the item at
     * position and type 0 to add, which launches ImageGridActivity with that grid's request code;
     * the video adapter's type 0 instead offers a choice between shooting and picking a local
     * file.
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
                    //删除
                    case 1:
                        // Removing the same index from both lists keeps display items and server
                        // paths aligned, so the submitted hy string loses exactly the deleted
                        // image.
                        mImageItem.remove(position);
                        mHxData.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                    //图片
                    case 0:
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 is matched in onActivityResult, which after encoding
                        // sends message 101, and the handler then uploads into group 1, the first
                        // grid.
                        startActivityForResult(intent, 100);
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
                    //删除
                    case 1:
                        mTwImageItem.remove(position);
                        mTwData.remove(position);
                        mTwAdapter.notifyItemRemoved(position);
                        break;
                    //图片
                    case 0:
                        mTwAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // 101 leads to message 102 and upload group 2, the second grid.
                        startActivityForResult(intent, 101);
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
                    //删除
                    case 1:
                        mXgImageItem.remove(position);
                        mXgData.remove(position);
                        mXgAdapter.notifyItemRemoved(position);
                        break;
                    //图片
                    case 0:
                        mXgAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // 102 leads to message 103 and upload group 3, the third grid.
                        startActivityForResult(intent, 102);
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
            public void OnItemClick(int position, int type) {
                switch (type) {
                    //删除
                    case 1:
                        // Both video lists drop the same index, mirroring the image grids.
                        mVideoData.remove(position);
                        mVideoDataList.remove(position);
                        mVideoAdapter.notifyItemRemoved(position);
                        break;
                    //视频
                    case 0:
                        // A small chooser dialog is inflated on each add; both choices dismiss it
                        // before starting their flow.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.video_selected_type, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(view);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        TextView localVideo = (TextView) view.findViewById(R.id.tv_selected_local);
                        TextView shootVideo = (TextView) view.findViewById(R.id.tv_shoot);
                        shootVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Intent intent = new Intent(
                                        MediaStore.ACTION_VIDEO_CAPTURE);
                                Log.i("VideoRecorder", videopath);
                                // The file name is the current time in yyyyMMddHHmmss form plus
                                // .mp4, so captures made in different seconds do not overwrite
                                // each other in videopath.
                                String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
                                        .format(new Date()) + ".mp4";
                                File dir = new File(videopath);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                File videoFile = new File(videopath, fileName);
                                // Remembered so onActivityResult can upload from this path when
                                // the capture returns a null intent.
                                mCapturePath = videoFile.getAbsolutePath();
                                Uri uri = Uri.fromFile(videoFile);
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
                                // Local selection goes through RxGalleryFinal; its radio result
                                // event supplies one file's original path, which is uploaded
                                // directly without passing through onActivityResult, and the
                                // progress dialog is then shown.
                                RxGalleryFinalApi.getInstance(mActivity)
                                        .setType(702, 1)
                                        .setVDRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                            @Override
                                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                videoNewPath = imageRadioResultEvent.getResult().getOriginalPath();
                                                uploadVideo(videoNewPath);
                                                dialog.setTitle("正在上传...");
                                                dialog.show();
                                            }
                                        }).open();
                            }
                        });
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
     * 图片选择上传
     *
     * @param img  base64
     * @param i    区分那个接口
     */
    private void uploadImg(String img, final String i) {
        // Sends the comma-joined Base64 images as fromFile in one request. On retcode "0" the data
        // array holds one server path per stored image, and group i chooses which pair of lists
        // receives them: i "2" with two paths appends two entries to mTwData and two prefixed
        // items to mTwImageItem. All three adapters are then refreshed.
        OkGo.<String>post("https://www.orthoapp.example/bone/upload/imageUpload.json")
                .params("fromFile", img)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the loading view shown by handler message 1000 before parsing, so
                        // a parse failure or a non-zero retcode still leaves the screen usable.
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            if (code.equals("0")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = "http://files.orthoapp.example/" + jsonArray.getString(j);
                                    // A group value other than 1, 2 or 3 adds nothing.
                                    if (i.equals("1")) {
                                        mHxData.add(jsonArray.getString(j));
                                        mImageItem.add(imageItem);
                                    }else if (i.equals("2")){
                                        mTwData.add(jsonArray.getString(j));
                                        mTwImageItem.add(imageItem);
                                    }else if (i.equals("3")){
                                        mXgData.add(jsonArray.getString(j));
                                        mXgImageItem.add(imageItem);
                                    }
                                }
                                mAdapter.setData(mImageItem);
                                mTwAdapter.setData(mTwImageItem);
                                mXgAdapter.setData(mXgImageItem);

                            } else {
                                // A non-zero retcode shows the server message and adds no images.
                                UIUtils.showToast(mActivity, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading view is closed on network failure too; no images are added.
                        dismissLoading();
                    }
                });
    }

    // 处理视频上传状态以及图片的上传
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so every
        // message runs there; worker threads and upload callbacks post here to touch views. Codes:
        // 1 file missing, 2 video upload succeeded, 3 failed, 4 progress with an Integer percent
        // in obj, 5 upload finished, 101 to 103 encoded images for groups 1 to 3, 1000 show
        // loading.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    Toast.makeText(mActivity, "文件不存在！", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    dialog.setMessage("上传进度: 100%");
                    dialog.dismiss();
                    Toast.makeText(mActivity, "上传成功！", Toast.LENGTH_SHORT).show();
                    // Only the local path is added to the display list here; uploadVideo's
                    // onSuccess already put the server path into mVideoData before sending this
                    // message, so each list grows by one.
                    mVideoDataList.add(videoNewPath);
                    mVideoAdapter.setData(mVideoDataList);
                    break;
                case 3:
                    dialog.dismiss();
                    Toast.makeText(mActivity, "上传失败！", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // obj is the Integer computed in onLoading, so 25 shows 上传进度: 25%.
                    dialog.setMessage("上传进度: " + msg.obj + "%");
                    break;
                case 5:
                    dialog.dismiss();
                    break;
                // obj is the comma-joined Base64 string built on the worker thread in
                // onActivityResult.
                case 101:
                    uploadImg((String) msg.obj, "1");
                    break;
                case 102:
                    uploadImg((String) msg.obj, "2");
                    break;
                case 103:
                    uploadImg((String) msg.obj, "3");
                    break;
                case 1000:
                    showLoading();
                    break;
            }
        }

        ;
    };

    /**
     * 视频通过OkGo上传
     */
    private void uploadTest(final String path) {
        // Video upload through OkGo that reports a missing file through message 1 and shows the
        // server message when retcode is not "0".
        File file = new File(path);
        if (!file.exists()) {
            synchronized (handler) {
                handler.sendEmptyMessage(1);
            }
        } else {
            OkGo.<String>post("https://www.orthoapp.example/bone/app/videoUpload.video")
                    .isMultipart(true)
                    .upFile(file, MediaType.parse("multipart/form-icon_green;boundary=--***5595555pokoki"))
                    .execute(new DialogCallback<String>(mActivity) {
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
     * 视频通过xUtils3上传
     *
     * @param videoNewPath_
     */
    private void uploadVideo(final String videoNewPath_) {
        // Uploads one local video as the multipart field file with a 20-second connect timeout.
        // The callbacks feed the handler: onSuccess stores the response's filepath in mVideoData
        // and sends 2, a JSON or request error sends 3, progress sends 4, and onFinished sends 5,
        // which dismisses the dialog again.
        File file = new File(videoNewPath_);
        // A missing file posts message 1 instead of making a request, which dismisses the dialog
        // and shows a toast.
        if (!file.exists()) {
            synchronized (handler) {
                handler.sendEmptyMessage(1);
            }
        } else {
            RequestParams params = new RequestParams("https://www.orthoapp.example/bone/app/videoUpload.video");
            // 设置被上传的文件的mime类型
            params.addBodyParameter("file", file, "multipart/form-icon_green;boundary=--***5595555pokoki");
            params.setConnectTimeout(20000);
            params.setMultipart(true);
            Callback.ProgressCallback<String> callback = new Callback.ProgressCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // 上传成功的回调
                    Log.i("onSuccess", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // The server path is added here while the matching display entry is added
                        // by message 2; a parse failure throws before the add, so neither list
                        // grows.
                        mVideoData.add(jo.getString("filepath"));
                        handler.sendEmptyMessage(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // 上传出现异常的回调
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // 上传取消的回调
                }

                @Override
                public void onFinished() {
                    // 上传结束的回调
                    handler.sendEmptyMessage(5);
                }

                @Override
                public void onWaiting() {
                    // 等待状态的回调
                }

                @Override
                public void onStarted() {
                    // 开始上传的回调
                }

                @Override
                public void onLoading(long total, long current,
                                      boolean isUploading) {
                    // Percent is current over total as floats times 100, truncated: 2,500,000 of
                    // 10,000,000 bytes gives 0.25 * 100 = 25.
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = (int) ((((float) current / (float) total)) * 100);
                    synchronized (handler) {
                        handler.sendMessage(message);
                    }
                }
            };
            // The request runs asynchronously; this method returns before any callback fires.
            x.http().post(params, callback);
        }
    }

    private void initOtherParams() {

    }

    /**
     * The superclass handler runs first; then the back id finishes the screen and the next button
     * submits either the update (edit mode "1") or a new patient.
     */
    @Override
    @OnClick({R.id.tv_title_back,R.id.btn_next})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_next:
                if ("1".equals(mIsChangeType)){//修改
                    UpchageData();
                }else {//添加
                    addPatientInfo();
                }

                break;
        }
    }

    /**
     * 修改提交
     */
    private void UpchageData() {
        // Joins each path list with commas and trims the trailing one, so [a.jpg, b.jpg] gives
        // a.jpg,b.jpg and an empty list gives an empty string. Only the session, hospnumId and the
        // four media strings are sent. The same joining is repeated in addPatientInfo, so a change
        // to the format belongs in both.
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

        // The session id comes from shared preferences with an empty default, so without a stored
        // session the request still goes out with an empty sessionId.
        OkGo.<String>get(Urls.UPDATE_BAOGAO)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId",""))
                .params("hospnumId", mAddPatient.getHospnumId())
                .params("hy", mAddPatient.getHy())
                .params("tw", mAddPatient.getTw())
                .params("xg", mAddPatient.getXg())
                .params("video", mAddPatient.getVideo())
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("xiugai=="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            // Only retcode "0000" counts as success here; the screen then finishes
                            // with result code 1292 for the caller, and the server message is
                            // shown in either case.
                            if ("0000".equals(retcode)){
                                setResult(1292);
                                finish();
                            }
                            showToast(jsonObject.optString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure keeps the screen open with a generic toast.
                        showToast("网络出问题了");
                    }
                });
    }

    /**
     * 添加患者
     */
    private void addPatientInfo() {
        // Builds the same four media strings as UpchageData and posts them with every other field
        // from mAddPatient, a fixed status of 1, and the session id under the lowercase key
        // sessionid.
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

        OkGo.<String>post("https://www.orthoapp.example/bone/app/patient/patient_save.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId",""))
                .params("patientName", mAddPatient.getPatientName())
                .params("gender", mAddPatient.getGender())
                .params("birth", mAddPatient.getBirth())
                .params("national", mAddPatient.getNational())
                .params("stature", mAddPatient.getStature())
                .params("weight", mAddPatient.getWeight())
                .params("linkman", mAddPatient.getLinkman())
                .params("relation", mAddPatient.getRelation())
                .params("phone", mAddPatient.getPhone())
                .params("homeAdress", mAddPatient.getHomeAdress())
                .params("idCard", mAddPatient.getIdCard())
                .params("allergy", mAddPatient.getAllergy())
                .params("allergyName", mAddPatient.getAllergyName())
                .params("temperature", mAddPatient.getTemperature())
                .params("pulse", mAddPatient.getPulse())
                .params("breathe", mAddPatient.getBreathe())
                .params("pressure", mAddPatient.getPressure())
                .params("checks", mAddPatient.getChecks())
                .params("harris", mAddPatient.getHarris())
                .params("hss", mAddPatient.getHss())
                .params("sf", mAddPatient.getSf())
                .params("status", "1")
                .params("hospNum", mAddPatient.getHospNum())
                .params("inTime", mAddPatient.getInTime())
                .params("outTime", mAddPatient.getOutTime())
                .params("diagnosis", mAddPatient.getDiagnosis())
                .params("ecg", mAddPatient.getEcg())
                .params("ecgName", mAddPatient.getEcgName())
                .params("imaging", mAddPatient.getImaging())
                .params("imagingName", mAddPatient.getImagingName())
                .params("history", mAddPatient.getHistory())
                .params("joints", mAddPatient.getJoints())
                .params("hy", mAddPatient.getHy())
                .params("tw", mAddPatient.getTw())
                .params("xg", mAddPatient.getXg())
                .params("tzxx", mAddPatient.getTzxx())
                .params("hzxx", mAddPatient.getHzxx())
                .params("jbxx", mAddPatient.getJbxx())
                .params("video", mAddPatient.getVideo())
                .params("patientId", mAddPatient.getPatientId())
                .params("hospnumId", mAddPatient.getHospnumId())
                .params("share", mAddPatient.getShare())
                .params("harrisuid", mAddPatient.getHarrisid())
                .params("hssuid", mAddPatient.getHssid())
                .params("sfuid", mAddPatient.getSfid())
                .params("hpi", mAddPatient.getCurrent())
                .params("chief", mAddPatient.getChief())
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            // Success here is retcode "0", unlike the update's "0000". On success
                            // a toast is shown and CacheActivity.finishActivity is called;
                            // otherwise the server message is shown and the screen stays open.
                            if (code.equals("0")){
                                UIUtils.showToast(mActivity,"添加成功");
                                CacheActivity.finishActivity();
                            }else {
                                UIUtils.showToast(mActivity,message);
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

    private void initImg() {

    }

    /**
     * Routes results by request code: the camera code resolves a file path and starts uploadVideo,
     * and the three picker codes each start a worker thread that encodes the picked images and
     * posts them to the handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A capture that returns no intent is read from the output file given to the camera.
        // Otherwise a cancelled picker or camera returns null data, so nothing is added or uploaded.
        if (data == null && requestCode == REQUEST_CODE_TAKE_VIDEO && resultCode == RESULT_OK
                && mCapturePath != null) {
            videoNewPath = mCapturePath;
            uploadVideo(videoNewPath);
            dialog.setTitle("正在上传...");
            dialog.show();
        }
        if (data != null) {
            switch (requestCode) {
                //视频
                case REQUEST_CODE_TAKE_VIDEO:
                    // The returned URI is resolved through the media store DATA column; if the
                    // query yields no cursor, the URI's own path is used instead.
                    if (data != null && data.getData() != null) {
                        Uri videoUri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(videoUri, proj, null, null, null);
                        // moveToFirst is needed because a fresh cursor sits before its first row.
                        if (cursor != null) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            videoNewPath = cursor.getString(column_index);
                        } else {
                            Log.i("videoUri", videoUri.toString());
                            System.out.println(videoUri);
                            if (videoUri != null) {
                                File file = new File(videoUri.getPath());
                                StringBuffer buffer = new StringBuffer();
                                buffer.append("name: " + file.getName());
                                buffer.append("\n");
                                buffer.append("path: " + file.getAbsolutePath());
                                buffer.append("\n");
                                // The size is bytes divided by 1024 twice, so a 5,242,880-byte
                                // file reads as 5.0M.
                                buffer.append("size: "
                                        + (float) ((double) file.length() / 1024.0 / 1024.0)
                                        + "M");
                                videoNewPath = file.getAbsolutePath();
                            }
                        }
                        Log.i("videoUri", videoNewPath);
                        // A null path skips the upload, and the dialog is never shown.
                        if (videoNewPath != null) {
                            // 开始上传
                            uploadVideo(videoNewPath);
                            // Showing after the call still works when the file is missing: message
                            // 1 is queued and handled after this method returns, so its dismiss
                            // follows the show.
                            dialog.setTitle("正在上传...");
                            dialog.show();
                        }
                    } else {
                        // A result without a data URI clears the pending path.
                        videoNewPath = null;
                    }
                    break;
                case 100:
                    // New picks join the grid together with their server paths in mHxData, after
                    // the background encoding and the upload succeed.
                    // Compressing and base64-encoding bitmaps is slow, so it runs off the main
                    // thread. Message 1000 shows the loading view first. An empty selection sends
                    // no upload message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1000);
                            StringBuilder sb = new StringBuilder();
                            // Each picked image is compressed, Base64-encoded and followed by a
                            // comma; the last comma is trimmed below, so two picks give one string
                            // of the form first,second.
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }
                            if (sb.length() > 0) {
                                Message message = new Message();
                                message.what = 101;
                                message.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(message);

                            }
                        }
                    }).start();

                    break;
                // Same as case 100 for the second grid: the string is sent as message 102 and
                // uploaded into group 2.
                case 101:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Message 1000 shows the loading view before the slow work; uploadImg
                            // dismisses it when the request completes.
                            handler.sendEmptyMessage(1000);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }
                            if (sb.length() > 0) {
                                Message message = new Message();
                                message.what = 102;
                                message.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(message);
                            }
                        }
                    }).start();
                    break;
                // Same again for the third grid, through message 103 and group 3.
                case 102:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1000);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path))).append(",");
                            }

                            if (sb.length() > 0) {
                                Message message = new Message();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
