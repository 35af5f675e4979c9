/*
 * Both methods turn a decode failure into an exception raised by ExceptionFactory.create, keyed by
 * the expected type in the parent context, and neither returns normally.
 */
package app.bindings;

import errors.ExceptionFactory;
import host.ActionHost;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import serial.ParentContext;

public abstract class ErrorThrowers {

    public static final void throwTypeMismatch(ParentContext parentContext, ActionHostFragment actionHost, Object value) {
        actionHost.getHost();
        KClass expectedType = parentContext.expectedType;
        // value must be non-null; when Kotlin gives no simple name for its class, the class's
        // string form is passed instead.
        KClass valueType = Reflection.getOrCreateKotlinClass(value.getClass());
        String valueName = valueType.getSimpleName();
        ExceptionFactory.create(expectedType, valueName == null ? String.valueOf(valueType) : valueName);
        // Not reached: create always throws
        throw null;
    }

    public static final void throwWithMessage(ParentContext parentContext, ActionHost actionHost, String message) {
        actionHost.getHost();
        KClass expectedType = parentContext.expectedType;
        ExceptionFactory.create(expectedType, message);
        // Not reached: create always throws
        throw null;
    }
}
