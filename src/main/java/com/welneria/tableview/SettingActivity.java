/*
 * Settings screen that ties the login, proxy, table-column, theme, refresh-rate and ad widgets to
 * static fields on Controller and Utils. restoreState loads stored values into the views when the
 * screen is built or restored. saveState copies them back and hands them to
 * Controller.setSettingValue, and many handlers call it, so the static fields stay close to what
 * the views show. The refresh slider maps 5-second steps onto Utils.refresh_rate. Theme selection
 * and back navigation restart activities through Utils.changeToTheme, and the login button either
 * signs in through a new Controller or clears the token. A static reference to the live instance
 * is kept from onCreate to onDestroy so other activities can fetch it.
 */
package com.welneria.tableview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welneria.tableview.data.Controller;
import com.welneria.tableview.data.DataFactory;

import java.util.Locale;

/**
 * Values edited here are written straight into static fields of Controller and Utils rather than
 * kept on the instance, so they outlive this activity and are shared with the rest of the app.
 */
public class SettingActivity extends Activity {
    private final static String LOG_TAG = SettingActivity.class.getName();

    /**
     * Display names for the 20 themes, filled in onCreate. The index is the value stored in
     * Utils.themeCurrent and also the checked item handed to the theme dialog, so the order must
     * stay in step with the theme indexes used elsewhere.
     */
    private final CharSequence[] select_theme = new String[20];
    /**
     * Set in onCreate and cleared in onDestroy. It is read through getActivity, for instance by
     * selectTheme when it passes the current instance to Utils.changeToTheme.
     */
    private static SettingActivity settingActivity = null;
    /**
     * Static so it survives the restart in onBackPressed, where a new SettingActivity replaces
     * this one but must still see the armed flag. A Handler resets it 2000 ms after it is armed.
     */
    public static boolean doubleBackToExitPressedOnce = false;// flag used for double back press to exit
    private ImageButton btnAutoRefresh;
    private SeekBar seek;
    private TextView previewTheme;
    private TextView adsDisable, adsNote;

    /**
     * Returns null before the first onCreate and after onDestroy, so callers must check for null.
     */
    public static  Activity getActivity(){
    /*
    * Get Setting Activity
    * Usage: To retrieve particular activity from any other activity
    * */
        return settingActivity;
    }
    /**
     * Resume and pause only log and defer to the superclass; no task is started or stopped in this
     * class.
     */
    @Override
    protected void onResume() {
        Log.d(LOG_TAG, " : onResume-->startRepeatingTask");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, " : onPause-->stopRepeatingTask");
        super.onPause();

    }

    /**
     * Copies every login, proxy and column widget from the views into Controller's static fields,
     * then calls Controller.setSettingValue with the application context. The layout must already
     * be inflated, since each value is read through findViewById.
     */
    private void saveState() {

        Controller.login = ((EditText) findViewById(R.id.etUsername)).getText().toString();
        Controller.password = ((EditText) findViewById(R.id.etPassword)).getText().toString();
        Controller.useProxy = ((CheckBox) findViewById(R.id.cbProxy)).isChecked();
        Controller.proxyHost = (((EditText) findViewById(R.id.etProxy)).getText()).toString();
        // "8080" gives 8080. Text that is not a number or does not fit in an int, such as
        // "99999999999", throws NumberFormatException and stores 0. An empty field also makes
        // parseInt throw, which lands on 0 as well.
        try {
            String value = ((EditText) findViewById(R.id.etPort)).getText().toString();
            if(value != "") {
                Controller.proxyPort = Integer.parseInt(value);
            } else {
                Controller.proxyPort = 0;
            }
        } catch (NumberFormatException e) {
            Controller.proxyPort = 0;
        }

        // One flag per table column. The order mirrors restoreState and the typeface and listener
        // lists in onCreate, so a new column checkbox needs an entry in each of those lists.
        Controller.cbChaName = ((CheckBox) findViewById(R.id.cbChaName)).isChecked();
        Controller.cbChaRank = ((CheckBox) findViewById(R.id.cbChaRank)).isChecked();
        Controller.cbTopPercent = ((CheckBox) findViewById(R.id.cbTopPercent)).isChecked();
        Controller.cbChaTimeLeft = ((CheckBox) findViewById(R.id.cbChaTimeLeft)).isChecked();
        Controller.cbChaVFactor = ((CheckBox) findViewById(R.id.cbChaVFactor)).isChecked();
        Controller.cbChaExposure = ((CheckBox) findViewById(R.id.cbChaExposure)).isChecked();
        Controller.cbChaType = ((CheckBox) findViewById(R.id.cbChaType)).isChecked();
        Controller.cbMaxPhoto = ((CheckBox) findViewById(R.id.cbMaxPhoto)).isChecked();
        Controller.cbChaLevel = ((CheckBox) findViewById(R.id.cbChaLevel)).isChecked();
        Controller.cbChaVote = ((CheckBox) findViewById(R.id.cbChaVote)).isChecked();
        Controller.cbChaTotalVote = ((CheckBox) findViewById(R.id.cbChaTotalVote)).isChecked();
        Controller.cbChaPrize = ((CheckBox) findViewById(R.id.cbChaPrize)).isChecked();
        Controller.cbChaNext = ((CheckBox) findViewById(R.id.cbChaNext)).isChecked();
        Controller.cbChaTimeJoined = ((CheckBox) findViewById(R.id.cbChaTimeJoined)).isChecked();
        Controller.cbChaLastUpload = ((CheckBox) findViewById(R.id.cbChaLastUpload)).isChecked();
        Controller.cbChaBoostState = ((CheckBox) findViewById(R.id.cbChaBoostState)).isChecked();

        Controller.setSettingValue(getApplicationContext());
    }

    /**
     * Saves after the superclass has built the bundle. The settings themselves go to Controller,
     * not into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(LOG_TAG, " : onSaveInstanceState");
        super.onSaveInstanceState(outState);
        saveState();
    }

    /**
     * Reverse of saveState: reloads Controller's fields with getStoredSettingValue and pushes them
     * into the views. It is used from onCreate right after setContentView and from
     * onRestoreInstanceState. A stored port of 0 shows as the text "0".
     */
    private void restoreState() {
        Controller.getStoredSettingValue(getApplicationContext());

        ((EditText) findViewById(R.id.etUsername)).setText(Controller.login);
        ((EditText) findViewById(R.id.etPassword)).setText(Controller.password);
        ((CheckBox) findViewById(R.id.cbProxy)).setChecked(Controller.useProxy);
        ((EditText) findViewById(R.id.etProxy)).setText(Controller.proxyHost);
        ((EditText) findViewById(R.id.etPort)).setText(String.valueOf(Controller.proxyPort));

        ((CheckBox) findViewById(R.id.cbChaName)).setChecked(Controller.cbChaName);
        ((CheckBox) findViewById(R.id.cbChaRank)).setChecked(Controller.cbChaRank);
        ((CheckBox) findViewById(R.id.cbTopPercent)).setChecked(Controller.cbTopPercent);
        ((CheckBox) findViewById(R.id.cbChaTimeLeft)).setChecked(Controller.cbChaTimeLeft);
        ((CheckBox) findViewById(R.id.cbChaVFactor)).setChecked(Controller.cbChaVFactor);
        ((CheckBox) findViewById(R.id.cbChaExposure)).setChecked(Controller.cbChaExposure);
        ((CheckBox) findViewById(R.id.cbChaType)).setChecked(Controller.cbChaType);
        ((CheckBox) findViewById(R.id.cbMaxPhoto)).setChecked(Controller.cbMaxPhoto);
        ((CheckBox) findViewById(R.id.cbChaLevel)).setChecked(Controller.cbChaLevel);
        ((CheckBox) findViewById(R.id.cbChaVote)).setChecked(Controller.cbChaVote);
        ((CheckBox) findViewById(R.id.cbChaTotalVote)).setChecked(Controller.cbChaTotalVote);
        ((CheckBox) findViewById(R.id.cbChaPrize)).setChecked(Controller.cbChaPrize);
        ((CheckBox) findViewById(R.id.cbChaNext)).setChecked(Controller.cbChaNext);
        ((CheckBox) findViewById(R.id.cbChaTimeJoined)).setChecked(Controller.cbChaTimeJoined);
        ((CheckBox) findViewById(R.id.cbChaLastUpload)).setChecked(Controller.cbChaLastUpload);
        ((CheckBox) findViewById(R.id.cbChaBoostState)).setChecked(Controller.cbChaBoostState);
    }

    /**
     * Runs after the superclass has restored the view hierarchy, so restoreState overwrites any
     * restored widget values with the stored settings.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the static reference after the superclass teardown so getActivity stops returning a
     * destroyed instance.
     */
    @Override
    protected void onDestroy() {
        Log.d(LOG_TAG, " : onDestroy-->");
        super.onDestroy();
        settingActivity = null ;
        Log.d(LOG_TAG, " : onDestroy<--");
    }

    /**
     * The order is fixed. The no-title feature is requested before any content is set, as Android
     * requires. The theme is applied before setContentView so the layout inflates with it, and
     * then restoreState fills the inflated views. The proxy text watchers and the seek listener
     * are attached only after restoreState, so loading values does not trigger them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, " : onCreate-->");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        settingActivity = this;
        Utils.onActivityCreateSetTheme(this);
        setContentView(R.layout.settings_dialog);
        restoreState();
        Utils.changeBackground(this);
        Utils.setAdsOnTime(getApplicationContext());

        //Code for advertisments -> start
        adsDisable = (TextView) findViewById(R.id.tvDisableAdvertise);
        adsNote = (TextView) findViewById(R.id.tvDisableAdvertiseNote);
        // Ads are shown only while Utils.addOn is set. Otherwise hideAds removes the ad views at
        // once and shows the remaining ad-free time.
        if (Utils.addOn) {
            adsNote.setText(getString(R.string.adsnote));
            adsDisable.setText(getString(R.string.adsdisable));
            AdView mAdView = (AdView) findViewById(R.id.myAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Opening an ad records the current time as the click time, turns ads off, stores
                // that through Utils.setSettingValue and removes the banner. hideAds then counts
                // down from this moment.
                @Override
                public void onAdOpened() {
                    Utils.AdsClickedTimeSince1970 = Utils.currentTimeSince1970;
                    Utils.addOn = false;
                    Utils.setSettingValue(getApplicationContext());
                    hideAds();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        } else {
            hideAds();
        }

        //Theme List
        select_theme[0] = getString(R.string.gray);
        select_theme[1] = getString(R.string.light_blue);
        select_theme[2] = getString(R.string.indigo);
        select_theme[3] = getString(R.string.white);
        select_theme[4] = getString(R.string.black);
        select_theme[5] = getString(R.string.afghanistan);
        select_theme[6] = getString(R.string.australia);
        select_theme[7] = getString(R.string.bangladesh);
        select_theme[8] = getString(R.string.england);
        select_theme[9] = getString(R.string.india);
        select_theme[10] = getString(R.string.ireland);
        select_theme[11] = getString(R.string.new_zealand);
        select_theme[12] = getString(R.string.pakistan);
        select_theme[13] = getString(R.string.south_africa);
        select_theme[14] = getString(R.string.sri_lanka);
        select_theme[15] = getString(R.string.west_indies);
        select_theme[16] = getString(R.string.zimbabwe);
        select_theme[17] = getString(R.string.glossydark);
        select_theme[18] = getString(R.string.glossylight);
        select_theme[19] = getString(R.string.glossyblue);

        ((TextView) findViewById(R.id.tvTitle)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvThemePreview)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvTitlePreview)).setTypeface(Utils.fontFace);
        ((Button) findViewById(R.id.btnSelectTheme)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvRefreshRate)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvLoginNote)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvLogin)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvUserName)).setTypeface(Utils.fontFace);
        ((TextView) findViewById(R.id.tvPassward)).setTypeface(Utils.fontFace);
        ((EditText) findViewById(R.id.etUsername)).setTypeface(Utils.fontFace);
        ((EditText) findViewById(R.id.etPassword)).setTypeface(Utils.fontFace);
        ((Button) findViewById(R.id.btnLogin)).setTypeface(Utils.fontFace);

        ((Button) findViewById(R.id.btnRateUs)).setTypeface(Utils.fontFace);
        ((Button) findViewById(R.id.btnFAQs)).setTypeface(Utils.fontFace);

        ((EditText) findViewById(R.id.etProxy)).setTypeface(Utils.fontFace);
        ((EditText) findViewById(R.id.etPort)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbProxy)).setTypeface(Utils.fontFace);

        ((EditText) findViewById(R.id.etProxy)).addTextChangedListener(new TextWatcher() {
            // Every keystroke in the host field reruns refreshProxy, so Controller.proxyHost and
            // proxyPort follow the text as it is typed.
            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                refreshProxy();
            }

            @Override
            public void beforeTextChanged(CharSequence c, int start, int count, int after) {
                // this space intentionally left blank
            }

            @Override
            public void afterTextChanged(Editable c) {
                // this space intentionally left blank
            }
        });
        ((EditText) findViewById(R.id.etPort)).addTextChangedListener(new TextWatcher() {
            // Same for the port field: each edit reparses the whole text. A partial or invalid
            // value such as "80a" sets the port to 0 until the text parses again.
            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                refreshProxy();
            }

            @Override
            public void beforeTextChanged(CharSequence c, int start, int count, int after) {
                // this space intentionally left blank
            }

            @Override
            public void afterTextChanged(Editable c) {
                // this space intentionally left blank
            }
        });
        ((TextView) findViewById(R.id.tvColumn)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaName)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaRank)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbTopPercent)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaTimeLeft)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaVFactor)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaExposure)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaType)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbMaxPhoto)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaLevel)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaVote)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaTotalVote)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaPrize)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaNext)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaTimeJoined)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaLastUpload)).setTypeface(Utils.fontFace);
        ((CheckBox) findViewById(R.id.cbChaBoostState)).setTypeface(Utils.fontFace);

        // A click on any column checkbox saves the whole settings state straight away through
        // OnColumnSelect, not only the changed column.
        findViewById(R.id.cbChaName).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaRank).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbTopPercent).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaTimeLeft).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaVFactor).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaExposure).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaType).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbMaxPhoto).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaLevel).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaVote).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaTotalVote).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaPrize).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaNext).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaTimeJoined).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaLastUpload).setOnClickListener(OnColumnSelect);
        findViewById(R.id.cbChaBoostState).setOnClickListener(OnColumnSelect);

        adsDisable.setTypeface(Utils.fontFace);
        adsNote.setTypeface(Utils.fontFace);

        findViewById(R.id.ibBack).setOnClickListener(OnBackPress);

        //slider code start
        seek = (SeekBar) findViewById(R.id.sbRefreshRate);
        // Steps are 5 s apart, starting at 5 s: progress p means p*5+5 seconds, so the maximum of
        // 59 gives 300 s. The reverse mapping is used here: refresh_rate 30000 ms gives (30-5)/5 =
        // 5. Integer division rounds off-grid values down, so 32000 ms also gives 5, the 30 s
        // step.
        seek.setMax(59);
        seek.setProgress((Utils.refresh_rate / 1000 - 5) / 5);
        //slider code end

        //Button Auto Refresh code start
        btnAutoRefresh = (ImageButton) findViewById(R.id.btnAutoRefresh);
        btnAutoRefresh.setOnClickListener(OutoRefreshButton);
        // This runs before the seek listener is attached, so no label update comes from
        // here. The label is set directly from refresh_rate a few lines below.
        setAutoRefreshBtn(Utils.auto_refresh);
        //Button Auto Refresh code end

        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(OnLogin);
        CheckBox cbProxy = (CheckBox) findViewById(R.id.cbProxy);
        cbProxy.setOnClickListener(OnProxySet);
        refreshProxy();
        // The label is computed from refresh_rate itself, not from the slider. An off-grid rate
        // such as 32000 ms shows "00:32" even though the slider sits at the 30 s step, and 90000
        // ms shows "01:30".
        int seconds = Utils.refresh_rate / 1000;
        int ss = seconds % 60;
        int mm = seconds / 60;
        TextView tvRefreshRate = (TextView) findViewById(R.id.tvRefreshRate);
        tvRefreshRate.setText(String.format(Locale.US, "Refresh rate : %02d:%02d", mm, ss));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the step mapping: progress 11 gives 60 s, shown as "01:00"; progress
                // 0 gives 5 s, "00:05": minutes, then seconds.
                int seconds = (progress * 5) + 5;
                int ss = seconds % 60;
                int mm = seconds / 60;
                TextView tvRefreshRate = (TextView) findViewById(R.id.tvRefreshRate);
                tvRefreshRate.setText(String.format(Locale.US, "Refresh rate : %02d:%02d", mm, ss));
                // The rate is stored only while auto-refresh is on. When it is off, the label is
                // overwritten with 00:00 (off) and refresh_rate keeps its last value, which
                // setAutoRefreshBtn(true) later uses to place the slider.
                if (Utils.auto_refresh){
                    Utils.refresh_rate = seconds * 1000;
                }else{
                    tvRefreshRate.setText(String.format(Locale.US, "Refresh rate : %02d:%02d (off)", 0, 0));
                }
            }

            // Touching the slider first turns auto-refresh on. setAutoRefreshBtn(true) then moves
            // the thumb back to the stored rate before the drag changes it.
            public void onStartTrackingTouch(SeekBar seekBar) {
               Utils.auto_refresh = true;
               setAutoRefreshBtn(true);
            }

            // The setting is persisted only when the drag ends, not on each progress step.
            public void onStopTrackingTouch(SeekBar seekBar) {
                Utils.setSettingValue(getApplicationContext());
            }
        });

        previewTheme = (TextView) findViewById(R.id.tvThemePreview);

        // -1 means no theme has been chosen, which would be out of range for select_theme, so the
        // preview text is left as laid out.
        if (Utils.themeCurrent != -1) {
            previewTheme.setText(String.format(Locale.US, getString(R.string.theme_preview), select_theme[Utils.themeCurrent]));
        }


        // The preview table is filled with DataFactory's sample challenge list and sorted by
        // column 1. The null check lets layouts without the preview view still load.
        SortableChallengeTableView challengeTablePreview = (SortableChallengeTableView) findViewById(R.id.tablePreview);

        if (challengeTablePreview != null) {
            ChallengeTableDataAdapter challengeTableDataAdapter = new ChallengeTableDataAdapter(this, DataFactory.createChallengeList(), challengeTablePreview);
            challengeTablePreview.setDataAdapter(challengeTableDataAdapter);
            challengeTablePreview.sort(1);
        }

        findViewById(R.id.btnSelectTheme).setOnClickListener(OnSelectThemePress);
        findViewById(R.id.btnRateUs).setOnClickListener(OnRateUsPress);
        findViewById(R.id.btnFAQs).setOnClickListener(OnFAQsPress);

        // Runs last so the login section and button label match Controller.token. It also calls
        // saveState once more.
        hideShowLogin();
        Log.d(LOG_TAG, " : onCreate<--");
    }

    /**
     * hideShowLogin already saves, and saveState runs again right after, so the Controller fields
     * hold the latest view values before any activity switch. With the flag armed, finishAffinity
     * closes this task's activities and System.exit(0) ends the process.
     */
    public void onBackPressed() {
        hideShowLogin();
        saveState();
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
            System.exit(0);
        } else {
            Context context = getApplicationContext();
            // An empty token means no login. Instead of leaving, settings replaces itself with a new
            // instance, with no animation, and the double-back window is armed.
            if ("".equals(Controller.token)) {
                Utils.changeToTheme(context,MainActivity.getActivity(), MainActivity.class,Utils.themeCurrent, false);
                Intent intent = new Intent(this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                doubleBackToExitPressedOnce = true;
                Controller.showToast("Please click BACK again to exit", Toast.LENGTH_SHORT);
                // The Handler is created on the main thread, so the reset runs there 2 s later
                // whether or not this instance still exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            } else {
                // With a token, the user goes back to MainActivity in a fresh task (NEW_TASK |
                // CLEAR_TASK) with the slide animation, and super.onBackPressed finishes this
                // screen.
                Utils.changeToTheme(context,MainActivity.getActivity(), MainActivity.class,Utils.themeCurrent, false);
                Intent myIntent = new Intent(SettingActivity.this, MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                super.onBackPressed();
            }
        }
    }

    /**
     * With an empty Controller.token, this shows the username and password fields and re-enables
     * the button that OnLogin disables before signing in. With a token, it hides them and relabels
     * the button as logout. OnLogin later reads that label to choose between signing out and
     * signing in.
     */
    public void hideShowLogin() {
        if ("".equals(Controller.token)) {
            ((LinearLayout) findViewById(R.id.llTvLogin)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvUserName)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvPassward)).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.etUsername)).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.etPassword)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btnLogin)).setClickable(true);
            ((Button) findViewById(R.id.btnLogin)).setEnabled(true);
        } else {
            ((LinearLayout) findViewById(R.id.llTvLogin)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tvUserName)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tvPassward)).setVisibility(View.GONE);
            ((EditText) findViewById(R.id.etUsername)).setVisibility(View.GONE);
            ((EditText) findViewById(R.id.etPassword)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.btnLogin)).setText(getString(R.string.logout));
        }
        // Saving here stores every login-state change, including text read from fields that were
        // just hidden.
        saveState();
    }

    /**
     * Removes the banner and the note from their layouts and shows how long ads stay off:
     * ADS_FREE_SECONDS minus the seconds since the ad was clicked.
     */
    private void hideAds() {
        ((LinearLayout) findViewById(R.id.lay_setting)).removeView(findViewById(R.id.myAdView));
        ((LinearLayout) findViewById(R.id.lay_DisableAdvertise)).removeView(adsNote);

        // For example, a remaining delta of 3725 s gives hr 1, rem 125, mn 2, sec 5, shown as
        // 01h:02m:05s. When more than ADS_FREE_SECONDS have passed, the delta is negative and each
        // part comes out negative too.
        long deltaTimeInSec = Utils.ADS_FREE_SECONDS - (Utils.currentTimeSince1970 - Utils.AdsClickedTimeSince1970);
        int hr = (int) (deltaTimeInSec / 3600);
        int rem = (int) (deltaTimeInSec % 3600);
        int mn = rem / 60;
        int sec = rem % 60;
        adsDisable.setText(String.format(Locale.US, "Advertizements are disabled till %02dh:%02dm:%02ds", hr, mn, sec));
    }

    /**
     * Matches the slider and button icon to the auto-refresh flag. When on, the thumb goes to the
     * step for refresh_rate; when off, it goes to 0. Once the seek listener is attached, a
     * progress change reruns onProgressChanged, which shows the (off) label while the flag is
     * false.
     */
    private void setAutoRefreshBtn(boolean value) {
        int seek_value;
        if (value){
            seek_value = (Utils.refresh_rate / 1000 - 5) / 5;// millisec to sec
            seek.setProgress(seek_value);
            btnAutoRefresh.setImageResource(R.drawable.ic_refresh_auto_white_36dp);
        } else {
            seek_value = 0;
            seek.setProgress(seek_value);
            btnAutoRefresh.setImageResource(R.drawable.ic_refresh_white_36dp);
        }
    }

    /**
     * Reads the proxy checkbox, enables or disables the host and port fields to match, and copies
     * host and port into Controller without saving; persistence waits for the next saveState. The
     * port follows the same parse rule as saveState, and any other exception is only logged.
     */
    private void refreshProxy() {
        try {
            Controller.useProxy = ((CheckBox) findViewById(R.id.cbProxy)).isChecked();
            findViewById(R.id.etProxy).setEnabled(Controller.useProxy);
            findViewById(R.id.etPort).setEnabled(Controller.useProxy);

            Controller.proxyHost = (((EditText) findViewById(R.id.etProxy)).getText()).toString();
            String value = ((EditText) findViewById(R.id.etPort)).getText().toString();
            if(value != "") {
                Controller.proxyPort = Integer.parseInt(value);
            } else {
                Controller.proxyPort = 0;
            }
        } catch (NumberFormatException e) {
            Controller.proxyPort = 0;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e.getCause());
        }
    }

    /**
     * Shows a single-choice list with the current theme checked. Picking one stores the index in
     * Utils.themeCurrent, applies it through Utils.changeToTheme and relaunches this activity from
     * its own intent without animation, so the new theme is used at inflation. Cancel only closes
     * the dialog.
     */
    private void selectTheme() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Theme");
        final Context activity = this;
        builder.setSingleChoiceItems(select_theme, Utils.themeCurrent, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Utils.themeCurrent = which;
                Utils.changeToTheme(activity,SettingActivity.getActivity(), SettingActivity.class,Utils.themeCurrent, true);
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                Controller.showToast("Theme " + select_theme[which] + " is Selected",Toast.LENGTH_SHORT);
               dialog.dismiss();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void rateUS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rateustitle);
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                dialog.dismiss();
            }
        });
        //Instantiating the Alert Dialog with this new Builder
        AlertDialog alert = builder.create();
        //Calling this method to display the Alert Dialog
        alert.show();
    }

    //event
    private final android.view.View.OnClickListener OnColumnSelect = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveState();
        }
    };

    /**
     * Flips Utils.auto_refresh and redraws the slider and icon. This handler does not call
     * Utils.setSettingValue, so the flag is stored with the next call to it, such as when a slider
     * drag ends.
     */
    private final android.view.View.OnClickListener OutoRefreshButton = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                Utils.auto_refresh = !Utils.auto_refresh;
                setAutoRefreshBtn(Utils.auto_refresh);
            } catch (Exception e) {
               //this space intentionally left blank
            }
        }
    };

    /**
     * The button label decides the action. If it reads the logout string, the credentials and
     * token are reset and the login fields come back. Otherwise the typed credentials go to
     * Controller and a new Controller signs in with this activity. The button is disabled first to
     * block repeat taps, and hideShowLogin turns it back on while the token stays empty.
     */
    private final android.view.View.OnClickListener OnLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (((Button) findViewById(R.id.btnLogin)).getText().toString().equals(getString(R.string.logout))) {
                    Controller.login = getString(R.string.logintext);
                    Controller.password = "";
                    Controller.token = "";
                    ((Button) findViewById(R.id.btnLogin)).setText(getString(R.string.login));
                    hideShowLogin();
                } else {
                    ((Button) findViewById(R.id.btnLogin)).setClickable(false);
                    ((Button) findViewById(R.id.btnLogin)).setEnabled(false);
                    Controller.login = ((EditText) findViewById(R.id.etUsername)).getText().toString();
                    Controller.password = ((EditText) findViewById(R.id.etPassword)).getText().toString();
                    Controller controller = new Controller();
                    controller.signIn(SettingActivity.this);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e.getCause());
            }
        }

    };

    private final android.view.View.OnClickListener OnProxySet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshProxy();
        }
    };

    /**
     * Routes the on-screen back button through the same save-and-navigate logic as the system back
     * key.
     */
    private final android.view.View.OnClickListener OnBackPress = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    /**
     * Saves first so the instance that selectTheme relaunches loads the current values through
     * restoreState.
     */
    private final android.view.View.OnClickListener OnSelectThemePress = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            saveState();
            selectTheme();
        }
    };

    private final android.view.View.OnClickListener OnRateUsPress = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            rateUS();
        }
    };

    /**
     * Opens the FAQ screen with a left slide; a failure to start it is logged instead of crashing.
     */
    private final android.view.View.OnClickListener OnFAQsPress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent i = new Intent(v.getContext(), ExpandableViewActivity.class);
                v.getContext().startActivity(i);
                SettingActivity.this.overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e.getCause());
            }
        }
    };
}
