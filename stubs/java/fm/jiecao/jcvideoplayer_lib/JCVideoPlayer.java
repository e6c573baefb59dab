// Stand-in for JiaoZiVideoPlayer's JCVideoPlayer (library not served): a player view on Android's VideoView, the
// full-screen player as a full-screen dialog holding one, and the static release/back handling.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each player plays through its own VideoView with Android's MediaController, whereas the
 * library's players share one media player behind their own controls.
 */
public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final List<WeakReference<JCVideoPlayer>> sPlaying = new ArrayList<>();
    private static Dialog sFullscreenDialog;

    public String url;
    public int currentScreen = -1;
    public Object[] objects;
    protected VideoView mVideoView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Sets the address and screen; false when the address is empty or already the one set. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (TextUtils.isEmpty(url) || (url.equals(this.url) && screen == currentScreen)) {
            return false;
        }
        release();
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        return true;
    }

    /** Stops every other player and plays this one's address. */
    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releaseOthers(this);
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
        synchronized (sPlaying) {
            sPlaying.add(new WeakReference<>(this));
        }
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void release() {
        mVideoView.stopPlayback();
        synchronized (sPlaying) {
            Iterator<WeakReference<JCVideoPlayer>> it = sPlaying.iterator();
            while (it.hasNext()) {
                JCVideoPlayer player = it.next().get();
                if (player == null || player == this) {
                    it.remove();
                }
            }
        }
    }

    private static void releaseOthers(JCVideoPlayer keep) {
        List<JCVideoPlayer> players = new ArrayList<>();
        synchronized (sPlaying) {
            for (WeakReference<JCVideoPlayer> ref : sPlaying) {
                JCVideoPlayer player = ref.get();
                if (player != null && player != keep) {
                    players.add(player);
                }
            }
        }
        for (JCVideoPlayer player : players) {
            player.release();
        }
    }

    /** Stops every player and closes the full-screen one. */
    public static void releaseAllVideos() {
        releaseOthers(null);
        if (sFullscreenDialog != null) {
            sFullscreenDialog.dismiss();
        }
    }

    /** Leaves the full-screen player if one is open; true when it did. */
    public static boolean backPress() {
        if (sFullscreenDialog != null && sFullscreenDialog.isShowing()) {
            sFullscreenDialog.dismiss();
            return true;
        }
        return false;
    }

    /** Opens a player of the given class full screen and plays the address; objects[0] is its title. */
    public static void startFullscreen(Context context, Class<? extends JCVideoPlayer> playerClass, String url, Object... objects) {
        JCVideoPlayer player;
        try {
            player = playerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + playerClass, e);
        }
        releaseAllVideos();
        player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        // A dialog covers the screen here and the orientation stays as it is, whereas the library
        // adds the player to the activity's content view and turns the screen to landscape.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final JCVideoPlayer shown = player;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                shown.release();
                if (sFullscreenDialog == dialog) {
                    sFullscreenDialog = null;
                }
            }
        });
        sFullscreenDialog = dialog;
        dialog.show();
        player.startVideo();
    }
}
