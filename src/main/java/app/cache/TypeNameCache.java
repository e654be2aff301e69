package app.cache;

import org.koin.mp.KoinPlatformTools;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import java.util.Map;

/**
 * Computes each class's type name once and keeps it in a shared map; whether that map handles
 * concurrent access depends on KoinPlatformTools.safeHashMap.
 */
public abstract class TypeNameCache {
    /**
     * Type names already computed, by class.
     */
    private static final Map cache = KoinPlatformTools.INSTANCE.safeHashMap();

    public static final String getTypeName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String cachedName = (String) cache.get(kClass);
        // A miss, including a stored null, recomputes and overwrites the entry.
        return cachedName == null ? computeTypeName(kClass) : cachedName;
    }

    public static final String computeTypeName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String typeName = KoinPlatformTools.INSTANCE.getClassName(kClass);
        cache.put(kClass, typeName);
        return typeName;
    }
}
