// Replacement written for this project (stubs/), not the real ksoap2 library: a reply element
// that holds text only; toString() gives that text.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	/**
	 * Text only; ksoap2's constructor also takes the namespace and the name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
