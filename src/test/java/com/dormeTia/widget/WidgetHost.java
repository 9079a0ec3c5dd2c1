package com.dormeTia.widget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's part, played in Robolectric: places one widget of ImagesWidgetProvider, lets
 * its own update run, and prints what the widget then shows. Started by the README's start command
 * (start-widget.sh), which runs the quote stand-in and passes its address as quotes.server; the
 * ordinary test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {

	@Test
	public void placeTheWidgetAndShowIt() throws InterruptedException {
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = home.createWidget(ImagesWidgetProvider.class, R.layout.widget_slow_extended);

		// The widget fetches its quotes in the background and redraws itself when they arrive.
		ViewGroup tape = null;
		for (int wait = 0; wait < 300 && (tape == null || tape.getChildCount() == 0); wait++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			View widget = home.getViewFor(id);
			tape = widget.findViewById(R.id.view_container);
			if (tape == null) tape = widget.findViewById(R.id.view_container2);
		}

		System.out.println("The widget shows (ticker, last price, change, percent change):");
		for (int i = 0; i < tape.getChildCount(); i++) {
			View block = tape.getChildAt(i);
			System.out.println(String.format("  %-10s %10s %9s %8s  %s %s", text(block, R.id.stock_ticker),
					text(block, R.id.last_price), text(block, R.id.price_chg), text(block, R.id.chg_pct),
					text(block, i == 0 ? R.id.date : R.id.stock_name), text(block, i == 0 ? R.id.time_stamp : R.id.high_low)));
		}
		View widget = home.getViewFor(id);
		TextView footer = widget.findViewById(R.id.loading);
		if (footer == null) footer = widget.findViewById(R.id.loading2);
		System.out.println("Footer: " + footer.getText());
	}

	private static String text(View block, int id) {
		TextView view = block.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}
}
