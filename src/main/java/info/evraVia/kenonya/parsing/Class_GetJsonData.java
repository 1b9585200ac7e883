/*
 * Encodes the name/value pairs once into a query string and sends it either in the URL or as the
 * request body, then reads the whole reply into memory. Any method other than 1 or 2 opens the URL
 * without sending the parameters.
 */
package info.evraVia.kenonya.parsing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Calls the JSON service over HttpURLConnection. method 1 sends the parameters URL-encoded in the
 * query of a GET, method 2 sends them form-encoded in the body of a POST.
 */
public class Class_GetJsonData {

	/**
	 * Returns the reply body read as UTF-8, or null when there is none (an empty body, or an
	 * IOException such as no connection or an error status).
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		HttpURLConnection Conn = null;
		try {
			StringBuilder Query = new StringBuilder();
			// For example, the pairs (UserID, 7) and (Name, "a b") give "UserID=7&Name=a+b"; '&'
			// goes only between pairs.
			for (NameValuePair Param : params) {
				if (Query.length() > 0)
					Query.append('&');
				Query.append(URLEncoder.encode(Param.getName(), "UTF-8")).append('=');
				// A null value (e.g. an unset stored field) is sent empty.
				if (Param.getValue() != null)
					Query.append(URLEncoder.encode(Param.getValue(), "UTF-8"));
			}

			if (method == 1)
				url = url + "?" + Query;

			Conn = (HttpURLConnection) new URL(url).openConnection();

			if (method == 2) {
				Conn.setRequestMethod("POST");
				Conn.setDoOutput(true);
				Conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream Out = Conn.getOutputStream();
				Out.write(Query.toString().getBytes("UTF-8"));
				Out.close();
			}

			InputStream In = Conn.getInputStream();
			ByteArrayOutputStream Body = new ByteArrayOutputStream();
			byte[] Buffer = new byte[4096];
			int Read;
			while ((Read = In.read(Buffer)) != -1)
				Body.write(Buffer, 0, Read);
			In.close();

			return (Body.size() == 0) ? null : Body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			// The connection is disconnected on every path, including the null return from the
			// catch.
			if (Conn != null)
				Conn.disconnect();
		}
	}
}
