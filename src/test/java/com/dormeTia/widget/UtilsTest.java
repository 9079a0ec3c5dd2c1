/*
 * Robolectric tests of Utils against the quote server started by StandIn. They cover: how each
 * provider rebuilds the tape in Globals.nasdaq100, the index quote, behaviour when no server
 * answers, search parsing, and the watch-list file for each widget. setUp sets quotes.server again
 * and clears the static Globals, so each test starts from empty lists and update_is_success false.
 */
package com.dormeTia.widget;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private static final float EPS = 1e-4f;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		Globals.nasdaq100.clear();
		Globals.List_of_Stocks.clear();
		Globals.List_Search_Results.clear();
		Globals.update_is_success = false;
	}

	private static List<String> tickers() {
		List<String> out = new ArrayList<String>();
		// Ticker of each tape row, in order.
		for (Perf p : Globals.nasdaq100) out.add(p.getTicker());
		return out;
	}

	private static List<String> symbols(List<Stock> stocks) {
		List<String> out = new ArrayList<String>();
		// Joins each stock's fields so a whole list compares as strings.
		for (Stock s : stocks) out.add(s.getExchange() + "|" + s.getSymbol() + "|" + s.getName());
		return out;
	}

	/** Each provider keeps only the rows the service holds, in table order, and rebuilds the tape. */
	@Test
	public void eachProviderFillsTheTapeFromItsTable() {
		// Get_TODAYS_quotes reads Globals.TICKERS, so the table is set before each call.
		Globals.TICKERS = Globals.INDEX_DOW;
		Utils.Get_TODAYS_quotes_Google(Globals.INDEX_DOW.length);
		assertTrue(Globals.update_is_success);
		// The Google path strips the exchange prefix up to the colon; rows the server has no quote
		// for are skipped, and the rest keep table order.
		assertEquals(asList("AA", "AXP", "BA", "BAC", "CAT", "CSCO"), tickers());
		Perf aa = Globals.nasdaq100.get(0);
		assertEquals("Alcoa", aa.getName());
		// Fields map from the answer line: 1 last, 2 change, 3 percent, 4 and 5 day low and high,
		// 6 and 7 the 52-week low and high.
		assertEquals(41f, aa.getLast(), EPS);
		assertEquals(1f, aa.getLast_chg(), EPS);
		assertEquals(2.5f, aa.getLast_pct(), EPS);
		assertEquals(39.80f, aa.getLow(), EPS);
		assertEquals(41.20f, aa.getHigh(), EPS);
		assertEquals(29.50f, aa.getLow_52w(), EPS);
		assertEquals(58.10f, aa.getHigh_52w(), EPS);
		// Ranges join the raw text, so "39.80" keeps its trailing zero.
		assertEquals("39.80-41.20", aa.getRangeDay());
		assertEquals("29.50-58.10", aa.getRange52w());

		// only the first n rows are asked for
		Utils.Get_TODAYS_quotes_Google(2);
		// Asking for 2 requests only the first two symbols and replaces the tape rather than
		// appending.
		assertEquals(asList("AA", "AXP"), tickers());

		// Reset so the next assertTrue proves this call set the flag.
		Globals.update_is_success = false;
		Globals.TICKERS = Globals.INDEX_IBEX;
		Utils.Get_TODAYS_quotes_Yahoo(Globals.INDEX_IBEX.length);
		assertTrue(Globals.update_is_success);
		// The Yahoo path keeps the whole ticker, suffix included.
		assertEquals(singletonList("BBVA.MC"), tickers());
		assertEquals("BBVA", Globals.nasdaq100.get(0).getName());

		Globals.update_is_success = false;
		Globals.TICKERS = Globals.INDEX_COMMO;
		Utils.Get_TODAYS_quotes_Reuters(Globals.INDEX_COMMO.length);
		assertTrue(Globals.update_is_success);
		assertEquals(singletonList("Heat Oil"), tickers());
		Perf oil = Globals.nasdaq100.get(0);
		assertEquals(2.45f, oil.getLast(), EPS);
		assertEquals("2.430-2.520", oil.getRangeDay());
		// Empty 52-week fields make range return "-" (and number returns 0).
		assertEquals("-", oil.getRange52w());

		Globals.update_is_success = false;
		Globals.TICKERS = Globals.INDEX_FOREX;
		Utils.Get_TODAYS_quotes_Forex();
		assertTrue(Globals.update_is_success);
		assertEquals(singletonList("EUR"), tickers());
		assertEquals("The Euro", Globals.nasdaq100.get(0).getName());
		assertEquals(1.0854f, Globals.nasdaq100.get(0).getLast(), EPS);
	}

	@Test
	public void indexQuoteSetsLevelChangeAndPercent() {
		Utils.Get_INDEX_quote("%5EDJI");
		// Level, change and percent come from fields 1, 2 and 3 of the line whose symbol equals
		// the decoded "^DJI".
		assertEquals(33264f, Globals.NDX_last_index_level, EPS);
		assertEquals(264f, Globals.NDX_last_change, EPS);
		assertEquals(0.8f, Globals.NDX_last_chg, EPS);
		// DecimalFormat "0.00" turns 0.8 into "0.80", then "%" is appended.
		assertEquals("0.80%", Globals.NDX_last_chg_string);
	}

	/** Nothing listening: the quote update reports failure and keeps the old tape; nothing throws but the search. */
	@Test
	public void unreachableServerFailsQuietly() throws Exception {
		Globals.TICKERS = Globals.INDEX_DOW;
		// Filling the tape and index level first lets the later asserts show that a failed fetch
		// keeps them.
		Utils.Get_TODAYS_quotes_Google(1);
		Utils.Get_INDEX_quote("%5EDJI");
		int port;
		// Binding port 0 gives a free port; closing the socket leaves no listener on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("quotes.server", "http://localhost:" + port);

		Utils.Get_TODAYS_quotes_Google(Globals.INDEX_DOW.length);
		// fetch throws inside Get_TODAYS_quotes' try, so the flag goes false and the one-row tape
		// stays.
		assertFalse(Globals.update_is_success);
		assertEquals(singletonList("AA"), tickers());

		Utils.Get_INDEX_quote("%5EDJI");
		// Get_INDEX_quote only logs its failure, so the level is unchanged.
		assertEquals(33264f, Globals.NDX_last_index_level, EPS);

		try {
			// Search declares IOException and does not catch it.
			Utils.Search_Stocks_on_Google("ban");
			fail("search on a dead server should throw");
		} catch (IOException expected) {
		}
		// Restores quotes.server so the closed port does not outlive this test.
		StandIn.start();
	}

	@Test
	public void searchListsMatchesWithoutExchangePrefix() throws Exception {
		Utils.Search_Stocks_on_Google("ban");
		assertEquals(asList("NYSE|BAC|Bank of America Corp", "BME|BBVA.MC|BBVA Banco Bilbao Vizcaya"),
				symbols(Globals.List_Search_Results));

		Utils.Search_Stocks_on_Google("zzzz");
		// An answer with no lines leaves the results empty, clearing the earlier matches.
		assertTrue(Globals.List_Search_Results.isEmpty());
	}

	@Test
	public void watchListIsSavedPerWidgetAndReadBackWhole() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Globals.List_of_Stocks.add(new Stock("NYSE", "Alcoa Corp", "AA"));
		Globals.List_of_Stocks.add(new Stock("BME", "BBVA", "BBVA.MC"));
		Globals.List_of_Stocks.add(new Stock("FX", "Euro", "EUR"));
		List<String> saved = symbols(Globals.List_of_Stocks);
		// Written to the file "User_Stocks_List-7".
		Utils.write_User_Stocks_List_to_file(context, 7);

		Globals.List_of_Stocks.clear();
		// Reading appends to the list, so it was cleared first.
		Utils.read_User_Stocks_List_from_file(context, 7);
		assertEquals(saved, symbols(Globals.List_of_Stocks));

		Globals.List_of_Stocks.clear();
		// Id 8 has no file; the IOException is logged and the list stays empty.
		Utils.read_User_Stocks_List_from_file(context, 8);
		assertTrue(Globals.List_of_Stocks.isEmpty());
	}
}
