/*
 * Holds the parsed reply that puts two check records of one patient next to each other. The top
 * level carries the status code and message, and data holds the two records plus the patient's
 * identifying details. Each record lists its images and videos as path holders. Nothing here
 * assigns a field, so every value is whatever parsing put in, and an absent key leaves a reference
 * null and an int 0.
 */
package com.bririvia.bone.modle;

import java.util.List;

/**
 * Two check records of one patient side by side (POST patient/patient_compare.json); retcode 0
 * means success.
 */
public class ComparisonBean {

    /**
     * An int here, so it is compared with the number 0, not a string; a reply without this key
     * also reads as 0.
     */
    private int retcode;
    private String message;
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The first record of the pair, with two below as the second; either may be null when the
         * reply omits it, so check before reading its lists.
         */
        private RecordBean frist;
        private RecordBean two;
        private InfoBean info;

        public RecordBean getFrist() {
            return frist;
        }

        public RecordBean getTwo() {
            return two;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class RecordBean {

            private String time;
            /**
             * All four lists, videos included, hold only path strings wrapped in ImageBean; any of
             * them may be null rather than empty when its key is absent.
             */
            private List<ImageBean> hyimages;
            private List<ImageBean> ximages;
            private List<ImageBean> twimages;
            private List<ImageBean> videos;

            public String getTime() {
                return time;
            }

            public List<ImageBean> getHyimages() {
                return hyimages;
            }

            public List<ImageBean> getXimages() {
                return ximages;
            }

            public List<ImageBean> getTwimages() {
                return twimages;
            }

            public List<ImageBean> getVideos() {
                return videos;
            }
        }

        /**
         * One InfoBean serves both records, since they belong to the same patient; age stays text
         * as sent, not a number.
         */
        public static class InfoBean {

            private String gender;
            private String patientName;
            private String age;
            private String hospNum;

            public String getGender() {
                return gender;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getAge() {
                return age;
            }

            public String getHospNum() {
                return hospNum;
            }
        }

        public static class ImageBean {

            /**
             * Path of one image or video exactly as sent; nothing here turns it into a full
             * address.
             */
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
