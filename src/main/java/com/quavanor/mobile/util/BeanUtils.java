/*
 * Invokes methods by name through reflection, searching the object's class and then each
 * superclass for a declared method whose parameters accept the given argument types. isAssignable
 * does the matching and boxes primitive parameter types, so boxed arguments match them. The first
 * match in declaration order wins. The method is then made accessible and called, and runtime
 * exceptions from the target are rethrown unwrapped.
 */
package com.quavanor.mobile.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射调用对象的方法（包括父类的、非public的方法）
 */
public class BeanUtils {

	public static Object invokeMethod(Object obj, String methodName) {
		return invoke(obj, findMethod(obj.getClass(), methodName, new Class[0]));
	}

	/**
	 * 按参数的实际类型查找只有一个参数的方法
	 */
	public static Object invokeMethod(Object obj, String methodName, Object arg) {
		// A null arg has no class, so its slot is null, which matches any single non-primitive
		// parameter.
		return invoke(obj, findMethod(obj.getClass(), methodName, new Class[]{arg == null ? null : arg.getClass()}), arg);
	}

	public static Object invokeMethod(Object obj, String methodName, Object arg, Class argClass) {
		return invoke(obj, findMethod(obj.getClass(), methodName, new Class[]{argClass}), arg);
	}

	private static Method findMethod(Class clazz, String methodName, Class[] argClasses) {
		// Walking up through getSuperclass reaches private and protected methods of ancestors, and
		// a subclass's method is found before its parent's.
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				if (method.getName().equals(methodName) && isAssignable(method.getParameterTypes(), argClasses)) {
					return method;
				}
			}
		}
		// Reached only when no class up the chain, including Object, has a match.
		throw new IllegalArgumentException("No method " + methodName + " in " + clazz.getName());
	}

	private static boolean isAssignable(Class[] paramTypes, Class[] argClasses) {
		if (paramTypes.length != argClasses.length) {
			return false;
		}
		for (int i = 0; i < paramTypes.length; i++) {
			// null argument: any non-primitive parameter; a boxed argument also fits its primitive parameter
			if (argClasses[i] == null ? paramTypes[i].isPrimitive() : !wrap(paramTypes[i]).isAssignableFrom(argClasses[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 基本类型转为包装类型，例如 int 转为 Integer
	 */
	private static Class wrap(Class clazz) {
		// Element 0 of a fresh one-element primitive array is that type's default value, boxed by
		// Array.get, so its class is the wrapper type; for example, int gives Integer.
		return clazz.isPrimitive() ? Array.get(Array.newInstance(clazz, 1), 0).getClass() : clazz;
	}

	private static Object invoke(Object obj, Method method, Object... args) {
		try {
			// setAccessible lets private and protected methods be called.
			method.setAccessible(true);
			return method.invoke(obj, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Runtime exceptions from the target propagate as thrown; anything else, including
			// checked exceptions and Errors, is wrapped in a RuntimeException.
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
