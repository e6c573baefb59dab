/*
 * Holds a three-level joint menu. data lists the top entries, each with children, and each of
 * those has leaf children. Every level has a jointsName; only the leaves carry uid and the check
 * flag. fastjson fills it through the setters, matching each field to the JSON key of the same
 * name.
 */
package com.bririvia.bone.bean;

import java.util.List;

/**
 * Joints as a three-level menu (POST joints/list.json, read with fastjson); retcode 0 means
 * success.
 */
public class JointsBean {

    /**
     * An int here, unlike the string retcode of the other replies, so it is compared as a number.
     */
    private int retcode;
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String jointsName;
        /**
         * Middle level; stays null when a top entry has no children key.
         */
        private List<ChildrenBeanX> children;

        public String getJointsName() {
            return jointsName;
        }

        public void setJointsName(String jointsName) {
            this.jointsName = jointsName;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX {

            private String jointsName;
            /**
             * Leaf level; to reach a leaf, walk data, then children, then children again.
             */
            private List<ChildrenBean> children;

            public String getJointsName() {
                return jointsName;
            }

            public void setJointsName(String jointsName) {
                this.jointsName = jointsName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /** check is a client-side flag for the tick box. */
            public static class ChildrenBean {

                /**
                 * The only id in the tree; the upper levels carry names only.
                 */
                private String uid;
                private String jointsName;
                /**
                 * A Java boolean that defaults to false, so a freshly parsed tree has no ticks
                 * unless the JSON carries a check key.
                 */
                private boolean check;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getJointsName() {
                    return jointsName;
                }

                public void setJointsName(String jointsName) {
                    this.jointsName = jointsName;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
