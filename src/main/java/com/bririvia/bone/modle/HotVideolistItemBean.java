/*
 * Models a two-level reply: a list of groups, each with a type name and its own list of video
 * rows. Reading one video takes two list steps, such as getData().get(0).getList().get(0), and
 * either list is null if it was never set.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Videos grouped by type (GET pubvideo/morelist.json); retcode "0000" means success. */
public class HotVideolistItemBean {

    /**
     * Success here is the text "0000", which does not equal "0", so this bean cannot share a
     * success check with beans whose code is "0".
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

        private String videoTypeName;
        private List<ListBean> list;

        public String getVideoTypeName() {
            return videoTypeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** videoShou is the collected flag. */
        public static class ListBean {

            /**
             * Ids, counts and the collected flag are primitives and read as 0 when unset, while
             * the text fields read as null.
             */
            private int videoId;
            private String videoName;
            private String videoContent;
            private String videoImages;
            private int videoCount;
            private String videoSpeaker;
            private String videoUnit;
            private String createTime;
            private int videoShou;

            public int getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoContent() {
                return videoContent;
            }

            public String getVideoImages() {
                return videoImages;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public String getVideoSpeaker() {
                return videoSpeaker;
            }

            public String getVideoUnit() {
                return videoUnit;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getVideoShou() {
                return videoShou;
            }
        }
    }
}
