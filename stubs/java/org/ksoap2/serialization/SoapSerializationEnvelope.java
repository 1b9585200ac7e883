// Replacement written for this project (stubs/), not the real ksoap2 library: writes a SoapObject
// as the request Body and reads the reply Body into SoapObject / SoapPrimitive.
package org.ksoap2.serialization;

import java.io.IOException;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/**
	 * true: the method element declares its namespace as the default one, so the parameter
	 * elements are in it too (what ASP.NET .asmx services read). false: the method element is
	 * prefixed and the parameters are in no namespace.
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * Accepted for the callers; replies are always read as SoapObject / SoapPrimitive by position,
	 * so the class is not used.
	 */
	public void addMapping(String namespace, String name, Class<?> clazz) {
	}

	/** The reply's first result: the first property of bodyIn, or null when there is none. */
	public Object getResponse() {
		if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0)
			return ((SoapObject) bodyIn).getProperty(0);
		return null;
	}

	@Override
	protected void writeBody(StringBuilder sb) {
		if (!(bodyOut instanceof SoapObject)) {
			super.writeBody(sb);
			return;
		}
		SoapObject so = (SoapObject) bodyOut;
		String tag = dotNet ? so.getName() : "n0:" + so.getName();
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(so.getNamespace() == null ? "" : so.getNamespace())).append("\">");
		for (int i = 0; i < so.getPropertyCount(); i++) {
			Object value = so.getProperty(i);
			String name = so.getPropertyName(i);
			if (value == null) {
				sb.append('<').append(name).append(" />");
			} else {
				sb.append('<').append(name).append('>').append(escape(value.toString()))
						.append("</").append(name).append('>');
			}
		}
		sb.append("</").append(tag).append('>');
	}

	/**
	 * bodyIn becomes the Body's first element ({Method}Response) as a SoapObject. Its children
	 * ({Method}Result) are SoapObjects when they hold elements or nothing (an empty result is an
	 * object with no rows) and SoapPrimitives when they hold text. Deeper down, an element with
	 * child elements is a SoapObject and any other element a SoapPrimitive of its text.
	 */
	@Override
	protected void readBody(Element first) throws IOException {
		if (first == null)
			throw new IOException("SOAP reply with an empty Body");
		SoapObject response = new SoapObject(first.getNamespaceURI(), first.getLocalName());
		for (Element e = firstElement(first); e != null; e = nextElement(e)) {
			if (firstElement(e) == null && e.getTextContent().trim().length() == 0)
				response.addProperty(e.getLocalName(), new SoapObject(e.getNamespaceURI(), e.getLocalName()));
			else
				response.addProperty(e.getLocalName(), read(e));
		}
		bodyIn = response;
	}

	private static Object read(Element e) {
		if (firstElement(e) == null)
			return new SoapPrimitive(e.getTextContent());
		SoapObject so = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Element c = firstElement(e); c != null; c = nextElement(c))
			so.addProperty(c.getLocalName(), read(c));
		return so;
	}
}
