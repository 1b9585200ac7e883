// Replacement written for this project (stubs/), not the real ksoap2 library: posts a SOAP 1.1
// envelope with java.net.HttpURLConnection and reads the reply into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {

	private final String url;
	private String xmlVersionTag = "";

	/** When true, responseDump keeps the raw reply text of the last call. */
	public boolean debug;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** Text written before the envelope, e.g. an XML declaration. */
	public void setXmlVersionTag(String tag) {
		xmlVersionTag = tag == null ? "" : tag;
	}

	/**
	 * POSTs the envelope to the URL with the given SOAPAction and fills envelope.bodyIn from the
	 * reply. A SOAP Fault, an HTTP error status or an unreadable reply throws an IOException.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		envelope.bodyIn = null;
		responseDump = null;
		byte[] request = (xmlVersionTag + envelope.toXml()).getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();

			int status = conn.getResponseCode();
			InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String reply = is == null ? "" : new String(readAll(is), charset(conn.getContentType()));
			if (debug)
				responseDump = reply;

			if (status / 100 != 2) {
				String why = "HTTP " + status + " " + conn.getResponseMessage();
				if (reply.length() > 0) {
					try {
						envelope.parse(reply);
					} catch (IOException e) {
						why = why + ": " + e.getMessage();
					}
					envelope.bodyIn = null;
				}
				throw new IOException(why);
			}
			envelope.parse(reply);
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		try {
			while ((n = is.read(buf)) != -1)
				bos.write(buf, 0, n);
		} finally {
			is.close();
		}
		return bos.toByteArray();
	}

	private static String charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
					return part.substring(8).replace("\"", "").trim();
			}
		}
		return "UTF-8";
	}
}
