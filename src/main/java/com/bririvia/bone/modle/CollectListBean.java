/*
 * Maps the collected-news reply into rows. Each row holds a uid, a collectionId, a title, a
 * creation time and an image, all as read-only strings.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Collected news (GET collection/listinfo.json); retcode "0" means success. */
public class CollectListBean {

    /**
     * As in CityBean, retcode is text. A missing key leaves it null, so put the literal first when
     * calling equals.
     */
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

    public static class DataBean {

        /**
         * Each row carries two separate ids, uid and collectionId. This class keeps them apart and
         * does not relate one to the other.
         */
        private String uid;
        private String collectionId;
        private String title;
        private String createTime;
        private String image;

        public String getUid() {
            return uid;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImage() {
            return image;
        }
    }
}
