/*
 * Checks an ID number's form and its birth date, and for 18-character numbers also checks the last
 * character against one computed from the first 17 digits. Input is trimmed and upper-cased first,
 * so a lower-case trailing x is accepted.
 */
package com.zt.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Checks a mainland resident ID number: 15 digits, or 17 digits and a check character, with a real birth date. */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean Verify(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        // In a 15-digit number, positions 6–11 hold a two-digit year, month and day; the year is
        // read as 19yy, and there is no check character to test.
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each digit is multiplied by its weight and the remainder of the sum by 11 picks the
        // expected character; for example, a sum of 26 gives 4, so the number must end in '8'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
