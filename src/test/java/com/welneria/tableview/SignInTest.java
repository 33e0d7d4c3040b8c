/*
 * Robolectric tests of signing in and out and of loading a member's active challenges from the
 * local WelneriaServer that the base class runs. Each test signs in through the settings screen,
 * then checks the toast, Controller.token, the screen on top and the table rows. The expected rows
 * must match the challenges of that member in the server's data, in order, one comma-joined string
 * per row.
 */
package com.welneria.tableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.welneria.tableview.data.Controller;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.WelneriaServer;

/** Sign in, sign out and the active challenges, against the back-end stand-in. */
public class SignInTest extends AppTestBase {

    @Test
    public void signInKeepsTheTokenAndShowsTheMembersChallenges() throws Exception {
        signIn("alice", "alice-secret");

        assertTrue(said("Successfully Sign-In !!"));
        assertTrue(StartApp.top() instanceof MainActivity);
        assertFalse(Controller.token.isEmpty());
        // The token must also be saved in the default shared preferences under "token".
        assertEquals(Controller.token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("token", ""));
        assertEquals(Arrays.asList(
                "Golden Hour,default,7,88.8,135,1,88,960,15200,ELITE,4,300,40,1765900000,1765950000,available,2/4",
                "Street Life(s),speed,345,47.85,45,1,97,120,4300,POPULAR,2,100,30,1765980000,1765981000,locked,1/1",
                "Minimal,exhibition,20,95.4,1565,2,100,1050,22000,ALL STAR,5,500,150,1765700000,1765710000,used,3/3"), rows());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginFields() throws Exception {
        signIn("alice", "wrong");

        assertTrue(said("Unsuccessfully Sign-In !!\nWrong username or password"));
        assertEquals("", Controller.token);
        assertTrue(StartApp.top() instanceof SettingActivity);
        // After a failed sign-in the username field must stay visible so the user can try again.
        assertEquals(View.VISIBLE, StartApp.find("etUsername").getVisibility());
    }

    @Test
    public void aBackEndThatIsDownSaysNoInternet() throws Exception {
        int port = server.getAddress().getPort();
        // Stopping the server makes the connection fail. It is restarted on the same port in
        // finally so later tests reach it again, whatever happens in between.
        server.stop(0);
        try {
            signIn("alice", "alice-secret");
        } finally {
            server = WelneriaServer.start(port, data);
        }

        assertTrue(said("No Internet connection !!"));
        assertEquals("", Controller.token);
    }

    @Test
    public void signOutClearsTheTokenAndTheNextStartAsksForALogin() throws Exception {
        signIn("alice", "alice-secret");
        StartApp.click("btnSettings");
        StartApp.settle();
        // While signed in, the button reads "logout" and the login fields are hidden.
        assertEquals("logout", text("btnLogin"));
        assertEquals(View.GONE, StartApp.find("etUsername").getVisibility());

        StartApp.click("btnLogin");
        assertEquals("", Controller.token);
        assertEquals(View.VISIBLE, StartApp.find("etUsername").getVisibility());
        assertEquals("login", text("btnLogin"));

        // After signing out, a fresh start must open the settings screen instead of the table.
        StartApp.restart();
        assertTrue(StartApp.top() instanceof SettingActivity);

        // A saved empty token need not be the "" literal; it still means signed out.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().putString("token", new String()).commit();
        StartApp.restart();
        assertTrue(StartApp.top() instanceof SettingActivity);
        assertEquals(View.VISIBLE, StartApp.find("etUsername").getVisibility());
        StartApp.top().onBackPressed();
        // Back on the restarted settings screen sets the double-back flag, so it behaves as the
        // signed-out screen and not as a route back to the table.
        assertTrue(SettingActivity.doubleBackToExitPressedOnce);
    }

    @Test
    public void anotherMemberGetsTheirOwnChallenges() throws Exception {
        signIn("bob", "bob-secret");

        assertEquals(Arrays.asList(
                "Blue Sky,default,99,78.8,300,1,60,255,9800,SKILLED,3,200,45,1765800000,1765810000,available,1/2",
                "Night Lights(s),speed,2193,10.8,90,0,45,80,3100,NEWBIE,1,150,20,1765990000,1765991000,locked,2/2"), rows());
    }

    @Test
    public void anUnknownTokenKeepsTheTable() throws Exception {
        signIn("alice", "alice-secret");
        // The server answers an unknown token with 401 and success false. The table must keep the
        // three rows it already had.
        Controller.token = "unknown";
        StartApp.click("btnRefresh");
        StartApp.settle();

        assertTrue(said("Error in getting active challenges !!"));
        assertEquals(3, rows().size());
    }
}
