package com.bririvia.bone.modle;

/** Login reply (POST login.json); retcode "0" means success. */
public class UserBean {

    private String retcode;
    private String message;
    private User data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }

    /** userId and pwd are also the chat account. */
    public static class User {

        private String sessionId;
        private String doctorId;
        private String userId;
        private String nickname;
        private String portrait;
        private String pwd;

        public String getSessionId() {
            return sessionId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
