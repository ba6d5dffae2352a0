/*
 * Wraps a value's text with a redacted flag and an optional p28 inlineType, exposing the text
 * through c(). equals and hashCode compare the flag and c() but ignore inlineType, so two
 * instances that differ only in inlineType are equal. toString() returns c() unchanged unless the
 * instance is redacted; in that case it returns what pn8.c appends to an empty StringBuilder.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecretValue extends qa4 {

    public final boolean redacted;
    public final p28 inlineType;
    public final String value;

    /**
     * Bit 4 of mask replaces inlineType with null. No other bit is checked, so value and redacted
     * are always passed through as given.
     */
    public SecretValue(Object value, boolean redacted, p28 inlineType, int mask, DefaultConstructorMarker marker) {
        this(value, redacted, (mask & 4) != 0 ? null : inlineType);

    }

    @Override
    public String c() {
        return value;
    }

    public final p28 getInlineType() {
        return inlineType;
    }

    /**
     * value is stored through toString(), so equality and hashing compare text only. A non-null
     * inlineType must report isInline(); otherwise z90.a runs and construction fails with
     * IllegalArgumentException.
     */
    public SecretValue(Object value, boolean redacted, p28 inlineType) {
        super(null);
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.redacted = redacted;
            this.inlineType = inlineType;
            this.value = value.toString();
            if (inlineType != null) {
                if (!inlineType.isInline()) {
                    z90.a("Failed requirement.");
                    throw new NullPointerException();
                }
            }
        }
    }

    public boolean isRedacted() {
        return this.redacted;
    }

    /**
     * For example, a redacted "a" hashes to 1231*31+97 = 38258, and an unredacted "a" hashes to
     * 1237*31+97 = 38444.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isRedacted()) * 31 + this.c().hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && SecretValue.class == other.getClass()) {
            SecretValue that = (SecretValue) other;
            if (this.isRedacted() != that.isRedacted()) {
                return false;
            } else {
                return Intrinsics.areEqual(this.c(), that.c());
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {

        if (this.isRedacted()) {
            StringBuilder sb = new StringBuilder();
            pn8.c(sb, this.c());
            return sb.toString();
        } else {
            return this.c();
        }
    }
}
