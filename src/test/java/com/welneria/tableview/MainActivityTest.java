/*
 * Checks the challenge table end to end through StartApp, against the back-end server that
 * AppTestBase starts. startFresh resets its data file before each test. A test signs in, acts on
 * views by id or header text, and settles the main looper. It then checks the rows, the header,
 * the button's animation or the started intents. rename edits the served file, so a change shows
 * only after the app reloads.
 */
package com.welneria.tableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welneria.tableview.data.Challenge;
import com.welneria.tableview.data.DataFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The challenge table: start, columns, sorting, refresh, auto refresh and share. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void theStartOpensSettingsWithoutATokenAndTheTableWithOne() throws Exception {
        // startFresh leaves no stored token, so settings opens on top of the main screen.
        StartApp.launch();
        assertTrue(StartApp.top() instanceof SettingActivity);
        assertTrue(StartApp.screens.get(0).get() instanceof MainActivity);

        signIn("alice", "alice-secret");
        // After a restart the stored token makes onCreate load the table directly. The three rows
        // come from the served data file.
        StartApp.restart();
        assertTrue(StartApp.top() instanceof MainActivity);
        assertEquals(3, rows().size());
    }

    @Test
    public void columnsChosenInSettingsShowInControllersOrderAndAreKept() throws Exception {
        signIn("alice", "alice-secret");
        StartApp.click("btnSettings");
        StartApp.settle();
        // Each checkbox click toggles one column. The header checked below is the result, in
        // Controller's order rather than click order.
        StartApp.click("cbChaType");
        StartApp.click("cbChaRank");
        // Back returns to the table, which now shows the chosen columns.
        StartApp.top().onBackPressed();
        StartApp.settle();

        List<String> columns = Arrays.asList("Name", "Remaining(T)", "Exposure", "Type");
        assertEquals(columns, header("tableView"));
        // The same header after a restart shows that the choice was stored.
        StartApp.restart();
        assertEquals(columns, header("tableView"));
    }

    @Test
    public void aHeaderClickSortsByThatColumnNumbersAsNumbers() throws Exception {
        signIn("alice", "alice-secret");

        // Clicking a header's text sorts by that column. Remaining(T) compares minutes as numbers.
        StartApp.click("Remaining(T)");
        assertEquals(Arrays.asList("Street Life(s)", "Golden Hour", "Minimal"), names());
        StartApp.click("Rank");
        assertEquals(Arrays.asList("Golden Hour", "Minimal", "Street Life(s)"), names());
        // Sorting by Name gives the titles in alphabetical order, whichever column sorted last.
        StartApp.click("Remaining(T)");
        StartApp.click("Name");
        assertEquals(Arrays.asList("Golden Hour", "Minimal", "Street Life(s)"), names());
    }

    @Test
    public void refreshShowsChangedDataAndStopsTurningWhenTheAnswerComes() throws Exception {
        signIn("alice", "alice-secret");
        // The table keeps the old title until the next load.
        rename("Golden Hour", "Golden Hour II");

        // The answer is handed over on the main looper, which runs again only in settle.
        StartApp.find("btnRefresh").performClick();
        // The answer has not been delivered yet, so the button is still turning.
        assertNotNull(StartApp.find("btnRefresh").getAnimation());
        StartApp.settle();

        // stopAnimation cleared the animation once the answer was handled.
        assertNull(StartApp.find("btnRefresh").getAnimation());
        assertEquals("Golden Hour II", names().get(0));
    }

    @Test
    public void autoRefreshReloadsAtItsRateOnlyWhileOn() throws Exception {
        signIn("alice", "alice-secret");
        StartApp.click("btnSettings");
        StartApp.settle();
        // Slides to the lowest rate, which the 5 s idle below has to cover.
        StartApp.slide("sbRefreshRate", 0);
        StartApp.top().onBackPressed();
        StartApp.settle();
        rename("Golden Hour", "Golden Hour II");
        // Advances the main looper's clock, so the posted auto-refresh runnable fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StartApp.settle();
        assertEquals("Golden Hour II", names().get(0));

        StartApp.click("btnSettings");
        StartApp.settle();
        // Toggles auto refresh off. After 60 s with no reload, the table still holds the earlier
        // title.
        StartApp.click("btnAutoRefresh");
        StartApp.top().onBackPressed();
        StartApp.settle();
        rename("Golden Hour II", "Golden Hour III");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StartApp.settle();
        assertEquals("Golden Hour II", names().get(0));
    }

    @Test
    public void shareHandsTheTableAsCsvToTheChooser() throws Exception {
        signIn("alice", "alice-secret");
        StartApp.click("btnShare");

        // The share button starts a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The first line is the header. Every other line must match a table row, in table order.
        List<String> lines = new ArrayList<>(Arrays.asList(send.getStringExtra(Intent.EXTRA_TEXT).split("\n")));
        // The header is written as is, including the space in "Level Name, Level".
        assertEquals("Name,Type,Rank,Top(%),Remaining(T),VFactor,Exposure,Vote,Total(V),Level Name, Level,Prize,NextLevel(V),Joind(T),LastUpload(T),Boost,PicEntered", lines.remove(0));
        assertEquals(rows(), lines);
    }

    @Test
    public void eachColumnShowsTheFieldItNames() {
        // Uses a DataFactory sample directly, so no screen or server is needed.
        Challenge challenge = DataFactory.createChallengeList().get(2);
        List<Object> values = new ArrayList<>();
        for (String column : Arrays.asList("Name", "Rank", "Top(%)", "Remaining(T)", "VFactor", "Exposure", "Type", "PicEntered",
                "Level", "Vote", "Total(V)", "Prize", "NextLevel(V)", "Joind(T)", "LastUpload(T)", "Boost")) {
            values.add(ChallengeTableDataAdapter.getCellValue(challenge, column));
        }
        // assertEquals compares boxed types too, so rank must be an Integer, topPercent a Double
        // and totalVote a Long, as 14000L and 0L show.
        assertEquals(Arrays.asList("challenge3", 345, 4.6, 15, 22, 97, "exhibition", "3/4", 3, 255, 14000L, 200, 0, 0L, 0L, "locked"), values);
        // getData uses its own order, with type second, and adds levelName (SKILLED), which no
        // column shows.
        assertEquals("challenge3,exhibition,345,4.6,15,22,97,255,14000,SKILLED,3,200,0,0,0,locked,3/4", challenge.getData());
    }

    private static void rename(String title, String newTitle) throws Exception {
        // Only the title as a whole quoted JSON string is replaced, so text that merely contains
        // it is left alone.
        Files.writeString(data, Files.readString(data).replace("\"" + title + "\"", "\"" + newTitle + "\""));
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the titles in the adapter's current order, which the sorting checks rely on.
        for (Challenge challenge : MainActivity.challengeTableDataAdapter.getData()) {
            names.add(challenge.getName());
        }
        return names;
    }
}
