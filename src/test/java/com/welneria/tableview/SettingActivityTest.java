/*
 * Robolectric tests of the settings screen that drive the app through StartApp. They find views by
 * id name or text, click, type and slide them, and call settle so the main looper, pending
 * requests and screen changes catch up. Each test starts from StartApp.launch or the signIn
 * helper, then checks static fields of Utils and Controller, texts, toasts and started intents.
 * Several tests overwrite a static field just before StartApp.restart, so a value seen after the
 * restart must have been read back from saved settings rather than kept in memory.
 */
package com.welneria.tableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;
import com.welneria.tableview.data.Controller;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The settings screen's jobs. */
public class SettingActivityTest extends AppTestBase {

    /**
     * The cast throws ClassCastException if the content view's background is any drawable other
     * than a ColorDrawable.
     */
    private static int background(Activity activity) {
        return ((ColorDrawable) activity.findViewById(android.R.id.content).getBackground()).getColor();
    }

    @Test
    public void aChosenThemeRestartsSettingsInItAndIsUsedEverywhereAndKept() throws Exception {
        // Signing in matters for the last check. After the restart MainActivity must come up,
        // which the sign-out tests show does not happen without a token.
        signIn("alice", "alice-secret");
        StartApp.click("btnSettings");
        StartApp.settle();
        StartApp.click("btnSelectTheme");
        // The theme dialog must list exactly 20 entries, so adding or removing a theme breaks this
        // count.
        assertEquals(20, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        // Kept so the next check can tell a recreated SettingActivity from the same instance.
        Activity before = StartApp.top();
        // "indigo" is a row text of the dialog's list, so StartApp.click climbs to the enclosing
        // AdapterView and performs an item click on that row.
        StartApp.click("indigo");
        StartApp.settle();
        assertTrue(StartApp.top() instanceof SettingActivity && StartApp.top() != before);
        assertTrue(said("Theme indigo is Selected"));
        assertEquals("Preview of the theme indigo", text("tvThemePreview"));
        assertEquals(0xFF3F51B5, background(StartApp.top()));

        // A second screen must carry the same background, which shows the choice is not limited to
        // the settings screen.
        StartApp.click("btnFAQs");
        StartApp.settle();
        assertEquals(0xFF3F51B5, background(StartApp.top()));
        // Clearing the in-memory theme before the restart means the colour checked afterwards must
        // come from what was saved.
        Utils.themeCurrent = -1;
        StartApp.restart();
        assertTrue(StartApp.top() instanceof MainActivity);
        assertEquals(0xFF3F51B5, background(StartApp.top()));
    }

    @Test
    public void theSliderSetsTheRateInFiveSecondStepsAndTheButtonTurnsAutoRefreshOff() throws Exception {
        StartApp.launch();
        // Progress 0 shows 5 s and progress 59 shows 300 s, so the rate is (progress + 1) × 5 s;
        // for 59 that is 300 s, kept as 300000 ms.
        StartApp.slide("sbRefreshRate", 0);
        assertEquals("Refresh rate : 00:05", text("tvRefreshRate"));
        StartApp.slide("sbRefreshRate", 59);
        assertEquals("Refresh rate : 05:00", text("tvRefreshRate"));
        assertEquals(300000, Utils.refresh_rate);
        assertTrue(Utils.auto_refresh);

        // The button toggles auto refresh, and its icon must switch between the two drawables on
        // each click. The slider's progress must survive the toggling.
        StartApp.click("btnAutoRefresh");
        assertFalse(Utils.auto_refresh);
        assertEquals("Refresh rate : 00:00 (off)", text("tvRefreshRate"));
        assertEquals(R.drawable.ic_refresh_white_36dp,
                shadowOf(((ImageButton) StartApp.find("btnAutoRefresh")).getDrawable()).getCreatedFromResId());
        StartApp.click("btnAutoRefresh");
        assertEquals(R.drawable.ic_refresh_auto_white_36dp,
                shadowOf(((ImageButton) StartApp.find("btnAutoRefresh")).getDrawable()).getCreatedFromResId());
        assertEquals(59, ((SeekBar) StartApp.find("sbRefreshRate")).getProgress());

        // Back is pressed and the rate is zeroed in memory before the restart, so the 300000
        // checked afterwards must have been loaded from storage.
        StartApp.top().onBackPressed();
        Utils.refresh_rate = 0;
        StartApp.restart();
        assertEquals(300000, Utils.refresh_rate);
        assertTrue(Utils.auto_refresh);
    }

    @Test
    public void requestsGoThroughTheProxyOnlyWhileItIsChecked() throws Exception {
        // Port 0 takes a free loopback port. The handler answers every path with a fixed
        // successful sign-in carrying the token "through the proxy", so seeing that token proves
        // the request went to the proxy and not to the back end.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = "{\"success\":true,\"token\":\"through the proxy\",\"challenges\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        try {
            StartApp.launch();
            StartApp.click("cbProxy");
            StartApp.type("etProxy", "127.0.0.1");
            // A port that is not a number must leave Controller.proxyPort at 0.
            StartApp.type("etPort", "abc");
            assertEquals(0, Controller.proxyPort);
            StartApp.type("etPort", String.valueOf(proxy.getAddress().getPort()));
            logIn("alice", "alice-secret");
            assertEquals("through the proxy", Controller.token);
            // After the restart the proxy checkbox state and the port must still be in Controller,
            // loaded from storage.
            StartApp.restart();
            assertTrue(Controller.useProxy);
            assertEquals(proxy.getAddress().getPort(), Controller.proxyPort);

            // On the settings screen btnLogin signs out first. The second click on cbProxy
            // unchecks it, so the next sign-in must bypass the proxy and get a real token.
            StartApp.click("btnSettings");
            StartApp.settle();
            StartApp.click("btnLogin");
            StartApp.click("cbProxy");
            logIn("alice", "alice-secret");
            assertFalse(Controller.token.isEmpty() || Controller.token.equals("through the proxy"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            proxy.stop(0);
        }
    }

    @Test
    public void columnCheckboxesAreSavedOnClickAndRestored() throws Exception {
        StartApp.launch();
        StartApp.click("cbChaName");
        StartApp.click("cbChaBoostState");
        // The static fields are set to the opposite of the expected checkbox states. Unchecked
        // name and checked boost state after the restart therefore prove the values came from what
        // the clicks saved.
        Controller.cbChaName = true;
        Controller.cbChaBoostState = false;

        StartApp.restart();
        assertFalse(((CheckBox) StartApp.find("cbChaName")).isChecked());
        assertTrue(((CheckBox) StartApp.find("cbChaBoostState")).isChecked());
    }

    @Test
    public void openingTheAdHidesTheAdsForTwentyFourHours() throws Exception {
        StartApp.launch();
        assertNotNull(StartApp.find("myAdView"));
        assertNotNull(StartApp.find("tvDisableAdvertiseNote"));

        // Opening the ad must hide the ad view and its note at once and show the full 24 h
        // countdown.
        StartApp.click("myAdView");
        assertNull(StartApp.find("myAdView"));
        assertNull(StartApp.find("tvDisableAdvertiseNote"));
        assertEquals("Advertizements are disabled till 24h:00m:00s", text("tvDisableAdvertise"));

        // 86400 − 3700 = 82700 s left, which is 22 h (79200 s) + 58 min (3480 s) + 20 s.
        adOpened(3700);
        assertEquals("Advertizements are disabled till 22h:58m:20s", text("tvDisableAdvertise"));
        assertNull(StartApp.find("myAdView"));
        // 86399 s ago leaves 1 s. At exactly 86400 s nothing is left, so the ad returns and the
        // heading reads "Advertisements".
        adOpened(86399);
        assertEquals("Advertizements are disabled till 00h:00m:01s", text("tvDisableAdvertise"));
        adOpened(86400);
        assertNotNull(StartApp.find("myAdView"));
        assertEquals("Advertisements", text("tvDisableAdvertise"));
    }

    /** Restarts the app as if the ad had been opened this many seconds before, within one second of the clock. */
    private static void adOpened(long secondsAgo) throws Exception {
        long now;
        // The loop repeats when a second boundary falls between computing now and the app reading
        // its clock. Without it the countdown could be one second off and the expected texts would
        // fail now and then.
        do {
            now = System.currentTimeMillis() / 1000;
            Utils.AdsClickedTimeSince1970 = now - secondsAgo;
            Utils.addOn = false;
            Utils.setSettingValue(RuntimeEnvironment.getApplication());
            StartApp.restart();
        } while (Utils.currentTimeSince1970 != now);
    }

    @Test
    public void rateUsOpensTheStoreOrElseTheWebPage() throws Exception {
        StartApp.launch();
        StartApp.click("btnRateUs");
        StartApp.click("Yes");
        // StartApp.click only idles the looper and does not follow started activities, so the
        // market intent is still queued here.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.welneria.tableview"), store.getData());

        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.welneria.tableview");
        // A browser is registered for the web page only. With checkActivities(true), Robolectric
        // throws ActivityNotFoundException for the market intent, which has no resolver, and the
        // app must fall back to a toast and the web page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartApp.click("btnRateUs");
        StartApp.click("Yes");
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
        assertEquals(page, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void faqsSlideInAndAQuestionExpandsToItsAnswer() throws Exception {
        Activity settings = StartApp.launch();
        StartApp.click("btnFAQs");
        StartApp.settle();
        // The enter animation is recorded on the settings activity, which called
        // overridePendingTransition when starting the FAQs.
        assertEquals(R.anim.anim_slide_in_left, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
        assertTrue(StartApp.top() instanceof ExpandableViewActivity);

        // The question text sits in a row of the ExpandableListView, so the click becomes an item
        // click on group 0.
        StartApp.click("How do I sign in?");
        StartApp.settle();
        // The list must be the first child of the content view for this cast to hold.
        assertTrue(((ExpandableListView) ((ViewGroup) StartApp.top().findViewById(android.R.id.content)).getChildAt(0)).isGroupExpanded(0));
        assertNotNull(StartApp.find("Type your welneria login and password in the settings and press login. Press logout to sign out."));

        // StartApp.follow closes the finished FAQs screen and resumes the one below, which must be
        // the same settings instance.
        StartApp.top().onBackPressed();
        StartApp.settle();
        assertEquals(settings, StartApp.top());
    }

    @Test
    public void backLeadsToTheTableWithATokenAndRestartsSettingsWithout() throws Exception {
        Activity settings = StartApp.launch();
        // Without a token, back must recreate the settings screen and ask for a second back.
        settings.onBackPressed();
        StartApp.settle();
        assertTrue(StartApp.top() instanceof SettingActivity && StartApp.top() != settings);
        assertTrue(said("Please click BACK again to exit"));
        // Two seconds of looper time must clear the double-back flag again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(SettingActivity.doubleBackToExitPressedOnce);

        signIn("alice", "alice-secret");
        StartApp.click("btnSettings");
        StartApp.settle();
        StartApp.top().onBackPressed();
        StartApp.settle();
        assertTrue(StartApp.top() instanceof MainActivity);
    }
}
