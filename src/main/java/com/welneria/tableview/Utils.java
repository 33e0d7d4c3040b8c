package com.welneria.tableview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Holds the app's own settings (theme, refresh and the ads window) in static fields, as Controller
 * holds the login, proxy and column settings. setSettingValue writes them and
 * getStoredSettingValue reads them back.
 */
public class Utils {
    private final static String LOG_TAG = Utils.class.getName();

    static final int ADS_FREE_SECONDS = 24 * 60 * 60;

    // Index into SettingActivity's theme list and the theme arrays; -1 means none chosen.
    public static int themeCurrent = -1;
    public static Typeface fontFace = Typeface.DEFAULT;
    // Milliseconds between two automatic refreshes of the table.
    public static int refresh_rate = 60000;
    public static boolean auto_refresh = false;
    // True while no ad was opened in the last 24 hours, so the ads show.
    public static boolean addOn = true;
    // Both in seconds since 1970.
    public static long currentTimeSince1970 = 0;
    public static long AdsClickedTimeSince1970 = 0;

    /**
     * Sets the chosen theme's style on the activity; call it before setContentView.
     */
    public static void onActivityCreateSetTheme(Activity activity) {
        if (themeCurrent != -1) {
            TypedArray styles = activity.getResources().obtainTypedArray(R.array.theme_styles);
            activity.setTheme(styles.getResourceId(themeCurrent, R.style.AppTheme));
            styles.recycle();
        }
    }

    /**
     * Paints the activity's content with the chosen theme's background; call it after
     * setContentView.
     */
    public static void changeBackground(Activity activity) {
        if (themeCurrent != -1) {
            TypedArray colors = activity.getResources().obtainTypedArray(R.array.theme_backgrounds);
            activity.findViewById(android.R.id.content).setBackgroundColor(colors.getColor(themeCurrent, 0));
            colors.recycle();
        }
    }

    /**
     * Keeps the theme and, with recreate, finishes the activity so that it is started again in it.
     */
    public static void changeToTheme(Context context, Activity activity, Class<?> cls, int theme, boolean recreate) {
        Log.d(LOG_TAG, " : changeToTheme " + cls.getSimpleName() + " : " + theme);
        themeCurrent = theme;
        setSettingValue(context);
        if (recreate && activity != null) {
            activity.finish();
        }
    }

    /**
     * Takes the current time and shows the ads again once 24 hours have passed since one was
     * opened.
     */
    public static void setAdsOnTime(Context context) {
        currentTimeSince1970 = System.currentTimeMillis() / 1000;
        if (currentTimeSince1970 - AdsClickedTimeSince1970 >= ADS_FREE_SECONDS) {
            addOn = true;
        }
        setSettingValue(context);
    }

    public static void setSettingValue(Context con) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
        editor.putInt("themeCurrent", themeCurrent);
        editor.putInt("refresh_rate", refresh_rate);
        editor.putBoolean("auto_refresh", auto_refresh);
        editor.putBoolean("addOn", addOn);
        editor.putLong("AdsClickedTimeSince1970", AdsClickedTimeSince1970);
        if (editor.commit() == false) {
            Log.e(LOG_TAG, " : error in setSettingValue ");
        }
    }

    /**
     * The defaults repeat the field initializers.
     */
    public static void getStoredSettingValue(Context con) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(con);
        themeCurrent = sharedpreferences.getInt("themeCurrent", -1);
        refresh_rate = sharedpreferences.getInt("refresh_rate", 60000);
        auto_refresh = sharedpreferences.getBoolean("auto_refresh", false);
        addOn = sharedpreferences.getBoolean("addOn", true);
        AdsClickedTimeSince1970 = sharedpreferences.getLong("AdsClickedTimeSince1970", 0);
    }
}
