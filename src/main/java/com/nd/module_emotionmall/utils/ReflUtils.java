/*
 * Finds a method by name and parameter types anywhere in an object's class chain, starting from
 * its runtime class.
 */
package com.nd.module_emotionmall.utils;

import java.lang.reflect.Method;

/**
 * 反射工具
 */
public final class ReflUtils {

    private ReflUtils() {
    }

    /**
     * 在对象的类及其父类中查找声明的方法（含私有方法），找不到返回 null
     */
    public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        // Class.getDeclaredMethod sees only that class's own methods, so each superclass up to
        // Object is tried in turn. The first match wins, so a subclass's override is returned
        // rather than the parent's.
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
