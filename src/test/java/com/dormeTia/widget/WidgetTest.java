/*
 * Drives the widget provider under Robolectric the way the platform would, and checks what it
 * draws. Tests place widgets through the shadow app-widget manager and store per-widget settings
 * under "name-id" keys in the provider's preferences. They then send update and delete broadcasts,
 * tap views and fire the scheduled alarm, idling the main looper after each step so queued work
 * and the fetch task's results get drawn. The drawn widget is read back as text blocks and a
 * footer. A refilled Globals.nasdaq100 shows that a fetch happened, and a flipped LayoutSwitcher
 * shows that a redraw happened. The last tests call construct_the_tape directly with hand-made
 * Perf rows.
 */
package com.dormeTia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widget as the platform drives it, with quotes from the stand-in (stubs/quotes.csv). */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * The Dow tape expected when the index is up: the index block comes first, then its stocks
	 * from the largest percent gain (+2.50%) down to the largest loss (-2.00%).
	 */
	private static final List<String> DOW_TAPE = Arrays.asList("DOW JONES 33264.00 +264.0 +0.80%",
			"AA 41.00 +1.00 +2.50%", "BA 203.00 +3.00 +1.50%", "CAT 251.25 +1.25 +0.50%", "CSCO 50.00 +0.00 +0.00%",
			"BAC 29.70 -0.30 -1.00%", "AXP 147.00 -3.00 -2.00%");

	private Context context;
	/**
	 * Creates widgets and returns the view currently drawn for each widget id.
	 */
	private ShadowAppWidgetManager widgets;
	/**
	 * Lets tests see the repeating alarms the provider schedules and fire them by hand.
	 */
	private ShadowAlarmManager alarms;
	/**
	 * The provider's preferences; each setting is keyed "name-widgetId", so widgets never share a
	 * value.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// The widget's fetch task runs at once; its onPostExecute waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		context = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(context));
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		prefs = context.getSharedPreferences(ImagesWidgetProvider.PREFS_NAME, 0);
		// Globals are static and outlive a single test, so they are reset here; a leftover
		// manual_refresh would let an update skip the update-mode checks.
		Globals.List_of_Stocks.clear();
		Globals.nasdaq100.clear();
		Globals.manual_refresh = false;
	}

	/** Places a widget, then stores its settings as its configuration screen would: name, value, ... */
	private int place(Object... settings) {
		// The looper is idled before the settings are written, so the placement work finishes
		// first and the settings land afterwards, as a configuration screen would write them.
		int id = widgets.createWidget(ImagesWidgetProvider.class, R.layout.widget_slow_extended);
		idle();
		SharedPreferences.Editor edit = prefs.edit();
		// Arguments come in name/value pairs, so an odd count throws. For example, ("Display", 0,
		// "UserList", true) writes the int Display-id=0 and the boolean UserList-id=true; any
		// value that is not a Boolean must be an Integer or the cast fails.
		for (int i = 0; i < settings.length; i += 2) {
			if (settings[i + 1] instanceof Boolean) edit.putBoolean(settings[i] + "-" + id, (Boolean) settings[i + 1]);
			else edit.putInt(settings[i] + "-" + id, (Integer) settings[i + 1]);
		}
		// commit writes synchronously, so the next broadcast's handler already reads these
		// settings.
		edit.commit();
		return id;
	}

	private void broadcast(String action, int... ids) {
		Intent intent = new Intent(context, ImagesWidgetProvider.class).setAction(action);
		// The first id goes in the single-id extra and the whole array in the ids extra, so a
		// handler reading either one sees the widget; calling this with no ids throws.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		context.sendBroadcast(intent);
		idle();
	}

	private void update(int... ids) {
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, ids);
	}

	private void tap(int id, int viewId) {
		// Clicks the drawn view itself, which runs the pending intent the provider attached to it.
		widgets.getViewFor(id).findViewById(viewId).performClick();
		idle();
	}

	private void tick() {
		// Fires the earliest scheduled alarm; tests call this only after an alarm has been armed.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
	}

	private static void idle() {
		// Runs everything queued on the main looper, including delivered broadcasts and the fetch
		// task's onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean layoutSwitcher(int id) {
		// Defaults to false; tests read this before and after an update and count a change as a
		// redraw.
		return prefs.getBoolean("LayoutSwitcher-" + id, false);
	}

	private void setNetwork(int type) {
		// A negative type clears the active network, meaning no connection; any other type becomes
		// a connected network of that type.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each block of the tape as "ticker last change percent". */
	private static List<String> blocks(View widget) {
		ViewGroup container = widget.findViewById(R.id.view_container);
		// The two layouts name their block container differently, so the second id is tried when
		// the first is absent.
		if (container == null) container = widget.findViewById(R.id.view_container2);
		List<String> blocks = new ArrayList<String>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View block = container.getChildAt(i);
			// Each block reads like "AA 41.00 +1.00 +2.50%".
			blocks.add(text(block, R.id.stock_ticker) + " " + text(block, R.id.last_price) + " "
					+ text(block, R.id.price_chg) + " " + text(block, R.id.chg_pct));
		}
		return blocks;
	}

	private static String footer(View widget) {
		TextView footer = widget.findViewById(R.id.loading);
		// Uses the same fallback between the two layouts' footer ids.
		return (footer != null ? footer : (TextView) widget.findViewById(R.id.loading2)).getText().toString();
	}

	private int controls(int id) {
		return widgets.getViewFor(id).findViewById(R.id.controls_frame).getVisibility();
	}

	@Test
	public void indexWidgetDrawsTheIndexThenItsStocksSortedByChange() throws InterruptedException {
		// Transparency 2 and TickerColor 9 draw as a black background and yellow tickers;
		// IndexToDisplay 5 on the second widget draws the IBEX 35 tape in the default white.
		int id = place("Display", 0, "Transparency", 2, "TickerColor", 9);
		int other = place("Display", 0, "IndexToDisplay", 5);
		boolean drawn = layoutSwitcher(id), otherDrawn = layoutSwitcher(other);
		// Both fetch in the background, one after the other, as on a device.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.SERIAL_EXECUTOR);
		update(id, other);
		// Polls up to 50 times 200 ms, about 10 s, until both widgets have redrawn, idling each
		// time so onPostExecute can run on the main looper.
		for (int wait = 0; wait < 50 && (layoutSwitcher(id) == drawn || layoutSwitcher(other) == otherDrawn); wait++) {
			Thread.sleep(200);
			idle();
		}
		View widget = widgets.getViewFor(id);
		assertEquals(DOW_TAPE, blocks(widget));
		assertTrue(footer(widget).matches("DOW JONES - \\d\\d:\\d\\d"));
		assertEquals(Color.BLACK, ((ColorDrawable) widget.getBackground()).getColor());
		assertEquals(Color.YELLOW, ((TextView) widget.findViewById(R.id.stock_ticker)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) widgets.getViewFor(other).findViewById(R.id.stock_ticker)).getCurrentTextColor());
		assertEquals(Arrays.asList("IBEX 35 9253.50 -46.50 -0.50%", "*BBVA 8.20 +0.20 +2.50%"), blocks(widgets.getViewFor(other)));
	}

	@Test
	public void watchListWidgetDrawsTheStocksSavedForIt() {
		int id = place("Display", 0, "UserList", true);
		Globals.List_of_Stocks.add(new Stock("NASDAQ", "Cisco", "CSCO"));
		Globals.List_of_Stocks.add(new Stock("NYSE", "Boeing", "BA"));
		Globals.List_of_Stocks.add(new Stock("BME", "BBVA", "BBVA.MC"));
		// The list is written to this widget's file and then cleared from memory, so the drawn
		// tape can only come from the file.
		Utils.write_User_Stocks_List_to_file(context, id);
		Globals.List_of_Stocks.clear();

		update(id);

		List<String> blocks = blocks(widgets.getViewFor(id));
		// Holds the index block plus fourteen stock blocks: the three saved stocks, sorted by
		// change, repeat until there are fourteen.
		assertEquals(15, blocks.size());
		assertEquals(Arrays.asList(DOW_TAPE.get(0), "*BBVA 8.20 +0.20 +2.50%", DOW_TAPE.get(2), DOW_TAPE.get(4)),
				blocks.subList(0, 4));
		assertTrue(footer(widgets.getViewFor(id)).matches("Watch List - \\d\\d:\\d\\d"));
		// The update loaded the saved list back into memory.
		assertEquals(3, Globals.List_of_Stocks.size());
	}

	@Test
	public void updateModesDecideWhetherToFetchAndRedraw() {
		// Mode 0 is paused, so an update neither fetches nor redraws.
		int id = place("UpdateMode", 0);
		boolean drawn = layoutSwitcher(id);
		Globals.nasdaq100.clear();
		update(id);
		assertTrue("paused: no fetch", Globals.nasdaq100.isEmpty());
		assertEquals(drawn, layoutSwitcher(id));

		// Mode 1 fetches only on Wifi unless the refresh came by hand.
		prefs.edit().putInt("UpdateMode-" + id, 1).commit();
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		update(id);
		assertTrue("Wifi only, on mobile: no fetch", Globals.nasdaq100.isEmpty());
		Globals.manual_refresh = true;
		update(id);
		assertFalse("Wifi only, refreshed by hand: fetched", Globals.nasdaq100.isEmpty());
		assertNotEquals(drawn, layoutSwitcher(id));
		// The provider clears the hand-refresh flag once it has been used.
		assertFalse(Globals.manual_refresh);

		Globals.nasdaq100.clear();
		setNetwork(ConnectivityManager.TYPE_WIFI);
		update(id);
		assertFalse("Wifi only, on Wifi: fetched", Globals.nasdaq100.isEmpty());

		// Mode 2 still needs some network before it fetches.
		prefs.edit().putInt("UpdateMode-" + id, 2).commit();
		Globals.nasdaq100.clear();
		drawn = layoutSwitcher(id);
		setNetwork(-1);
		update(id);
		assertTrue("no network: no fetch", Globals.nasdaq100.isEmpty());
		assertEquals(drawn, layoutSwitcher(id));
	}

	@Test
	public void tapsShowAndHideTheControlsAndConfigOpensTheConfiguration() {
		int id = place();
		assertEquals(View.GONE, controls(id));
		tap(id, R.id.widget_frame);
		assertEquals(View.VISIBLE, controls(id));
		tap(id, R.id.widget_frame);
		assertEquals(View.GONE, controls(id));

		// The controls are shown first, so the config button is tapped while it is visible.
		tap(id, R.id.widget_frame);
		tap(id, R.id.config);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ImagesWidgetConfiguration.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void playPausePausesThenResumes() {
		// UpdateFrequency 0 gives a two-minute alarm interval, checked below.
		int id = place("Display", 0, "UpdateFrequency", 0);
		update(id);
		assertEquals(1, alarms.getScheduledAlarms().size());

		tap(id, R.id.widget_frame);
		tap(id, R.id.play_pause);
		// Pausing cancels the alarm, and later updates do not fetch.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("DOW JONES (paused)", footer(widgets.getViewFor(id)));
		Globals.nasdaq100.clear();
		update(id);
		assertTrue(Globals.nasdaq100.isEmpty());

		tap(id, R.id.widget_frame);
		tap(id, R.id.play_pause);
		assertEquals(2 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());
		// Resuming re-arms the alarm and shows the loading footer until the next tick fetches.
		assertEquals("Updating Data ...", footer(widgets.getViewFor(id)));
		tick();
		assertEquals(DOW_TAPE, blocks(widgets.getViewFor(id)));
		assertTrue(footer(widgets.getViewFor(id)).matches("DOW JONES - \\d\\d:\\d\\d"));
	}

	@Test
	public void refreshFetchesWhilePaused() {
		// The widget is set to paused mode, yet tapping next leads to one fetch on the following
		// tick; the footer keeps the paused note with a trailing space, and a second tick does not
		// fetch.
		int id = place("Display", 0, "UpdateFrequency", 1, "UpdateMode", 0);
		Globals.nasdaq100.clear();
		tap(id, R.id.widget_frame);
		tap(id, R.id.next);
		tick();
		assertEquals(DOW_TAPE, blocks(widgets.getViewFor(id)));
		assertEquals("DOW JONES (paused) ", footer(widgets.getViewFor(id)));
		Globals.nasdaq100.clear();
		tick();
		assertTrue("still paused: no fetch", Globals.nasdaq100.isEmpty());
	}

	@Test
	public void platformUpdateArmsTheAlarmWhoseTicksUpdateAndDeletionCancelsIt() {
		// UpdateFrequency 2 gives a fifteen-minute interval.
		int id = place("UpdateFrequency", 2);
		update(id);
		assertEquals(15 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());

		boolean drawn = layoutSwitcher(id);
		Globals.nasdaq100.clear();
		tick();
		assertFalse(Globals.nasdaq100.isEmpty());
		assertNotEquals(drawn, layoutSwitcher(id));
		// A tick fetches and redraws without adding a second alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());

		assertTrue(prefs.contains("Paused-" + id) && prefs.contains("ControlsActive-" + id));
		// Deletion cancels the alarm and removes this widget's state and settings keys.
		broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, id);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(prefs.contains("Paused-" + id) || prefs.contains("ControlsActive-" + id)
				|| prefs.contains("UpdateFrequency-" + id));
	}

	// ----- the rules the tape rests on, through construct_the_tape -----

	private static Perf perf(String ticker, float last, float pct, float low, float high, float low52, float high52,
			String range52w) {
		// The day range string is built from the floats, so low 9 and high 11 give "9.0-11.0".
		return new Perf(ticker, ticker + " Inc", "", 0, high, low, last, 0, pct, pct / 10, high52, low52, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, range52w, low + "-" + high);
	}

	private static Perf perf(String ticker, float pct) {
		// Default row: last price 10, day range 9 to 11, 52-week range 5 to 20.
		return perf(ticker, 10, pct, 9, 11, 5, 20, "5.0-20.0");
	}

	/** The tape drawn by a provider set as given: its blocks' tickers, with the index block first. */
	private View tape(ImagesWidgetProvider provider, float indexChange, Perf... perfs) {
		// The sign of the index change sets the sort direction: up sorts stocks from highest gain,
		// down from lowest.
		Globals.NDX_last_chg = indexChange;
		Globals.nasdaq100.clear();
		Globals.nasdaq100.addAll(Arrays.asList(perfs));
		// construct_the_tape reads this Boolean, so it must not be null; it defaults to false
		// unless a test has set it.
		if (provider.toggle_Use_User_List == null) provider.toggle_Use_User_List = false;
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_fast_extended);
		provider.construct_the_tape(context, false, views, Color.WHITE, true);
		// Inflates the RemoteViews into real views so their blocks can be read.
		return views.apply(context, new FrameLayout(context));
	}

	private List<String> tickers(ImagesWidgetProvider provider, float indexChange, Perf... perfs) {
		List<String> tickers = new ArrayList<String>();
		for (String block : blocks(tape(provider, indexChange, perfs))) tickers.add(block.split(" ")[0]);
		// Drops the index block and keeps only the stock tickers.
		return tickers.subList(1, tickers.size());
	}

	@Test
	public void st50LevelIsComputedFromItsStocks() {
		ImagesWidgetProvider provider = new ImagesWidgetProvider();
		provider.indexToDisplay = 2;
		// The average of the percent changes is (1 - 0.5 + 2) / 3 = 0.833. The asserted level
		// 100.83 and change +0.83 match that average applied to 100, and the index change of 0.3
		// does not appear in the result.
		View tape = tape(provider, 0.3f, perf("A", 1.0f), perf("B", -0.5f), perf("C", 2.0f));
		assertEquals("ST 50 100.83 +0.83 +0.83%", blocks(tape).get(0));
	}

	@Test
	public void tapeKeepsFirstSevenAndLastSevenSortedWithTheIndex() {
		Perf[] twenty = new Perf[20];
		for (int i = 0; i < 20; i++) twenty[i] = perf("S" + (i + 1), i + 1);
		ImagesWidgetProvider provider = new ImagesWidgetProvider();
		// With pct 1 to 20 and the index up, S20 to S14 and S7 to S1 are kept and the middle six,
		// S13 to S8, are dropped; with the index down the same stocks appear in ascending order.
		assertEquals(Arrays.asList("S20", "S19", "S18", "S17", "S16", "S15", "S14", "S7", "S6", "S5", "S4", "S3", "S2",
				"S1"), tickers(provider, 0.1f, twenty));
		assertEquals(Arrays.asList("S1", "S2", "S3", "S4", "S5", "S6", "S7", "S14", "S15", "S16", "S17", "S18", "S19",
				"S20"), tickers(provider, -0.1f, twenty));
	}

	@Test
	public void watchListsAndForexArePaddedToFourteenBlocksAndZeroPricesSkipped() {
		ImagesWidgetProvider provider = new ImagesWidgetProvider();
		// An index tape is not padded; a watch list repeats its stocks up to fourteen, and
		// indexToDisplay 24 pads even a single row.
		assertEquals(Arrays.asList("B", "A"), tickers(provider, 1, perf("A", 1), perf("B", 2)));
		provider.toggle_Use_User_List = true;
		assertEquals(Arrays.asList("B", "A", "B", "A", "B", "A", "B", "A", "B", "A", "B", "A", "B", "A"),
				tickers(provider, 1, perf("A", 1), perf("B", 2)));
		provider.toggle_Use_User_List = false;
		provider.indexToDisplay = 24;
		assertEquals(14, tickers(provider, 1, perf("EUR", 1)).size());

		provider.indexToDisplay = 0;
		// A row with last price 0 is left off the tape.
		assertEquals(Arrays.asList("A"), tickers(provider, 1, perf("A", 1), perf("Z", 0, 3, 0, 0, 0, 0, "-")));
	}

	@Test
	public void extendedBlocksShowRangesAndFlagNewHighsAndLows() {
		ImagesWidgetProvider provider = new ImagesWidgetProvider();
		// In display 1, a last price at the day high reads "new day High". A day high at the
		// 52-week high reads "new 52w High" and stars the ticker. A 52-week range of "-" gives
		// "N/A-N/A", and otherwise the day range and the name are shown; child 0 is the index
		// block.
		provider.display = 1;
		View tape = tape(provider, 1, perf("DAY", 11, 3, 9, 11, 5, 20, "5.0-20.0"),
				perf("YEAR", 10, 2, 9, 20, 5, 20, "5.0-20.0"), perf("NONE", 10, 1, 9, 11, 5, 20, "-"),
				perf("PLAIN", 10, 0.5f, 9, 11, 5, 20, "5.0-20.0"));
		ViewGroup blocks = tape.findViewById(R.id.view_container);
		assertEquals("new day High", text(blocks.getChildAt(1), R.id.high_low));
		assertEquals("*YEAR", text(blocks.getChildAt(2), R.id.stock_ticker));
		assertEquals("new 52w High", text(blocks.getChildAt(2), R.id.high_low));
		assertEquals("N/A-N/A", text(blocks.getChildAt(3), R.id.high_low));
		assertEquals("9.0-11.0", text(blocks.getChildAt(4), R.id.high_low));
		assertEquals("PLAIN Inc", text(blocks.getChildAt(4), R.id.stock_name));

		// Display 2 shows the 52-week range instead of the day range.
		provider.display = 2;
		tape = tape(provider, 1, perf("PLAIN", 10, 0.5f, 9, 11, 5, 20, "5.0-20.0"));
		assertEquals("5.0-20.0", text(((ViewGroup) tape.findViewById(R.id.view_container)).getChildAt(1), R.id.high_low));
	}
}
