/*
 * Shows the challenge table. onCreate loads the stored settings, inflates the table, builds the
 * adapter and wires the three buttons, then either opens settings or starts a load. A refresh
 * spins the refresh button and asks a new Controller for the active challenges; static
 * stopAnimation ends the spin through the saved instance. Auto refresh is a self-reposting Handler
 * runnable, added in onResume and removed in onPause, so it runs only while this screen is in
 * front.
 */
package com.welneria.tableview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.welneria.tableview.data.Controller;

import java.util.ArrayList;

/**
 * The app's start: the member's active challenges in a sortable table, with refresh, auto refresh,
 * share and settings. Without a token it opens SettingActivity, where signing in lives.
 */
public class MainActivity extends Activity {
    private final static String LOG_TAG = MainActivity.class.getName();

    /**
     * Static so that the static getActivity and stopAnimation can reach the live screen. onDestroy
     * clears it only if no newer instance has replaced it.
     */
    private static MainActivity mainActivity = null;
    /**
     * Replaced on every onCreate. The tests read the table rows through it.
     */
    public static ChallengeTableDataAdapter challengeTableDataAdapter = null;
    private View btnRefresh;
    /**
     * A Handler built here posts to the main thread's looper, so each refresh runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler();

    public static Activity getActivity() {
        return mainActivity;
    }

    /**
     * Reloads the table every Utils.refresh_rate ms while Utils.auto_refresh is on.
     */
    private final Runnable mAutoRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Reposting itself makes a chain: each run reloads, then waits refresh_rate ms. With
            // 60000 that is one reload a minute.
            mHandler.postDelayed(this, Utils.refresh_rate);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, " : onCreate-->");
        super.onCreate(savedInstanceState);
        // Set before any refresh, so stopAnimation can reach this screen when the load's answer
        // arrives.
        mainActivity = this;
        // The columns and the theme must be known before the table is inflated.
        Controller.getStoredSettingValue(getApplicationContext());
        Utils.getStoredSettingValue(getApplicationContext());
        Utils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_main);
        Utils.changeBackground(this);

        SortableChallengeTableView challengeTableView = (SortableChallengeTableView) findViewById(R.id.tableView);
        // The adapter starts empty, and rows appear only after a load.
        challengeTableDataAdapter = new ChallengeTableDataAdapter(this, new ArrayList<>(), challengeTableView);
        challengeTableView.setDataAdapter(challengeTableDataAdapter);

        btnRefresh = findViewById(R.id.btnRefresh);
        btnRefresh.setOnClickListener(OnRefreshPress);
        findViewById(R.id.btnSettings).setOnClickListener(OnSettingsPress);
        findViewById(R.id.btnShare).setOnClickListener(OnSharePress);

        // An empty token counts as not signed in. The table stays empty and settings opens on top
        // of it.
        if ("".equals(Controller.token)) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            refresh();
        }
        Log.d(LOG_TAG, " : onCreate<--");
    }

    @Override
    protected void onResume() {
        Log.d(LOG_TAG, " : onResume-->startRepeatingTask");
        super.onResume();
        if (Utils.auto_refresh) {
            // The first automatic reload comes after one full interval, not at once. auto_refresh
            // is read on each resume, so a change made in settings applies on return.
            mHandler.postDelayed(mAutoRefresh, Utils.refresh_rate);
        }
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, " : onPause-->stopRepeatingTask");
        super.onPause();
        // Removing the pending run stops reloads in the background. It also keeps the next
        // onResume from starting a second chain.
        mHandler.removeCallbacks(mAutoRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may have taken the static field already; only this screen's own
        // reference is cleared.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Loads the active challenges; the refresh button turns until Controller's callback calls
     * stopAnimation.
     */
    private void refresh() {
        // Pivots at the view's centre and turns once per 1000 ms. INFINITE keeps it turning until
        // clearAnimation.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        btnRefresh.startAnimation(rotate);
        new Controller().getActChallenges();
    }

    public static void stopAnimation() {
        // No live screen means there is nothing to stop.
        if (mainActivity != null) {
            mainActivity.btnRefresh.clearAnimation();
        }
    }

    private final View.OnClickListener OnRefreshPress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refresh();
        }
    };

    private final View.OnClickListener OnSettingsPress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        }
    };

    private final View.OnClickListener OnSharePress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The test shows the shape of this text: a CSV header line, then one Challenge.getData
            // line per table row.
            send.putExtra(Intent.EXTRA_TEXT, Controller.getChallengeData());
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        }
    };
}
