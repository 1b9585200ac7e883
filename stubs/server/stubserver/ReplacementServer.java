/*
 * The replacement for the app's servers, for the tests and the start command (stubs/; not the
 * real services). One in-process HTTP proxy on 127.0.0.1 with an ephemeral port answers the JSON
 * service (http://service.example/appservice/appservice.svc/<Function> and the fixed IP's
 * PostReadingSections) and the SOAP 1.1 services (KenAIService.asmx, GodWordService.asmx,
 * Service1.asmx; https ones through CONNECT and TLS with the self-signed key store stubs/server.p12).
 * Its state lives in memory, loaded from the tab-separated files in stubs/data (the system property
 * stubserver.data names another folder); a cell "@N" there is the date today+N days, "@mDD" day DD
 * of this month. Every answer is computed from that state and the request.
 */
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReplacementServer {

	/** Password of the key store stubs/server.p12 (PKCS12), which is also the trust store. */
	public static final String KEYSTORE_PASSWORD = "stubpass";

	private static final String[] TABLES = { "users", "sections", "readings", "phrases", "notifications",
			"channels", "categories", "mediaitems", "events", "replies", "khelwty", "books", "bookdays",
			"mediafr", "churches", "oldreadings" };
	private static final String JSON_FUNCTIONS = " GetKenLog GetData GetReadingSections GetDailyReadings"
			+ " GetNotifications GetMediaChannels GetMediaItems GetUpdateMediaItemsViews GetCalenderEvents"
			+ " GetSubmitMessage GetMessageReplies GetKhelwtyDetails GetQuiteTimeBook GetBookDays PostReadingSections ";
	private static final Map<String, String> SOAP_METHODS = new HashMap<String, String>();
	static {
		SOAP_METHODS.put("KenAIService.asmx", " KenLogAI AddUserAI UpdateData_New GetChurchAI GetData GetNoteAI"
				+ " GetMediaAI GetAllTableAIEA_User SendMsgAI ");
		SOAP_METHODS.put("GodWordService.asmx", " GetMedia_Fr RecordMedia_Fr GetAllTable ");
		SOAP_METHODS.put("Service1.asmx", " AddUserAI ");
	}
	private static final String HOSTS = " service.example soap-service.example soap-host.example ";

	private static ReplacementServer Running;

	private final ServerSocket Listener;
	private final SSLSocketFactory Tls;
	private final File DataDir;
	private final Random Keys = new Random();
	private Map<String, List<Map<String, String>>> Tables;
	private List<Map<String, String>> Messages;
	private Map<String, Integer> Calls;

	/**
	 * Starts the server once (later calls return the running one) and points the JVM at it: the
	 * http(s) proxy properties and the trust store holding its certificate. The properties are set
	 * on every call, so they name this instance even where another class loader started its own.
	 */
	public static synchronized ReplacementServer start() {
		File keyStore = new File("stubs/server.p12").getAbsoluteFile();
		if (Running == null) {
			try {
				Running = new ReplacementServer(keyStore,
						new File(System.getProperty("stubserver.data", "stubs/data")).getAbsoluteFile());
			} catch (Exception e) {
				throw new IllegalStateException("The replacement server did not start: " + e, e);
			}
		}
		String port = String.valueOf(Running.port());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
		return Running;
	}

	private ReplacementServer(File keyStore, File dataDir) throws Exception {
		DataDir = dataDir;
		reset();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keyStore);
		try {
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		Tls = ctx.getSocketFactory();
		Listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						final Socket s = Listener.accept();
						Thread c = new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						}, "stubserver-connection");
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "stubserver");
		t.setDaemon(true);
		t.start();
	}

	// ---------------------------------------------------------------- accessors for the tests

	public int port() {
		return Listener.getLocalPort();
	}

	/** Reloads every table from the data folder (dates again relative to today) and forgets messages and calls. */
	public synchronized void reset() {
		LocalDate today = LocalDate.now();
		Map<String, List<Map<String, String>>> t = new HashMap<String, List<Map<String, String>>>();
		try {
			for (String name : TABLES)
				t.put(name, load(new File(DataDir, name + ".txt"), today));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Tables = t;
		Messages = new ArrayList<Map<String, String>>();
		Calls = new HashMap<String, Integer>();
	}

	/** The user with that mobile number (a copy of its row: UserID, UserName, MobileNo, Password, Mail, Birthdate, Gender, UserAuth, Church), or null. */
	public synchronized Map<String, String> user(String mobile) {
		Map<String, String> u = first("users", "MobileNo", mobile);
		return u == null ? null : new LinkedHashMap<String, String>(u);
	}

	/** Messages received (GetSubmitMessage and SendMsgAI), oldest first: MsgID, UserID, MsgDate, MsgText (and MobileNo, MsgTitle for SOAP). */
	public synchronized List<Map<String, String>> messages() {
		List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : Messages)
			copy.add(new LinkedHashMap<String, String>(m));
		return copy;
	}

	/** Views counted by GetUpdateMediaItemsViews for a media item (-1 for an unknown item). */
	public synchronized int views(int itemId) {
		Map<String, String> r = first("mediaitems", "ItemID", String.valueOf(itemId));
		return r == null ? -1 : Integer.parseInt(r.get("Views"));
	}

	/** The MediaFr count of a Fr media row, raised by RecordMedia_Fr (-1 for an unknown id). */
	public synchronized int frViews(int mediaId) {
		Map<String, String> r = first("mediafr", "MediaID", String.valueOf(mediaId));
		return r == null ? -1 : Integer.parseInt(r.get("MediaFr"));
	}

	/** How many requests a JSON function or SOAP method has had since the start or the last reset. */
	public synchronized int calls(String name) {
		Integer n = Calls.get(name);
		return n == null ? 0 : n;
	}

	// ---------------------------------------------------------------- data

	private static List<Map<String, String>> load(File f, LocalDate today) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] head = null;
		for (String line : new String(Files.readAllBytes(f.toPath()), "UTF-8").split("\r?\n")) {
			if (line.length() == 0)
				continue;
			String[] cells = line.split("\t", -1);
			if (head == null) {
				head = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < head.length; i++)
				row.put(head[i], i < cells.length ? date(cells[i], today) : "");
			rows.add(row);
		}
		return rows;
	}

	/** "@-2" is the date two days before today, "@m07" the 7th of this month; a text after a space is kept ("@0 10:30"). */
	private static String date(String v, LocalDate today) {
		if (!v.startsWith("@"))
			return v;
		int sp = v.indexOf(' ');
		String tok = sp < 0 ? v.substring(1) : v.substring(1, sp);
		LocalDate d = tok.startsWith("m")
				? today.withDayOfMonth(Math.min(Integer.parseInt(tok.substring(1)), today.lengthOfMonth()))
				: today.plusDays(Integer.parseInt(tok));
		return d.toString() + (sp < 0 ? "" : v.substring(sp));
	}

	private List<Map<String, String>> table(String name) {
		return Tables.get(name);
	}

	private List<Map<String, String>> where(String table, String col, String value) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : table(table))
			if (r.get(col).equals(value))
				out.add(r);
		return out;
	}

	private Map<String, String> first(String table, String col, String value) {
		List<Map<String, String>> l = where(table, col, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Rows whose col is after min: as numbers when both are whole numbers, else as text (dates). */
	private List<Map<String, String>> after(List<Map<String, String>> rows, String col, String min) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows) {
			String v = r.get(col);
			boolean later;
			try {
				later = Long.parseLong(v) > Long.parseLong(min);
			} catch (NumberFormatException e) {
				later = v.compareTo(min) > 0;
			}
			if (later)
				out.add(r);
		}
		return out;
	}

	private int nextId(String col, List<Map<String, String>> rows) {
		int max = 0;
		for (Map<String, String> r : rows)
			max = Math.max(max, Integer.parseInt(r.get(col)));
		return max + 1;
	}

	private String newKey() {
		return Long.toHexString(Keys.nextLong() | Long.MIN_VALUE);
	}

	private Map<String, String> newUser(String mobile) {
		Map<String, String> u = new LinkedHashMap<String, String>();
		u.put("UserID", String.valueOf(nextId("UserID", table("users"))));
		u.put("MobileNo", mobile);
		u.put("UserAuth", newKey());
		u.put("Church", "0");
		table("users").add(u);
		return u;
	}

	// ---------------------------------------------------------------- HTTP proxy

	private void serve(Socket s) {
		try {
			s.setSoTimeout(30000);
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			Map<String, String> head = readHead(in);
			if (head == null)
				return;
			String[] line = head.get("").split(" ");
			String host, target = line[1], scheme = "http";
			if (line[0].equals("CONNECT")) {
				host = target.substring(0, target.lastIndexOf(':'));
				if (!HOSTS.contains(" " + host + " ")) {
					reply(out, 404, "text/plain", "Unknown host " + host);
					return;
				}
				// Unlike a standard HTTP proxy, which opens a tunnel to the named host and relays
				// bytes after this reply, this server makes no outgoing connection: it answers the
				// CONNECT itself and then takes the TLS server side of the same socket.
				out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes("ISO-8859-1"));
				out.flush();
				// The port after the last colon of the CONNECT target is only handed to
				// createSocket and is never connected to; for each of the allowed hosts, the
				// certificate presented is the one loaded from the local key store.
				SSLSocket tls = (SSLSocket) Tls.createSocket(s, host, Integer.parseInt(target.substring(target.lastIndexOf(':') + 1)), true);
				tls.setUseClientMode(false);
				tls.startHandshake();
				in = tls.getInputStream();
				out = tls.getOutputStream();
				head = readHead(in);
				if (head == null)
					return;
				line = head.get("").split(" ");
				target = line[1];
				scheme = "https";
			} else {
				// the proxy is sent absolute URIs: http://host/path
				int slash = target.indexOf('/', 7);
				host = target.substring(7, slash < 0 ? target.length() : slash);
				target = slash < 0 ? "/" : target.substring(slash);
			}
			// The body length comes only from Content-Length. A body sent with Transfer-Encoding:
			// chunked, which HTTP/1.1 allows, is read here as empty and its bytes are left unread.
			byte[] body = new byte[head.get("content-length") == null ? 0 : Integer.parseInt(head.get("content-length"))];
			new DataInputStream(in).readFully(body);
			int q = target.indexOf('?');
			String path = q < 0 ? target : target.substring(0, q);
			Map<String, String> params = new HashMap<String, String>();
			if (q >= 0)
				form(target.substring(q + 1), params);
			String answer = null;
			if (host.equals("service.example") && path.startsWith("/appservice/appservice.svc/")) {
				form(new String(body, "UTF-8"), params);
				answer = json(path.substring(path.lastIndexOf('/') + 1), params);
			} else if (host.equals("203.0.113.10") && scheme.equals("http")
					&& path.equals("/ExampleWCFService/ExampleWCFService.svc/PostReadingSections")) {
				form(new String(body, "UTF-8"), params);
				answer = json("PostReadingSections", params);
			} else if (HOSTS.contains(" " + host + " ") && line[0].equals("POST") && path.endsWith(".asmx")) {
				answer = soap(host, path.substring(path.lastIndexOf('/') + 1), body);
				if (answer != null) {
					reply(out, 200, "text/xml; charset=utf-8", answer);
					return;
				}
			}
			if (answer == null)
				reply(out, 404, "text/plain", "Not found: " + scheme + "://" + host + path);
			else
				reply(out, 200, "application/json; charset=utf-8", answer);
		} catch (Exception e) {
			// the connection is dropped; the client sees no reply
		} finally {
			try {
				// Each connection carries a single request: the reply says Connection: close and
				// the socket is closed here, whereas HTTP/1.1 would otherwise let a client keep it
				// open for further requests.
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** The request line (key "") and the headers (lower-case names), or null at the end of the stream. */
	private static Map<String, String> readHead(InputStream in) throws IOException {
		Map<String, String> head = new HashMap<String, String>();
		while (true) {
			String l = readLine(in);
			if (l.length() == 0)
				return head.isEmpty() ? null : head;
			// A header that appears more than once keeps only its last value, whereas HTTP lets
			// repeated fields be combined into one list.
			if (head.isEmpty())
				head.put("", l);
			else if (l.indexOf(':') > 0)
				head.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				sb.append((char) c);
		return sb.toString();
	}

	private static void form(String text, Map<String, String> into) throws IOException {
		for (String pair : text.split("&")) {
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void reply(OutputStream out, int code, String type, String body) throws IOException {
		byte[] b = body.getBytes("UTF-8");
		String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
		out.write(b);
		out.flush();
	}

	private void count(String name) {
		Calls.put(name, calls(name) + 1);
	}

	// ---------------------------------------------------------------- JSON service

	/** {"<f>Result": {"IsError": .., "ErrorMsg": .., payload}}, or null for an unknown function. */
	private synchronized String json(String f, Map<String, String> p) {
		if (!JSON_FUNCTIONS.contains(" " + f + " "))
			return null;
		count(f);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("IsError", Boolean.FALSE);
		res.put("ErrorMsg", "");
		String error;
		Map<String, String> user = null;
		if (!f.equals("GetKenLog")) {
			for (Map<String, String> u : where("users", "UserID", p(p, "UserID")))
				if (u.get("UserAuth").equals(p(p, "UserAuth")))
					user = u;
		}
		if (user == null && !f.equals("GetKenLog"))
			error = "Your account could not be verified .. please, sign in again.";
		else
			error = jsonCall(f, p, user, res);
		if (error != null) {
			res.clear();
			res.put("IsError", Boolean.TRUE);
			res.put("ErrorMsg", error);
		}
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		all.put(f + "Result", res);
		StringBuilder sb = new StringBuilder();
		write(sb, all);
		return sb.toString();
	}

	private static String p(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : v;
	}

	/** Fills the payload; returns an error message or null. */
	private String jsonCall(String f, Map<String, String> p, Map<String, String> user, Map<String, Object> res) {
		if (f.equals("GetKenLog"))
			return kenLog(p, res);
		if (f.equals("GetData")) {
			List<Map<String, String>> me = new ArrayList<Map<String, String>>();
			me.add(user);
			res.put("UserDataLog", rows(me, "UserID:i", "Birthdate", "Mail", "MobileNo", "Gender", "UserAuth", "UserName"));
		} else if (f.equals("GetReadingSections")) {
			res.put("ReadingSections", rows(table("sections"), "ReadingCategoryID:i", "ReadingCategorySectionID:i",
					"ReadingCategorySectionTitle", "LanguageID:i", "IsMasterSection:b", "ReadingCategoryIcon",
					"ReadingCategoryColor", "ReadingCategoryHighLightColor"));
		} else if (f.equals("PostReadingSections")) {
			res.put("ReadingSections", rows(table("sections"), "ReadingCategorySectionID:i", "ReadingCategoryID:i",
					"ReadingCategorySectionTitle", "LanguageID:i", "IsMasterSection:b"));
		} else if (f.equals("GetDailyReadings")) {
			List<Object> days = new ArrayList<Object>();
			for (Map<String, String> d : after(table("readings"), "Date", p(p, "UserLastDate"))) {
				Map<String, Object> day = row(d, "Date", "LanguageID:i", "OuterTopic", "ReminderSectionID:i", "ReminderPhraseNo:i");
				List<Object> sections = new ArrayList<Object>();
				for (Map<String, String> ph : where("phrases", "Date", d.get("Date"))) {
					if (!ph.get("LanguageID").equals(d.get("LanguageID")))
						continue;
					String[] phrases = ph.get("Phrases").split("\\|");
					for (int i = 0; i < phrases.length; i++) {
						Map<String, Object> s = row(ph, "SectionID:i", "Header");
						s.put("PhraseNo", i + 1);
						s.put("Phrase", phrases[i].trim());
						sections.add(s);
					}
				}
				day.put("DailyReadingSections", sections);
				days.add(day);
			}
			res.put("DailyReadings", days);
		} else if (f.equals("GetNotifications")) {
			res.put("Notifications", rows(after(table("notifications"), "NoteID", number(p, "NoteID")), "NoteID:i",
					"NoteDate", "NoteTitle", "NoteBody", "NoteLanguageID:i", "NoteTypeID:i"));
		} else if (f.equals("GetMediaChannels")) {
			List<Object> channels = new ArrayList<Object>();
			for (Map<String, String> c : table("channels")) {
				Map<String, Object> ch = row(c, "ChannelID:i", "ChannelName", "LanguageID:i");
				ch.put("ChannelCategories", rows(where("categories", "ChannelID", c.get("ChannelID")), "CategoryID:i",
						"CategoryName", "GroupItemsBySection:b", "CategoryIcon"));
				channels.add(ch);
			}
			res.put("MediaChannels", channels);
		} else if (f.equals("GetMediaItems")) {
			res.put("MediaItems", rows(after(table("mediaitems"), "ItemID", number(p, "LastItemID")), "CategoryID:i",
					"SectionID:i", "SectionName", "ItemID:i", "ItemTitle", "ItemUrl", "ItemDate"));
		} else if (f.equals("GetUpdateMediaItemsViews")) {
			Map<String, String> item = first("mediaitems", "ItemID", p(p, "ItemID"));
			if (item == null)
				return "Unknown media item.";
			item.put("Views", String.valueOf(Integer.parseInt(item.get("Views")) + 1));
		} else if (f.equals("GetCalenderEvents")) {
			res.put("CalenderEvents", rows(after(table("events"), "CalenderEventID", number(p, "LastCalenderEvent")),
					"CalenderEventID:i", "CalenderEventText", "CalenderEventDate", "LanguageID:i"));
		} else if (f.equals("GetSubmitMessage")) {
			String text = p(p, "MsgText").trim();
			if (text.length() == 0)
				return "The message is empty.";
			message(user.get("UserID"), p(p, "MsgDate"), text);
			// the servants' answer: a reply to this user that GetMessageReplies hands out later
			Map<String, String> reply = new LinkedHashMap<String, String>();
			reply.put("MsgID", String.valueOf(nextId("MsgID", table("replies"))));
			reply.put("UserID", user.get("UserID"));
			reply.put("MsgDate", p(p, "MsgDate"));
			reply.put("MsgText", "Thank you for your message: " + text);
			table("replies").add(reply);
			res.put("SubmitResult", "Msg Sent");
		} else if (f.equals("GetMessageReplies")) {
			res.put("MessageReplies", rows(after(where("replies", "UserID", user.get("UserID")), "MsgID", number(p, "MsgID")),
					"MsgID:i", "MsgDate", "MsgText"));
		} else if (f.equals("GetKhelwtyDetails")) {
			res.put("KhelwtyDetails", rows(after(table("khelwty"), "DayDate", p(p, "After")), "DayID:i", "DayDate",
					"Topic", "LANGUAGE:i", "DetailsOrder:i", "Header", "TEXT", "Link:i", "TypeId:i"));
		} else if (f.equals("GetQuiteTimeBook")) {
			List<Object> books = new ArrayList<Object>();
			for (Map<String, String> b : table("books")) {
				Map<String, Object> book = row(b, "BookID:i", "BookName", "NoOfDays:i");
				long live = ChronoUnit.DAYS.between(LocalDate.parse(b.get("StartDate")), LocalDate.now()) + 1;
				book.put("LiveDays", (int) Math.max(0, Math.min(live, Integer.parseInt(b.get("NoOfDays")))));
				books.add(book);
			}
			res.put("QuiteTimeBooks", books);
		} else if (f.equals("GetBookDays")) {
			List<Map<String, String>> day = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : where("bookdays", "BookID", p(p, "BookID")))
				if (r.get("DayNo").equals(p(p, "DayNo")))
					day.add(r);
			res.put("BookDays", rows(day, "BookID:i", "DayNo:i", "DayTitle", "DetailsNo:i", "PartID:i", "DetailsText"));
		}
		return null;
	}

	/** A numeric parameter, 0 when missing or not a number. */
	private static String number(Map<String, String> p, String name) {
		try {
			return String.valueOf(Long.parseLong(p(p, name).trim()));
		} catch (NumberFormatException e) {
			return "0";
		}
	}

	/** GetKenLog: a sign in, b sign up, c reset (a hint), d update; each checks its VerificationCode. */
	private String kenLog(Map<String, String> p, Map<String, Object> res) {
		String type = p(p, "LogType"), mobile = p(p, "MobileNo").trim();
		int digit = type.length() == 1 ? "abcd".indexOf(type) + 1 : 0;
		if (digit == 0)
			return "Unknown operation.";
		String year = String.valueOf(LocalDate.now().getYear()).substring(2, 4);
		if (mobile.length() < 2 || !p(p, "VerificationCode").equals(year + "a" + mobile.substring(mobile.length() - 2) + digit))
			return "Invalid verification code .. please, try again.";
		Map<String, String> u = first("users", "MobileNo", mobile);
		Map<String, Object> log = new LinkedHashMap<String, Object>();
		if (type.equals("a")) {
			if (u == null || !u.get("Password").equals(p(p, "Password")))
				return "Wrong mobile number or password.";
		} else if (type.equals("b")) {
			if (u != null)
				return "This mobile number is already registered.";
			u = newUser(mobile);
		} else if (u == null) {
			return "This mobile number is not registered.";
		} else if (type.equals("c")) {
			// only the hint: the reset tells neither the id nor the key
			String pw = u.get("Password");
			log.put("Hint", pw.length() == 0 ? "Your account has no password." : "Your password starts with '" + pw.charAt(0)
					+ "' and ends with '" + pw.charAt(pw.length() - 1) + "'.");
		}
		if (type.equals("b") || type.equals("d")) {
			u.put("UserName", p(p, "UserName"));
			u.put("Password", p(p, "Password"));
			u.put("Mail", p(p, "Mail"));
			u.put("Birthdate", p(p, "birthdate"));
			u.put("Gender", p(p, "gender"));
		}
		if (log.isEmpty()) {
			log.putAll(row(u, "UserID:i", "UserAuth"));
			log.put("Hint", "");
			log.put("IsVerified", Boolean.TRUE);
		}
		List<Object> l = new ArrayList<Object>();
		l.add(log);
		res.put("Kenlog", l);
		return null;
	}

	private void message(String userId, String date, String text) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("MsgID", String.valueOf(Messages.size() + 1));
		m.put("UserID", userId);
		m.put("MsgDate", date);
		m.put("MsgText", text);
		Messages.add(m);
	}

	/** The named fields of a row; "Name:i" is sent as a number, "Name:b" as a boolean. */
	private static Map<String, Object> row(Map<String, String> r, String... fields) {
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		for (String f : fields) {
			String name = f.endsWith(":i") || f.endsWith(":b") ? f.substring(0, f.length() - 2) : f;
			String v = r.get(name);
			if (f.endsWith(":i"))
				o.put(name, Integer.valueOf(v.trim()));
			else if (f.endsWith(":b"))
				o.put(name, Boolean.valueOf(v.trim()));
			else
				o.put(name, v == null ? "" : v);
		}
		return o;
	}

	private static List<Object> rows(List<Map<String, String>> src, String... fields) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, String> r : src)
			l.add(row(r, fields));
		return l;
	}

	/** JSON text, every character past ASCII written as a \\u escape. */
	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Map) {
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(',');
				write(sb, e.getKey());
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			for (Object o : (List<?>) v) {
				if (sb.charAt(sb.length() - 1) != '[')
					sb.append(',');
				write(sb, o);
			}
			sb.append(']');
		} else if (v instanceof String) {
			String s = (String) v;
			sb.append('"');
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '"' || c == '\\')
					sb.append('\\').append(c);
				else if (c < 0x20 || c > 0x7e)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
			sb.append('"');
		} else {
			sb.append(v);
		}
	}

	// ---------------------------------------------------------------- SOAP services

	/** The reply envelope, or null for a method the service does not have. */
	private synchronized String soap(String host, String service, byte[] body) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element env = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
		Element call = child(child(env, "Body"), null);
		String methods = SOAP_METHODS.get(service);
		if (call == null || methods == null || !methods.contains(" " + call.getLocalName() + " "))
			return null;
		String m = call.getLocalName();
		String ns = call.getNamespaceURI() == null ? "http://" + host + "/" : call.getNamespaceURI();
		Map<String, String> p = new HashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				p.put(n.getLocalName(), n.getTextContent());
		count(m);
		StringBuilder r = new StringBuilder();
		soapCall(m, p, r);
		// no new Fr media: the service sends no Result at all (a .NET method returning null)
		String result = r.length() == 0 && m.equals("GetMedia_Fr") ? "" : "<" + m + "Result>" + r + "</" + m + "Result>";
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + m + "Response xmlns=\"" + escape(ns) + "\">" + result + "</"
				+ m + "Response></soap:Body></soap:Envelope>";
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
				return (Element) n;
		return null;
	}

	/** Writes the children of {Method}Result: values as <string>/<int> elements, rows as elements of fields. */
	private void soapCall(String m, Map<String, String> p, StringBuilder r) {
		if (m.equals("KenLogAI")) {
			Map<String, String> u = first("users", "MobileNo", p(p, "MobileNo").trim());
			values(r, "string", u == null ? "0" : "1", u == null ? newKey() : u.get("UserID"));
		} else if (m.equals("AddUserAI")) {
			String mobile = p(p, "Mobile").trim();
			if (mobile.length() == 0 || first("users", "MobileNo", mobile) != null) {
				values(r, "string", "0", mobile.length() == 0 ? "The mobile number is missing." : "This mobile number is already registered.");
				return;
			}
			Map<String, String> u = newUser(mobile);
			u.put("UserName", p(p, "User"));
			u.put("Password", p(p, "Password"));
			u.put("Mail", p(p, "EMail"));
			u.put("Birthdate", p(p, "Birthdate"));
			u.put("Gender", p(p, "Gender"));
			u.put("Church", p(p, "Church"));
			values(r, "string", u.get("UserID"), u.get("UserAuth"));
		} else if (m.equals("UpdateData_New")) {
			Map<String, String> u = soapUser(p);
			if (u == null) {
				values(r, "string", "0", "Unknown user .. please, register again.");
				return;
			}
			u.put("UserName", p(p, "UserName"));
			u.put("Mail", p(p, "Email"));
			u.put("Church", p(p, "Church"));
			u.put("Password", p(p, "Password"));
			u.put("Gender", p(p, "Gender"));
			u.put("Birthdate", p(p, "Birthdate"));
			values(r, "string", "1", "Your data has been updated.");
		} else if (m.equals("GetChurchAI")) {
			xmlRows(r, "Church", table("churches"), "ChurchID", "ChurchName");
		} else if (m.equals("GetData")) {
			Map<String, String> u = soapUser(p);
			if (u == null)
				values(r, "string", "x", "Unknown user .. please, register again.", "x", "x", "x", "x", "0");
			else
				values(r, "string", u.get("UserName"), u.get("Mail"), u.get("Birthdate"), u.get("Gender"), u.get("Church"),
						u.get("MobileNo"), "1");
		} else if (m.equals("GetNoteAI")) {
			xmlRows(r, "Note", table("notifications"), "NoteID", "NoteDate", "NoteTitle", "NoteBody", "NoteTypeID", "NoteLanguageID");
		} else if (m.equals("GetMediaAI")) {
			xmlRows(r, "Media", table("mediaitems"), "ItemID", "ItemDate", "ItemTitle", "ItemUrl", "CategoryID");
		} else if (m.equals("GetAllTableAIEA_User")) {
			xmlRows(r, "AllKen", oldReadings(p), "Date", "bible", "bibleEN", "verse", "verseEN", "quote", "quoteEN",
					"meditation", "meditationEN", "psalm", "psalmEN", "pearl", "pearlEN", "WeeklyTopic", "WeeklyTopicEN",
					"MonthlyTopic", "MonthlyTopicEN");
		} else if (m.equals("GetAllTable")) {
			xmlRows(r, "DailyReadings", oldReadings(p), "Date", "bible", "bibleEN", "verse", "verseEN", "quote",
					"quoteEN", "meditation", "meditationEN", "psalm", "psalmEN", "pearl", "pearlEN", "WeeklyTopic",
					"weeklytopicEN=WeeklyTopicEN", "MonthlyTopic", "MonthlyTopicEN", "BibleNote", "BibleNoteEN");
		} else if (m.equals("SendMsgAI")) {
			Map<String, String> u = first("users", "MobileNo", p(p, "MobileNo").trim());
			message(u == null ? "" : u.get("UserID"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), p(p, "MsgBody"));
			Messages.get(Messages.size() - 1).put("MobileNo", p(p, "MobileNo"));
			Messages.get(Messages.size() - 1).put("MsgTitle", p(p, "MsgTitle"));
			values(r, "int", String.valueOf(Messages.size()));
		} else if (m.equals("GetMedia_Fr")) {
			xmlRows(r, "Media_Fr", after(where("mediafr", "Lib", p(p, "Type")), "MediaID", number(p, "LastOne")), "MediaID",
					"MediaTitle", "MediaURL", "MediaType", "MediaFr", "MediaUploadDate");
		} else if (m.equals("RecordMedia_Fr")) {
			Map<String, String> media = first("mediafr", "MediaID", number(p, "MediaID"));
			if (media != null)
				media.put("MediaFr", String.valueOf(Integer.parseInt(media.get("MediaFr")) + 1));
			values(r, "int", media == null ? "0" : media.get("MediaFr"));
		}
	}

	/** The old readings, for a registered user only (UserID is the mobile number the old registration stores). */
	private List<Map<String, String>> oldReadings(Map<String, String> p) {
		return first("users", "MobileNo", p(p, "UserID").trim()) == null ? new ArrayList<Map<String, String>>() : table("oldreadings");
	}

	/** The user named by the request's mobile number (UserID) whose key is the request's UserNote. */
	private Map<String, String> soapUser(Map<String, String> p) {
		Map<String, String> u = first("users", "MobileNo", p(p, "UserID").trim());
		return u != null && u.get("UserAuth").equals(p(p, "UserNote")) ? u : null;
	}

	private static void values(StringBuilder r, String tag, String... values) {
		for (String v : values)
			r.append('<').append(tag).append('>').append(escape(v)).append("</").append(tag).append('>');
	}

	/** One element per row holding its fields in order; "Out=In" writes the column In as <Out>. */
	private static void xmlRows(StringBuilder r, String tag, List<Map<String, String>> rows, String... fields) {
		for (Map<String, String> row : rows) {
			r.append('<').append(tag).append('>');
			for (String f : fields) {
				String out = f.indexOf('=') < 0 ? f : f.substring(0, f.indexOf('='));
				values(r, out, row.get(f.substring(f.indexOf('=') + 1)));
			}
			r.append("</").append(tag).append('>');
		}
	}

	/** XML text, every character past ASCII written as a character reference. */
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		int c = 0;
		for (int i = 0; i < (s == null ? 0 : s.length()); i += Character.charCount(c)) {
			c = s.codePointAt(i);
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '"')
				sb.append("&quot;");
			else if (c > 0x7e || c == '\r')
				sb.append("&#").append(c).append(';');
			else if (c >= 0x20 || c == '\n' || c == '\t')
				sb.append((char) c);
		}
		return sb.toString();
	}
}
