/*
 * Models one patient's operation record: a header of patient, hospital, department and doctor
 * details, then a list of surgeries, each with its own brand list and two image lists. The retcode
 * is an int, so success is tested with == 0, and the text field is named messages rather than
 * message. Every nested type implements Serializable, so the whole data tree can be written out in
 * one piece.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** A patient's operations (POST patient/patient_surgical.json); retcode 0 means success. */
public class OperationBean {

    private int retcode;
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

    /** Travels in an Intent, so it and everything in it is Serializable. */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape; adding,
         * removing or retyping a field changes it, and a serialized copy made from the earlier
         * shape will then fail to read back.
         */
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        private String hospitalName;
        private String deptName;
        private String doctorName;
        /**
         * Serialization follows this list into its elements, so any type placed in it must also be
         * Serializable, or writing throws NotSerializableException.
         */
        private List<SurgeryBean> surgery;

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

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public List<SurgeryBean> getSurgery() {
            return surgery;
        }

        public static class SurgeryBean implements Serializable {

            private String surgeryId;
            /**
             * brandId and brandName sit on the surgery itself, beside the brand list, which holds
             * its own brandId for each entry; nothing here links the two.
             */
            private String brandId;
            private String brandName;
            private String anesthesiaId;
            private String anesthesiaName;
            private String surgeryName;
            private String approach;
            private String doctor;
            private String firstzs;
            private String twozs;
            private String surgeryTime;
            private List<BrandBean> brand;
            /**
             * ImagesBean and ImagexBean have the same single path field but are distinct types, so
             * a list of one cannot be assigned to a field of the other.
             */
            private List<ImagesBean> images;
            private List<ImagexBean> imagex;

            public String getSurgeryId() {
                return surgeryId;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getAnesthesiaId() {
                return anesthesiaId;
            }

            public String getAnesthesiaName() {
                return anesthesiaName;
            }

            public String getSurgeryName() {
                return surgeryName;
            }

            public String getApproach() {
                return approach;
            }

            public String getDoctor() {
                return doctor;
            }

            public String getFirstzs() {
                return firstzs;
            }

            public String getTwozs() {
                return twozs;
            }

            public String getSurgeryTime() {
                return surgeryTime;
            }

            public List<BrandBean> getBrand() {
                return brand;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<ImagexBean> getImagex() {
                return imagex;
            }

            public static class BrandBean implements Serializable {

                private String brandId;
                private String brandCompany;

                public String getBrandId() {
                    return brandId;
                }

                public String getBrandCompany() {
                    return brandCompany;
                }
            }

            public static class ImagesBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }

            public static class ImagexBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
