// Stand-in for ImagePicker's CropImageView (library not served): holds the crop shape the picker settings use.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
