// Stand-in for RxGalleryFinal's RxGalleryFinalApi (library not served): opens ImagePicker's grid activity over the
// device's images or videos and hands the chosen file to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinalApi {

    /** Media type for setType: videos; any other value lists images. */
    private static final int TYPE_VIDEO = 702;
    private static final String FRAGMENT_TAG = "rxgalleryfinal.result";

    private final Activity mActivity;
    private int mType;
    private RxBusResultDisposable<ImageRadioResultEvent> mRadioResult;

    private RxGalleryFinalApi(Activity activity) {
        mActivity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    /**
     * @param type   702 videos, otherwise images
     * @param select the choice mode; the radio result (one file) is the only one a subscriber is set for here
     */
    public RxGalleryFinalApi setType(int type, int select) {
        mType = type;
        return this;
    }

    public RxGalleryFinalApi setVDRadioResultEvent(RxBusResultDisposable<ImageRadioResultEvent> result) {
        mRadioResult = result;
        return this;
    }

    /** Starts the grid from a headless fragment of the activity, which receives the result. */
    public void open() {
        if (!(mActivity instanceof FragmentActivity)) {
            throw new IllegalStateException("RxGalleryFinalApi needs a FragmentActivity");
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.mSubscriber = mRadioResult;
        Intent intent = new Intent(mActivity, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_VIDEO, mType == TYPE_VIDEO);
        fragment.startActivityForResult(intent, ResultFragment.REQUEST_PICK);
    }

    public static class ResultFragment extends Fragment {

        static final int REQUEST_PICK = 7020;

        RxBusResultDisposable<ImageRadioResultEvent> mSubscriber;

        @Override
        @SuppressWarnings("unchecked")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
                return;
            }
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items == null || items.isEmpty() || mSubscriber == null) {
                return;
            }
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(items.get(0).path);
            RxBusResultDisposable<ImageRadioResultEvent> subscriber = mSubscriber;
            mSubscriber = null;
            subscriber.onNext(new ImageRadioResultEvent(bean));
        }
    }
}
