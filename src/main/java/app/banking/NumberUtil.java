/*
 * Converts between free-form money strings and numbers; formatAmount parses first, so both methods
 * share parseAmount's rules.
 */
package app.banking;

import java.text.DecimalFormat;

/**
 * Reading and writing money amounts.
 */
public final class NumberUtil {
    /** The amount with grouping and two decimals, e.g. "1234.5" gives "1,234.50". */
    public static String formatAmount(String amount) {
        return new DecimalFormat("#,##0.00").format(parseAmount(amount));
    }

    /** The number in an amount, leaving out currency symbols and grouping, e.g. "$1,234.50" gives 1234.5. */
    public static double parseAmount(String amount) {
        // Keeps only digits, dots and minus signs; if nothing is left, Double.parseDouble throws
        // NumberFormatException.
        return Double.parseDouble(amount.replaceAll("[^0-9.-]", ""));
    }
}
