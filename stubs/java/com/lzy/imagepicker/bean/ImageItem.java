// Stand-in for ImagePicker's ImageItem (library not served): one picked image or video file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
}
