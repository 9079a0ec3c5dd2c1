/*
 * Drives a home-screen stock ticker widget. For each widget id it loads that widget's settings
 * from shared preferences and fetches quotes on a background AsyncTask into shared Globals data.
 * Back on the main thread it builds a RemoteViews tape: one index block followed by stock blocks.
 * A repeating alarm per widget sends update broadcasts that come back through onReceive to
 * onUpdate, and taps send control broadcasts that onHandleAction turns into pause, resume, refresh
 * or showing the control bar. Per-widget state lives in preferences keyed by name plus widget id,
 * read by getState and written by storeState, and a semaphore lets only one widget fetch and draw
 * at a time because the fetched data is global.
 */
package com.dormeTia.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Semaphore;

/**
 * Keeps one widget's settings in plain instance fields, which the methods here read instead of
 * passing them along, so an instance must describe a single widget id while its fetch task runs. A
 * manifest receiver instance only lives for one broadcast, so nothing in these fields carries over
 * to the next broadcast unless it was written back to preferences.
 */
public class ImagesWidgetProvider extends AppWidgetProvider {
    public static final String PREFS_NAME = "WidgetPrefs";
    private static final String LOG_TAG = "Widget";
    private static final String ACTION_WIDGET_CONTROL = "com.dormeTia.ImagesWidget.WIDGET_CONTROL";
    public static final String URI_SCHEME = "images_widget";
    /**
     * Assigned from getSharedPreferences in onUpdate, onHandleAction, getState, storeState and
     * deleteStateForId, always with the same file name and mode, so each reassignment points at
     * the same stored values. configEditor is created in onPostExecute and reused there for a
     * second commit.
     */
    SharedPreferences config;
    SharedPreferences.Editor configEditor;
    /**
     * Palette index 0 to 9 for ticker text: 0 black, 1 blue, 2 cyan, 3 dark gray, 4 gray, 5 green,
     * 6 magenta, 7 red, 8 white, 9 yellow. upcolor and downcolor use the same table, but each
     * switch has its own fallback for values outside it.
     */
    int tickercolor;
    /**
     * Chooses the ticker set, the quote source and the displayed index name through switches on
     * the values 0 to 25. Some values get extra handling: 2 computes its own index figures from
     * the members, 13 and 25 append a suffix to tickers, 20 changes the footer and the name line,
     * 23 skips the high and low markers, and 24 is padded like a watch list.
     */
    int indexToDisplay;
    /**
     * Position in the frequency table: 0 to 4 map to 2, 5, 15, 30 and 60 minutes in the alarm
     * switches, and any other value cancels the alarm. The same value also indexes the time_array
     * strings shown in the resume toast.
     */
    int updateFrequency;
    /**
     * When true, the tape shows the user's own list instead of the chosen index members, fetched
     * through Get_TODAYS_quotes_Google. It is a Boolean object, so every test unboxes it.
     */
    Boolean toggle_Use_User_List;
    /**
     * speed 0, 1, 2 picks slow, medium or fast layouts, and transparency 0, 1, 2 picks
     * transparent, translucent or black ones. display 0 picks compact blocks, 1 extended blocks
     * with the day range, and any other value extended blocks with the 52-week range. updatemode
     * 0, 1, 2 means paused, Wifi only, Wifi plus mobile.
     */
    int speed, transparency, upcolor, downcolor, display, updatemode;
    float widget_rating;
    /**
     * Clock text for the footer of a compact tape; onPostExecute sets it to the current time just
     * before construct_the_tape reads it.
     */
    String time_of_update;
    Context mContext;
    ConnectivityManager mConnectivity;
    static int nb_blocks = 30;
    /**
     * The fetched data lives in Globals and is shared by all widgets. A fetch takes this lock before
     * it fills that data, and onPostExecute gives it back once the tape is drawn or skipped.
     */
    static final Semaphore shared_data_lock = new Semaphore(1);
    /**
     * Formatted in onPostExecute and read by construct_the_tape for the date and time stamp of an
     * extended index block, so they only hold meaningful values during the draw that set them.
     */
    String currentDate;
    String currentTimeString;
    boolean doMakeActive = false;

    @Override
    public void onEnabled(Context context) {
        // Only keeps the context; no alarm or fetch starts here, since both begin from update
        // broadcasts.
        mContext = context;
        Log.d(LOG_TAG, "onEnabled()");
        super.onEnabled(context);

    }

    // =================================

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Loads the widget's settings into this provider's fields, then starts its background
        // fetch. The task reads these fields when it runs, not when it is started, so several
        // widgets are each handed to a provider of their own.
        mContext = context;
        Log.d(LOG_TAG, "onUpdate(): ");
        Log.d(LOG_TAG, "=============================");


        // ===============
        // Get PreferenceS
        // ===============

        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Loop through each widget and update
        for (int appWidgetId : appWidgetIds) {
            // When the system sends several ids at once, each id is replayed through a fresh
            // provider with a one-element array. That instance never takes this branch, and this
            // instance keeps no per-widget fields from the loop. Example: ids {7, 9} start two
            // providers, one handling {7} and one handling {9}, each with its own fetch task.
            if (appWidgetIds.length > 1) {
                new ImagesWidgetProvider().onUpdate(context, appWidgetManager, new int[]{appWidgetId});
                continue;
            }
            // Get current state of given widget
            State state = getState(context, appWidgetId);
            // Don't show controls until user interacts
            state.controlsActive = false;


            // Get all the #appWidgetId preferences/config
            indexToDisplay = config.getInt(String.format("IndexToDisplay-%d", appWidgetId), 0);
            Log.d(LOG_TAG, "***indexToDisplay*** =" + indexToDisplay);

            // Every setting is stored under its name plus the widget id; for example, widget 42
            // reads "UpdateFrequency-42". A missing key gives the default, here 3, which the alarm
            // tables turn into 30 minutes.
            updateFrequency = config.getInt(String.format("UpdateFrequency-%d", appWidgetId), 3);
            Log.d(LOG_TAG, "***updateFrequency*** =" + updateFrequency);

            // Default false means the index members are shown unless this key was stored as true.
            toggle_Use_User_List = (config.getBoolean(String.format("UserList-%d", appWidgetId), false));
            Log.d(LOG_TAG, "***toggle_Use_User_List*** =" + toggle_Use_User_List);

            // These keys and defaults must match the ones read again in onHandleAction, or a
            // control tap would redraw with a different layout or colors than the last fetch.
            speed = config.getInt(String.format("Speed-%d", appWidgetId), 0); // 0 = slow; 1 = medium; 2 = fast
            Log.d(LOG_TAG, "***speed*** = " + speed);

            transparency = config.getInt(String.format("Transparency-%d", appWidgetId), 1); // 0 = transparent, 1=default, 2=black
            Log.d(LOG_TAG, "***transparency*** = " + transparency);

            tickercolor = config.getInt(String.format("TickerColor-%d", appWidgetId), 8); // 8 = white
            Log.d(LOG_TAG, "***tickercolor*** = " + tickercolor);

            upcolor = config.getInt(String.format("UpColor-%d", appWidgetId), 5); // 5 = green
            Log.d(LOG_TAG, "***upcolor*** = " + upcolor);

            downcolor = config.getInt(String.format("DownColor-%d", appWidgetId), 7); // 7 = red
            Log.d(LOG_TAG, "***downcolor*** = " + downcolor);

            // With display 0 the name and range line is never written, because construct_the_tape
            // fills it only for nonzero values.
            display = config.getInt(String.format("Display-%d", appWidgetId), 1); // 0 = compact blocks; otherwise extended blocks
            Log.d(LOG_TAG, "***display*** = " + display);

            // getState has already loaded this key into the same field, and do_the_heavy_lifting
            // reads it a third time just before it decides whether to fetch.
            updatemode = config.getInt(String.format("UpdateMode-%d", appWidgetId), 2);
            // 0 = paused, 1=only on Wifi, 2=Wifi+mobile (Check updatemode below)
            Log.d(LOG_TAG, "***updatemode*** = " + updatemode);

            widget_rating = config.getFloat(String.format("Rating-%d", appWidgetId), 0F);
            Log.d(LOG_TAG, "***widget_rating*** = " + widget_rating);


            // Let's DO the Heavy Lifting !
            // ==================================

            Fetch_DATA_Task my_task = new Fetch_DATA_Task(); // create an instance of the inner Class
            // execute passes the context and the id as Object varargs, and the int id is autoboxed
            // to an Integer that doInBackground casts back. doInBackground runs off the main
            // thread and onPostExecute on it, so all RemoteViews work happens in onPostExecute.
            my_task.execute(context, appWidgetId); // start the Async Task

        }

    }


    // [Fetch_DATA_Task] ======================================
    // Inner class
    // to execute do_the_heavy_lifting in the background
    // =========================================================

    private class Fetch_DATA_Task extends AsyncTask<Object, Void, String> {

        // Define the parameters
        Context this_context;
        /**
         * Filled in doInBackground and read in onPostExecute. AsyncTask makes fields set in
         * doInBackground visible to onPostExecute, so they need no extra synchronization.
         */
        Integer this_appWidgetId;


        /**
         * Fetches quotes for one widget while holding shared_data_lock and returns the source text
         * from do_the_heavy_lifting, or "Exception e" if it threw. The lock is not released here;
         * onPostExecute releases it after drawing, so a second widget cannot overwrite Globals
         * between this fetch and its tape.
         */
        @Override
        protected String doInBackground(Object... params) {
            // Cast the parameters
            this_context = ((Context) params[0]);
            // params must be a Context and an Integer, in that order. A wrong type throws here,
            // before the lock is taken, so the lock stays free.
            this_appWidgetId = ((Integer) params[1]);

            Log.e(LOG_TAG, "Fetch_DATA_Task.doInBackground...");
            Log.e(LOG_TAG, "for this_appWidgetId=" + this_appWidgetId);

            // A Semaphore has no owner, so releasing it from the main thread in onPostExecute is
            // allowed. Waiting uninterruptibly means an interrupt, such as one from cancel(true),
            // does not end the wait.
            shared_data_lock.acquireUninterruptibly(); // wait until the widget fetched before is drawn
            String response;
            // Any exception from the fetch becomes the text "Exception e". It matches no success
            // string, so onPostExecute skips drawing but still releases the lock.
            try {
                // Let's DO the Heavy Lifting !
                response = do_the_heavy_lifting(this_context, this_appWidgetId);
            } catch (Exception e) {
                e.printStackTrace();
                response = "Exception e";
            }
            return response;
        }


        /**
         * Draws the tape on the main thread when result is one of the five success texts. It flips
         * and saves the layout variant, picks the layout from transparency, display, speed and
         * that variant, stamps the time, builds the blocks and pushes the views. On any other
         * result it leaves the widget as it was until the next alarm. In both cases it releases
         * the lock taken in doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {

            Log.e(LOG_TAG, "Fetch_DATA_Task.onPostExecute");
            Log.e(LOG_TAG, "for this_appWidgetId=" + this_appWidgetId);
            Log.e(LOG_TAG, "result=" + result);


            // Reloads paused and controlsActive from preferences instead of reusing the state from
            // onUpdate, so a pause or control tap stored while the fetch ran shows up in this
            // draw. getState also resets the updatemode field.
            State state = getState(this_context, this_appWidgetId);

            // Only these exact texts count as success, compared without case. Failure texts from
            // do_the_heavy_lifting start with "ERROR", and "Connectivity NOT OK" or "updatemode is
            // PAUSED" differ as well. Any change to a returned success text must be mirrored here,
            // or that source never redraws the tape.
            if ((result.equalsIgnoreCase("Quotes from Google (User Stocks)")) ||
                    (result.equalsIgnoreCase("Quotes from Yahoo (Stocks)")) ||
                    (result.equalsIgnoreCase("Quotes from Reuters (Commo)")) ||
                    (result.equalsIgnoreCase("Quotes from Yahoo (Forex)")) ||
                    (result.equalsIgnoreCase("Quotes from Google (Stocks)"))) {


                // Get last update time
                time_of_update = config.getString(String.format("TimeOfUpdate-%d", this_appWidgetId), " ");

                // Save preference of new layout-ID
                // to switch between 2 different widgets (widget & widget2)
                // ========================================================
                Boolean layout_switch = config.getBoolean(String.format("LayoutSwitcher-%d", this_appWidgetId), false);
                Log.d(LOG_TAG, "layout_switch=" + layout_switch);
                // The stored flag alternates on every successful draw and selects one of two
                // layout variants with matching ids: view_container and loading when true,
                // view_container2 and loading2 when false. Trace: with no key yet the read gives
                // false, which becomes true, so the first draw uses the first variant; the next
                // draw stores false and uses the second.
                layout_switch = !layout_switch;  // toggle the value
                Log.d(LOG_TAG, "new layout_switch=" + layout_switch);

                // Save the setting immediately
                configEditor = config.edit();
                // commit writes synchronously, so onHandleAction reads the new flag after this.
                // The editor stays in configEditor and commits the update time further down.
                configEditor.putBoolean(String.format("LayoutSwitcher-%d", this_appWidgetId), layout_switch);
                configEditor.commit();


                // Stays null until the layout matrix below assigns it; every later step writes
                // into this one RemoteViews.
                RemoteViews remoteView = null;

                // Define the tickercolor

                int choosen_tickercolor;
                // Maps the palette index to a Color constant, falling back to gray for values
                // outside 0 to 9. Example: the default 8 gives Color.WHITE.
                switch (tickercolor) {
                    case 0:
                        choosen_tickercolor = Color.BLACK;
                        break;
                    case 1:
                        choosen_tickercolor = Color.BLUE;
                        break;
                    case 2:
                        choosen_tickercolor = Color.CYAN;
                        break;
                    case 3:
                        choosen_tickercolor = Color.DKGRAY;
                        break;
                    case 4:
                        choosen_tickercolor = Color.GRAY;
                        break;
                    case 5:
                        choosen_tickercolor = Color.GREEN;
                        break;
                    case 6:
                        choosen_tickercolor = Color.MAGENTA;
                        break;
                    case 7:
                        choosen_tickercolor = Color.RED;
                        break;
                    case 8:
                        choosen_tickercolor = Color.WHITE;
                        break;
                    case 9:
                        choosen_tickercolor = Color.YELLOW;
                        break;

                    default:
                        choosen_tickercolor = Color.GRAY;
                }


                Log.d(LOG_TAG, "***choosen_tickercolor*** = " + choosen_tickercolor);


                // Choose the correct layout (XML)
                // ===============================

                // TRANSPARENT
                if (transparency == 0) {

                    // Picks one of twelve layouts in this transparency group. display 0 selects
                    // compact layouts and any other value extended ones, speed 0, 1 or 2 selects
                    // slow, medium or fast, and layout_switch selects the first or second variant.
                    // Example: transparency 0, display 1, speed 2 and switch false give
                    // transparent_widget2_fast_extended.
                    if (display == 0) {
                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        // The speed tests are separate ifs, not else-ifs. speed holds a single
                        // value, so at most one of them assigns remoteView, and a speed outside 0
                        // to 2 assigns nothing.
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }

                    } else {

                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.transparent_widget2_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }

                    }
                }


                // TRANSLUCENT
                if (transparency == 1) {

                    // The translucent group has the same twelve-way shape with unprefixed layout
                    // names; transparency 1 is the stored default, so new widgets land here.
                    if (display == 0) {
                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }

                    } else {

                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.widget2_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }

                    }
                }


                // BLACK/OPAQUE
                if (transparency == 2) {
                    // The black group repeats the same shape with black_ layouts. The three
                    // transparency groups are separate ifs, so exactly one runs for each value
                    // from 0 to 2.
                    if (display == 0) {
                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_slow);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_medium);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_fast);
                                Log.d(LOG_TAG, "using: R.layout.widget2");
                            }
                        }

                    } else {
                        if (speed == 0) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_slow_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 1) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_medium_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }
                        }
                        if (speed == 2) {
                            if (layout_switch) {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget_extended");
                            } else {
                                remoteView = new RemoteViews(this_context.getPackageName(), R.layout.black_widget2_fast_extended);
                                Log.d(LOG_TAG, "using: R.layout.widget2_extended");
                            }

                        }

                    }
                }


                // Set the time of update
                // ====================================
                currentTimeString = new SimpleDateFormat("HH:mm").format(new Date());
                // Both strings use SimpleDateFormat with the default locale and time zone. For
                // example, 9:05 in the evening formats as "21:05", and the date pattern gives the
                // short month name, a dash and the two-digit day.
                currentDate = new SimpleDateFormat("MMM-dd").format(new Date());
                // The preference value read above is replaced by this draw's time, so the footer
                // shows when this tape was built.
                time_of_update = currentTimeString;


                // SAVE the time-of-update-PREFERENCE
                // ========================================================

                configEditor.putString(String.format("TimeOfUpdate-%d", this_appWidgetId), currentTimeString);
                // Saves the time under "TimeOfUpdate-<id>" with the same editor that saved the
                // layout flag.
                configEditor.commit();
                // ========================

                // update the tape !

                Log.e(LOG_TAG, "construct_the_tape()...");

                // Needs a non-null remoteView and the same layout_switch used to choose it,
                // because it adds blocks to view_container or view_container2 and writes loading
                // or loading2 according to that flag.
                construct_the_tape(this_context, state.paused, remoteView, choosen_tickercolor, layout_switch);

                Log.d(LOG_TAG, "update_is_success = " + Globals.update_is_success);
                Log.d(LOG_TAG, "time_of_update (latest)= " + time_of_update);


                // Sets the control bar and click targets and then hands the views to
                // AppWidgetManager; nothing reaches the screen before this call.
                updateDisplayState(this_context, remoteView, state, this_appWidgetId);

            } else {

                // A failed, paused or offline fetch leaves the last drawn tape on screen and does
                // not flip the stored layout flag.
                Log.e(LOG_TAG, "DO NOT construct_the_tape()...");
                Log.e(LOG_TAG, "as result=" + result);
                Log.e(LOG_TAG, "WILL TRY AGAIN at the next update interval ");

            }
            // Released on both branches, so the next widget's task, blocked in doInBackground, can
            // start its fetch.
            shared_data_lock.release();

        }


    }


    // [do_the_heavy_lifting] =========================================
    // retrieve the data & populate the grid
    // return a String with the data provider used for the heavy_lifting
    // ================================================================

    public String do_the_heavy_lifting(Context context, int this_appWidgetId) {


        // Returned only when no branch returns early: no connection, paused mode, or a branch that
        // fetches only the index quote. None of these is a success text, so onPostExecute never
        // draws after them.
        String data_result = "OUTSIDE of IF THEN ELSE LOOP";

        // Check Internet Connectivity
        // ===========================

        mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when no network is active, so the test below checks
        // for null before calling methods on the result.
        Log.w(LOG_TAG, "mConnectivity.getActiveNetworkInfo()=" + mConnectivity.getActiveNetworkInfo());
        Log.d(LOG_TAG, "=======================================");
        // A fetch is tried only if an active network is both available and connected. Each call
        // asks the ConnectivityManager again rather than keeping one NetworkInfo.
        Log.d(LOG_TAG, "Checking Internet Connection ... ");

        // If there's a connection of some kind to the network, try to fetch the quotes
        if (mConnectivity.getActiveNetworkInfo() != null
                && mConnectivity
                .getActiveNetworkInfo().isAvailable()
                && mConnectivity
                .getActiveNetworkInfo().isConnected()) {


            // ==========================
            // Connectivity is available
            // ==========================

            Log.d(LOG_TAG, "Connectivity OK ...");
            Log.d(LOG_TAG, "TYPE = " + mConnectivity
                    .getActiveNetworkInfo().getType());
            Log.d(LOG_TAG, "0 = Mobile, 1=Wifi");


            // update the updatemode
            updatemode = config.getInt(String.format("UpdateMode-%d", this_appWidgetId), 2);
            // updatemode was read in onUpdate, but this task may have waited on the lock since
            // then. Reading it again here lets a pause stored in the meantime stop the fetch.
            Log.d(LOG_TAG, "***************");
            Log.d(LOG_TAG, "updatemode = " + updatemode);
            Log.d(LOG_TAG, "0 = paused, 1=only on Wifi, 2=Wifi+mobile");
            Log.d(LOG_TAG, "***************");

            Log.d(LOG_TAG, "Globals.manual_refresh = " + Globals.manual_refresh);
            // A manual refresh bypasses both the pause check and the Wifi-only check. In paused
            // mode it falls through to the Wifi+mobile branch, so it fetches on any network. The
            // flag is cleared once the fetch it asked for runs, in either branch.
            if (Globals.manual_refresh) {
                Log.d(LOG_TAG, " !!! This is in fact a manual_refresh ... do it even if paused mode");

            }


            // ====================================================================
            // Populate the Global String TICKERS with the selected symbolic tickers
            // ====================================================================

            switch (indexToDisplay) {
                // Each index value installs a pair: the member tickers in Globals.TICKERS and the
                // index symbol in Globals.INDEX, which the quote calls below both read. Values
                // outside 0 to 25 fall back to the pair of case 0. These globals are rewritten
                // only while the caller holds shared_data_lock.
                case 0:
                    Globals.TICKERS = Globals.INDEX_DOW;
                    Globals.INDEX = Globals.INDEX_0;
                    break;
                case 1:
                    Globals.TICKERS = Globals.INDEX_NASDAQ;
                    Globals.INDEX = Globals.INDEX_1;
                    break;
                case 2:
                    Globals.TICKERS = Globals.INDEX_ST50;
                    Globals.INDEX = Globals.INDEX_2;
                    break;
                case 3:
                    Globals.TICKERS = Globals.INDEX_DAX;
                    Globals.INDEX = Globals.INDEX_3;
                    break;
                case 4:
                    Globals.TICKERS = Globals.INDEX_CAC;
                    Globals.INDEX = Globals.INDEX_4;
                    break;
                case 5:
                    Globals.TICKERS = Globals.INDEX_IBEX;
                    Globals.INDEX = Globals.INDEX_5;
                    break;
                case 6:
                    Globals.TICKERS = Globals.INDEX_MIB;
                    Globals.INDEX = Globals.INDEX_6;
                    break;
                case 7:
                    Globals.TICKERS = Globals.INDEX_SENSEX;
                    Globals.INDEX = Globals.INDEX_7;
                    break;
                case 8:
                    Globals.TICKERS = Globals.INDEX_AEX;
                    Globals.INDEX = Globals.INDEX_8;
                    break;

                case 9:
                    Globals.TICKERS = Globals.INDEX_BEL20;
                    Globals.INDEX = Globals.INDEX_9;
                    break;
                case 10:
                    Globals.TICKERS = Globals.INDEX_SMI;
                    Globals.INDEX = Globals.INDEX_10;
                    break;
                case 11:
                    Globals.TICKERS = Globals.INDEX_ATX;
                    Globals.INDEX = Globals.INDEX_11;
                    break;

                case 12:
                    Globals.TICKERS = Globals.INDEX_PSI;
                    Globals.INDEX = Globals.INDEX_12;
                    break;
                case 13:
                    Globals.TICKERS = Globals.INDEX_HSI;
                    Globals.INDEX = Globals.INDEX_13;
                    break;
                case 14:
                    Globals.TICKERS = Globals.INDEX_BOVESPA;
                    Globals.INDEX = Globals.INDEX_14;
                    break;
                case 15:
                    Globals.TICKERS = Globals.INDEX_SP100;
                    Globals.INDEX = Globals.INDEX_15;
                    break;
                case 16:
                    Globals.TICKERS = Globals.INDEX_TSX;
                    Globals.INDEX = Globals.INDEX_16;
                    break;
                case 17:
                    Globals.TICKERS = Globals.INDEX_BRIC_ADR;
                    Globals.INDEX = Globals.INDEX_17;
                    break;

                case 18:
                    Globals.TICKERS = Globals.INDEX_CHINESE_ADR;
                    Globals.INDEX = Globals.INDEX_18;
                    break;

                case 19:
                    Globals.TICKERS = Globals.INDEX_SECTORS;
                    Globals.INDEX = Globals.INDEX_19;
                    break;

                case 20:
                    Globals.TICKERS = Globals.INDEX_MAINS;
                    Globals.INDEX = Globals.INDEX_20;
                    break;

                case 21:
                    Globals.TICKERS = Globals.INDEX_STI;
                    Globals.INDEX = Globals.INDEX_21;
                    break;

                case 22:
                    Globals.TICKERS = Globals.INDEX_RTS;
                    Globals.INDEX = Globals.INDEX_22;
                    break;

                case 23:
                    Globals.TICKERS = Globals.INDEX_COMMO;
                    Globals.INDEX = Globals.INDEX_23;
                    break;

                case 24:
                    Globals.TICKERS = Globals.INDEX_FOREX;
                    Globals.INDEX = Globals.INDEX_24;
                    break;

                case 25:
                    Globals.TICKERS = Globals.INDEX_TOPIX;
                    Globals.INDEX = Globals.INDEX_25;
                    break;

                default:
                    Globals.TICKERS = Globals.INDEX_DOW;
                    Globals.INDEX = Globals.INDEX_0;
                    break;


            }// end switch


            // ============================================
            // are we in "User Stocks List" or "index"MODE ?
            // Overwrite the GLOBAL TICKERS variable
            // ============================================

            if (toggle_Use_User_List) {

                // Check if the List_of_Stocks is still populated
                // if not, re-populate it
                // ==============================================
                if (Globals.List_of_Stocks.size() == 0) {
                    // An empty list is refilled from the stored file for this widget id. A
                    // ClassNotFoundException is only logged, and the list stays as the read left
                    // it, possibly still empty.
                    try {

                        // make sure to clear it of any object in it
                        Globals.List_of_Stocks.clear();

                        // re-populate it
                        Utils.read_User_Stocks_List_from_file(context, this_appWidgetId);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Log.d(LOG_TAG, "ClassNotFoundException : read_User_Stocks_List_from_file()");
                    }
                }


                // Now, let's do it (again)
                String INDEX_USER_STOCKS[][] = new String[Globals.List_of_Stocks.size()][2];

                // Builds one row per list entry as [exchange:symbol, name]. Example: exchange
                // "EXA", symbol "ABC" and name "Abc Corp" give the row ["EXA:ABC", "Abc Corp"]. An
                // empty list yields a zero-row array.
                for (int ii = 0; ii < Globals.List_of_Stocks.size(); ii++) {

                    String stock_exchange = Globals.List_of_Stocks.get(ii).getExchange();
                    String stock_symbol = Globals.List_of_Stocks.get(ii).getSymbol();
                    String full_ticker = stock_exchange + ":" + stock_symbol;
                    String stock_name = Globals.List_of_Stocks.get(ii).getName();

                    INDEX_USER_STOCKS[ii][0] = full_ticker;
                    INDEX_USER_STOCKS[ii][1] = stock_name;

                    Log.d(LOG_TAG, full_ticker + "==>" + stock_name);

                }
                // Only the member list is replaced; Globals.INDEX keeps the symbol chosen by the
                // index switch, so the index block still shows that index above the watch list.
                Globals.TICKERS = INDEX_USER_STOCKS;

            }  //end if

            // ================================================
            //  Let's populate the variables with the quotes
            // ================================================

            // check first if you're PAUSED , if wifi only or wifi+mobile
            if ((updatemode == 0) && (!Globals.manual_refresh)) {
                // Paused without a manual refresh: nothing is fetched, and Globals keeps the
                // quotes of the previous fetch.
                Log.d(LOG_TAG, "updatemode = PAUSED (& not manual refresh) => So, do nothing !");

                data_result = "updatemode is PAUSED";
            } else if (updatemode == 1) {

                // *****************
                // UPDATEMODE = WIFI
                // *****************

                // Get quotes only when on Wifi,
                // unless the user forced a refresh


                if ((mConnectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) || (Globals.manual_refresh)) {
                    // on wifi
                    Globals.manual_refresh = false; // de-activate the flag


                    // The source is chosen in this order: watch list; then index values 5, 10, 11,
                    // 14, 21 and 22; then 23; then 24; then every other index. Each path makes two
                    // Utils calls, members first and then the index, and reports success from
                    // Globals.update_is_success as it stands right after them.
                    if (Globals.TICKERS.length >= 0) {

                        // Watch List
                        if (toggle_Use_User_List) {
                            // Use Google Finance to get quotes for your Watch List
                            Log.d(LOG_TAG, "DATA_PROVIDER = Google Finance");

                            // Passes the row count of Globals.TICKERS, which for a watch list is
                            // the number of entries built above.
                            Utils.Get_TODAYS_quotes_Google(Globals.TICKERS.length);
                            Utils.Get_INDEX_quote(Globals.INDEX);

                            return Globals.update_is_success ? "Quotes from Google (User Stocks)" : "ERROR in : Quotes from Google (User Stocks)";


                            // Stock Index
                        } else if ((indexToDisplay == 5) || (indexToDisplay == 10) || (indexToDisplay == 11) || (indexToDisplay == 14)
                                || (indexToDisplay == 21) || (indexToDisplay == 22)) {

                            // Use Yahoo Finance to get quotes for Stock Indexes

                            Log.d(LOG_TAG, "DATA_PROVIDER = Yahoo Finance");

                            // Same two-step pattern as the watch list; onPostExecute accepts the
                            // success text here and rejects the ERROR text.
                            Utils.Get_TODAYS_quotes_Yahoo(Globals.TICKERS.length);
                            Utils.Get_INDEX_quote(Globals.INDEX);

                            return Globals.update_is_success ? "Quotes from Yahoo (Stocks)" : "ERROR in : Quotes from Yahoo (Stocks)";


                            // Commodities
                        } else if (indexToDisplay == 23) {
                            // Use Reuters Finance to get quotes for Commos

                            Log.d(LOG_TAG, "DATA_PROVIDER = Reuters");

                            // Index 23 takes this path alone, and construct_the_tape also skips
                            // the day and 52-week markers for it.
                            Utils.Get_TODAYS_quotes_Reuters(Globals.TICKERS.length);
                            Utils.Get_INDEX_quote(Globals.INDEX);

                            return Globals.update_is_success ? "Quotes from Reuters (Commo)" : "ERROR in : Quotes from Reuters (Commo)";

                        } else if (indexToDisplay == 24) {
                            // Use Yahoo Finance to get quotes for Forex

                            Log.d(LOG_TAG, "DATA_PROVIDER = Yahoo Finance");

                            // Get_TODAYS_quotes_Forex takes no count, unlike the other member
                            // calls; construct_the_tape later pads this tape like a watch list.
                            Utils.Get_TODAYS_quotes_Forex();
                            Utils.Get_INDEX_quote(Globals.INDEX);

                            return Globals.update_is_success ? "Quotes from Yahoo (Forex)" : "ERROR in : Quotes from Yahoo (Forex)";


                        } else { // Sector Indexes & other stock indexes
                            // Use Google Finance to get quotes of Stock Indexes & Sectors
                            Log.d(LOG_TAG, "DATA_PROVIDER = Google Finance");

                            // Every index value not listed above ends here, including 0, the
                            // default.
                            Utils.Get_TODAYS_quotes_Google(Globals.TICKERS.length);
                            Utils.Get_INDEX_quote(Globals.INDEX);

                            return Globals.update_is_success ? "Quotes from Google (Stocks)" : "ERROR in : Quotes from Google (Stocks)";


                        } // end options switch


                    } else {  // only quote of the index
                        // Fetches only the index quote and then falls through to return the
                        // default text, so no tape is drawn after it.
                        Utils.Get_INDEX_quote(Globals.INDEX);
                        Log.d(LOG_TAG, "=======================================");
                    }// end if nb_available_tickers>=0


                } else {
                    // not on wifi
                    Log.d(LOG_TAG, "!!!! NOT ON WIFI => SKIP UPDATE !!!! (Do it only if it's a forced refresh)");
                    // Leaves without touching Globals. The text is not a success text, so the old
                    // tape stays and the next alarm tries again.
                    return "NOT ON WIFI => SKIP UPDATE";
                }


            } else {


                // *******
                // WIFI+3G
                // *******
                Globals.manual_refresh = false; // de-activate the flag

                // Wifi plus mobile mode, which a manual refresh also reaches in paused mode. The
                // dispatch matches the Wifi branch, but failures read "ERROR : " instead of "ERROR
                // in : ", and onPostExecute rejects both.
                if (Globals.TICKERS.length >= 0) {

                    // Watch List
                    if (toggle_Use_User_List) {
                        // Use Google Finance to get quotes for your Watch List
                        Log.d(LOG_TAG, "DATA_PROVIDER = Google Finance");

                        Utils.Get_TODAYS_quotes_Google(Globals.TICKERS.length);
                        Utils.Get_INDEX_quote(Globals.INDEX);

                        return Globals.update_is_success ? "Quotes from Google (User Stocks)" : "ERROR : Quotes from Google (User Stocks)";


                        // Stock Index options
                    } else if ((indexToDisplay == 5) || (indexToDisplay == 10) || (indexToDisplay == 11) || (indexToDisplay == 14)
                            || (indexToDisplay == 21) || (indexToDisplay == 22)) {

                        // Use Yahoo Finance to get quotes for Stock Indexes

                        Log.d(LOG_TAG, "DATA_PROVIDER = Yahoo Finance");

                        Utils.Get_TODAYS_quotes_Yahoo(Globals.TICKERS.length);
                        Utils.Get_INDEX_quote(Globals.INDEX);

                        return Globals.update_is_success ? "Quotes from Yahoo (Stocks)" : "ERROR : Quotes from Yahoo (Stocks)";


                        // Commodities
                    } else if (indexToDisplay == 23) {
                        // Use Reuters Finance to get quotes for Commos

                        Log.d(LOG_TAG, "DATA_PROVIDER = Reuters");

                        Utils.Get_TODAYS_quotes_Reuters(Globals.TICKERS.length);
                        Utils.Get_INDEX_quote(Globals.INDEX);

                        return Globals.update_is_success ? "Quotes from Reuters (Commo)" : "ERROR : Quotes from Reuters (Commo)";


                    } else if (indexToDisplay == 24) {
                        // Use Yahoo Finance to get quotes for Forex

                        Log.d(LOG_TAG, "DATA_PROVIDER = Yahoo Finance");

                        Utils.Get_TODAYS_quotes_Forex();
                        Utils.Get_INDEX_quote(Globals.INDEX);

                        return Globals.update_is_success ? "Quotes from Yahoo (Forex)" : "ERROR : Quotes from Yahoo (Forex)";


                    } else { // Sector & other index options

                        // Use Google Finance to get quotes of Sectors & other stock indexes

                        Log.d(LOG_TAG, "DATA_PROVIDER = Google Finance");

                        Utils.Get_TODAYS_quotes_Google(Globals.TICKERS.length);

                        Utils.Get_INDEX_quote(Globals.INDEX);

                        return Globals.update_is_success ? "Quotes from Google (Stocks)" : "ERROR : Quotes from Google (Stocks)";


                    } // end options switch


                } else {

                    // only quote of the index
                    Utils.Get_INDEX_quote(Globals.INDEX);
                    Log.d(LOG_TAG, "=======================================");


                }// end if nb_available_tickers>=0


            }// end if upfreq =0 => Pause


        } else {
            // the device is NOT connected !!!

            Log.d(LOG_TAG, "Connectivity NOT OK !!!");

            // Do nothing !
            data_result = "Connectivity NOT OK";


        }


        // Only reached through the paths that set data_result or kept its initial text.
        return data_result;


    }


    // ========================
    // construct_the_tape
    // =========================

    public void construct_the_tape(Context context, Boolean tape_is_paused, RemoteViews remoteView,
                                   int choosen_tickercolor, Boolean layout_switch) {

        String index_text;
        // Maps the index value to its display name, which is used in the index block and in the
        // footer; unknown values show "INDEX".
        switch (indexToDisplay) { // define the display ticker & tape info
            case 0:
                index_text = Globals.INDEX_0_NAME;
                break;
            case 1:
                index_text = Globals.INDEX_1_NAME;
                break;
            case 2:
                index_text = Globals.INDEX_2_NAME;
                break;
            case 3:
                index_text = Globals.INDEX_3_NAME;
                break;
            case 4:
                index_text = Globals.INDEX_4_NAME;
                break;
            case 5:
                index_text = Globals.INDEX_5_NAME;
                break;
            case 6:
                index_text = Globals.INDEX_6_NAME;
                break;
            case 7:
                index_text = Globals.INDEX_7_NAME;
                break;
            case 8:
                index_text = Globals.INDEX_8_NAME;
                break;
            case 9:
                index_text = Globals.INDEX_9_NAME;
                break;
            case 10:
                index_text = Globals.INDEX_10_NAME;
                break;
            case 11:
                index_text = Globals.INDEX_11_NAME;
                break;
            case 12:
                index_text = Globals.INDEX_12_NAME;
                break;
            case 13:
                index_text = Globals.INDEX_13_NAME;
                break;
            case 14:
                index_text = Globals.INDEX_14_NAME;
                break;
            case 15:
                index_text = Globals.INDEX_15_NAME;
                break;
            case 16:
                index_text = Globals.INDEX_16_NAME;
                break;
            case 17:
                index_text = Globals.INDEX_17_NAME;
                break;
            case 18:
                index_text = Globals.INDEX_18_NAME;
                break;
            case 19:
                index_text = Globals.INDEX_19_NAME;
                break;
            case 20:
                index_text = Globals.INDEX_20_NAME;
                break;
            case 21:
                index_text = Globals.INDEX_21_NAME;
                break;
            case 22:
                index_text = Globals.INDEX_22_NAME;
                break;
            case 23:
                index_text = Globals.INDEX_23_NAME;
                break;
            case 24:
                index_text = Globals.INDEX_24_NAME;
                break;
            case 25:
                index_text = Globals.INDEX_25_NAME;
                break;

            default:
                index_text = "INDEX";
        }


        // ================
        // Index parameters
        // ================


        RemoteViews indexView; // Defining index-BLOCK remoteView

        // The index block follows display like the stock blocks: block_index for 0 and
        // block_index_extended otherwise. Only the extended case gets a date and time stamp below.
        if (display == 0) {
            indexView = new RemoteViews(context.getPackageName(), R.layout.block_index);
        } else {
            indexView = new RemoteViews(context.getPackageName(), R.layout.block_index_extended);
        }


        // index-BLOCK style

        // index name
        indexView.setTextViewText(R.id.stock_ticker, index_text);
        indexView.setTextColor(R.id.stock_ticker, choosen_tickercolor);


        // Display "update info"
        if ((display != 0) && ((Globals.update_is_success))) {

            // Date and time are written only for extended display and only when the last fetch
            // reported success; otherwise these fields keep whatever the layout defines.
            indexView.setTextViewText(R.id.date, currentDate);
            indexView.setTextColor(R.id.date, choosen_tickercolor);

            // tape_is_paused comes from getState, which derives it from updatemode 0, so a paused
            // widget shows "(paused)" instead of the time.
            if (tape_is_paused) {
                // paused
                indexView.setTextViewText(R.id.time_stamp, "(paused)");
                indexView.setTextColor(R.id.time_stamp, choosen_tickercolor);

            } else {
                // timer mode
                indexView.setTextViewText(R.id.time_stamp, "at " + currentTimeString);
                indexView.setTextColor(R.id.time_stamp, choosen_tickercolor);

            }

        } //end if display


        // Last index level
        String string_index_level = new DecimalFormat("0.00").format(Globals.NDX_last_index_level);


        // A level of exactly 0 counts as no data yet and shows "Loading..."; any other level shows
        // two decimals, so 12345.678 shows "12345.68". DecimalFormat uses the default locale's
        // symbols, so the decimal separator can be a comma.
        if (Globals.NDX_last_index_level == 0) {

            indexView.setTextViewText(R.id.last_price, "Loading...");
            indexView.setTextColor(R.id.last_price, choosen_tickercolor);

        } else {

            indexView.setTextViewText(R.id.last_price, string_index_level);
            indexView.setTextColor(R.id.last_price, choosen_tickercolor);

        }

        // % change
        // ========
        String string_last_percent = new DecimalFormat("0.00").format(Globals.NDX_last_chg) + "%";

        // A negative value already carries its minus sign in the text built above, so only zero
        // and positive values get a "+" added below.
        if (Globals.NDX_last_chg < 0) {// if negative

            indexView.setTextViewText(R.id.chg_pct, string_last_percent);


            // choose the down-color
            int default_color;
            // Down palette, the same table as tickercolor but falling back to red for values
            // outside 0 to 9.
            switch (downcolor) {
                case 0:
                    default_color = Color.BLACK;
                    break;
                case 1:
                    default_color = Color.BLUE;
                    break;
                case 2:
                    default_color = Color.CYAN;
                    break;
                case 3:
                    default_color = Color.DKGRAY;
                    break;
                case 4:
                    default_color = Color.GRAY;
                    break;
                case 5:
                    default_color = Color.GREEN;
                    break;
                case 6:
                    default_color = Color.MAGENTA;
                    break;
                case 7:
                    default_color = Color.RED;
                    break;
                case 8:
                    default_color = Color.WHITE;
                    break;
                case 9:
                    default_color = Color.YELLOW;
                    break;

                default:
                    default_color = Color.RED;
            }


            indexView.setTextColor(R.id.chg_pct, default_color);


        } else {

            // Exactly zero shows "+0.00%" in the ticker color, so an unchanged index uses neither
            // the up nor the down color.
            if (Globals.NDX_last_chg == 0) {

                indexView.setTextViewText(R.id.chg_pct, "+0.00%");
                indexView.setTextColor(R.id.chg_pct, choosen_tickercolor);

            } else {

                indexView.setTextViewText(R.id.chg_pct, "+" + string_last_percent);


                // choose the Up-color
                int default_color;
                // Up palette, falling back to green for values outside 0 to 9.
                switch (upcolor) {
                    case 0:
                        default_color = Color.BLACK;
                        break;
                    case 1:
                        default_color = Color.BLUE;
                        break;
                    case 2:
                        default_color = Color.CYAN;
                        break;
                    case 3:
                        default_color = Color.DKGRAY;
                        break;
                    case 4:
                        default_color = Color.GRAY;
                        break;
                    case 5:
                        default_color = Color.GREEN;
                        break;
                    case 6:
                        default_color = Color.MAGENTA;
                        break;
                    case 7:
                        default_color = Color.RED;
                        break;
                    case 8:
                        default_color = Color.WHITE;
                        break;
                    case 9:
                        default_color = Color.YELLOW;
                        break;

                    default:
                        default_color = Color.GREEN;
                }


                indexView.setTextColor(R.id.chg_pct, default_color);


            }
        }


        // % change (in digits)
        // ====================
        String string_last_chg;


        // Format last_chg in digits

        if ((Globals.NDX_last_change >= 100) || (Globals.NDX_last_change <= (-100))) {

            // Changes of 100 or more in either direction drop to one decimal. Example: 123.46
            // becomes "123.5" and -150 becomes "-150.0", while 12.3 stays two decimals as "12.30".
            string_last_chg = new DecimalFormat("0.0").format(Globals.NDX_last_change);

        } else {

            string_last_chg = new DecimalFormat("0.00").format(Globals.NDX_last_change);

        }


        // Same sign rule as the percent field: a negative value uses the down color, exactly zero
        // shows "+0.00" in the ticker color, and a positive value gets a "+" and the up color.
        if (Globals.NDX_last_change < 0) {

            indexView.setTextViewText(R.id.price_chg, string_last_chg);

            // choose the down-color
            int default_color;
            switch (downcolor) {
                case 0:
                    default_color = Color.BLACK;
                    break;
                case 1:
                    default_color = Color.BLUE;
                    break;
                case 2:
                    default_color = Color.CYAN;
                    break;
                case 3:
                    default_color = Color.DKGRAY;
                    break;
                case 4:
                    default_color = Color.GRAY;
                    break;
                case 5:
                    default_color = Color.GREEN;
                    break;
                case 6:
                    default_color = Color.MAGENTA;
                    break;
                case 7:
                    default_color = Color.RED;
                    break;
                case 8:
                    default_color = Color.WHITE;
                    break;
                case 9:
                    default_color = Color.YELLOW;
                    break;

                default:
                    default_color = Color.RED;
            }


            indexView.setTextColor(R.id.price_chg, default_color);

        } else {

            if (Globals.NDX_last_change == 0) {

                indexView.setTextViewText(R.id.price_chg, "+0.00");

                indexView.setTextColor(R.id.price_chg, choosen_tickercolor);

            } else {

                indexView.setTextViewText(R.id.price_chg, "+" + string_last_chg);


                // choose the Up-color
                int default_color;
                switch (upcolor) {
                    case 0:
                        default_color = Color.BLACK;
                        break;
                    case 1:
                        default_color = Color.BLUE;
                        break;
                    case 2:
                        default_color = Color.CYAN;
                        break;
                    case 3:
                        default_color = Color.DKGRAY;
                        break;
                    case 4:
                        default_color = Color.GRAY;
                        break;
                    case 5:
                        default_color = Color.GREEN;
                        break;
                    case 6:
                        default_color = Color.MAGENTA;
                        break;
                    case 7:
                        default_color = Color.RED;
                        break;
                    case 8:
                        default_color = Color.WHITE;
                        break;
                    case 9:
                        default_color = Color.YELLOW;
                        break;

                    default:
                        default_color = Color.GREEN;
                }


                indexView.setTextColor(R.id.price_chg, default_color);

            }
        }


        // add the index block to the widget
        // remote view switch #1

        if (layout_switch) {
            // The index block is the first child added, so it leads the tape. The container id
            // must belong to the variant chosen with the same flag.
            remoteView.addView(R.id.view_container, indexView);
        } else {
            remoteView.addView(R.id.view_container2, indexView);
        }


        Log.d(LOG_TAG, "Block #0 (index) added : ticker " + Globals.INDEX);


        // add Scrolling footer text
        // switch #2 : note => R.id.loading2
        // ======================

        String footer_text;
        // Index 20 is named "Main indexes" and a watch list "Watch List"; they are checked in that
        // order, so index 20 wins even with the watch list on. The paused form drops the time.
        // Example: not paused, index 3, time "14:05" gives the name for case 3 followed by " -
        // 14:05".
        if (tape_is_paused) {

            if (indexToDisplay == 20) {
                footer_text = "Main indexes (paused) ";
            } else if (toggle_Use_User_List) {
                footer_text = "Watch List (paused) ";

            } else {
                footer_text = index_text + " (paused) ";
            }

        } else {

            if (indexToDisplay == 20) {
                footer_text = "Main indexes - " + time_of_update;
            } else if (toggle_Use_User_List) {
                footer_text = "Watch List - " + time_of_update;

            } else {
                footer_text = index_text + " - " + time_of_update;
            }
        }


        // Only compact tapes show the footer text; extended ones get an empty string in the same
        // color.
        if (display == 0) {

            if (layout_switch) {
                remoteView.setTextViewText(R.id.loading, footer_text);
                remoteView.setTextColor(R.id.loading, choosen_tickercolor);
            } else {
                remoteView.setTextViewText(R.id.loading2, footer_text);
                remoteView.setTextColor(R.id.loading2, choosen_tickercolor);
            }
        } else {

            if (layout_switch) {
                remoteView.setTextViewText(R.id.loading, "");
                remoteView.setTextColor(R.id.loading, choosen_tickercolor);
            } else {
                remoteView.setTextViewText(R.id.loading2, "");
                remoteView.setTextColor(R.id.loading2, choosen_tickercolor);
            }
        }


        // Stocks Blocks
        // =============


        // => Calculate the ST50 index
        // ==========================
        if (indexToDisplay == 2) {

            //ST50 index

            float total = 0;
            // For index 2 the index block's figures are recomputed from the members. They use the
            // mean percent change over the full list before it is trimmed to 14, including
            // zero-price entries that are never drawn.
            for (int i = 0; i < Globals.nasdaq100.size(); i++) {
                total += Globals.nasdaq100.get(i).getLast_pct();
            }

            Log.e("ST50", "total=" + total);

            float avg_change;
            // An empty list gives a mean of 0 instead of dividing by zero.
            if (Globals.nasdaq100.size() > 0) {
                avg_change = total / Globals.nasdaq100.size();
            } else {
                avg_change = 0;
            }

            Log.e("ST50", "avg_change=" + avg_change);


            // ST50_last_index_level
            float st_50_index = 100 * (1 + avg_change / 100);

            // The level is 100 scaled by the mean change, which equals 100 plus the mean. Trace:
            // member changes 1.0, -0.5 and 2.0 sum to 2.5, giving a mean of 0.8333, so the block
            // shows "100.83", "+0.83" and "+0.83%".
            String st_50_index_string = new DecimalFormat("0.00").format(st_50_index);


            indexView.setTextViewText(R.id.last_price, st_50_index_string);


            // ST50_index_price_change
            String st_50_price_change_string = new DecimalFormat("0.00").format(avg_change);


            // Only the texts are replaced; the colors stay the ones chosen above from NDX_last_chg
            // and NDX_last_change. A mean of exactly 0 gets no "+", unlike the zero cases above.
            if (avg_change > 0) {
                indexView.setTextViewText(R.id.price_chg, "+" + st_50_price_change_string);
            } else {
                indexView.setTextViewText(R.id.price_chg, st_50_price_change_string);

            }


            // ST50_index_pct_change
            String st_50_pct_change_string = new DecimalFormat("0.00").format(avg_change);


            if (avg_change > 0) {
                indexView.setTextViewText(R.id.chg_pct, "+" + st_50_pct_change_string + "%");
            } else {
                indexView.setTextViewText(R.id.chg_pct, st_50_pct_change_string + "%");

            }

        } // end if indexToDisplay==2


        // =====================
        // sort the stock blocks
        // =====================


        // If Index change < 0% , sort ASCENDING
        // =====================================

        if (Globals.NDX_last_chg < 0) {

            // The order comes from the elements' own compareTo: natural order when the index is
            // down, reversed when it is flat or up. With the trim below, the first and last blocks
            // are the two ends of that order.
            Collections.sort(Globals.nasdaq100); // sort ASCENDING

        } else {

            Collections.sort(Globals.nasdaq100, Collections.reverseOrder()); // sort DESCENDING
        }


        // backup the latest order
        Globals.nasdaq100_copy.clear();
        // Keeps the full sorted list in nasdaq100_copy, because nasdaq100 is cleared next and
        // rebuilt from it; both lists then hold the same element objects.
        for (int i = 0; i < Globals.nasdaq100.size(); i++) {

            Globals.nasdaq100_copy.add((Globals.nasdaq100.get(i)));

        }
        Log.d(LOG_TAG, "Globals.nasdaq100_copy.size() = " + Globals.nasdaq100_copy.size());


        // [top&bottom] compilation of the first 7 + last 7 gainers or losers
        // =================================================================
        // If more than 14 stocks are in the list.nasdaq100 :
        // build a new list (copy) & show only the 2x7 top&bottom
        // ======================================================


        Globals.nasdaq100.clear();


        // More than 14 members are cut to the first 7 and the last 7 of the sorted order, and 14
        // or fewer are kept whole. Example: 30 members keep positions 0 to 6 and 23 to 29, 14
        // blocks in all.
        if (Globals.nasdaq100_copy.size() > 14) {  // display first7 + last7


            for (int i = 0; i < 7; i++) { //left column
                Globals.nasdaq100.add(Globals.nasdaq100_copy.get(i));
            }


            // Runs from size minus 7 through the last index, so it adds exactly seven entries.
            // With 15 members these are positions 8 to 14, and position 7 is dropped.
            for (int i = (Globals.nasdaq100_copy.size() - 7); i <= (Globals.nasdaq100_copy.size() - 1); i++) {
                //right column
                Globals.nasdaq100.add(Globals.nasdaq100_copy.get(i));
            }


        } else { // display the full list

            for (int i = 0; i < Globals.nasdaq100_copy.size(); i++) {
                Globals.nasdaq100.add(Globals.nasdaq100_copy.get(i));
            }

        }

        Log.d(LOG_TAG, "Globals.nasdaq100.size() = " + Globals.nasdaq100.size());


        // add a small pause (= add a bit of repetition at the tail of the real list)
        // ==========================================================================

        if (Globals.nasdaq100_copy.size() != 0) {

            // Only a watch list or index 24 is padded: the sorted list is repeated from its start
            // until there are 14 entries. The enclosing size check keeps this loop from running on
            // an empty copy, where it could never end.
            if (toggle_Use_User_List || (indexToDisplay == 24)) {

                int j = 0;

                // Trace with five entries A to E: the list starts as A B C D E, gains A B C D E,
                // then A B C D, and stops at 14.
                while (Globals.nasdaq100.size() < 14) { // 7 on each side
                    Globals.nasdaq100.add(Globals.nasdaq100_copy.get(j));
                    j++;
                    // Wrapping j back to 0 lets a list shorter than 7 repeat more than once.
                    if (j == Globals.nasdaq100_copy.size()) j = 0;
                }  // repeat the list in order to reach 7x (or 14) blocks

            }

            Log.d(LOG_TAG, "Globals.nasdaq100.size() = " + Globals.nasdaq100.size());

        }


        // check if you really have something to display before the main loop  (empty list)
        if (Globals.nasdaq100.size() != 0) {

            // Each entry becomes one child view after the index block, in list order.
            // Globals.nasdaq100 keeps its trimmed and padded form after this method returns.
            for (int i = 0; i < (Globals.nasdaq100.size()); i++) {


                // Zero-price entries still count toward the 14-entry trim and the padding above,
                // so a tape can show fewer than 14 blocks.
                if (Globals.nasdaq100.get(i).getLast() != 0) {
                    // only blocks with a non-zero last price are shown


                    RemoteViews newView; // Defining block remoteView

                    // block for display 0 and block_extended otherwise; only the extended block
                    // gets the name and range line further down.
                    if (display == 0) {
                        newView = new RemoteViews(context.getPackageName(), R.layout.block);
                    } else {
                        newView = new RemoteViews(context.getPackageName(), R.layout.block_extended);
                    }


                    // Stocks Block Style


                    // TICKER ( 1st line, 1st block)

                    String simplified_ticker;

                    // A ticker starting with a dot is shown as it is. Otherwise everything from
                    // its first dot on is dropped, and index 13 or 25 then appends ".HK" or ".T".
                    // Example: "ABC.X" becomes "ABC", and for index 25 "ABC.T".
                    simplified_ticker = Globals.nasdaq100.get(i).getTicker();

                    if (Globals.nasdaq100.get(i).getTicker().startsWith(".")) {
                        Log.d(LOG_TAG, "!!! it's an index !!!");
                        simplified_ticker = Globals.nasdaq100.get(i).getTicker();
                    } else {


                        // remove the suffix starting at the first dot
                        int dot_in_ticker = simplified_ticker.indexOf(".");
                        if (dot_in_ticker != -1) {
                            simplified_ticker = simplified_ticker.substring(0, dot_in_ticker);
                        }

                        // add HK suffix# HONG_KONG only
                        if (indexToDisplay == 13) simplified_ticker = simplified_ticker + ".HK";

                        // add TOPIX suffix
                        if (indexToDisplay == 25) simplified_ticker = simplified_ticker + ".T";

                    }//end if

                    newView.setTextViewText(R.id.stock_ticker, simplified_ticker);

                    newView.setTextColor(R.id.stock_ticker, choosen_tickercolor);


                    // LAST PRICE


                    String string_last;

                    // Price text: 1000 and up gets one decimal, lower prices two, and 0.01 or less
                    // four; the five listed codes always get four. Example: 1234.56 shows
                    // "1234.6", 98.7 shows "98.70" and 0.005 shows "0.0050".
                    if (Globals.nasdaq100.get(i).getLast() >= 1000) {
                        string_last = new DecimalFormat("0.0").format(Globals.nasdaq100.get(i).getLast());
                    } else {
                        string_last = new DecimalFormat("0.00").format(Globals.nasdaq100.get(i).getLast());
                    }

                    if (Globals.nasdaq100.get(i).getLast() <= 0.01F) {
                        string_last = new DecimalFormat("0.0000").format(Globals.nasdaq100.get(i).getLast());
                    }


                    // The ticker is matched without case, so "eur" also gets four decimals; this
                    // rule overrides both rules above.
                    if (Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("EUR") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("GBP") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("AUD") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("CAD") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("CHF")) {
                        string_last = new DecimalFormat("0.0000").format(Globals.nasdaq100.get(i).getLast());
                    }


                    newView.setTextViewText(R.id.last_price, string_last);
                    newView.setTextColor(R.id.last_price, choosen_tickercolor);


                    // Add a Star if you're hitting a 52-w LOW or HIGH
                    // ===============================================
                    // except for Commos and a few names


                    if ((indexToDisplay != 23) && (!Globals.nasdaq100.get(i).getName().equals("MIB")) && (!Globals.nasdaq100.get(i).getName().equals("SCHNEIDER ELEC."))) {


                        // Prefixes the ticker with the star string when the day's high exactly
                        // equals the 52-week high, or the low the 52-week low; a pair that is both
                        // 0 counts as missing. Index 23 and entries named "MIB" or "SCHNEIDER
                        // ELEC." are skipped. If both match, the second write sets the same text,
                        // so only one star shows.
                        if ((Globals.nasdaq100.get(i).getHigh() == 0) && (Globals.nasdaq100.get(i).getHigh_52w() == 0)) {
                            // Do nothing
                        } else if (Globals.nasdaq100.get(i).getHigh() == Globals.nasdaq100.get(i).getHigh_52w()) {

                            String starified_ticker;

                            starified_ticker = context.getString(R.string.star) + simplified_ticker; // add * before


                            newView.setTextViewText(R.id.stock_ticker, starified_ticker);
                            newView.setTextColor(R.id.stock_ticker, choosen_tickercolor);
                            Log.d(LOG_TAG, context.getString(R.string.new_52w_High));

                        } //  end new 52w High


                        // NEW 52w LOW
                        if ((Globals.nasdaq100.get(i).getLow() == 0) && (Globals.nasdaq100.get(i).getLow_52w() == 0)) {
                            // Do nothing
                        } else if (Globals.nasdaq100.get(i).getLow() == Globals.nasdaq100.get(i).getLow_52w()) {

                            String starified_ticker;

                            starified_ticker = context.getString(R.string.star) + simplified_ticker; // add * before

                            newView.setTextViewText(R.id.stock_ticker, starified_ticker);
                            newView.setTextColor(R.id.stock_ticker, choosen_tickercolor);
                            Log.d(LOG_TAG, context.getString(R.string.new_52w_Low));

                        } // end new 52w_Low


                    } // end if


                    // End : Add a Star if you're hitting a 52-w LOW or HIGH
                    // =======================================


                    // % change
                    // ========
                    if ((Globals.nasdaq100.get(i).getLast_pct() >= 10) || (Globals.nasdaq100.get(i).getLast_pct() <= (-10))) {

                        // Percent text: a change of 10 or more in either direction gets one
                        // decimal, others two. Example: -12.34 shows "-12.3%" and 3.4 shows
                        // "3.40%".
                        string_last_percent = new DecimalFormat("0.0").format(Globals.nasdaq100.get(i).getLast_pct()) + "%";

                    } else {

                        string_last_percent = new DecimalFormat("0.00").format(Globals.nasdaq100.get(i).getLast_pct()) + "%";

                    }


                    if (Globals.nasdaq100.get(i).getLast_pct() < 0) {// if negative

                        newView.setTextViewText(R.id.chg_pct, string_last_percent);

                        // choose the down-color
                        int default_color;
                        switch (downcolor) {
                            case 0:
                                default_color = Color.BLACK;
                                break;
                            case 1:
                                default_color = Color.BLUE;
                                break;
                            case 2:
                                default_color = Color.CYAN;
                                break;
                            case 3:
                                default_color = Color.DKGRAY;
                                break;
                            case 4:
                                default_color = Color.GRAY;
                                break;
                            case 5:
                                default_color = Color.GREEN;
                                break;
                            case 6:
                                default_color = Color.MAGENTA;
                                break;
                            case 7:
                                default_color = Color.RED;
                                break;
                            case 8:
                                default_color = Color.WHITE;
                                break;
                            case 9:
                                default_color = Color.YELLOW;
                                break;

                            default:
                                default_color = Color.RED;
                        }


                        newView.setTextColor(R.id.chg_pct, default_color);


                    } else {

                        // Unlike in the index block, a member change of exactly 0 lands here and
                        // shows "+0.00%" in the up color.
                        newView.setTextViewText(R.id.chg_pct, "+" + string_last_percent);


                        // choose the Up-color
                        int default_color;
                        switch (upcolor) {
                            case 0:
                                default_color = Color.BLACK;
                                break;
                            case 1:
                                default_color = Color.BLUE;
                                break;
                            case 2:
                                default_color = Color.CYAN;
                                break;
                            case 3:
                                default_color = Color.DKGRAY;
                                break;
                            case 4:
                                default_color = Color.GRAY;
                                break;
                            case 5:
                                default_color = Color.GREEN;
                                break;
                            case 6:
                                default_color = Color.MAGENTA;
                                break;
                            case 7:
                                default_color = Color.RED;
                                break;
                            case 8:
                                default_color = Color.WHITE;
                                break;
                            case 9:
                                default_color = Color.YELLOW;
                                break;

                            default:
                                default_color = Color.GREEN;
                        }


                        newView.setTextColor(R.id.chg_pct, default_color);


                    }


                    // % change (in digits)
                    // ====================


                    // Format last_chg in digits

                    if ((Globals.nasdaq100.get(i).getLast_chg() >= 100) || (Globals.nasdaq100.get(i).getLast_chg() <= (-100))) {

                        // Uses the same 100 threshold as the index block. The price-based and
                        // currency overrides used for the price then apply again, so very small
                        // prices and the listed codes show their change with four decimals.
                        string_last_chg = new DecimalFormat("0.0").format(Globals.nasdaq100.get(i).getLast_chg());

                    } else {

                        string_last_chg = new DecimalFormat("0.00").format(Globals.nasdaq100.get(i).getLast_chg());

                    }

                    if (Globals.nasdaq100.get(i).getLast() <= 0.01F) {
                        string_last_chg = new DecimalFormat("0.0000").format(Globals.nasdaq100.get(i).getLast_chg());
                    }


                    if (Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("EUR") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("GBP") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("AUD") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("CAD") ||
                            Globals.nasdaq100.get(i).getTicker().equalsIgnoreCase("CHF")) {
                        string_last_chg = new DecimalFormat("0.0000").format(Globals.nasdaq100.get(i).getLast_chg());
                    }


                    if (Globals.nasdaq100.get(i).getLast_chg() < 0) {

                        newView.setTextViewText(R.id.price_chg, string_last_chg);

                        // choose the down-color
                        int default_color;
                        switch (downcolor) {
                            case 0:
                                default_color = Color.BLACK;
                                break;
                            case 1:
                                default_color = Color.BLUE;
                                break;
                            case 2:
                                default_color = Color.CYAN;
                                break;
                            case 3:
                                default_color = Color.DKGRAY;
                                break;
                            case 4:
                                default_color = Color.GRAY;
                                break;
                            case 5:
                                default_color = Color.GREEN;
                                break;
                            case 6:
                                default_color = Color.MAGENTA;
                                break;
                            case 7:
                                default_color = Color.RED;
                                break;
                            case 8:
                                default_color = Color.WHITE;
                                break;
                            case 9:
                                default_color = Color.YELLOW;
                                break;

                            default:
                                default_color = Color.RED;
                        }


                        newView.setTextColor(R.id.price_chg, default_color);

                    } else {

                        // A change of exactly 0 shows "+0.00" in the up color here.
                        newView.setTextViewText(R.id.price_chg, "+" + string_last_chg);


                        // choose the Up-color
                        int default_color;
                        switch (upcolor) {
                            case 0:
                                default_color = Color.BLACK;
                                break;
                            case 1:
                                default_color = Color.BLUE;
                                break;
                            case 2:
                                default_color = Color.CYAN;
                                break;
                            case 3:
                                default_color = Color.DKGRAY;
                                break;
                            case 4:
                                default_color = Color.GRAY;
                                break;
                            case 5:
                                default_color = Color.GREEN;
                                break;
                            case 6:
                                default_color = Color.MAGENTA;
                                break;
                            case 7:
                                default_color = Color.RED;
                                break;
                            case 8:
                                default_color = Color.WHITE;
                                break;
                            case 9:
                                default_color = Color.YELLOW;
                                break;

                            default:
                                default_color = Color.GREEN;
                        }


                        newView.setTextColor(R.id.price_chg, default_color);

                    }


                    // 2nd line, 1st block
                    // stock name


                    if (display != 0) {

                        // For extended blocks only, the name line shows the member's name, except
                        // for index 20, which shows the fixed text "Low-High".
                        if (indexToDisplay == 20) {
                            newView.setTextViewText(R.id.stock_name, "Low-High");  //override field
                            newView.setTextColor(R.id.stock_name, choosen_tickercolor);
                        } else {
                            newView.setTextViewText(R.id.stock_name, Globals.nasdaq100.get(i).getName());
                            newView.setTextColor(R.id.stock_name, choosen_tickercolor);
                        }
                    }


                    // 2nd line, 3rd block
                    // RANGE DAY (actually, "Day Low - Day High")
                    // RANGE 52-weeks


                    if (display != 0) {

                        // display 1 fills the range field with the day range, and any other
                        // extended value with the 52-week range. Either range is cut to its first
                        // 16 characters when it is 17 or longer.
                        if (display == 1) {

                            String truncated_RangeDay = Globals.nasdaq100.get(i).getRangeDay(); // by default

                            // A bare "-" means no day range and shows "N/A-N/A"; the length cut
                            // below leaves that replacement alone.
                            if (Globals.nasdaq100.get(i).getRangeDay().equalsIgnoreCase("-")) {
                                truncated_RangeDay = "N/A-N/A";
                            }

                            // Example: a 20-character range keeps characters 0 to 15, and a
                            // 16-character one is shown whole.
                            if (Globals.nasdaq100.get(i).getRangeDay().length() >= 17) {
                                truncated_RangeDay = Globals.nasdaq100.get(i).getRangeDay().substring(0, 16);
                            }

                            newView.setTextViewText(R.id.high_low, truncated_RangeDay);
                            newView.setTextColor(R.id.high_low, choosen_tickercolor);


                            // Flag if you're hitting a DAY LOW or HIGH
                            // =======================================

                            // except for commos


                            if ((indexToDisplay != 23)) {

                                // An exact match of the last price with the day high or low
                                // replaces the range with a marker text. The low test runs second,
                                // so when the last price equals both, the low marker wins. Index
                                // 23 skips both tests.
                                if (Globals.nasdaq100.get(i).getLast() == Globals.nasdaq100.get(i).getHigh()) {

                                    newView.setTextViewText(R.id.high_low, context.getString(R.string.new_day_High));
                                    newView.setTextColor(R.id.high_low, choosen_tickercolor);

                                    Log.d(LOG_TAG, context.getString(R.string.new_day_High));


                                } //  end isNewDayHigh


                                if (Globals.nasdaq100.get(i).getLast() == Globals.nasdaq100.get(i).getLow()) {

                                    newView.setTextViewText(R.id.high_low, context.getString(R.string.new_day_Low));
                                    newView.setTextColor(R.id.high_low, choosen_tickercolor);

                                    Log.d(LOG_TAG, context.getString(R.string.new_day_Low));


                                } // end isNewDayLow

                            } // end if Commos


                            // End : Flag if you're hitting a DAY LOW or HIGH
                            // =======================================


                        } else { // 52-week range

                            // truncate the 52-w range
                            // making sure it won't overflow the tiny widget


                            String truncated_Range52w = Globals.nasdaq100.get(i).getRange52w();


                            if (Globals.nasdaq100.get(i).getRange52w().length() >= 17) {
                                truncated_Range52w = Globals.nasdaq100.get(i).getRange52w().substring(0, 16);
                            }

                            newView.setTextViewText(R.id.high_low, truncated_Range52w);
                            newView.setTextColor(R.id.high_low, choosen_tickercolor);

                        }  // end if display==1




                        // =====================================
                        // Check for new 52-week HIGHs & LOWs
                        // except for Commos
                        // and a few tickers
                        // =====================================


                        if ((indexToDisplay != 23) && (!Globals.nasdaq100.get(i).getTicker().equals("MIB")) && (!Globals.nasdaq100.get(i).getName().equals("SCHNEIDER ELEC."))) {


                            // These checks run after the range text and overwrite it, from lowest
                            // to highest precedence: range, day high, day low, 52-week high,
                            // 52-week low. A "-" 52-week range forces "N/A-N/A" even in day-range
                            // mode, and a zero high or low never counts. This exclusion tests the
                            // ticker for "MIB", while the star check tests the name.
                            if (Globals.nasdaq100.get(i).getRange52w().equalsIgnoreCase("-")) {
                                newView.setTextViewText(R.id.high_low, "N/A-N/A");
                                newView.setTextColor(R.id.high_low, choosen_tickercolor);
                            } else if ((Globals.nasdaq100.get(i).getHigh() != 0) && (Globals.nasdaq100.get(i).getHigh() == Globals.nasdaq100.get(i).getHigh_52w())) {

                                newView.setTextViewText(R.id.high_low, context.getString(R.string.new_52w_High));
                                newView.setTextColor(R.id.high_low, choosen_tickercolor);


                                Log.d(LOG_TAG, context.getString(R.string.new_52w_High));

                            } //  end new_52w_High


                            if (Globals.nasdaq100.get(i).getRange52w().equalsIgnoreCase("-")) {
                                newView.setTextViewText(R.id.high_low, "N/A-N/A");
                                newView.setTextColor(R.id.high_low, choosen_tickercolor);
                            } else if ((Globals.nasdaq100.get(i).getLow() != 0) && (Globals.nasdaq100.get(i).getLow() == Globals.nasdaq100.get(i).getLow_52w())) {

                                newView.setTextViewText(R.id.high_low, context.getString(R.string.new_52w_Low));
                                newView.setTextColor(R.id.high_low, choosen_tickercolor);


                                Log.d(LOG_TAG, context.getString(R.string.new_52w_Low));

                            } // end new_52w_Low


                        }// end if


                    } // end if display!=0


                    // add the stocks-blocks to the widget
                    // ===================================

                    if (layout_switch) {
                        // Each drawn block is appended after the index block in the same container
                        // as the index block.
                        remoteView.addView(R.id.view_container, newView);
                    } else {
                        remoteView.addView(R.id.view_container2, newView);
                    }


                    if (i >= 0) {
                        Log.d(LOG_TAG, "Block #" + (i + 1) + " added : ticker " + Globals.nasdaq100.get(i).getTicker() + " = " + Globals.nasdaq100.get(i).getLast() + " => " + string_last_percent);
                    }


                } else { // zero price

                    if (i >= 0) {
                        Log.d(LOG_TAG, "Block #" + (i + 1) + " SKIPPED : ticker " + Globals.nasdaq100.get(i).getTicker() + " as LAST = 0");
                    }
                }


            }// end main loop : for i=0


        } else { // nb of items = 0


            // Reached when no member entries remain after trimming and padding, for example with
            // an empty watch list; the tape then holds only the index block.
            Log.d(LOG_TAG, "***********************");
            Log.d(LOG_TAG, "NO BLOCK TO DISPLAY ???");
            Log.d(LOG_TAG, "***********************");


        }


    }// end method construct_the_tape


    // ==========================================
    // end : construct_the_tape
    // ==========================================


    // ==========
    // onDeleted
    // ==========

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        mContext = context;
        Log.d(LOG_TAG, "onDelete()");

        // Turn off all actions and wipe preferences related
        // to each deleted app widget
        for (int appWidgetId : appWidgetIds) {
            // Passing -1 cancels the widget's repeating alarm. setAlarm rebuilds the same id-based
            // intent, so the cancel matches the alarm that was set.
            setAlarm(context, appWidgetId, -1);
            Log.d(LOG_TAG, "Removing preference for id " + appWidgetId);

            // Removes only the Paused, ControlsActive and UpdateFrequency keys; other per-widget
            // settings such as IndexToDisplay stay in the preferences file.
            deleteStateForId(context, appWidgetId);

        }

        super.onDeleted(context, appWidgetIds);
    }


    // ================
    // onHandleAction
    // ================

    public void onHandleAction(Context context, int appWidgetId, Uri data) {

        // Handles a tap broadcast for one widget. It reloads the widget's settings, rebuilds the
        // layout that was drawn last without touching Globals, applies the command carried in the
        // URI fragment, and pushes the result. The commands are "active", "playpause" and
        // "refresh", matched without case.
        mContext = context;
        Log.d(LOG_TAG, "onHandleAction():");
        Log.d(LOG_TAG, "=============================");


        // initialize the State (on/off) of given widget control-ID
        State state = getState(context, appWidgetId);

        // Get preferences

        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Get all the #appWidgetId preferences/config
        indexToDisplay = config.getInt(String.format("IndexToDisplay-%d", appWidgetId), 0);
        Log.d(LOG_TAG, "***indexToDisplay*** =" + indexToDisplay);

        // These reads and defaults duplicate the ones in onUpdate; keeping them equal makes a tap
        // use the same layout and colors as the last fetch.
        updateFrequency = config.getInt(String.format("UpdateFrequency-%d", appWidgetId), 3);
        Log.d(LOG_TAG, "***updateFrequency*** =" + updateFrequency);

        toggle_Use_User_List = (config.getBoolean(String.format("UserList-%d", appWidgetId), false));
        Log.d(LOG_TAG, "***toggle_Use_User_List *** =" + toggle_Use_User_List);

        speed = config.getInt(String.format("Speed-%d", appWidgetId), 0); // 0 = slow; 1 = medium; 2 = fast
        Log.d(LOG_TAG, "***speed*** = " + speed);

        transparency = config.getInt(String.format("Transparency-%d", appWidgetId), 1); // 0 = transparent, 1=default, 2=black
        Log.d(LOG_TAG, "***transparency*** = " + transparency);

        tickercolor = config.getInt(String.format("TickerColor-%d", appWidgetId), 8); // 8 = white
        Log.d(LOG_TAG, "***tickercolor*** = " + tickercolor);

        upcolor = config.getInt(String.format("UpColor-%d", appWidgetId), 5); // 5 = green
        Log.d(LOG_TAG, "***upcolor*** = " + upcolor);

        downcolor = config.getInt(String.format("DownColor-%d", appWidgetId), 7); // 7 = red
        Log.d(LOG_TAG, "***downcolor*** = " + downcolor);

        display = config.getInt(String.format("Display-%d", appWidgetId), 1); // 0 = compact blocks; otherwise extended blocks
        Log.d(LOG_TAG, "***display*** = " + display);

        updatemode = config.getInt(String.format("UpdateMode-%d", appWidgetId), 2); // 0 = paused, 1=only on Wifi, 2=Wifi+mobile
        Log.d(LOG_TAG, "***updatemode*** = " + updatemode);

        widget_rating = config.getFloat(String.format("Rating-%d", appWidgetId), 0F);
        Log.d(LOG_TAG, "***widget_rating*** = " + widget_rating);


        // No blocks are added to this view; only the footer texts and controls set below go with
        // it to updateAppWidget.
        RemoteViews remoteView = null;


        // Define the tickercolor

        int choosen_tickercolor;
        // Same palette mapping as in onPostExecute, with the same gray fallback.
        switch (tickercolor) {
            case 0:
                choosen_tickercolor = Color.BLACK;
                break;
            case 1:
                choosen_tickercolor = Color.BLUE;
                break;
            case 2:
                choosen_tickercolor = Color.CYAN;
                break;
            case 3:
                choosen_tickercolor = Color.DKGRAY;
                break;
            case 4:
                choosen_tickercolor = Color.GRAY;
                break;
            case 5:
                choosen_tickercolor = Color.GREEN;
                break;
            case 6:
                choosen_tickercolor = Color.MAGENTA;
                break;
            case 7:
                choosen_tickercolor = Color.RED;
                break;
            case 8:
                choosen_tickercolor = Color.WHITE;
                break;
            case 9:
                choosen_tickercolor = Color.YELLOW;
                break;

            default:
                choosen_tickercolor = Color.GRAY;
        }


        // Display ticker color choice into Log
        Log.d(LOG_TAG, "***choosen_tickercolor*** = " + choosen_tickercolor);


        // Choose the correct layout (XML)
        // ===============================

        // Get preference of layout-ID
        // to switch between 2 different widgets (widget & widget2)
        // ========================================================
        Boolean layout_switch = config.getBoolean(String.format("LayoutSwitcher-%d", appWidgetId), true);
        // Read without flipping and with default true, which is the value the first successful
        // draw stores, so this picks the variant that was drawn last.
        Log.d(LOG_TAG, "layout_switch=" + layout_switch);

        // ============
        // TRANSPARENT
        // ============

        if (transparency == 0) {

            // Same layout matrix as in onPostExecute, without the log lines; transparency and
            // speed must each be 0 to 2 for remoteView to be assigned.
            if (display == 0) {
                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_slow);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_slow);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_medium);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_medium);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_fast);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_fast);
                    }
                }

            } else {

                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_slow_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_slow_extended);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_medium_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_medium_extended);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget_fast_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.transparent_widget2_fast_extended);
                    }
                }
            }
        }

        // ============
        // TRANSLUCENT
        // ============

        if (transparency == 1) {

            if (display == 0) {
                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_slow);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_slow);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_medium);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_medium);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_fast);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_fast);
                    }
                }

            } else {

                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_slow_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_slow_extended);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_medium_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_medium_extended);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_fast_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.widget2_fast_extended);
                    }
                }
            }
        }


        if (transparency == 2) {

            if (display == 0) {
                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_slow);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_slow);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_medium);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_medium);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_fast);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_fast);
                    }
                }

            } else {

                if (speed == 0) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_slow_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_slow_extended);
                    }
                }
                if (speed == 1) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_medium_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_medium_extended);
                    }
                }
                if (speed == 2) {
                    if (layout_switch) {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget_fast_extended);
                    } else {
                        remoteView = new RemoteViews(context.getPackageName(), R.layout.black_widget2_fast_extended);
                    }
                }

            }
        }


        // resolve action
        String controlType = data.getFragment();
        // The command is the URI fragment set by makeControlPendingIntent; for example,
        // "playpause" comes from a URI ending in "#playpause".
        Log.e(LOG_TAG, "controlType=" + controlType);

        // toggle activation-state of controls-action
        state.controlsActive = !state.controlsActive;
        // controlsActive flips on every tap and is saved before the command runs. A first tap on
        // the frame shows the control bar and a second hides it, while playpause and refresh set
        // it back to false below.
        storeState(context, appWidgetId, state);


        if (controlType.equalsIgnoreCase("active")) {
            // Taps on the widget only toggle the controls


        } else if (controlType.equalsIgnoreCase("playpause")) {


            // inverse & toggle the PAUSE value

            state.paused = !state.paused;

            // getState set paused to whether updatemode is 0, so this flip pauses a running widget
            // or resumes a paused one. storeState below turns the new value into UpdateMode 0, or
            // back to 2.
            if (state.paused) {

                // Cancels the repeating alarm, so no update broadcasts arrive until a resume or
                // refresh sets it again.
                setAlarm(context, appWidgetId, -1);

                Log.d(LOG_TAG, "state.paused !!!");

                Toast.makeText(context, "Data Refresh is now Paused !", Toast.LENGTH_LONG).show();

                String index_text;
                switch (indexToDisplay) { // define the display ticker & tape info
                    case 0:
                        index_text = Globals.INDEX_0_NAME;
                        break;
                    case 1:
                        index_text = Globals.INDEX_1_NAME;
                        break;
                    case 2:
                        index_text = Globals.INDEX_2_NAME;
                        break;
                    case 3:
                        index_text = Globals.INDEX_3_NAME;
                        break;
                    case 4:
                        index_text = Globals.INDEX_4_NAME;
                        break;
                    case 5:
                        index_text = Globals.INDEX_5_NAME;
                        break;
                    case 6:
                        index_text = Globals.INDEX_6_NAME;
                        break;
                    case 7:
                        index_text = Globals.INDEX_7_NAME;
                        break;
                    case 8:
                        index_text = Globals.INDEX_8_NAME;
                        break;
                    case 9:
                        index_text = Globals.INDEX_9_NAME;
                        break;
                    case 10:
                        index_text = Globals.INDEX_10_NAME;
                        break;
                    case 11:
                        index_text = Globals.INDEX_11_NAME;
                        break;
                    case 12:
                        index_text = Globals.INDEX_12_NAME;
                        break;
                    case 13:
                        index_text = Globals.INDEX_13_NAME;
                        break;
                    case 14:
                        index_text = Globals.INDEX_14_NAME;
                        break;
                    case 15:
                        index_text = Globals.INDEX_15_NAME;
                        break;
                    case 16:
                        index_text = Globals.INDEX_16_NAME;
                        break;
                    case 17:
                        index_text = Globals.INDEX_17_NAME;
                        break;
                    case 18:
                        index_text = Globals.INDEX_18_NAME;
                        break;
                    case 19:
                        index_text = Globals.INDEX_19_NAME;
                        break;
                    case 20:
                        index_text = Globals.INDEX_20_NAME;
                        break;
                    case 21:
                        index_text = Globals.INDEX_21_NAME;
                        break;
                    case 22:
                        index_text = Globals.INDEX_22_NAME;
                        break;
                    case 23:
                        index_text = Globals.INDEX_23_NAME;
                        break;
                    case 24:
                        index_text = Globals.INDEX_24_NAME;
                        break;
                    case 25:
                        index_text = Globals.INDEX_25_NAME;
                        break;

                    default:
                        index_text = "INDEX";
                }


                // Change layout
                // =============

                if (display == 0) {
                    // A compact tape shows the index name plus " (paused)" in the footer that
                    // matches layout_switch, or "Main indexes (paused)" for index 20; an extended
                    // tape clears the footer.
                    if (layout_switch) {

                        if (indexToDisplay == 20) {
                            remoteView.setTextViewText(R.id.loading, "Main indexes (paused)");
                            remoteView.setTextColor(R.id.loading, choosen_tickercolor);
                        } else {
                            remoteView.setTextViewText(R.id.loading, index_text + " (paused)");
                            remoteView.setTextColor(R.id.loading, choosen_tickercolor);
                        }

                    } else {

                        if (indexToDisplay == 20) {
                            remoteView.setTextViewText(R.id.loading2, "Main indexes (paused)");
                            remoteView.setTextColor(R.id.loading2, choosen_tickercolor);
                        } else {
                            remoteView.setTextViewText(R.id.loading2, index_text + " (paused)");
                            remoteView.setTextColor(R.id.loading2, choosen_tickercolor);

                        }
                    }
                } else {
                    // extended display
                    if (layout_switch) {
                        remoteView.setTextViewText(R.id.loading, "");
                        remoteView.setTextColor(R.id.loading, choosen_tickercolor);
                    } else {
                        remoteView.setTextViewText(R.id.loading2, "");
                        remoteView.setTextColor(R.id.loading2, choosen_tickercolor);

                    }
                }


                // Hides the controls again and saves paused, which stores UpdateMode 0.
                state.controlsActive = false;
                storeState(context, appWidgetId, state);


            } else { // if not state.paused, it means you want to re-start the refresh

                // Resuming: the toast reads the stored frequency with default 3, while the alarm
                // below uses state.updateFrequency, whose default is -1 and so cancels instead of
                // setting.
                Log.d(LOG_TAG, "state.restarted !!!");


                // Get preference
                int updateFrequency = config.getInt(String.format("UpdateFrequency-%d", appWidgetId), 3);


                //Toast notify (auto refresh)
                String[] frequencies = context.getResources().getStringArray(R.array.time_array);

                // The frequency value indexes time_array directly, so that array needs an entry
                // for every value that can be stored.
                Toast.makeText(context, "Refreshing Data every " + frequencies[updateFrequency], Toast.LENGTH_LONG).show();


                // Set alarm
                int updateRateSeconds;
                // Frequency table: 0 to 4 give 120, 300, 900, 1800 and 3600 seconds, and any other
                // value gives -1, which setAlarm treats as cancel.
                switch (state.updateFrequency) {
                    case 0:
                        updateRateSeconds = 2 * 60;
                        break;
                    case 1:
                        updateRateSeconds = 5 * 60;
                        break;
                    case 2:
                        updateRateSeconds = 15 * 60;
                        break;
                    case 3:
                        updateRateSeconds = 30 * 60;
                        break;
                    case 4:
                        updateRateSeconds = 60 * 60;
                        break;
                    default:
                        updateRateSeconds = -1;
                }


                // setAlarm starts the repeat at the current elapsed time, so the first update
                // broadcast is due at once and the tape refetches without waiting a full period.
                setAlarm(context, appWidgetId, updateRateSeconds);

                Log.d(LOG_TAG, "state.updateFrequency = " + updateRateSeconds);


                // Change layout
                // =============

                if (layout_switch) {
                    // Shows "Updating Data ..." in the current variant's footer until the fetch
                    // started by the alarm redraws the tape.
                    remoteView.setTextViewText(R.id.loading, "Updating Data ...");
                    remoteView.setTextColor(R.id.loading, choosen_tickercolor);
                } else {
                    remoteView.setTextViewText(R.id.loading2, "Updating Data ...");
                    remoteView.setTextColor(R.id.loading2, choosen_tickercolor);

                }


                state.controlsActive = false;
                storeState(context, appWidgetId, state);


            }


        } else if (controlType.equalsIgnoreCase("refresh")) {

            //refresh button


            Log.d(LOG_TAG, "REFRESH clicked ! ");


            // manual_refresh: assign it ON
            // check it in : do_the_heavy_lifting()
            // ========================

            Log.d(LOG_TAG, "Forced/Manual REFRESH ... ");
            // Read by do_the_heavy_lifting on the next fetch, where it overrides the pause and the
            // Wifi-only rule. Because it lives in Globals, it applies to whichever widget fetches
            // next.
            Globals.manual_refresh = true;


            // Set (re-start) alarm
            int updateRateSeconds;
            // Setting the alarm again with the stored frequency makes its first broadcast due
            // immediately; that broadcast carries this widget's id and leads through onReceive and
            // onUpdate to the forced fetch. With no stored frequency the value is -1, the alarm is
            // cancelled, and no fetch follows from here.
            switch (state.updateFrequency) {
                case 0:
                    updateRateSeconds = 2 * 60;
                    break;
                case 1:
                    updateRateSeconds = 5 * 60;
                    break;
                case 2:
                    updateRateSeconds = 15 * 60;
                    break;
                case 3:
                    updateRateSeconds = 30 * 60;
                    break;
                case 4:
                    updateRateSeconds = 60 * 60;
                    break;
                default:
                    updateRateSeconds = -1;
            }
            setAlarm(context, appWidgetId, updateRateSeconds); //re-start the clock


            // Change layout
            // =============

            if (layout_switch) {
                remoteView.setTextViewText(R.id.loading, "Updating Data ...");
                remoteView.setTextColor(R.id.loading, choosen_tickercolor);
            } else {
                remoteView.setTextViewText(R.id.loading2, "Updating Data ...");
                remoteView.setTextColor(R.id.loading2, choosen_tickercolor);

            }


            // Refresh hides the controls and saves the state; storeState also rewrites UpdateMode
            // from the unchanged paused value.
            state.controlsActive = false; // not clicking anymore
            storeState(context, appWidgetId, state);
        }


        // Apply changes
        updateDisplayState(context, remoteView, state, appWidgetId);


    }// ------------ END onHandleAction -------------


    // updateDisplayState()
    // it will manage the visibility of the 3 controls .

    // Sync widgets' controls to state
    public void updateDisplayState(Context context, RemoteViews remoteView,
                                   State state, int appWidgetId) {


        // Shows or hides the control bar according to state, sets the click targets and pushes
        // remoteView to the widget. When the bar is hidden, the state is saved as inactive, so the
        // next tap starts from a known value.
        Log.w(LOG_TAG, "updateDisplayState()...");
        Log.w(LOG_TAG, "state.controlsActive=" + state.controlsActive);
        Log.w(LOG_TAG, "state.paused=" + state.paused);

        mContext = context;


        // Globals.coming_back_from_config_save_button forces the bar hidden for one call and is
        // reset to false right after.
        if (!state.controlsActive || (Globals.coming_back_from_config_save_button)) {

            remoteView.setViewVisibility(R.id.controls_frame, View.GONE); // hide controls button if not pressed
            Globals.coming_back_from_config_save_button = false; // re-set to original (false) state

            state.controlsActive = false; // and disactivate the flag
            storeState(context, appWidgetId, state);

        } else {

            // createPendingIntent for each button

            remoteView.setViewVisibility(R.id.controls_frame, View.VISIBLE);  // display the controls frame

            //define action on CLICK (of each button)

            remoteView.setOnClickPendingIntent(R.id.play_pause, makeControlPendingIntent(context, "playpause", appWidgetId));
            // Each button gets its own broadcast carrying the widget id and its command; the next
            // button sends "refresh".
            remoteView.setOnClickPendingIntent(R.id.next, makeControlPendingIntent(context, "refresh", appWidgetId));

            // config

            Intent configIntent = new Intent(context, ImagesWidgetConfiguration.class);
            // The id also goes into the intent data, giving each widget a distinct Intent.
            // PendingIntents with request code 0 are matched by action, data and component but not
            // extras, so without it all widgets would share one and FLAG_UPDATE_CURRENT would
            // overwrite the id extra.
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configIntent.setData(Uri.withAppendedPath(Uri.parse(URI_SCHEME
                    + "://widget/id/"), String.valueOf(appWidgetId)));

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    configIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            remoteView.setOnClickPendingIntent(R.id.config, pendingIntent);

            // The button shows the play image while paused and the pause image while running.
            if (state.paused) {
                remoteView.setImageViewResource(R.id.play_pause, R.drawable.ic_menu_play_clip);
            } else {
                remoteView.setImageViewResource(R.id.play_pause, R.drawable.ic_menu_pause);
            }
        }


        // The frame always sends "active", so a tap on it toggles the control bar.
        remoteView.setOnClickPendingIntent(R.id.widget_frame, makeControlPendingIntent(context, "active", appWidgetId));


        // updateAppWidget replaces the widget's whole view with remoteView, so only what was set
        // on this object is shown.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId,
                remoteView);


    }


    // read the stored state of a widget
    //
    private State getState(Context context, int appWidgetId) {

        // Builds a fresh State from preferences. paused is read from "Paused-<id>" and then
        // overwritten from UpdateMode, so UpdateMode 0 alone decides whether a widget is paused.
        // It also writes this instance's updatemode and config fields.
        State state = new State();

        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing frequency gives -1, which the alarm switches treat as no alarm.
        state.updateFrequency = config.getInt(String.format("UpdateFrequency-%d", appWidgetId), -1);
        state.paused = config.getBoolean(String.format("Paused-%d", appWidgetId), false);
        state.controlsActive = config.getBoolean(String.format("ControlsActive-%d", appWidgetId), false);

        updatemode = config.getInt(String.format("UpdateMode-%d", appWidgetId), 2);

        if (updatemode == 0) {
            state.paused = true;
        } else {
            state.paused = false;
        }

        return state;
    }


    // =======================================
    // save the state of a widget
    // =======================================

    private void storeState(Context context, int appWidgetId, State state) {

        // Writes paused and controlsActive, and keeps UpdateMode consistent with paused because
        // getState reads paused back from it. Example: a Wifi-only widget (mode 1) that is paused
        // is stored as 0, and resuming it then stores 2, not 1.
        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = config.edit();
        edit.putBoolean(String.format("Paused-%d", appWidgetId), state.paused);
        edit.putBoolean(String.format("ControlsActive-%d", appWidgetId), state.controlsActive);

        // Pausing persists UpdateMode 0, which getState reads back as paused. Un-pausing a paused
        // widget stores the default mode 2 (Wifi+mobile).
        if (state.paused) {
            edit.putInt(String.format("UpdateMode-%d", appWidgetId), 0);
        } else if (config.getInt(String.format("UpdateMode-%d", appWidgetId), 2) == 0) {
            edit.putInt(String.format("UpdateMode-%d", appWidgetId), 2);
        }

        // commit writes synchronously, so a getState right after this sees the new values.
        edit.commit();
    }


    /**
     * Removes the three State keys of a deleted widget from the shared preferences file.
     */
    private void deleteStateForId(Context context, int appWidgetId) {
        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = config.edit();
        edit.remove(String.format("Paused-%d", appWidgetId));
        edit.remove(String.format("ControlsActive-%d", appWidgetId));
        edit.remove(String.format("UpdateFrequency-%d", appWidgetId));

        edit.commit();

    }


    // generate PendingIntent
    //

    private PendingIntent makeControlPendingIntent(Context context,
                                                   String command, int appWidgetId) {
        Intent active = new Intent(context, ImagesWidgetProvider.class);
        active.setAction(ACTION_WIDGET_CONTROL);
        active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        Uri data = Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/#" + command), String.valueOf(appWidgetId));
        active.setData(data);


        // FLAG_ONE_SHOT lets each PendingIntent fire once; updateDisplayState builds new ones on
        // every push, so each pushed view gets fresh ones.
        return (PendingIntent.getBroadcast(context, 0, active, PendingIntent.FLAG_ONE_SHOT));
    }


    // =============
    // onReceive
    // =============

    @Override
    public void onReceive(Context context, Intent intent) {
        // Routes broadcasts by action: deletion to onDeleted, control taps to onHandleAction, and
        // updates to alarm setup plus the base class; everything else goes to the base class.
        final String action = intent.getAction();

        Log.d(LOG_TAG, "=============================");
        Log.d(LOG_TAG, "OnReceive:Action: " + action);


        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {

            // Handles the single id from EXTRA_APPWIDGET_ID. super is not called on this path, so
            // onDeleted runs once, through this call.
            final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[]{appWidgetId});
            }

        } else if (ACTION_WIDGET_CONTROL.equals(action)) {

            // Broadcasts without an id are ignored; intent.getData() carries the command fragment
            // that onHandleAction reads.
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                onHandleAction(context, appWidgetId, intent.getData());
            }

        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {


            // Only update broadcasts that do not carry the images_widget scheme set the alarms;
            // the alarm's own broadcasts carry it. If an alarm broadcast reset the alarm, the
            // repeat would restart at the current time and send another broadcast at once.
            if (!URI_SCHEME.equals(intent.getScheme())) {

                // (re)start the recurring alarm of each widget

                if ((intent != null) && (intent.getExtras() != null)) {
                    // The loop sets the alarm for each listed widget from its stored frequency and
                    // skips widgets without one.
                    int[] appWidgetIds = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                    for (int appWidgetId : appWidgetIds) {


                        config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        int updateFrequency = config.getInt(String.format("UpdateFrequency-%d", appWidgetId), -1);

                        int updateRateSeconds;
                        switch (updateFrequency) {
                            case 0:
                                updateRateSeconds = 2 * 60;
                                break;
                            case 1:
                                updateRateSeconds = 5 * 60;
                                break;
                            case 2:
                                updateRateSeconds = 15 * 60;
                                break;
                            case 3:
                                updateRateSeconds = 30 * 60;
                                break;
                            case 4:
                                updateRateSeconds = 60 * 60;
                                break;
                            default:
                                updateRateSeconds = -1;
                        }


                        // -1 means no stored or no valid frequency, so no alarm is set and none is
                        // cancelled here.
                        if (updateRateSeconds != -1) {
                            Log.d(LOG_TAG, "Starting recurring alarm for id " + appWidgetId);
                            setAlarm(context, appWidgetId, updateRateSeconds);
                        }
                    }
                } else {
                    Log.d(LOG_TAG, "the most frequent Crash Error : NullPointerException in ImagesWidgetProvider.onReceive()");
                }


            }
            // The base class reads EXTRA_APPWIDGET_IDS and calls onUpdate, which starts the fetch;
            // alarm broadcasts take only this step.
            super.onReceive(context, intent);
        } else {
            super.onReceive(context, intent);
        }
    }


    // =======================
    // Manage the recurring event
    //

    private void setAlarm(Context context, int appWidgetId, int updateRateSeconds) {
        // Builds the update broadcast for one widget and either sets it repeating or cancels it.
        // The same intent is rebuilt in both cases, so a cancel matches the PendingIntent that was
        // set.
        Intent widgetUpdate = new Intent(context, ImagesWidgetProvider.class);
        widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        // The id in the data URI keeps each widget's alarm separate; with request code 0 and
        // identical data, all widgets would share a single alarm.
        widgetUpdate.setData(Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"), String.valueOf(appWidgetId)));

        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this data and replaces its
        // extras.
        PendingIntent newPending = PendingIntent.getBroadcast(context, 0,
                widgetUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (updateRateSeconds >= 0) {
            // Starts now and repeats every updateRateSeconds. ELAPSED_REALTIME does not wake the
            // device, so alarms that come due during sleep are delivered when it wakes. Example:
            // 15 minutes is 900 seconds, or 900000 ms; the largest rate, 3600 seconds, is 3600000
            // ms and fits in an int.
            alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), updateRateSeconds * 1000, newPending);

        } else {
            // Any negative rate cancels; every caller that stops updates passes -1.
            alarms.cancel(newPending);
        }
    }


    // ================
    //  Widget state
    // ================

    private class State {

        /**
         * paused mirrors UpdateMode 0, controlsActive says whether the control bar is shown, and
         * updateFrequency holds the stored frequency value, or -1 when none is stored.
         */
        boolean paused;
        boolean controlsActive;
        int updateFrequency;
    }

}
