/*
 * Holds a patient's follow-up history as parsed from a reply. data gives the patient and a contact
 * person, then a revisit list where each visit carries its doctor, time, vital signs, three scores
 * with their own uids, filled-in forms, three image lists and videos. Video entries also hold a
 * Bitmap that only the app sets, kept out of serialization. All values are text except form ids
 * and numbers, and any absent key leaves a reference null.
 */
package com.bririvia.bone.modle;

import android.graphics.Bitmap;
import java.util.List;

/** A patient's follow-up visits (POST patient/patient_revisit.json); retcode "0" means success. */
public class FollowRecordBean {

    /**
     * Text, so success is the string "0", unlike the case record, whose code is an int.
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

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String hospnumId;
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        private String linkman;
        private String relation;
        private String phone;
        /**
         * Null when absent; each entry is one visit.
         */
        private List<RevisitBean> revisit;

        public String getHospnumId() {
            return hospnumId;
        }

        public String getHospNum() {
            return hospNum;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getRelation() {
            return relation;
        }

        public String getPhone() {
            return phone;
        }

        public List<RevisitBean> getRevisit() {
            return revisit;
        }

        public static class RevisitBean {

            private String uid;
            private String doctorName;
            private String visitTime;
            private String checks;
            private String temperature;
            private String breathe;
            private String pulse;
            private String pressure;
            /**
             * Each score has its own uid (harrisuid, hssuid, sfuid) kept as a separate string;
             * only the names tie a score to its uid.
             */
            private String harris;
            private String harrisuid;
            private String hss;
            private String hssuid;
            private String sf;
            private String sfuid;
            /**
             * Same shape as the case record's forms but a distinct type, so the two cannot share
             * one list.
             */
            private List<FormsBean> forms;
            /**
             * All three image lists share one ImageBean type, unlike the case record's revisit,
             * which gives each list its own; this ImageBean is not Serializable.
             */
            private List<ImageBean> hyimages;
            private List<ImageBean> ximages;
            private List<ImageBean> twimages;
            private List<VideosBean> videos;

            public String getUid() {
                return uid;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public String getChecks() {
                return checks;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getBreathe() {
                return breathe;
            }

            public String getPulse() {
                return pulse;
            }

            public String getPressure() {
                return pressure;
            }

            public String getHarris() {
                return harris;
            }

            public String getHarrisuid() {
                return harrisuid;
            }

            public String getHss() {
                return hss;
            }

            public String getHssuid() {
                return hssuid;
            }

            public String getSf() {
                return sf;
            }

            public String getSfuid() {
                return sfuid;
            }

            public List<FormsBean> getForms() {
                return forms;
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

            public List<VideosBean> getVideos() {
                return videos;
            }

            public static class FormsBean {

                /**
                 * formId and saveNumber are ints and read as 0 when absent.
                 */
                private int formId;
                private String formName;
                private int saveNumber;
                private String saveColumn;

                public int getFormId() {
                    return formId;
                }

                public String getFormName() {
                    return formName;
                }

                public int getSaveNumber() {
                    return saveNumber;
                }

                public String getSaveColumn() {
                    return saveColumn;
                }
            }

            public static class ImageBean {

                private String path;

                public String getPath() {
                    return path;
                }
            }

            /**
             * bitmap is a frame the screen grabs from the video; it never comes from the server.
             */
            public static class VideosBean {

                private String path;
                /**
                 * transient leaves the bitmap out of Java serialization; it stays null until
                 * setBitmap runs.
                 */
                private transient Bitmap bitmap;

                public String getPath() {
                    return path;
                }

                public Bitmap getBitmap() {
                    return bitmap;
                }

                /**
                 * Replaces any earlier frame; null clears it.
                 */
                public void setBitmap(Bitmap bitmap) {
                    this.bitmap = bitmap;
                }
            }
        }
    }
}
