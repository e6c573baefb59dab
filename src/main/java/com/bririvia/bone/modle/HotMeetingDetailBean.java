/*
 * Holds one meeting detail reply as read-only data: a status wrapper whose data object carries the
 * meeting fields plus two nested lists, one of doctor rows and one of live rooms. There are no
 * setters, so callers only read values through getters, which hand back the stored references.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** One meeting (GET meeting/show.json); retcode is numeric text, "0" means success. */
public class HotMeetingDetailBean {

    /**
     * Kept as text, so a success check compares strings, for example "0".equals(getRetcode()),
     * which gives false rather than throwing when retcode is null.
     */
    private String retcode;
    private String message;
    private DataBean data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when no data object was set, so check it before reading meeting fields.
     */
    public DataBean getData() {
        return data;
    }

    /** stats "0" means the doctor does not follow the meeting; newcontent is an HTML body. */
    public static class DataBean {

        private String meetingName;
        private String doctorName;
        private String time;
        private String site;
        private String stats;
        /**
         * A primitive, so an unset count reads as 0 rather than null.
         */
        private int count;
        private String newcontent;
        private List<DoctorBean> doctor;
        private List<LiveListBean> liveList;

        public String getMeetingName() {
            return meetingName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getTime() {
            return time;
        }

        public String getSite() {
            return site;
        }

        public String getStats() {
            return stats;
        }

        public int getCount() {
            return count;
        }

        public String getNewcontent() {
            return newcontent;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean.
         */
        public List<DoctorBean> getDoctor() {
            return doctor;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public static class DoctorBean {

            private String doctorName;
            private String portrait;

            public String getDoctorName() {
                return doctorName;
            }

            public String getPortrait() {
                return portrait;
            }
        }

        /** liveState "0" means not live. */
        public static class LiveListBean {

            private String roomId;
            private String roomName;
            private String roomTime;
            private String liveState;

            public String getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomTime() {
                return roomTime;
            }

            public String getLiveState() {
                return liveState;
            }
        }
    }
}
