/*
 * Holds a video search reply two lists deep. data is a list of DataBean, and each DataBean holds a
 * list of ListBean videos, so collecting every hit means walking both lists. fastjson fills each
 * level through the setters, matching fields to the JSON keys of the same name.
 */
package com.bririvia.bone.bean;

import java.util.List;

/**
 * Videos found by name (POST pubvideo/searchList.json, read with fastjson); retcode "0000" means
 * success.
 */
public class SearchVideoBean {

    /**
     * A string code: compare it with equals, since "0000" and "0" differ as strings.
     */
    private String retcode;
    private String message;
    /**
     * Stays null when the reply carries no data key, so callers need a null check before
     * iterating.
     */
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Inner list of hits; stays null for a DataBean whose JSON lacks it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** videoShou is the collected flag. */
        public static class ListBean {

            /**
             * A number, not a string; it stays 0 when the key is absent.
             */
            private int videoId;
            private String videoName;
            private String videoContent;
            /**
             * Kept as one string exactly as sent; no splitting or address building happens here.
             */
            private String videoImages;
            /**
             * The count as sent by the server; nothing here updates it.
             */
            private int videoCount;
            private String videoSpeaker;
            private String videoUnit;
            /**
             * Server text, not parsed into a date here.
             */
            private String createTime;
            /**
             * An int, not a boolean, so callers compare it to a number; it stays 0 when the JSON
             * lacks the key.
             */
            private int videoShou;

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getVideoContent() {
                return videoContent;
            }

            public void setVideoContent(String videoContent) {
                this.videoContent = videoContent;
            }

            public String getVideoImages() {
                return videoImages;
            }

            public void setVideoImages(String videoImages) {
                this.videoImages = videoImages;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            public String getVideoSpeaker() {
                return videoSpeaker;
            }

            public void setVideoSpeaker(String videoSpeaker) {
                this.videoSpeaker = videoSpeaker;
            }

            public String getVideoUnit() {
                return videoUnit;
            }

            public void setVideoUnit(String videoUnit) {
                this.videoUnit = videoUnit;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getVideoShou() {
                return videoShou;
            }

            public void setVideoShou(int videoShou) {
                this.videoShou = videoShou;
            }
        }
    }
}
