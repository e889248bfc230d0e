/*
 * Value object naming a dependency by interface class, an int type and an int injection mode.
 * Equality and hashing use all three fields, and toString turns the codes into words.
 */
package app.inject;

import com.google.android.gms.internal.measurement.l1_2;

public final class Dependency {

    public final Class<?> anInterface;

    public final int type;

    public final int injection;

    /**
     * The parameter order (type, injection, class) differs from the field order, so check argument
     * order at call sites.
     */
    public Dependency(int type, int injection, Class<?> anInterface) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Dependency)) {
            return false;
        }

        Dependency dep = (Dependency) obj;
        // Classes are compared by identity; one Class object per loaded class makes this match
        // equals() for classes from one loader.
        return anInterface == dep.anInterface &&
                type == dep.type &&
                injection == dep.injection;
    }

    @Override
    public int hashCode() {
        // anInterface must be non-null or hashing throws NullPointerException. Each field is XORed
        // in and multiplied by 1000003, so equal dependencies hash the same.
        int h = anInterface.hashCode() ^ 1000003;
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= injection;
        return h;
    }

    @Override
    public String toString() {
        // Any type code other than 0 or 1 prints as "set".
        String type = this.type == TYPE_REQUIRED ? "required" : (this.type == TYPE_OPTIONAL ? "optional" : "set");
        String injection = "direct";
        if (this.injection == INJECTION_PROVIDER) {
            injection = "provider";
        } else if (this.injection == INJECTION_DEFERRED) {
            injection = "deferred";
        } else if (this.injection != INJECTION_DIRECT) {
            // An injection code outside 0 to 2 makes toString() throw instead of returning text.
            throw new AssertionError(l1_2.k("Unsupported injection: ", this.injection));
        }

        return "Dependency{" +
                "anInterface=" + anInterface +
                ", type=" + type +
                ", injection=" + injection +
                "}";
    }

    public static final int TYPE_OPTIONAL = 0;
    public static final int TYPE_REQUIRED = 1;

    public static final int INJECTION_DIRECT = 0;
    public static final int INJECTION_PROVIDER = 1;
    public static final int INJECTION_DEFERRED = 2;
}
