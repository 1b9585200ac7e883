// Replacement written for this project (stubs/), not the real ksoap2 library: one named request
// parameter (name, type, value), written as one child element of the method element.
package org.ksoap2.serialization;

public class PropertyInfo {

	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;

	/**
	 * Private here; ksoap2's PropertyInfo has public name, value and type fields.
	 */
	private String name;
	private Object value;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Ignored: the value is always sent as its text. */
	public void setType(Object type) {
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
