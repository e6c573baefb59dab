/*
 * Holds a response made of a message, a retcode and a list of video entries. Each DataBean keeps
 * text and int fields that its getters and setters store and return unchanged, with no validation
 * or formatting.
 */
package com.bririvia.bone.modle;

import java.util.List;

public class HomeVideoListBean {

    private String message;
    private String retcode;
    /**
     * Null until setData is called. setData keeps the given list instance, so the caller and this
     * bean see the same contents.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created and filled on their own without an outer instance.
     */
    public static class DataBean {

        /**
         * createTime is kept as a string, so any date parsing or ordering has to be done by the
         * code that reads it.
         */
        private String createTime;
        private String videoContent;
        /**
         * All int fields start at 0, so an unset count, id or type cannot be told apart from a
         * real zero.
         */
        private int videoCount;
        private int videoId;
        /**
         * videoImages and videoPath are plain strings stored exactly as set, with no check that
         * they are well formed.
         */
        private String videoImages;
        private String videoName;
        private String videoPath;
        private int videoRecommend;
        private String videoSpeaker;
        private int videoTypeId;
        private int videoShou;
        private String videoUnit;

        /**
         * These accessors for videoShou and videoUnit come before the rest but work the same way.
         */
        public int getVideoShou() {
            return videoShou;
        }

        public void setVideoShou(int videoShou) {
            this.videoShou = videoShou;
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

        public String getVideoContent() {
            return videoContent;
        }

        public void setVideoContent(String videoContent) {
            this.videoContent = videoContent;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoImages() {
            return videoImages;
        }

        public void setVideoImages(String videoImages) {
            this.videoImages = videoImages;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public int getVideoRecommend() {
            return videoRecommend;
        }

        public void setVideoRecommend(int videoRecommend) {
            this.videoRecommend = videoRecommend;
        }

        public String getVideoSpeaker() {
            return videoSpeaker;
        }

        public void setVideoSpeaker(String videoSpeaker) {
            this.videoSpeaker = videoSpeaker;
        }

        public int getVideoTypeId() {
            return videoTypeId;
        }

        public void setVideoTypeId(int videoTypeId) {
            this.videoTypeId = videoTypeId;
        }
    }
}
