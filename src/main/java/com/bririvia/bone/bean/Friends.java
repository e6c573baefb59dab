package com.bririvia.bone.bean;

/**
 * A chat contact or group cached on the device (table of FriendsDao). id is the key, hxid the
 * chat id, photo the full avatar URL.
 */
public class Friends {

    private Long id;
    private String hxid;
    private String name;
    private String photo;

    public Friends() {
    }

    public Friends(Long id, String hxid, String name, String photo) {
        this.id = id;
        this.hxid = hxid;
        this.name = name;
        this.photo = photo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
