/*
 * Wraps the list of video type rows; only the rows are Serializable, so a single row can be passed
 * on by itself while the wrapper cannot.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** Video types, one tab each (GET pubvideo/listtype.json). */
public class HotMettingTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String videoTypeId;
        private String videoTypeName;

        public String getVideoTypeId() {
            return videoTypeId;
        }

        public String getVideoTypeName() {
            return videoTypeName;
        }
    }
}
