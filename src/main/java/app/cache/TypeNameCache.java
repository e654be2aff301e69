package app.cache;

import platform.TypeNames;

import internal.Intrinsics;

import reflect.KClass;

import java.util.Map;

/**
 * Computes each class's type name once and keeps it in a shared map; whether that map handles
 * concurrent access depends on TypeNames.createCache.
 */
public abstract class TypeNameCache {
    /**
     * Type names already computed, by class.
     */
    private static final Map cache = TypeNames.INSTANCE.createCache();

    public static final String getTypeName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String str = (String) cache.get(kClass);
        // A miss, including a stored null, recomputes and overwrites the entry.
        return str == null ? computeTypeName(kClass) : str;
    }

    public static final String computeTypeName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String typeName = TypeNames.INSTANCE.typeName(kClass);
        cache.put(kClass, typeName);
        return typeName;
    }
}
