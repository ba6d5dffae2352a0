/*
 * Gathers the package fragments for an FqName from a PackageFragmentProvider. When the provider
 * implements PackageFragmentProviderOptimized, its own collect and isEmpty calls are used;
 * otherwise the code falls back to getPackageFragments. collectAll builds a new list through
 * collectInto, and isEmptyFor reuses collectAll in its fallback branch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class QueryUtils {

    /**
     * collectInto never clears dest, so entries already in it stay; in the fallback branch addAll
     * also keeps any duplicates.
     */
    public static final void collectInto(
            PackageFragmentProvider provider,
            FqName fqName,
            Collection dest
    ) {
        // Any null argument throws NullPointerException before the provider is used.
        if (provider == null
                || fqName == null
                || dest == null) {
            throw new NullPointerException();
        } else {
            // Optimized providers fill dest themselves. Other providers return their package
            // fragments, which are appended whole.
            if (provider instanceof PackageFragmentProviderOptimized) {
                ((PackageFragmentProviderOptimized) provider).collectPackageFragments(fqName, dest);
            } else {
                dest.addAll(provider.getPackageFragments(fqName));
            }
        }
    }

    public static final boolean isEmptyFor(PackageFragmentProvider provider, FqName fqName) {
        if (provider == null || fqName == null) {
            throw new NullPointerException();
        } else if (provider instanceof PackageFragmentProviderOptimized) {
            return ((PackageFragmentProviderOptimized) provider).isEmpty(fqName);
        } else {
            // Without an optimized provider, every fragment is collected just to test for emptiness.
            return collectAll(provider, fqName).isEmpty();
        }
    }

    /**
     * Returns a new ArrayList on each call, so a caller may modify the result without affecting
     * other calls.
     */
    public static final List collectAll(PackageFragmentProvider provider, FqName fqName) {
        if (provider == null || fqName == null) {
            throw new NullPointerException();
        } else {
            ArrayList destination = new ArrayList();
            collectInto(provider, fqName, destination);
            return destination;
        }
    }
}
