/*
 * Lazily created singleton that reads a static int field by name through reflection. It returns
 * null when no declared field matches or when the read fails.
 */
package com.dalriren.core;

import java.lang.reflect.Field;

public class ConstantLookup {
	
	private static ConstantLookup instance;
	
	private ConstantLookup() {
	}
	
	public static ConstantLookup getInstance() {
		if (instance == null) {
			instance = new ConstantLookup();
		}
		return instance;
	}

	// reads the static int field of the given class that has the given name
	public Integer findIntConstant(Class clazz, String fieldName) {
		Integer result = null;
		// getDeclaredFields covers only fields declared in clazz itself, not inherited ones; a
		// null fieldName never matches, so the result stays null.
		Field[] fields = clazz.getDeclaredFields();
	    try {
			for (Field constField : fields) {
				if (constField.getName().equals(fieldName)) {
					result = 
						constField.getInt(null);
					break;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	    return result;
	}
}
