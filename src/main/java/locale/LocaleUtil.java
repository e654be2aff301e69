package locale;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleUtil {
    private LocaleUtil() {}

    /** The countries whose roads are measured in miles. */
    private static final List<String> MILE_COUNTRIES = Arrays.asList("US", "GB", "LR", "MM");

    /** Whether distances in the locale's country are given in kilometres rather than miles. */
    public static boolean usesMetric(Locale locale) {
        return !MILE_COUNTRIES.contains(locale.getCountry());
    }
}
