/*
 * Wraps a list of meeting rows shared by three list replies; each row holds an id, name, content,
 * image, several state flags, start time, site, speaker, creator and a count.
 */
package com.bririvia.bone.modle;

import java.util.List;

/**
 * Meetings (GET meeting/list.json, meeting/mymeet.json, meeting/organization.json); retcode is
 * numeric text.
 */
public class SetUpMeetingBean {

    /**
     * Numeric text, so compare it as a string or parse it; Integer.parseInt throws
     * NumberFormatException when it is null or holds non-digits.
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

    /**
     * live: "0" none, "1" live, "2" replay; status "0" banned, "1" ok; count is a Number for
     * DecimalFormat.
     */
    public static class DataBean {

        private String uid;
        private String meetingName;
        private String content;
        private String image;
        /**
         * live and status are text codes, so compare them with equals against "0", "1" or "2"; ==
         * on strings checks identity and can fail for equal text.
         */
        private String live;
        private String payState;
        private String switchState;
        private String specialAllow;
        private String meetShow;
        private String status;
        private String beginTime;
        private String site;
        private String speakerUser;
        private String createUser;
        /**
         * Unset, it reads 0; autoboxing to Integer is what lets it pass as a Number.
         */
        private int count;

        public String getUid() {
            return uid;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getLive() {
            return live;
        }

        public String getPayState() {
            return payState;
        }

        public String getSwitchState() {
            return switchState;
        }

        public String getSpecialAllow() {
            return specialAllow;
        }

        public String getMeetShow() {
            return meetShow;
        }

        public String getStatus() {
            return status;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getSite() {
            return site;
        }

        public String getSpeakerUser() {
            return speakerUser;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getCount() {
            return count;
        }
    }
}
