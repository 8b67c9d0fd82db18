/*
 * Extracts a whole number from a price label, returning 0 whenever no number can be read.
 */
package co.fentenex.game.iab.billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceParser {
    private static final Pattern digitPattern = Pattern.compile("(\\d+)");

    public static long parsePrice(String price) {
        if (price == null) return 0;
        // Convert Persian digits to ASCII digits
        for (int i = 0; i < 10; i++) {
            price = price.replace((char) (1776 + i), (char) ('0' + i));
        }
        price = price.replace(",", "").replace("\u066c", "");
        // Only the first digit run counts: "1,200.50" becomes "1200.50" and yields 1200, while
        // text with no digits, or a run too long for a long, yields 0.
        Matcher matcher = digitPattern.matcher(price);
        if (!matcher.find()) return 0;
        String match = matcher.group(1);
        try {
            return Long.parseLong(match);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }
}
