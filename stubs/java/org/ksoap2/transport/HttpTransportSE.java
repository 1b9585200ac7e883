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
	/**
	 * Only the reply is kept; ksoap2's transport also fills requestDump with the sent text when
	 * debug is set.
	 */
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
	 * reply (read as UTF-8). A SOAP Fault, an HTTP error status or an unreadable reply throws an IOException.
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
			if (status / 100 != 2)
				throw new IOException("HTTP " + status);
			String reply = new String(readAll(conn.getInputStream()), "UTF-8");
			if (debug)
				responseDump = reply;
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
}
