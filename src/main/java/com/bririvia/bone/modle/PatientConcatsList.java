/*
 * Wraps a list of contacts, each an id, a display name and a portrait, all as text; a success
 * check compares retcode with "0000", not "0".
 */
package com.bririvia.bone.modle;

import java.util.List;

/**
 * The doctor's chat contacts (POST doctorhuanxin/freindlist.json); retcode "0000" means success.
 */
public class PatientConcatsList {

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

    /** userId is the chat id. */
    public static class DataBean {

        private String userId;
        private String name;
        private String portrait;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
