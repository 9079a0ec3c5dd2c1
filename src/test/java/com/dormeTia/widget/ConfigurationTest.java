/*
 * Robolectric tests of ImagesWidgetConfiguration. The first places a widget, opens its
 * configuration with the widget's id, sets every spinner and the toggle, and clicks Save. It then
 * checks the stored preferences, the activity result, the alarm and view after the update
 * broadcast, the watch-list file, and a reopened screen. The second checks that Disclaimer is
 * shown until the terms are accepted, and that the watch-list button opens User_Stocks. Tests
 * share the static Globals, so reset clears them first.
 */
package com.dormeTia.widget;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

	/**
	 * Same order as the screen's own table: SPINNERS[i] pairs with KEYS[i], because Save stores
	 * the position of the i-th spinner under the i-th setting name.
	 */
	private static final int[] SPINNERS = { R.id.spinner_index, R.id.spinner_timeperiod, R.id.spinner_speed,
			R.id.spinner_transparency, R.id.spinner_tickercolor, R.id.spinner_upcolor, R.id.spinner_downcolor,
			R.id.spinner_display, R.id.spinner_updatemode };
	private static final String[] KEYS = { "IndexToDisplay", "UpdateFrequency", "Speed", "Transparency",
			"TickerColor", "UpColor", "DownColor", "Display", "UpdateMode" };
	/** No choice is the spinner's default, so each one shows it was stored and read back. */
	private static final int[] CHOSEN = { 5, 1, 2, 2, 3, 1, 9, 2, 1 };

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		StandIn.start(); // the provider receives the update broadcast
		// Runnable::run makes each AsyncTask's background work run at once on the calling thread,
		// so the work Save sets off ends within the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The configuration screen reads the widget's file only when this static list is empty, so
		// a list left over from another test would change what it loads.
		Globals.List_of_Stocks.clear();
		Globals.coming_back_from_config_save_button = false;
	}

	@Test
	public void saveStoresTheChoicesAndUpdatesTheWidget() throws Exception {
		acceptTerms();
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
		int id = home.createWidget(ImagesWidgetProvider.class, R.layout.widget_slow_extended);
		// Reports a connected Wi-Fi network, so the update that Save triggers sees the device as
		// online.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		// With a stock already in memory, onCreate skips reading the file, and Save writes exactly
		// this one stock to the widget's file, which is read back below.
		Globals.List_of_Stocks.add(new Stock("NYSE", "Boeing Co", "BA"));
		ImagesWidgetConfiguration screen = open(id);
		// onCreate sets RESULT_CANCELED before anything else, so leaving without Save would cancel
		// the widget.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		for (int i = 0; i < SPINNERS.length; i++) {
			((Spinner) screen.findViewById(SPINNERS[i])).setSelection(CHOSEN[i]);
		}
		// The toggle starts from the stored default false, so one click turns it on.
		screen.findViewById(R.id.toggleButton).performClick();
		screen.findViewById(R.id.save_button).performClick();

		SharedPreferences prefs = app.getSharedPreferences("WidgetPrefs", 0);
		for (int i = 0; i < KEYS.length; i++) {
			// Keys are the setting name, a dash and the widget id, as key() formats them, e.g.
			// "Speed-" plus id; the default -1 makes a missing key fail.
			assertEquals(KEYS[i], CHOSEN[i], prefs.getInt(KEYS[i] + "-" + id, -1));
		}
		assertTrue(prefs.getBoolean("UserList-" + id, false));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());

		// The widget got its update: its alarm is armed at the new frequency and it shows the new index.
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// 5 * 60 * 1000 = 300000 ms, the repeating interval expected for UpdateFrequency position
		// 1.
		assertEquals(5 * 60 * 1000, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
		assertEquals("IBEX 35", ((TextView) home.getViewFor(id).findViewById(R.id.stock_ticker)).getText().toString());

		// Clearing before the read proves the stock comes from the file Save wrote, not from
		// memory.
		Globals.List_of_Stocks.clear();
		Utils.read_User_Stocks_List_from_file(app, id);
		assertEquals(1, Globals.List_of_Stocks.size());
		assertEquals("BA", Globals.List_of_Stocks.get(0).getSymbol());

		// A fresh screen for the same id must show every choice read back from the preferences.
		screen = open(id);
		for (int i = 0; i < SPINNERS.length; i++) {
			assertEquals(KEYS[i], CHOSEN[i], ((Spinner) screen.findViewById(SPINNERS[i])).getSelectedItemPosition());
		}
		assertTrue(((ToggleButton) screen.findViewById(R.id.toggleButton)).isChecked());
	}

	@Test
	public void asksForTheTermsUntilAcceptedAndOpensTheWatchList() {
		// Robolectric starts each test with empty preferences, so "terms" is false and onCreate
		// starts Disclaimer.
		assertEquals(Disclaimer.class.getName(), nextStarted(open(7)));

		acceptTerms();
		ImagesWidgetConfiguration screen = open(7);
		screen.findViewById(R.id.button_own_stocks).performClick();
		assertEquals(User_Stocks.class.getName(), nextStarted(screen)); // and no Disclaimer before it
	}

	private void acceptTerms() {
		// commit writes at once, before open reads the flag.
		app.getSharedPreferences("WIGET_Settings", 0).edit().putBoolean("terms", true).commit();
	}

	private ImagesWidgetConfiguration open(int id) {
		Intent intent = new Intent(app, ImagesWidgetConfiguration.class).putExtra(EXTRA_APPWIDGET_ID, id);
		// setup() runs the activity through create, start and resume, so onCreate's listeners are
		// in place.
		return Robolectric.buildActivity(ImagesWidgetConfiguration.class, intent).setup().get();
	}

	private static String nextStarted(Activity screen) {
		// getNextStartedActivity hands out each started intent once, oldest first.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}
}
