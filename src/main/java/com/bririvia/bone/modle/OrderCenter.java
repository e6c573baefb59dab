/*
 * Wraps a list of meeting orders; each order carries its state code, meeting details and price, an
 * order number and a list of ticket holders.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** The doctor's meeting orders (POST order/list.json); retcode "0000" means success. */
public class OrderCenter {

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

    /** state: 1 unpaid, 2 paid, 3 used, 4 unused, 5 overdue, 6 received as gift, 7 given away. */
    public static class DataBean {

        /**
         * An int matched against the codes in the class comment; an unset state reads 0, which is
         * none of them.
         */
        private int state;
        private String meetingName;
        private String meetTime;
        /**
         * A double, so a decimal price such as 0.1 is held only approximately; format it before
         * display rather than printing the raw value.
         */
        private double meetPrice;
        private String meetSite;
        private String orderNumber;
        private List<UserListBean> userList;

        public int getState() {
            return state;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getMeetTime() {
            return meetTime;
        }

        public double getMeetPrice() {
            return meetPrice;
        }

        public String getMeetSite() {
            return meetSite;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /** giveSate 1 means the ticket can be given away. */
        public static class UserListBean {

            private String orderUserName;
            private String orderUserPhone;
            private String orderCode;
            /**
             * Unset reads 0, which is not 1, so a ticket with no value for this field fails any
             * check for 1.
             */
            private int giveSate;

            public String getOrderUserName() {
                return orderUserName;
            }

            public String getOrderUserPhone() {
                return orderUserPhone;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getGiveSate() {
                return giveSate;
            }
        }
    }
}
