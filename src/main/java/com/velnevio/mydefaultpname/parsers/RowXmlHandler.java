package com.velnevio.mydefaultpname.parsers;

import com.velnevio.mydefaultpname.utils.IntentFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's table downloads: each element named after one of the row classes (class name with a small
 * first letter: presentationData, appUser, configInfo ...) is a row, and each child element sets the field of the
 * same name (= its column). A row inside a row fills the outer row's field of that class (e.g. a task's
 * achievementData). Unknown elements are skipped.
 */
public class RowXmlHandler extends DefaultHandler {

	private final Map<String, Class<?>> rowClasses = new HashMap<String, Class<?>>();
	private final Map<Class<?>, List<Object>> rows = new HashMap<Class<?>, List<Object>>();
	private final Deque<Object> open = new ArrayDeque<Object>();
	private final StringBuilder buffer = new StringBuilder();

	public RowXmlHandler(Class<?>... classes) {
		for (Class<?> type : classes) {
			String name = type.getSimpleName();
			rowClasses.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), type);
			rows.put(type, new ArrayList<Object>());
		}
	}

	/** The rows of this class, in document order. */
	@SuppressWarnings("unchecked")
	public <T> List<T> getRows(Class<T> type) {
		return (List<T>) rows.get(type);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		buffer.setLength(0);
		Class<?> type = rowClasses.get(localName);
		if (type != null) {
			try {
				open.push(type.newInstance());
			} catch (Exception e) {
				throw new IllegalStateException("Cannot make a " + type, e);
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (rowClasses.containsKey(localName)) {
			Object row = open.pop();
			if (open.isEmpty()) {
				rows.get(row.getClass()).add(row);
			} else {
				setNested(open.peek(), row);
			}
		} else if (!open.isEmpty()) {
			setColumn(open.peek(), localName, IntentFactory.unescape(buffer.toString().trim()));
		}
		buffer.setLength(0);
	}

	/** The field of this name, in the class or its superclasses; null when there is none. */
	public static Field findField(Class<?> type, String name) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** Sets the column from its text: strings as sent, numbers parsed, booleans from "1"/"true". */
	public static void setColumn(Object row, String name, String value) {
		Field field = findField(row.getClass(), name);
		if (field == null) {
			return;
		}
		Class<?> type = field.getType();
		try {
			if (type == String.class) {
				field.set(row, value);
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(row, "1".equals(value) || "true".equalsIgnoreCase(value));
			} else if (value.length() == 0) {
				return;
			} else if (type == int.class || type == Integer.class) {
				field.set(row, Integer.valueOf(value));
			} else if (type == long.class || type == Long.class) {
				field.set(row, Long.valueOf(value));
			} else if (type == float.class || type == Float.class) {
				field.set(row, Float.valueOf(value));
			} else if (type == double.class || type == Double.class) {
				field.set(row, Double.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (NumberFormatException e) {
			// not a number: the column keeps its default
		}
	}

	private static void setNested(Object parent, Object child) {
		for (Class<?> c = parent.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getType() == child.getClass()) {
					field.setAccessible(true);
					try {
						field.set(parent, child);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
					return;
				}
			}
		}
	}
}
