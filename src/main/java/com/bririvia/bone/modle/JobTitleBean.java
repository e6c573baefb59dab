/*
 * Wraps a list of job titles, each a uid and a name; unlike the wrapper, the rows have setters, so
 * they can be created or edited in code.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Job titles (POST title/list.json); retcode "0" means success. */
public class JobTitleBean {

    private String retcode;
    private String message;
    private List<JobTitle> data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<JobTitle> getData() {
        return data;
    }

    public static class JobTitle {

        /**
         * Both fields start null until set.
         */
        private String uid;
        private String titleName;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }
}
