/*
 * Carries one patient case through a multi-screen entry flow. Every field is a String, so numbers,
 * dates, flags and path lists all travel as text, and null means the field has not been filled.
 * Screens hand the object to each other as a Parcelable. writeToParcel writes all 49 fields in
 * declaration order. CREATOR calls the Parcel constructor, which reads them back in that same
 * order. The setters fill the fields one screen at a time, and toString lists every field by name.
 */
package com.bririvia.bone.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A patient case filled in over several screens, then sent field by field to the server. It
 * travels between the screens as a Parcelable. Image and video fields hold comma-separated
 * relative paths; joints holds comma-separated uids and jointsname the matching names.
 */
public class AddPatientBean implements Parcelable {

    /**
     * The fields are declared in the order they are parceled. A new field must be added to the
     * Parcel constructor and to writeToParcel at the same position in both. Otherwise every field
     * after it is read into the wrong slot.
     */
    private String hospnumId;
    private String patientId;
    private String patientName;
    private String gender;
    /**
     * birth, stature and weight are free text. Nothing here checks a date format or numeric range,
     * so callers that need numbers must parse the values and handle bad input themselves.
     */
    private String birth;
    private String national;
    private String stature;
    private String weight;
    private String linkman;
    private String relation;
    private String phone;
    private String homeAdress;
    private String idCard;
    private String hospNum;
    private String inTime;
    private String outTime;
    private String share;
    /**
     * The vital signs temperature, pulse, breathe and pressure are kept exactly as entered. No
     * units are attached and no ranges are checked.
     */
    private String temperature;
    private String pulse;
    private String breathe;
    private String pressure;
    private String tzxx;
    /**
     * allergy, ecg and imaging are each followed by a matching ...Name field. The setters are
     * independent, so a screen that changes one of a pair must update the other itself.
     */
    private String allergy;
    private String allergyName;
    private String ecg;
    private String ecgName;
    private String imaging;
    private String imagingName;
    private String diagnosis;
    private String history;
    private String checks;
    private String current;
    private String chief;
    /**
     * Position i in joints matches position i in jointsname. For example, joints "3,7" with
     * jointsname "A,B" pairs uid 3 with A and uid 7 with B. Removing an entry from only one of the
     * two shifts every later pairing.
     */
    private String joints;
    private String jointsname;
    private String hzxx;
    private String hy;
    private String tw;
    private String xg;
    /**
     * Splitting "a.mp4,b.mp4" on commas gives two paths. Splitting an empty string gives one empty
     * entry, so an empty value needs its own check before it is split.
     */
    private String video;
    private String jbxx;
    /**
     * harris, hss and sf each have a separate ...id field declared a few lines below. Nothing in
     * this class ties a value to its id, so both must be set together.
     */
    private String harris;
    private String hss;
    private String sf;
    private String harrisid;
    private String hssid;
    private String sfid;
    private String createTime;
    private String status;

    /**
     * This constructor leaves all 49 fields null. Screens then fill them through the setters.
     */
    public AddPatientBean() {
    }

    /** Reads in exactly the order writeToParcel writes. */
    protected AddPatientBean(Parcel in) {
        // writeString accepts null and readString returns it, so an unset field survives the round
        // trip as null rather than as an empty string.
        hospnumId = in.readString();
        patientId = in.readString();
        patientName = in.readString();
        gender = in.readString();
        birth = in.readString();
        national = in.readString();
        stature = in.readString();
        weight = in.readString();
        linkman = in.readString();
        relation = in.readString();
        phone = in.readString();
        homeAdress = in.readString();
        idCard = in.readString();
        hospNum = in.readString();
        inTime = in.readString();
        outTime = in.readString();
        share = in.readString();
        temperature = in.readString();
        pulse = in.readString();
        breathe = in.readString();
        pressure = in.readString();
        tzxx = in.readString();
        allergy = in.readString();
        allergyName = in.readString();
        ecg = in.readString();
        ecgName = in.readString();
        imaging = in.readString();
        imagingName = in.readString();
        diagnosis = in.readString();
        history = in.readString();
        checks = in.readString();
        current = in.readString();
        chief = in.readString();
        joints = in.readString();
        jointsname = in.readString();
        hzxx = in.readString();
        hy = in.readString();
        tw = in.readString();
        xg = in.readString();
        video = in.readString();
        jbxx = in.readString();
        harris = in.readString();
        hss = in.readString();
        sf = in.readString();
        harrisid = in.readString();
        hssid = in.readString();
        sfid = in.readString();
        createTime = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hospnumId);
        dest.writeString(patientId);
        dest.writeString(patientName);
        dest.writeString(gender);
        dest.writeString(birth);
        dest.writeString(national);
        dest.writeString(stature);
        dest.writeString(weight);
        dest.writeString(linkman);
        dest.writeString(relation);
        dest.writeString(phone);
        dest.writeString(homeAdress);
        dest.writeString(idCard);
        dest.writeString(hospNum);
        dest.writeString(inTime);
        dest.writeString(outTime);
        dest.writeString(share);
        dest.writeString(temperature);
        dest.writeString(pulse);
        dest.writeString(breathe);
        dest.writeString(pressure);
        dest.writeString(tzxx);
        dest.writeString(allergy);
        dest.writeString(allergyName);
        dest.writeString(ecg);
        dest.writeString(ecgName);
        dest.writeString(imaging);
        dest.writeString(imagingName);
        dest.writeString(diagnosis);
        dest.writeString(history);
        dest.writeString(checks);
        dest.writeString(current);
        dest.writeString(chief);
        dest.writeString(joints);
        dest.writeString(jointsname);
        dest.writeString(hzxx);
        dest.writeString(hy);
        dest.writeString(tw);
        dest.writeString(xg);
        dest.writeString(video);
        dest.writeString(jbxx);
        dest.writeString(harris);
        dest.writeString(hss);
        dest.writeString(sf);
        dest.writeString(harrisid);
        dest.writeString(hssid);
        dest.writeString(sfid);
        dest.writeString(createTime);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by reflection when it unparcels, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<AddPatientBean> CREATOR = new Creator<AddPatientBean>() {
        @Override
        public AddPatientBean createFromParcel(Parcel in) {
            return new AddPatientBean(in);
        }

        @Override
        public AddPatientBean[] newArray(int size) {
            // Only allocates the array. Every element is null until it is filled.
            return new AddPatientBean[size];
        }
    };

    public String getHospnumId() {
        return hospnumId;
    }

    public void setHospnumId(String hospnumId) {
        this.hospnumId = hospnumId;
    }

    /**
     * patientId has a getter but no setter. Within this class only the Parcel constructor assigns
     * it, so a case built with the no-argument constructor returns null here.
     */
    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHomeAdress() {
        return homeAdress;
    }

    public void setHomeAdress(String homeAdress) {
        this.homeAdress = homeAdress;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHospNum() {
        return hospNum;
    }

    public void setHospNum(String hospNum) {
        this.hospNum = hospNum;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getBreathe() {
        return breathe;
    }

    public void setBreathe(String breathe) {
        this.breathe = breathe;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getTzxx() {
        return tzxx;
    }

    public void setTzxx(String tzxx) {
        this.tzxx = tzxx;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getAllergyName() {
        return allergyName;
    }

    public void setAllergyName(String allergyName) {
        this.allergyName = allergyName;
    }

    public String getEcg() {
        return ecg;
    }

    public void setEcg(String ecg) {
        this.ecg = ecg;
    }

    public String getEcgName() {
        return ecgName;
    }

    public void setEcgName(String ecgName) {
        this.ecgName = ecgName;
    }

    public String getImaging() {
        return imaging;
    }

    public void setImaging(String imaging) {
        this.imaging = imaging;
    }

    public String getImagingName() {
        return imagingName;
    }

    public void setImagingName(String imagingName) {
        this.imagingName = imagingName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getChecks() {
        return checks;
    }

    public void setChecks(String checks) {
        this.checks = checks;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getChief() {
        return chief;
    }

    public void setChief(String chief) {
        this.chief = chief;
    }

    public String getJoints() {
        return joints;
    }

    public void setJoints(String joints) {
        this.joints = joints;
    }

    public String getJointsname() {
        return jointsname;
    }

    public void setJointsname(String jointsname) {
        this.jointsname = jointsname;
    }

    public String getHzxx() {
        return hzxx;
    }

    public void setHzxx(String hzxx) {
        this.hzxx = hzxx;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getTw() {
        return tw;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public String getXg() {
        return xg;
    }

    public void setXg(String xg) {
        this.xg = xg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getJbxx() {
        return jbxx;
    }

    public void setJbxx(String jbxx) {
        this.jbxx = jbxx;
    }

    public String getHarris() {
        return harris;
    }

    public void setHarris(String harris) {
        this.harris = harris;
    }

    public String getHss() {
        return hss;
    }

    public void setHss(String hss) {
        this.hss = hss;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    /**
     * The three id getters come before their setters here. Each still pairs with harris, hss and
     * sf above.
     */
    public String getHarrisid() {
        return harrisid;
    }

    public String getHssid() {
        return hssid;
    }

    public String getSfid() {
        return sfid;
    }

    public void setHarrisid(String harrisid) {
        this.harrisid = harrisid;
    }

    public void setHssid(String hssid) {
        this.hssid = hssid;
    }

    public void setSfid(String sfid) {
        this.sfid = sfid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds one line in the form name='value' for every field. A null field prints as 'null'
        // in quotes, for example patientName='null', so an unset field looks the same as the text
        // null.
        return "AddPatientBean{" +
                "hospnumId='" + hospnumId + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patientName='" + patientName + '\'' +
                ", gender='" + gender + '\'' +
                ", birth='" + birth + '\'' +
                ", national='" + national + '\'' +
                ", stature='" + stature + '\'' +
                ", weight='" + weight + '\'' +
                ", linkman='" + linkman + '\'' +
                ", relation='" + relation + '\'' +
                ", phone='" + phone + '\'' +
                ", homeAdress='" + homeAdress + '\'' +
                ", idCard='" + idCard + '\'' +
                ", hospNum='" + hospNum + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", share='" + share + '\'' +
                ", temperature='" + temperature + '\'' +
                ", pulse='" + pulse + '\'' +
                ", breathe='" + breathe + '\'' +
                ", pressure='" + pressure + '\'' +
                ", tzxx='" + tzxx + '\'' +
                ", allergy='" + allergy + '\'' +
                ", allergyName='" + allergyName + '\'' +
                ", ecg='" + ecg + '\'' +
                ", ecgName='" + ecgName + '\'' +
                ", imaging='" + imaging + '\'' +
                ", imagingName='" + imagingName + '\'' +
                ", diagnosis='" + diagnosis + '\'' +
                ", history='" + history + '\'' +
                ", checks='" + checks + '\'' +
                ", current='" + current + '\'' +
                ", chief='" + chief + '\'' +
                ", joints='" + joints + '\'' +
                ", jointsname='" + jointsname + '\'' +
                ", hzxx='" + hzxx + '\'' +
                ", hy='" + hy + '\'' +
                ", tw='" + tw + '\'' +
                ", xg='" + xg + '\'' +
                ", video='" + video + '\'' +
                ", jbxx='" + jbxx + '\'' +
                ", harris='" + harris + '\'' +
                ", hss='" + hss + '\'' +
                ", sf='" + sf + '\'' +
                ", harrisid='" + harrisid + '\'' +
                ", hssid='" + hssid + '\'' +
                ", sfid='" + sfid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
