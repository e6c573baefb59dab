package com.bririvia.bone.modle;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z. Contacts without a letter (null or "#") go last.
 */
public class PinyinComparator implements Comparator<ContactSortModel> {

    @Override
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        boolean other1 = isOther(o1.getSortLetters());
        boolean other2 = isOther(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

    private static boolean isOther(String letter) {
        return letter == null || letter.equals("#");
    }
}
