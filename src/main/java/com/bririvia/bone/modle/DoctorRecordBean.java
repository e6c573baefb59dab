/*
 * Holds one patient's full case record as parsed from a reply. The top level gives status and
 * messages. data carries identity, admission, vital signs, history and test fields as text, then
 * lists of shares, revisits, joints, hzxx entries, videos and filled-in forms. Revisit entries are
 * Serializable so a list of them can go into an Intent, and video entries hold a Bitmap the screen
 * sets later. Absent keys leave references null, lists included.
 */
package com.bririvia.bone.modle;

import android.graphics.Bitmap;
import java.io.Serializable;
import java.util.List;

/** A patient's case record (POST patient/patient_visit.json); retcode 0 means success. */
public class DoctorRecordBean {

    /**
     * An int here, compared with 0; a reply without this key also reads as 0.
     */
    private int retcode;
    /**
     * Named messages, not message as in the other replies here.
     */
    private String messages;
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessages() {
        return messages;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String hospid;
        private String doctorName;
        private String chief;
        private String gender;
        private String patientName;
        private String age;
        private String nation;
        private String hospNum;
        private String homeadress;
        private String idCard;
        private String relation;
        private String relationid;
        /**
         * Admission and discharge times stay as the text sent; nothing here parses them.
         */
        private String intime;
        private String outtime;
        private String linkman;
        private String phone;
        /**
         * The vital signs are kept as the raw text of the reply, so any parsing or unit handling
         * is left to the reader.
         */
        private String temperature;
        private String breathe;
        private String pulse;
        private String pressure;
        private String hospitalName;
        private String deptName;
        private String diagnosis;
        private String history;
        private String checks;
        private String hpi;
        /**
         * allergy, ecg and imaging each come as a base string and a Name string kept side by side;
         * nothing here links or checks the pair.
         */
        private String allergy;
        private String allergyName;
        private String ecg;
        private String ecgName;
        private String imaging;
        private String imagingName;
        /**
         * The three score fields are text, while forms below holds its numbers as ints.
         */
        private String harris;
        private String hss;
        private String sf;
        /**
         * Any of these six lists may be null rather than empty when the reply omits it, so check
         * before looping.
         */
        private List<ShareBean> share;
        private List<RevisitBean> revisit;
        private List<JointsBean> joints;
        private List<HzxxBean> hzxx;
        private List<VideoBean> videos;
        private List<FormsBean> forms;

        public String getHospid() {
            return hospid;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getChief() {
            return chief;
        }

        public String getGender() {
            return gender;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getAge() {
            return age;
        }

        public String getNation() {
            return nation;
        }

        public String getHospNum() {
            return hospNum;
        }

        public String getHomeadress() {
            return homeadress;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRelation() {
            return relation;
        }

        public String getRelationid() {
            return relationid;
        }

        public String getIntime() {
            return intime;
        }

        public String getOuttime() {
            return outtime;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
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

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getHistory() {
            return history;
        }

        public String getChecks() {
            return checks;
        }

        public String getHpi() {
            return hpi;
        }

        public String getAllergy() {
            return allergy;
        }

        public String getAllergyName() {
            return allergyName;
        }

        public String getEcg() {
            return ecg;
        }

        public String getEcgName() {
            return ecgName;
        }

        public String getImaging() {
            return imaging;
        }

        public String getImagingName() {
            return imagingName;
        }

        public String getHarris() {
            return harris;
        }

        public String getHss() {
            return hss;
        }

        public String getSf() {
            return sf;
        }

        public List<ShareBean> getShare() {
            return share;
        }

        public List<RevisitBean> getRevisit() {
            return revisit;
        }

        public List<JointsBean> getJoints() {
            return joints;
        }

        public List<HzxxBean> getHzxx() {
            return hzxx;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }

        public List<FormsBean> getForms() {
            return forms;
        }

        /**
         * One doctor the record is shared with; all four values stay text.
         */
        public static class ShareBean {

            private String uid;
            private String titleId;
            private String doctorName;
            private String portrait;

            public String getUid() {
                return uid;
            }

            public String getTitleId() {
                return titleId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getPortrait() {
                return portrait;
            }
        }

        /** Travels in an Intent as part of a list, so it and its images are Serializable. */
        public static class RevisitBean implements Serializable {

            /**
             * Each element type must be Serializable too, or writing a revisit into an Intent
             * throws; the three image types have the same shape but are distinct, so one cannot
             * stand in for another in these typed lists.
             */
            private List<HyimagesBean> hyimages;
            private List<XimagesBean> ximages;
            private List<TwimagesBean> twimages;

            public List<HyimagesBean> getHyimages() {
                return hyimages;
            }

            public List<XimagesBean> getXimages() {
                return ximages;
            }

            public List<TwimagesBean> getTwimages() {
                return twimages;
            }

            /**
             * Holds only a path; it has the same shape as XimagesBean and TwimagesBean but is kept
             * as its own type.
             */
            public static class HyimagesBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }

            public static class XimagesBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }

            public static class TwimagesBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }
        }

        /**
         * One joint named in the record, with its uid kept as text.
         */
        public static class JointsBean {

            private String uid;
            private String jointsName;

            public String getUid() {
                return uid;
            }

            public String getJointsName() {
                return jointsName;
            }
        }

        public static class HzxxBean {

            private String path;

            public String getPath() {
                return path;
            }
        }

        /** bitmap is a frame the screen grabs from the video; it never comes from the server. */
        public static class VideoBean {

            private String path;
            /**
             * transient keeps the bitmap out of Java serialization; it stays null until setBitmap
             * runs, so readers must allow for null.
             */
            private transient Bitmap bitmap;

            public String getPath() {
                return path;
            }

            public Bitmap getBitmap() {
                return bitmap;
            }

            /**
             * Stores the frame grabbed for this video, replacing any earlier one; passing null
             * clears it.
             */
            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }

        public static class FormsBean {

            /**
             * formId and saveNumber are ints, so an absent value reads as 0 and looks the same as
             * a real 0.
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
    }
}
