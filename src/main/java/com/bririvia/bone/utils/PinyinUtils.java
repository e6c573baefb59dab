/*
 * Converts Chinese text to toneless lower-case pinyin through pinyin4j, one character at a time,
 * after trimming the input.
 */
package com.bririvia.bone.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Full pinyin in lower case without tones, e.g. "张三" -> "zhangsan"; other characters are
     * kept as they are. null gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Leading and trailing whitespace is trimmed first, so " 张 " gives "zhang".
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyins = null;
            // Only characters in the range U+4E00 to U+9FA5 are looked up; digits, Latin letters
            // and other symbols fall through and are copied unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A bad format combination only logs, and the character is then copied as it
                    // is.
                    e.printStackTrace();
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings takes the first one pinyin4j lists, whatever
                // its context in the word.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
