// Stand-in for the app's backend (tests only): a registered doctor account and profile.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Doctor {
    public int id;
    public String phone;
    public String password;
    /** Chat (Hyphenate) account the app signs into after login. */
    public String hxId;
    public String hxPwd;

    public String doctorName = "";
    public String gender = "";
    public String birth = "";
    public String email = "";
    public String portrait = "";
    /** "" none, "0" clinic, else a hospital id from the seed. */
    public String hospitalId = "";
    public String hospitalName = "";
    public String deptId = "";
    public String deptName = "";
    public String titleId = "";
    public String titleName = "";
    public String num = "";
    public String content = "";
    /** "0" not certified, "1" certified. */
    public String status = "0";
    /** Items {uid:int, specialtyName}. */
    public List<Obj> specialty = new ArrayList<>();

    /** Name shown for the account: the doctor's name, or the phone until one is set. */
    public String nickname() {
        return doctorName.isEmpty() ? phone : doctorName;
    }

    /** The profile as PersonInfoBean.DataBean reads it. */
    public Obj profile() {
        return Obj.of("doctorId", String.valueOf(id), "userId", hxId, "status", status, "portrait", portrait,
                "gender", gender, "doctorName", doctorName, "birth", birth, "phone", phone, "email", email,
                "hospitalId", hospitalId, "hospitalName", hospitalName, "deptId", deptId, "deptName", deptName,
                "titleId", titleId, "titleName", titleName, "num", num, "content", content,
                "specialty", specialty);
    }
}
