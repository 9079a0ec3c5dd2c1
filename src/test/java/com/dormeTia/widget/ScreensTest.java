/*
 * Robolectric tests of the Disclaimer, User_Stocks and StockSearchActivity screens, driven through
 * their views and checked against Globals and the stored "terms" flag. watch puts entries into
 * Globals.List_of_Stocks before a screen opens, and shown reads one row through the list's own
 * adapter. Searches reach the quote server started by StandIn; AsyncTasks run inline and the main
 * looper is idled, so results arrive before the assertions.
 */
package com.dormeTia.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void reset() {
		// These lists and the flag are static, so each test clears what earlier tests left.
		Globals.List_of_Stocks.clear();
		Globals.List_Search_Results.clear();
		Globals.stock_has_been_added = false;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// ---- Disclaimer ----

	@Test
	public void disclaimerStoresTheAnswerAndCloses() {
		// Each call opens a new Disclaimer, so the second answer is stored over the first.
		assertTrue(answerTerms(R.id.btn_OK));
		assertFalse(answerTerms(R.id.btn_NOK)); // overwrites the stored true
	}

	private boolean answerTerms(int button) {
		Disclaimer screen = Robolectric.buildActivity(Disclaimer.class).setup().get();
		screen.findViewById(button).performClick();
		assertTrue(screen.isFinishing());
		// The default false is what a missing flag reads as.
		return RuntimeEnvironment.getApplication().getSharedPreferences("WIGET_Settings", 0).getBoolean("terms", false);
	}

	// ---- User_Stocks ----

	@Test
	public void watchListShowsStocksAndLongTapRemovesOne() {
		// Arguments come in pairs, symbol then name, one pair for each stock.
		watch("BAC", "Bank of America Corp", "BA", "Boeing Co", "CAT", "Caterpillar Inc");
		ListView list = watchList().findViewById(R.id.list_user_stocks);
		assertEquals("BA", shown(list, 1, R.id.ticker));
		assertEquals("Boeing Co", shown(list, 1, R.id.name));

		// A long tap on position 1 removes Boeing; the count falls from 3 to 2 and CAT moves up to
		// row 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("BAC", shown(list, 0, R.id.ticker));
		assertEquals("CAT", shown(list, 1, R.id.ticker));
	}

	@Test
	public void tapRenamesEveryEntryOfThatSymbol() {
		// Two entries share the symbol BAC, so renaming row 2 must also rename row 0 and leave
		// Boeing alone.
		watch("BAC", "Bank of America Corp", "BA", "Boeing Co", "BAC", "Bank of America Corp");
		ListView list = watchList().findViewById(R.id.list_user_stocks);
		shadowOf(list).performItemClick(2);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = dialog.findViewById(R.id.edittext_name);
		// The dialog opens filled with the tapped entry's current name.
		assertEquals("Bank of America Corp", name.getText().toString());
		name.setText("BofA");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main thread by the dialog's button.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("BofA", shown(list, 0, R.id.name));
		assertEquals("Boeing Co", shown(list, 1, R.id.name));
		assertEquals("BofA", shown(list, 2, R.id.name));
	}

	@Test
	public void addIsLimitedToFiveStocksInTheFreeEdition() {
		// Five stocks fill the list, so Add shows the limit dialog and starts nothing; after one
		// long-tap removal leaves four, Add opens the search.
		watch("AA", "Alcoa", "AXP", "American Express", "BA", "Boeing", "BAC", "Bank of America", "CAT", "Caterpillar");
		User_Stocks screen = watchList();
		screen.findViewById(R.id.button_Add).performClick();
		assertEquals("Max 5 stocks in this FREE version ...",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());

		ListView list = screen.findViewById(R.id.list_user_stocks);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		screen.findViewById(R.id.button_Add).performClick();
		assertEquals(StockSearchActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private static void watch(String... symbolsAndNames) {
		for (int i = 0; i < symbolsAndNames.length; i += 2) {
			// Stock takes exchange, name and symbol in that order, so the name comes from i + 1
			// and the symbol from i; every exchange is "NYSE".
			Globals.List_of_Stocks.add(new Stock("NYSE", symbolsAndNames[i + 1], symbolsAndNames[i]));
		}
	}

	private static User_Stocks watchList() {
		return Robolectric.buildActivity(User_Stocks.class).setup().get();
	}

	/** The text the list's own adapter puts in one field of a row. */
	private static String shown(ListView list, int row, int field) {
		// A null convertView makes the adapter inflate a fresh row, so what is read is what
		// getView writes.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(field)).getText().toString();
	}

	// ---- StockSearchActivity ----

	@Test
	public void typingSearchesAndTappingAResultAddsIt() throws Exception {
		StockSearchActivity screen = search("ban");
		ListView list = screen.findViewById(R.id.list);
		// "ban" matches two results from the server, BAC and BBVA.MC.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("BAC", shown(list, 0, R.id.ticker));
		assertEquals("BBVA Banco Bilbao Vizcaya", shown(list, 1, R.id.name));

		shadowOf(list).performItemClick(1);
		// The tapped row adds its exchange, name and symbol; the symbol has no exchange prefix,
		// because the search result drops the part up to the colon.
		assertAdded("BME", "BBVA Banco Bilbao Vizcaya", "BBVA.MC");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void goAddsOnlyASingleResult() throws Exception {
		StockSearchActivity screen = search("ban");
		// With two results Go adds nothing, but the screen still finishes.
		screen.findViewById(R.id.btn_go).performClick();
		assertTrue(screen.isFinishing());
		assertTrue(Globals.List_of_Stocks.isEmpty());

		// "boeing" gives a single result, which Go adds.
		screen = search("boeing");
		screen.findViewById(R.id.btn_go).performClick();
		assertAdded("NYSE", "Boeing Co", "BA");
		assertTrue(screen.isFinishing());
	}

	private static StockSearchActivity search(String text) throws Exception {
		// Sets quotes.server before the screen opens, so its first search goes to the local
		// server.
		StandIn.start();
		StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.edit_text_search)).setText(text);
		// Lets the search that the new text sets off, and the list update that follows it, run
		// before the screen is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static void assertAdded(String exchange, String name, String symbol) {
		// Exactly one stock must have been added.
		assertEquals(1, Globals.List_of_Stocks.size());
		Stock added = Globals.List_of_Stocks.get(0);
		assertEquals(exchange + "," + name + "," + symbol,
				added.getExchange() + "," + added.getName() + "," + added.getSymbol());
		assertTrue(Globals.stock_has_been_added);
	}
}
