// Stand-in for FlycoDialog's MaterialDialog (library not served): the alert dialog with text buttons at the end.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        mButtonsAtEnd = true;
    }
}
