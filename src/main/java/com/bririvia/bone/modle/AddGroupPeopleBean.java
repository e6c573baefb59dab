/*
 * Maps the doctor-list reply. data is a list of entries, each holding a doctor's name, portrait,
 * user id, group status and a tick state. Entries implement Serializable, so a single entry or a
 * serializable list of them can be put into an Intent or Bundle extra.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** Doctors that can join a chat group (GET doctorhuanxin/doctorlist.json). */
public class AddGroupPeopleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One doctor. group "0" means not yet in the group; checked ("0"/"1") is set by the screens.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String portrait;
        /**
         * group has a getter but no setter, so nothing in this class changes it after parsing.
         */
        private String group;
        /**
         * checked is text, not a boolean, so it is tested with equals against "1" or "0". It stays
         * null until a screen sets it or the reply supplies it.
         */
        private String checked;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getGroup() {
            return group;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
