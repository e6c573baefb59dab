/*
 * Callback pair for a two-button dialog: one for confirm and one for cancel.
 */
package com.bririvia.bone.inteface;

public interface DialogTwoBtnInter {
    void confirm();

    void cancel();
}
