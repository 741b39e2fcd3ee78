/*
 * Turns text into lowercase toneless pinyin with pinyin4j, one character at a time.
 */
package com.ay.jrds.sdkclient.framework.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音
 */
public class PinyinTool {

    public enum Type {
        LOWERCASE
    }

    /**
     * 汉字逐字转为不带声调的拼音，以separator分隔；非汉字原样保留
     */
    public static String toPinYin(String text, String separator, Type type) throws Exception {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Trace with separator -: 中a文 gives zhong, then a is appended directly to make zhonga,
        // then 文 adds - and wen, for zhonga-wen.
        for (char c : text.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // Characters with no reading, such as digits or Latin letters, are copied unchanged
            // and get no separator before them.
            if (pinyins == null || pinyins.length == 0) {
                sb.append(c);
            } else {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                // A character with several readings takes only the first one pinyin4j lists.
                sb.append(pinyins[0]);
            }
        }
        return sb.toString();
    }
}
