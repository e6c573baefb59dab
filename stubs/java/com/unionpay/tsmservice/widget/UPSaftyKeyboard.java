// Stand-in for UnionPay's UPSaftyKeyboard (SDK not served): the outer class the given UPSaftyKeyboard$1 handler
// callback works on; show, hide and editor changes go through its Handler. It has no anonymous class of its own.
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

public class UPSaftyKeyboard {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangedListener {
        void onEditorChanged(int editor);
    }

    private static final int MSG_SHOW = 0;
    private static final int MSG_HIDE = 1;
    private static final int MSG_EDITOR_CHANGED = 2;

    OnShowListener onShowListener;
    OnHideListener onHideListener;
    OnEditorChangedListener onEditorChangedListener;
    int currentEditor;

    private final Handler mHandler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboard$1(this));
    private boolean mShowing;

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        onHideListener = listener;
    }

    public void setOnEditorChangedListener(OnEditorChangedListener listener) {
        onEditorChangedListener = listener;
    }

    public void show() {
        mShowing = true;
        mHandler.sendEmptyMessage(MSG_SHOW);
    }

    public void hide() {
        mHandler.sendEmptyMessage(MSG_HIDE);
    }

    public void changeEditor(int editor) {
        mHandler.obtainMessage(MSG_EDITOR_CHANGED, editor, 0).sendToTarget();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getCurrentEditor() {
        return currentEditor;
    }

    /** Run by the handler callback once the hide listener has returned. */
    static void access$7100(UPSaftyKeyboard keyboard) {
        keyboard.mShowing = false;
    }
}
