package com.zt.flight.helper;

import android.text.TextUtils;

import com.app.base.model.PassengerModel;
import com.app.base.utils.PubFun;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Checks on the passengers of a flight order. */
public class PassengerCheckUtil {

    /** The server's code of a document type; 99 for one it has no code for. */
    public static int getCardType(String passportType, boolean isGlobal) {
        if ("身份证".equals(passportType)) {
            return 1;
        } else if ("护照".equals(passportType)) {
            return 2;
        } else if ("军人证".equals(passportType)) {
            return 4;
        } else if ("回乡证".equals(passportType)) {
            return 7;
        } else if ("台胞证".equals(passportType)) {
            return 8;
        } else if ("港澳通行证".equals(passportType)) {
            return 10;
        }
        return 99;
    }

    public static boolean hasSameName(List<PassengerModel> passengers) {
        Set<String> names = new HashSet<>();
        for (PassengerModel passenger : passengers) {
            String name = TextUtils.isEmpty(passenger.getPassengerName())
                    ? passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName() : passenger.getPassengerName();
            if (!names.add(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSameIdentity(List<PassengerModel> passengers) {
        Set<String> codes = new HashSet<>();
        for (PassengerModel passenger : passengers) {
            if (!TextUtils.isEmpty(passenger.getPassportCode()) && !codes.add(passenger.getPassportType() + passenger.getPassportCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a passenger born on birth ("yyyy-MM-dd") is outside the ages of limit ("18-60", any
     * separator) on departDate; false when the limit or the birth date is missing.
     */
    public static boolean isOutOfAgeLimit(String birth, String departDate, String limit) {
        if (TextUtils.isEmpty(limit) || TextUtils.isEmpty(birth)) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(limit);
        if (!matcher.find()) {
            return false;
        }
        int min = Integer.parseInt(matcher.group(1));
        int max = Integer.parseInt(matcher.group(2));
        return PubFun.checkPassportByAge(birth, departDate, min) || !PubFun.checkPassportByAge(birth, departDate, max + 1);
    }

    /** The passengers born by the departure date. */
    public static List<PassengerModel> filterByDepartDate(List<PassengerModel> passengers, String departDate) {
        List<PassengerModel> result = new ArrayList<>();
        for (PassengerModel passenger : passengers) {
            String birth = passenger.getPassengerBirth();
            if (TextUtils.isEmpty(birth) || TextUtils.isEmpty(departDate) || birth.compareTo(departDate) <= 0) {
                result.add(passenger);
            }
        }
        return result;
    }

    /** The passengers whose document type the booking takes; all when it names none. */
    public static List<PassengerModel> filterBySupportIdentities(List<PassengerModel> passengers, ArrayList<String> identities, boolean isGlobal) {
        List<PassengerModel> result = new ArrayList<>();
        for (PassengerModel passenger : passengers) {
            if (identities == null || identities.isEmpty() || identities.contains(passenger.getPassportType())) {
                result.add(passenger);
            }
        }
        return result;
    }
}
