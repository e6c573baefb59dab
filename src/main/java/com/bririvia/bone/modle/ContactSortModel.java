package com.bririvia.bone.modle;

/**
 * One contact in the alphabetical contact list. sortLetters is the upper-case first letter of the
 * name's pinyin, or null when that is not A-Z.
 */
public class ContactSortModel {

    private String id;
    private String name;
    private String head;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
