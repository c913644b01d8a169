/*
 * Holds shared date formats, a date-based switch for interstitial display, and the codes used to
 * open a filter screen and read its result.
 */
package es.oblebex.europearabe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
    public static final java.text.SimpleDateFormat FORMAT_LAST_DATE = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final  String patronJsonSpace = "-----";

    /**
     * Returns false only when the reference date cannot be parsed; when parsing succeeds, both
     * paths return true.
     */
    public static boolean isEnableIntertitial() {
        try {
            Date referencedata = sdf.parse("2017-11-00");
            Date now = new Date();
            if (now.after(referencedata)) {
                return true;
            }
        } catch (ParseException e) {
            //deberias esconder la pop
            return false;
        }
        return true;
    }

    public static String getDateByLastDate() {
        // Gives the current local time to the minute, with seconds dropped.
        return FORMAT_LAST_DATE.format(new Date());
    }

    /**
     * Request code for navigateToActivity, which needs a non-zero code to use
     * startActivityForResult and get a result back.
     */
    public static final int REQUESTFILTER=9923;
    public static final int RESULTFILTEROK=9924;
    public static final String FILTERBUNDLE="filter";


}
