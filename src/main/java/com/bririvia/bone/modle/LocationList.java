/*
 * Models a five-level tree from province through city, county and hospital down to department,
 * each level holding a name and a list of the next. Only the department level carries an id, so
 * code that needs one must walk all the way down:
 * getData().get(i).getCity().get(j).getCounty().get(k).getHosp().get(m).getDept().get(n).getDeptId().
 */
package com.bririvia.bone.modle;

import java.util.List;

/**
 * Provinces down to departments (POST userpatienthuanxin/list.json); retcode "0000" means success.
 */
public class LocationList {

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

        private String provinceName;
        /**
         * Any list on that path may be null or empty, so each step needs its own check before
         * get(index).
         */
        private List<CityBean> city;

        public String getProvinceName() {
            return provinceName;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {

            private String cityName;
            private List<CountyBean> county;

            public String getCityName() {
                return cityName;
            }

            public List<CountyBean> getCounty() {
                return county;
            }

            public static class CountyBean {

                private String countyName;
                private List<HospBean> hosp;

                public String getCountyName() {
                    return countyName;
                }

                public List<HospBean> getHosp() {
                    return hosp;
                }

                public static class HospBean {

                    private String hospName;
                    private List<DeptBean> dept;

                    public String getHospName() {
                        return hospName;
                    }

                    public List<DeptBean> getDept() {
                        return dept;
                    }

                    public static class DeptBean {

                        /**
                         * The only id in the tree; the upper levels are known only by name, so two
                         * entries with the same name at one level cannot be told apart here.
                         */
                        private String deptId;
                        private String deptName;

                        public String getDeptId() {
                            return deptId;
                        }

                        public String getDeptName() {
                            return deptName;
                        }
                    }
                }
            }
        }
    }
}
