/*
 * Holds the grading forms from a reply, where each entry has an int id, a name, a score and a
 * column. Name, score and column have setters, so entries can be edited in place after parsing
 * while formId stays as parsed.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Grading forms (POST form/list.json); retcode "0000" means success. */
public class HarrisList {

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

    /** formNum is the score the doctor entered; it starts as sent by the server. */
    public static class DataBean {

        /**
         * An int, so an absent id reads as 0.
         */
        private int formId;
        private String formName;
        /**
         * Text, not a number, so an entered score is stored as typed and any parsing is left to
         * the reader.
         */
        private String formNum;
        private String saveColumn;

        public int getFormId() {
            return formId;
        }

        public String getFormName() {
            return formName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public String getFormNum() {
            return formNum;
        }

        public void setFormNum(String formNum) {
            this.formNum = formNum;
        }

        public String getSaveColumn() {
            return saveColumn;
        }

        public void setSaveColumn(String saveColumn) {
            this.saveColumn = saveColumn;
        }
    }
}
