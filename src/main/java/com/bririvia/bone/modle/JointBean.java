/*
 * Wraps a list of joint rows, each a uid and a name; retcode is an int, so success is tested with
 * == 0 rather than by comparing strings.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Joints (POST joints/list.json); retcode 0 means success. */
public class JointBean {

    private int retcode;
    private String message;
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String jointsName;

        public String getUid() {
            return uid;
        }

        public String getJointsName() {
            return jointsName;
        }
    }
}
