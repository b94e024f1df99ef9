/*
 * Every lookup goes through the static instance field, so assigning a new BeanFactory to it, as
 * the tests do, drops all cached beans at once.
 */
package com.apps.util;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per class name, made with its no-argument constructor on first use.
 */
public class BeanFactory {
	public static BeanFactory instance = new BeanFactory();

	private final Map<String, Object> beans = new HashMap<String, Object>();

	public static Object getBean(String className) {
		Object bean = instance.beans.get(className);
		if (bean == null) {
			// Not computeIfAbsent: a bean's constructor may itself ask for another bean.
			try {
				bean = Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot make " + className, e);
			}
			// The bean is stored only after construction succeeds, so a failed build caches
			// nothing and the next call tries again.
			instance.beans.put(className, bean);
		}
		return bean;
	}
}
