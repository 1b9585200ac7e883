// Replacement written for this project (stubs/), not the real ksoap2 library: a named element in
// a namespace with ordered properties. As a request it is the method call; in a reply its
// properties are the element's children (SoapObject or SoapPrimitive), read by position.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(PropertyInfo info) {
		return addProperty(info.getName(), info.getValue());
	}

	/**
	 * Package-private here but public in ksoap2, so app code can add properties only through
	 * PropertyInfo.
	 */
	SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	String getPropertyName(int index) {
		return names.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}
}
