/*
 * Holds the list of pending friend requests, each with the sender's id, name, portrait and message
 * text. Fields are only read, and an absent key makes its getter return null.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Friend requests (POST goodfriend/addlist.json); retcode "0000" means success. */
public class FriendList {

    private String retcode;
    private String message;
    /**
     * Null, not empty, when the reply lacks data.
     */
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

        private String userid;
        private String userName;
        private String portrait;
        private String content;

        public String getUserid() {
            return userid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getContent() {
            return content;
        }
    }
}
