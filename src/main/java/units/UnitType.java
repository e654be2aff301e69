package units;

/**
 * The unit that app.config.ComponentConfig holds; Companion.getDefault() is the one it takes when
 * none is given.
 */
public final class UnitType {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final UnitType DEFAULT = new UnitType();

        private Companion() {
        }

        public UnitType getDefault() {
            return DEFAULT;
        }
    }
}
