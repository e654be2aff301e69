/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and creates Kotlin fallback random generators. The method is found once, when the
 * nested holder class is first initialized. If no matching method exists, addSuppressed does
 * nothing, and any failure inside the call is rethrown unchanged through sneakyThrow.
 */
package app.exception;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Reading this field runs the static initializer of SuppressedMethods on first use, so
            // the method scan happens once rather than on every call.
            Method addSuppressed = ThrowableSuppressor.SuppressedMethods.addSuppressedMethod;
            // This is null when the platform's Throwable has no public addSuppressed(Throwable),
            // and the call is then skipped.
            if (addSuppressed != null) {
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Reflection failures are passed on unchecked and unwrapped
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call returns a new FallbackThreadLocalRandom.
     */
    public Random defaultPlatformRandom() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * The cast to T erases to Throwable, so checked exceptions such as InvocationTargetException
     * leave without a throws clause or wrapping. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class SuppressedMethods {
        public static final SuppressedMethods INSTANCE;
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            INSTANCE = new SuppressedMethods();
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            Method getSuppressed = null;
            Method addSuppressed = null;

            Method method;
            for (int index = 0; index < methods.length; ++index) {
                method = methods[index];
                // getMethods includes inherited public methods, and the first addSuppressed whose
                // single parameter is Throwable wins. ArraysKt.single throws if a method of that
                // name has other than exactly one parameter.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    if (Intrinsics.areEqual(ArraysKt.single(parameterTypes), Throwable.class)) {
                        addSuppressed = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = addSuppressed;

            // getSuppressed is matched by name alone, and the first hit is taken.
            for (int index = 0; index < methods.length; ++index) {
                method = methods[index];
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }
}
