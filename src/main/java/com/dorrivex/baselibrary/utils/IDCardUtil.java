package com.dorrivex.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mainland China resident identity card numbers.
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for an 18-character number (17 digits and a check character, X in either case) whose
     * birth date is a real past date and whose check character fits the ISO 7064 MOD 11-2 sum.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) return false;
        // Upper-cased, so a lower-case x as the check character also matches.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[\\dX]")) return false;
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        if (!isBirthday(id.substring(6, 14))) return false;
        int sum = 0;
        // Weighted sum of the first 17 digits. The sum mod 11 indexes CHECK_CODES, so a remainder
        // of 2 requires X.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient, so a day such as 0230 fails instead of rolling over into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Future dates and years before 1900 fail.
            return date.before(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
