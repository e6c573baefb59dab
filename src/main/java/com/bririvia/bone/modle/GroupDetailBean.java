/*
 * Holds one chat group's details: its owner, name, description and member list, where each member
 * has an id, name and portrait. Nothing here assigns a field, so absent keys leave null.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** One chat group (POST chatgroups/groupinfo.json); retcode "0000" means success. */
public class GroupDetailBean {

    private String retcode;
    private String message;
    private DataBean data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * owner is text; nothing here checks it against the members' userid values.
         */
        private String owner;
        private String groupname;
        private String desc;
        /**
         * May be null when the reply omits it, so check before looping.
         */
        private List<MembersBean> members;

        public String getOwner() {
            return owner;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getDesc() {
            return desc;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public static class MembersBean {

            private String userid;
            private String name;
            private String portrait;

            public String getUserid() {
                return userid;
            }

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }
        }
    }
}
