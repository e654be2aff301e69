package app.text;

/**
 * The emoji match mode of PlatformParagraphStyle, kept as an int; 0 is the default mode.
 */
public final class TextStyleUtils {
    public static final Companion Companion = new Companion();

    private TextStyleUtils() {
    }

    public static boolean areEqual(int mode, int other) {
        return mode == other;
    }

    public static int hash(int mode) {
        return Integer.hashCode(mode);
    }

    public static String describe(int mode) {
        return String.valueOf(mode);
    }

    public static final class Companion {
        private Companion() {
        }

        public int getDefault() {
            return 0;
        }
    }
}
