/*
 * Handler callback that turns message codes into keyboard listener calls: 0 reports show, 1
 * reports hide and then calls a keyboard helper, and 2 stores the editor index from arg1 and
 * reports it.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback {
    final /* synthetic */ UPSaftyKeyboard keyboard;

    UPSaftyKeyboard$1(UPSaftyKeyboard outer) {
        this.keyboard = outer;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning true marks the message handled, while unknown codes return false so the
        // Handler falls back to its own handleMessage.
        switch (message.what) {
            case 0:
                if (this.keyboard.onShowListener != null) {
                    this.keyboard.onShowListener.onShow();
                }
                return true;
            case 1:
                if (this.keyboard.onHideListener != null) {
                    this.keyboard.onHideListener.onHide();
                }
                UPSaftyKeyboard.access$7100(this.keyboard);
                return true;
            case 2:
                // currentEditor is updated only when a listener is set, so without one the arg1
                // value is dropped.
                if (this.keyboard.onEditorChangedListener != null) {
                    this.keyboard.currentEditor = message.arg1;
                    this.keyboard.onEditorChangedListener.onEditorChanged(this.keyboard.currentEditor);
                }
                return true;
            default:
                return false;
        }
    }
}
