/*
 * Checks both arguments, then calls Throwable.addSuppressed through a Method found once by
 * reflection in a lazily loaded holder class. If no such method was found, the call does nothing.
 * Every failure, from the argument checks to exceptions thrown by the reflective call, is rethrown
 * unchanged through sneakyThrow.
 */
package util.exception;

import checks.Checks;

import collections.ArrayUtils;

import java.lang.reflect.Method;

import strategy.DefaultStackTraceStrategy;
import strategy.StackTraceStrategy;

/**
 * Adds suppressed exceptions through Throwable's addSuppressed method, looked up by reflection.
 */
public class ThrowableAddSuppressor {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Checks.checkParameterNotNull(cause, "cause");
            Checks.checkParameterNotNull(exception, "exception");
            Method method = AddSuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                // An exception thrown inside addSuppressed arrives wrapped in
                // InvocationTargetException and is rethrown in that wrapped form.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    public StackTraceStrategy createStackTraceStrategy() {
        return new DefaultStackTraceStrategy();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The JVM runs this static initializer once, on first access and with thread-safe class
     * initialization, so the lookup cost is paid only when addSuppressed is first used.
     */
    private static final class AddSuppressedMethodHolder {

        public static final Method addSuppressedMethod;

        static {
            new AddSuppressedMethodHolder();
            Method[] throwableMethods = Throwable.class.getMethods();
            Checks.checkExpressionNotNull(throwableMethods, "throwableMethods");
            Method method = null;
            int _len = throwableMethods.length;

            for (int index = 0; index < _len; ++index) {
                Method add = throwableMethods[index];

                boolean isAddSuppressed;
                // A method matches only when it is named addSuppressed and takes a single
                // Throwable parameter, and the first such method found is kept.
                if (Checks.areEqual(add.getName(), "addSuppressed")) {
                    Class[] parameterTypes = add.getParameterTypes();
                    Checks.checkExpressionNotNull(parameterTypes, "it.parameterTypes");
                    isAddSuppressed = Checks.areEqual(ArrayUtils.singleOrNull(parameterTypes), Throwable.class);
                } else {
                    isAddSuppressed = false;
                }

                if (isAddSuppressed) {
                    method = add;
                    break;
                }
            }

            addSuppressedMethod = method;
            _len = throwableMethods.length;

            for (int index = 0; index < _len; ++index) {

                if (Checks.areEqual(throwableMethods[index].getName(), "getSuppressed")) {

                    break;
                }
            }

        }
    }


}
