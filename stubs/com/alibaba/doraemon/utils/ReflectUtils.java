/*
 * Stand-in for the Doraemon SDK's ReflectUtils (utils artifact), which the tree does not hold: the
 * members SharedMemoryTool and BluetoothUtils call. invokeMethod calls a method, hidden or not, by
 * name through reflection; getFieldValue reads a field, hidden or not, of the named class.
 */
package com.alibaba.doraemon.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Calls target's method of that name taking args.length parameters (none for null), searching superclasses too. */
    public static Object invokeMethod(Object target, String methodName, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    method.setAccessible(true);
                    return method.invoke(target, args == null ? new Object[0] : args);
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }

    /** The value of the field of that name that className (or a superclass) declares, on target. */
    public static Object getFieldValue(String className, String fieldName, Object target) throws Exception {
        for (Class<?> type = Class.forName(className); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(className + "." + fieldName);
    }
}
