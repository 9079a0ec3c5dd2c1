package com.dormeTia.widget;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Quotes, index level and stock search from the quote services, and the watch list saved per
 * widget. Each service is reached at its public address, unless the system property
 * "quotes.server" gives another base address (such as the stand-in in stubs/).
 *
 * A quote request is GET base/quotes?s=SYM1,SYM2 (each symbol URL-encoded); each quote held comes
 * back as one line "symbol,last,change,percent change,day low,day high,52w low,52w high", empty
 * where there is no figure. A search is GET base/search?q=QUERY; each match comes back as one line
 * "exchange,symbol,name".
 */
public class Utils {

	private static final String LOG_TAG = "Widget";

	static final String GOOGLE_FINANCE = "http://finance.google.com";
	static final String YAHOO_FINANCE = "http://download.finance.yahoo.com";
	static final String REUTERS = "http://www.reuters.com";

	/** A Google-path row "EXCHANGE:SYM" gives the ticker "SYM". */
	public static void Get_TODAYS_quotes_Google(int nb_tickers) {
		Get_TODAYS_quotes(GOOGLE_FINANCE, nb_tickers, true);
	}

	public static void Get_TODAYS_quotes_Yahoo(int nb_tickers) {
		Get_TODAYS_quotes(YAHOO_FINANCE, nb_tickers, false);
	}

	public static void Get_TODAYS_quotes_Reuters(int nb_tickers) {
		Get_TODAYS_quotes(REUTERS, nb_tickers, false);
	}

	public static void Get_TODAYS_quotes_Forex() {
		Get_TODAYS_quotes(YAHOO_FINANCE, Globals.TICKERS.length, false);
	}

	/**
	 * Rebuilds Globals.nasdaq100 from the quotes of the first nb_tickers rows of Globals.TICKERS,
	 * in row order, and sets Globals.update_is_success. Throws nothing: a failed fetch leaves
	 * update_is_success false.
	 */
	private static void Get_TODAYS_quotes(String service, int nb_tickers, boolean drop_exchange) {
		String[][] tickers = Globals.TICKERS;
		try {
			StringBuilder symbols = new StringBuilder();
			for (int i = 0; i < nb_tickers; i++) {
				if (i > 0) symbols.append(',');
				symbols.append(URLEncoder.encode(tickers[i][0], "UTF-8"));
			}
			HashMap<String, String[]> quotes = new HashMap<String, String[]>();
			for (String[] quote : fetch(service, "/quotes?s=" + symbols)) {
				quotes.put(quote[0], quote);
			}

			ArrayList<Perf> perfs = new ArrayList<Perf>();
			for (int i = 0; i < nb_tickers; i++) {
				String[] q = quotes.get(tickers[i][0]);
				if (q == null) continue;
				String ticker = tickers[i][0];
				if (drop_exchange) ticker = ticker.substring(ticker.indexOf(':') + 1);
				perfs.add(new Perf(ticker, tickers[i][1], "", 0, number(q[5]), number(q[4]), number(q[1]), 0,
						number(q[3]), number(q[2]), number(q[7]), number(q[6]), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						range(q[6], q[7]), range(q[4], q[5])));
			}
			Globals.nasdaq100.clear();
			Globals.nasdaq100.addAll(perfs);
			Globals.update_is_success = true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Get_TODAYS_quotes from " + service + " failed: " + e);
			Globals.update_is_success = false;
		}
	}

	/** symbol is already URL-encoded, as Globals.INDEX is ("%5EDJI"). Throws nothing. */
	public static void Get_INDEX_quote(String symbol) {
		try {
			String decoded = URLDecoder.decode(symbol, "UTF-8");
			for (String[] q : fetch(YAHOO_FINANCE, "/quotes?s=" + symbol)) {
				if (q[0].equals(decoded)) {
					Globals.NDX_last_index_level = number(q[1]);
					Globals.NDX_last_change = number(q[2]);
					Globals.NDX_last_chg = number(q[3]);
					Globals.NDX_last_chg_string = new DecimalFormat("0.00").format(Globals.NDX_last_chg) + "%";
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Get_INDEX_quote(" + symbol + ") failed: " + e);
		}
	}

	/** query arrives percent-encoded. Fills Globals.List_Search_Results with the matches. */
	public static void Search_Stocks_on_Google(String query) throws IOException {
		ArrayList<Stock> results = new ArrayList<Stock>();
		for (String[] match : fetch(GOOGLE_FINANCE, "/search?q=" + query)) {
			results.add(new Stock(match[0], match[2], match[1].substring(match[1].indexOf(':') + 1)));
		}
		Globals.List_Search_Results.clear();
		Globals.List_Search_Results.addAll(results);
	}

	private static String User_Stocks_file(int appWidgetId) {
		return "User_Stocks_List-" + appWidgetId;
	}

	/** Adds the widget's saved watch list to Globals.List_of_Stocks; without a file it adds none. */
	@SuppressWarnings("unchecked")
	public static void read_User_Stocks_List_from_file(Context context, int appWidgetId) throws ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(User_Stocks_file(appWidgetId)))) {
			Globals.List_of_Stocks.addAll((ArrayList<Stock>) in.readObject());
		} catch (IOException e) {
			Log.d(LOG_TAG, "no saved watch list for id " + appWidgetId + ": " + e);
		}
	}

	public static void write_User_Stocks_List_to_file(Context context, int appWidgetId) {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(User_Stocks_file(appWidgetId), Context.MODE_PRIVATE))) {
			out.writeObject(Globals.List_of_Stocks);
		} catch (IOException e) {
			Log.e(LOG_TAG, "write_User_Stocks_List_to_file failed: " + e);
		}
	}

	/** One String[] a line of the answer, split at commas (the last field of a search keeps its commas). */
	private static ArrayList<String[]> fetch(String service, String request) throws IOException {
		URL url = new URL(System.getProperty("quotes.server", service) + request);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		ArrayList<String[]> lines = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() > 0) lines.add(line.split(",", request.startsWith("/search") ? 3 : -1));
			}
		} finally {
			connection.disconnect();
		}
		return lines;
	}

	private static float number(String text) {
		return text.length() == 0 ? 0 : Float.parseFloat(text);
	}

	/** "low-high", or "-" where there is no range. */
	private static String range(String low, String high) {
		return (low.length() == 0 || high.length() == 0) ? "-" : low + "-" + high;
	}
}
