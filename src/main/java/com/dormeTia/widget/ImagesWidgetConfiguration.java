package com.dormeTia.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.ToggleButton;

/**
 * Configuration screen of one widget, opened by the home screen when the widget is added and by
 * the widget's config button. It shows the settings stored in ImagesWidgetProvider.PREFS_NAME
 * under "<Name>-<appWidgetId>"; Save stores them and updates the widget.
 */
public class ImagesWidgetConfiguration extends Activity {

	// Each spinner's position is stored as the setting of the same index; defaults as the
	// provider reads them.
	private static final int[] SPINNERS = { R.id.spinner_index, R.id.spinner_timeperiod, R.id.spinner_speed,
			R.id.spinner_transparency, R.id.spinner_tickercolor, R.id.spinner_upcolor, R.id.spinner_downcolor,
			R.id.spinner_display, R.id.spinner_updatemode };
	private static final String[] SETTINGS = { "IndexToDisplay", "UpdateFrequency", "Speed", "Transparency",
			"TickerColor", "UpColor", "DownColor", "Display", "UpdateMode" };
	private static final int[] DEFAULTS = { 0, 3, 0, 1, 8, 5, 7, 1, 2 };

	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	SharedPreferences config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Leaving without Save cancels the widget's placement.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.configuration);

		mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

		if (!getSharedPreferences(Disclaimer.PREFS_NAME, MODE_PRIVATE).getBoolean("terms", false)) {
			startActivity(new Intent(this, Disclaimer.class));
		}

		// Save writes the watch list to the widget's file, so it is read first when not in memory.
		if (Globals.List_of_Stocks.size() == 0) {
			try {
				Utils.read_User_Stocks_List_from_file(this, mAppWidgetId);
			} catch (ClassNotFoundException e) {
				Log.e("Widget", "read_User_Stocks_List_from_file: " + e);
			}
		}

		config = getSharedPreferences(ImagesWidgetProvider.PREFS_NAME, MODE_PRIVATE);
		for (int i = 0; i < SPINNERS.length; i++) {
			((Spinner) findViewById(SPINNERS[i])).setSelection(config.getInt(key(SETTINGS[i]), DEFAULTS[i]));
		}
		final ToggleButton toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		toggleButton.setChecked(config.getBoolean(key("UserList"), false));

		Button button_own_stocks = (Button) findViewById(R.id.button_own_stocks);
		button_own_stocks.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ImagesWidgetConfiguration.this, User_Stocks.class));
			}
		});

		Button save_button = (Button) findViewById(R.id.save_button);
		save_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor configEditor = config.edit();
				for (int i = 0; i < SPINNERS.length; i++) {
					configEditor.putInt(key(SETTINGS[i]), ((Spinner) findViewById(SPINNERS[i])).getSelectedItemPosition());
				}
				configEditor.putBoolean(key("UserList"), toggleButton.isChecked());
				configEditor.commit();

				Utils.write_User_Stocks_List_to_file(ImagesWidgetConfiguration.this, mAppWidgetId);
				Globals.coming_back_from_config_save_button = true;

				// The provider's onReceive arms the widget's alarm, and its onUpdate draws it.
				Intent update = new Intent(ImagesWidgetConfiguration.this, ImagesWidgetProvider.class);
				update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { mAppWidgetId });
				sendBroadcast(update);

				Intent result = new Intent();
				result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}

	private String key(String name) {
		return String.format("%s-%d", name, mAppWidgetId);
	}
}
