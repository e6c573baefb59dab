/*
 * Wraps a list of slide rows, each a path, a uid and the collected flag; only the rows are
 * Serializable, so one slide can be handed on alone.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** News slides (POST carousel/carouselimg.json, biztype 12); retcode "0" means success. */
public class NewsBannerBean {

    private String retcode;
    private String message;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** shou is the collected flag. */
    public static class DataBean implements Serializable {

        private String path;
        private String uid;
        /**
         * Text, so it is compared as a string and reads null when unset.
         */
        private String shou;

        public String getPath() {
            return path;
        }

        public String getUid() {
            return uid;
        }

        public String getShou() {
            return shou;
        }
    }
}
