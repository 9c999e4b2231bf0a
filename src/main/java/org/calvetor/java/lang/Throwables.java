/*
 * Turns exceptions into text. getStackTrace renders the printed trace of one throwable, and
 * getAllStackTraces walks a chain of linked throwables and joins their traces with the platform
 * line separator. The chain is followed through getNextThrowable, which finds chaining accessors
 * by reflection rather than through getCause.
 */
package org.calvetor.java.lang;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Throwables {

    private static String lineSeparator = System.getProperty("line.separator");


    public static final String getAllStackTraces(Throwable throwable)
        throws IOException, InvocationTargetException, IllegalAccessException {

        if (throwable == null) {
            throw new NullPointerException("throwable");
        }

        StringBuffer buffy = new StringBuffer();
        String stackTrace;
        boolean first = true;

        // The loop stops once getNextThrowable yields null. A separator goes only between traces
        // and never before the first one.
        while (throwable != null) {
            stackTrace = getStackTrace(throwable);
            if (first) {
                first = false;
            }
            else {
                buffy.append(lineSeparator);
            }
            buffy.append(stackTrace);
            throwable = getNextThrowable(throwable);
        }

        return buffy.toString();
    }


    public static final Throwable getNextThrowable(Throwable throwable)
        throws InvocationTargetException, IllegalAccessException {

        if (throwable == null) {
            throw new NullPointerException("throwable");
        }

        Throwable next;
        Class clazz = throwable.getClass();

        // Lookup order matters: getNextException is tried first, then getTargetException, then
        // getNextWarning. Only the first public no-argument method the class has is invoked, and
        // its result is used even when that result is null. A result that is not a Throwable fails
        // the cast with ClassCastException.
        try {
            // Check for NextException
            Method method = clazz.getMethod("getNextException", null);
            next = (Throwable) method.invoke(throwable, null);
        }
        catch (NoSuchMethodException e1) {
            try {
                // Check for TargetException
                Method method = clazz.getMethod("getTargetException", null);
                next = (Throwable) method.invoke(throwable, null);
            }
            catch (NoSuchMethodException e2) {
                try {
                    // Check for NextWarning
                    Method method = clazz.getMethod("getNextWarning", null);
                    next = (Throwable) method.invoke(throwable, null);
                }
                catch (NoSuchMethodException e3) {
                    // When none of the three accessors exists, the chain ends here.
                    next = null;
                }
            }
        }

        return next;
    }


    public static final String getStackTrace(Throwable throwable)
        throws IOException {

        if (throwable == null) {
            throw new NullPointerException("throwable");
        }

        StringWriter buffy = new StringWriter();
        PrintWriter writer = new PrintWriter(buffy);

        throwable.printStackTrace(writer);
        writer.close();

        // trim removes the trailing line break that printStackTrace writes, so traces joined by
        // getAllStackTraces have no blank lines between them.
        return buffy.toString().trim();
    }
}
