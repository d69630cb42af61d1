/*
 * Maps English month names to their numbers 1 to 12 through a shared singleton instance.
 */
package app.attachments;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MonthParser {

    public static final MonthParser instance = new MonthParser();

    /**
     * Converts month name to numerical index
     */
    public final int monthToNumber(String month) {
        Intrinsics.checkNotNullParameter(month, "month");

        // Only surrounding whitespace is forgiven, so " March " gives 3. Matching is exact and
        // case-sensitive, so "march" or "Mar" reach the default branch.
        String monthTrim = StringsKt.trim((CharSequence) month).toString();
        switch (monthTrim) {
            case "January":
                return 1;
            case "February":
                return 2;
            case "March":
                return 3;
            case "April":
                return 4;
            case "May":
                return 5;
            case "June":
                return 6;
            case "July":
                return 7;
            case "August":
                return 8;
            case "September":
                return 9;
            case "October":
                return 10;
            case "November":
                return 11;
            case "December":
                return 12;
            default:
                // An UnknownError is an Error, not an Exception, so catch (Exception) blocks in
                // callers will not stop it.
                throw new UnknownError("Unknown month name");
        }
    }

}
