package com.welneria.tableview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welneria.tableview.data.Challenge;
import com.welneria.tableview.data.Controller;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import backend.WelneriaServer;

/**
 * Runs the app as StartApp does, against the back-end stand-in serving a copy of its data file
 * that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static Path data;
    static HttpServer server;

    static {
        try {
            data = Files.createTempFile("welneria", ".json");
            server = WelneriaServer.start(0, data);
            System.setProperty("welneria.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startFresh() throws Exception {
        Files.copy(Paths.get("stubs/welneria-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        // Nothing is saved yet, so this puts every setting back to its default, as a new install.
        Context context = RuntimeEnvironment.getApplication();
        Controller.getStoredSettingValue(context);
        Utils.getStoredSettingValue(context);
        SettingActivity.doubleBackToExitPressedOnce = false;
        StartApp.screens.clear();
    }

    static void signIn(String login, String password) throws Exception {
        StartApp.launch();
        logIn(login, password);
    }

    /** Types the login into the settings screen on top and presses login. */
    static void logIn(String login, String password) throws Exception {
        StartApp.type("etUsername", login);
        StartApp.type("etPassword", password);
        StartApp.click("btnLogin");
        StartApp.settle();
    }

    static String text(String id) {
        return ((TextView) StartApp.find(id)).getText().toString();
    }

    /** Whether Controller logged (and so toasted) a message that starts with this. */
    static boolean said(String message) {
        return ShadowLog.getLogsForTag(Controller.class.getName()).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    /** The rows of MainActivity's table, each as the CSV line of its Challenge. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Challenge challenge : MainActivity.challengeTableDataAdapter.getData()) {
            rows.add(challenge.getData());
        }
        return rows;
    }

    /** The texts of a table's header row. */
    static List<String> header(String tableId) {
        ViewGroup header = (ViewGroup) ((ViewGroup) StartApp.find(tableId)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < header.getChildCount(); i++) {
            names.add(((TextView) header.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
