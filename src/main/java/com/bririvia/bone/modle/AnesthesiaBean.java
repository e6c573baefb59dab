/*
 * Maps the anesthesia reply. data carries two lists, list1 and listjm, whose items both have a uid
 * and an anesthesiaName. list1 items add a mutable boolean for multi-select, while listjm items
 * render through toString.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Anesthesia types (POST anesthesia/list.json); retcode 0 means success. */
public class AnesthesiaBean {

    /**
     * retcode is an int, so success is tested with == 0.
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

        private List<List1Bean> list1;
        private List<ListjmBean> listjm;

        public List<List1Bean> getList1() {
            return list1;
        }

        public List<ListjmBean> getListjm() {
            return listjm;
        }

        /** check is a client-side flag for the tick box. */
        public static class List1Bean {

            private String uid;
            private String anesthesiaName;
            /**
             * Gson leaves a missing boolean at its default of false, so every list1 item starts
             * unticked unless the reply sets it.
             */
            private boolean check;

            public String getUid() {
                return uid;
            }

            public String getAnesthesiaName() {
                return anesthesiaName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class ListjmBean {

            private String uid;
            private String anesthesiaName;

            public String getUid() {
                return uid;
            }

            public String getAnesthesiaName() {
                return anesthesiaName;
            }

            /** The picker shows each item through toString(). */
            @Override
            public String toString() {
                // Only the name is returned and the uid is not shown, so two items with the same
                // name look identical in the picker.
                return anesthesiaName;
            }
        }
    }
}
