package com.evmero.hband.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验: account names, passwords and notification text.
 */
public class RegexUtil {

    /**
     * Mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Password: 6 to 16 letters, digits or underscores.
     */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");

    public static boolean isMobile(String str) {
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    public static boolean isPwdVailt(String str) {
        return !TextUtils.isEmpty(str) && PWD.matcher(str).matches();
    }

    /**
     * True when the text holds nothing but emoji (spaces, joiners and variation selectors
     * aside), so that the watch, which cannot draw them, gets a placeholder instead. Text with
     * letters or digits in it is kept.
     */
    public static boolean isEmonji(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean haveEmoji = false;
        int i = 0;
        while (i < str.length()) {
            int cp = str.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp) || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F)) {
                continue;
            }
            if (isEmojiCodePoint(cp)) {
                haveEmoji = true;
            } else {
                return false;
            }
        }
        return haveEmoji;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF) // misc symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF) // misc technical (watch, hourglass)
                || (cp >= 0x2B00 && cp <= 0x2BFF) // arrows, stars
                || (cp >= 0xE0020 && cp <= 0xE007F) // tag sequences
                || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D || cp == 0x00A9 || cp == 0x00AE;
    }
}
