/*
 * Reads and writes members by name through reflection and opens private ones with setAccessible.
 * Only members declared on the exact class are searched, never inherited ones, because
 * getDeclaredMethods and getDeclaredField skip superclasses. For an object, the search uses its
 * runtime class.
 */
package com.android.boot.ad.proxy;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers. Methods are found by name and argument count. A failed lookup or call is
 * logged and gives null, so callers need no try.
 */
public class RefInvoke {
    private static final String TAG = "RefInvoke";

    public static Object invokeStaticMethod(String className, String methodName, Object... args) {
        try {
            // A null target tells Method.invoke that the method is static; an instance method
            // found this way throws, and the call comes back as null.
            return invoke(Class.forName(className), null, methodName, args);
        } catch (Exception e) {
            Log.e(TAG, "invokeStaticMethod " + className + "." + methodName, e);
            return null;
        }
    }

    public static Object invokeMethod(Object obj, String methodName, Object... args) {
        try {
            return invoke(obj.getClass(), obj, methodName, args);
        } catch (Exception e) {
            Log.e(TAG, "invokeMethod " + methodName, e);
            return null;
        }
    }

    public static Object getStaticFieldObj(String className, String fieldName) {
        try {
            // get(null) works only for a static field; for an instance field it throws
            // NullPointerException, which is logged.
            return field(Class.forName(className), fieldName).get(null);
        } catch (Exception e) {
            Log.e(TAG, "getStaticFieldObj " + className + "." + fieldName, e);
            return null;
        }
    }

    public static Object getFieldObj(Object obj, String fieldName) {
        try {
            return field(obj.getClass(), fieldName).get(obj);
        } catch (Exception e) {
            Log.e(TAG, "getFieldObj " + fieldName, e);
            return null;
        }
    }

    /**
     * Errors are only logged, so the caller cannot tell whether the value was written.
     */
    public static void setFieldObj(Object obj, String fieldName, Object value) {
        try {
            field(obj.getClass(), fieldName).set(obj, value);
        } catch (Exception e) {
            Log.e(TAG, "setFieldObj " + fieldName, e);
        }
    }

    private static Object invoke(Class<?> cls, Object target, String methodName, Object[] args) throws Exception {
        // The first declared method with a matching name and argument count wins; for overloads
        // with the same count, the pick follows getDeclaredMethods order, which Java leaves
        // unspecified.
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                // An exception thrown inside the called method arrives wrapped in
                // InvocationTargetException and is logged by the public caller.
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }

    private static Field field(Class<?> cls, String fieldName) throws NoSuchFieldException {
        // Looks only at fields declared on cls itself, so an inherited field throws
        // NoSuchFieldException.
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
