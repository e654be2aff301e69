/*
 * Immutable pair of paragraph settings, a font-padding flag and an emoji-support-match code,
 * compared by value. The public constructors build it, and the code defaults to
 * TextStyleUtils.Companion.getDefault() when none is given. mergeWith chooses between two styles
 * by preferring a non-null argument. equals, hashCode and toString all pass the int code through
 * TextStyleUtils, so the three agree with each other.
 */
package app.text;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlatformParagraphStyle {
    public static final Companion Companion = new Companion(null);
    private static final PlatformParagraphStyle defaultStyle = new PlatformParagraphStyle();
    private final boolean includeFontPadding;
    private final int emojiSupportMatch;

    /**
     * Public route to the private two-argument constructor; the marker argument is ignored and may
     * be null.
     */
    public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding, DefaultConstructorMarker constructorMarker) {
        this(emojiSupportMatch, includeFontPadding);
    }

    public final int getEmojiSupportMatch() {
        return this.emojiSupportMatch;
    }

    public final boolean isIncludeFontPadding() {
        return this.includeFontPadding;
    }

    /**
     * Yields padding off with the default code, the same value that defaultStyle holds.
     */
    public PlatformParagraphStyle() {
        this(TextStyleUtils.Companion.getDefault(), false, null);
    }

    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = TextStyleUtils.Companion.getDefault();
    }

    private PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }

    // Returns the given style when there is one, otherwise this style.
    public final PlatformParagraphStyle mergeWith(PlatformParagraphStyle platformParagraphStyle) {
        // A null argument keeps this receiver, so merging with nothing changes nothing; a non-null
        // argument wins whole, with no field-by-field mixing.
        if (platformParagraphStyle == null) {
            return this;
        }
        return platformParagraphStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle) obj;
        if (this.includeFontPadding != platformParagraphStyle.includeFontPadding) {
            return false;
        }
        if (!TextStyleUtils.areEqual(this.emojiSupportMatch, platformParagraphStyle.emojiSupportMatch)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For false with code hash h this is 1237 * 31 + h = 38347 + h; for true it is 1231 * 31 +
        // h = 38161 + h.
        return Boolean.hashCode(this.includeFontPadding) * 31 + TextStyleUtils.hash(this.emojiSupportMatch);
    }

    @Override
    public String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + TextStyleUtils.describe(this.emojiSupportMatch) + ')';
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
