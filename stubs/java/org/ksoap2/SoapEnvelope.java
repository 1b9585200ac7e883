// Replacement written for this project (stubs/), not the real ksoap2 library: a small SOAP 1.1
// envelope that writes the request body and reads the reply body, built from what the app calls.
package org.ksoap2;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SoapEnvelope {

	/** SOAP 1.1, the only version the app uses. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** What the reply's Body held (set by the transport after a call). */
	public Object bodyIn;

	/** What the request's Body holds. */
	public Object bodyOut;

	/**
	 * The version is ignored, and the envelope is always SOAP 1.1; ksoap2 picks its namespaces
	 * from the version.
	 */
	public SoapEnvelope(int version) {
	}

	/** The request document, without an XML declaration. */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		writeBody(sb);
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	protected void writeBody(StringBuilder sb) {
		if (bodyOut != null)
			sb.append(escape(bodyOut.toString()));
	}

	/**
	 * Reads a reply document into bodyIn. A Fault, a reply that is not a SOAP 1.1 envelope and
	 * unreadable XML throw an IOException naming the cause.
	 */
	public void parse(String xml) throws IOException {
		bodyIn = null;
		if (xml == null || xml.trim().length() == 0)
			throw new IOException("Empty SOAP reply");
		Document doc;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception e) {
				// parser without that feature: keep its defaults
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
		}
		Element root = doc.getDocumentElement();
		if (!isEnv(root, "Envelope"))
			throw new IOException("Not a SOAP 1.1 envelope: <" + root.getNodeName() + ">");
		Element body = null;
		for (Element e = firstElement(root); e != null; e = nextElement(e))
			if (isEnv(e, "Body"))
				body = e;
		if (body == null)
			throw new IOException("SOAP reply without a Body");
		Element first = firstElement(body);
		if (first != null && isEnv(first, "Fault"))
			throw new IOException("SOAP Fault: " + childText(first, "faultcode") + ": " + childText(first, "faultstring"));
		readBody(first);
	}

	/** Keeps the Body's first element as it is; SoapSerializationEnvelope turns it into objects. */
	protected void readBody(Element first) throws IOException {
		bodyIn = first;
	}

	public static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			case '\r': sb.append("&#13;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
			n = n.getNextSibling();
		return (Element) n;
	}

	public static Element nextElement(Node from) {
		Node n = from.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
			n = n.getNextSibling();
		return (Element) n;
	}

	private static boolean isEnv(Element e, String localName) {
		return ENV.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
	}

	private static String childText(Element parent, String localName) {
		for (Element e = firstElement(parent); e != null; e = nextElement(e))
			if (localName.equals(e.getLocalName()))
				return e.getTextContent();
		return "";
	}
}
