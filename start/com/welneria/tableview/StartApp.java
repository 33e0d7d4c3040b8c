/*
 * Replays user steps from the "steps" system property on the app run under Robolectric, and serves
 * the tests as a driver through launch, restart, click, type, slide, find, top and settle. The
 * static screens list is the back stack; only follow changes it, by closing finishing activities
 * and creating the activities that started intents ask for. settle must therefore run after any
 * action that starts or finishes a screen or sends a request, since click and type only idle the
 * looper. logsShown and toastsShown remember how much log and toast output show has already
 * printed.
 */
package com.welneria.tableview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welneria.tableview.data.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app in its host: launches MainActivity, the manifest's launcher, under Robolectric, plays a
 * user's steps on it and prints after each what the screen shows and the app's log. It stands in
 * for Android's activity manager: a started activity of the app is created on top, a finished one
 * is destroyed and the one below resumes; any other intent is printed. Steps, split by ';':
 * click ID|TEXT, type ID TEXT, slide ID PROGRESS, back, wait SECONDS (in real time), restart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The app's activities as the user has them, the one on top last. */
    public static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Index into ShadowLog's list of the next entry to print. It is reset together with
     * ShadowLog.clear in launch so the index lines up.
     */
    private static int logsShown = 0;
    /**
     * Compared with ShadowToast.shownToastCount so a toast is printed only once.
     */
    private static int toastsShown = 0;

    @Test
    public void run() throws Exception {
        launch();
        show();
        // Blank parts are skipped, so a trailing ';' or an unset property adds no step. Each step
        // splits into at most three parts so a text with spaces stays whole in the last one.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("\n> " + step.trim());
            // perform returns false only for a back that would end the app.
            if (!perform(step.trim().split(" ", 3))) {
                System.out.println("The second back within 2 s ends the app.");
                return;
            }
            show();
        }
    }

    private static boolean perform(String[] step) throws Exception {
        switch (step[0]) {
            case "click":
                click(step.length > 2 ? step[1] + " " + step[2] : step[1]);
                break;
            case "type":
                // A type step without text clears the field.
                type(step[1], step.length > 2 ? step[2] : "");
                break;
            case "slide":
                slide(step[1], Integer.parseInt(step[2]));
                break;
            case "back":
                // The second back within the double-back window is not pressed; the run stops and
                // prints that the app would end.
                if (top() instanceof SettingActivity && SettingActivity.doubleBackToExitPressedOnce) {
                    return false;
                }
                top().onBackPressed();
                break;
            case "wait":
                // The app's clock goes with the real one, so the back end may change meanwhile.
                for (int tenth = 0; tenth < Integer.parseInt(step[1]) * 10; tenth++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    follow();
                }
                break;
            case "restart":
                restart();
                break;
            default:
                System.out.println("Unknown step " + step[0]);
        }
        // Every step ends with settle so the next show prints the screen after requests and screen
        // changes have finished.
        settle();
        return true;
    }

    /** Starts the app as its launcher icon does. */
    public static Activity launch() throws Exception {
        ShadowLog.clear();
        logsShown = 0;
        Application app = RuntimeEnvironment.getApplication();
        // In Robolectric startActivity only records the launch intent. The settle call then lets
        // follow build the activity.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** Closes every screen of the app and starts it again. */
    public static Activity restart() throws Exception {
        // Closing from the top down means only the current top gets pause and stop; the lower ones
        // were already stopped when they were covered.
        while (!screens.isEmpty()) {
            close(screens.get(screens.size() - 1));
        }
        return launch();
    }

    /**
     * Throws IndexOutOfBoundsException when no screen is open.
     */
    public static Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the main looper and the activity manager until no request of Controller waits for its
     * answer (10 s at most).
     */
    public static void settle() throws Exception {
        // Reads Controller's private static flag by reflection; getBoolean(null) works only
        // because the field is static.
        Field pending = Controller.class.getDeclaredField("isRequestEnqueued");
        pending.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        // Runs at least once. The 10 ms sleeps give request threads time to answer. After 10 s the
        // loop gives up without an error, and the caller just goes on.
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        } while (pending.getBoolean(null) && System.currentTimeMillis() < end);
        // One more pass delivers what the answer posted to the main looper after the flag dropped.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Scanning from the top down keeps the lower indices valid while finished screens are
        // removed. Only when the removed screen was on top is the new top restarted and resumed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                boolean wasTop = i == screens.size() - 1;
                close(screens.get(i));
                if (wasTop && !screens.isEmpty()) {
                    screens.get(screens.size() - 1).restart().resume();
                }
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents with no component or for another package are printed, not run. A chooser
            // built by Intent.createChooser carries its target in EXTRA_INTENT, whose EXTRA_TEXT
            // is printed too.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                Intent text = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Started outside the app: " + intent + (text == null ? "" : " with text:\n" + text.getStringExtra(Intent.EXTRA_TEXT)));
                continue;
            }
            // The stack is cleared only when both flags are set, as in Android, where CLEAR_TASK
            // takes effect only together with NEW_TASK.
            int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            while ((intent.getFlags() & newTask) == newTask && !screens.isEmpty()) {
                close(screens.get(screens.size() - 1));
            }
            if (!screens.isEmpty()) {
                screens.get(screens.size() - 1).pause().stop();
            }
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the new activity through create, start, resume and making it visible.
            // The idle after it runs work posted during creation before the next intent is
            // handled.
            screens.add(Robolectric.buildActivity(activity, intent).setup());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void close(ActivityController<? extends Activity> screen) {
        // Only the top screen is still resumed; lower ones were paused and stopped when covered,
        // so they are only destroyed.
        if (screen == screens.get(screens.size() - 1)) {
            screen.pause().stop();
        }
        screen.destroy();
        screens.remove(screen);
    }

    /** The view of the top screen, or of the dialog over it, with this id name or this text. */
    public static View find(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed is skipped, so lookups fall back to the top activity's
        // window.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        // getIdentifier gives 0 for an unknown name, and then only a text search is done. A
        // matching id name wins over a view showing the same text.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : findText(root, name);
    }

    private static View findText(View view, String text) {
        // Depth-first, in child order, over shown views only; the first TextView whose whole text
        // equals the name is returned, otherwise null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(String name, String text) {
        ((EditText) find(name)).setText(text);
    }

    /** Drags a slider from where it is to this progress. */
    public static void slide(String name, int progress) {
        SeekBar seek = (SeekBar) find(name);
        // The touch callbacks wrap setProgress as a real drag would, so code that acts on
        // onStopTrackingTouch runs. The progress change itself reaches the listener with fromUser
        // false.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seek);
        seek.setProgress(progress);
        listener.onStopTrackingTouch(seek);
    }

    /** Clicks a view, or the row of a list that holds it. */
    public static void click(String name) {
        View view = find(name);
        View row = view;
        // Climbs parents until the parent is an AdapterView or is no View at all, which happens at
        // the window's root.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // Inside a list, an item click with the row's adapter position and id is performed instead
        // of a plain click, because list rows react through the list's item listener.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Only idles the looper; callers must call settle when the click opens a screen or sends a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show() {
        System.out.println("--- " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog " + shadowOf((AlertDialog) dialog).getTitle());
            print(dialog.getWindow().getDecorView());
        }
        // The latest toast is printed only when the count has grown since the last show.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("--- log");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            // Only entries whose tag starts with the app's package are printed, shortened to the
            // part after the last '.'. ERROR and above are marked E, everything else D.
            if (log.tag.startsWith("com.welneria")) {
                System.out.println(log.tag.substring(log.tag.lastIndexOf('.') + 1) + (log.type >= Log.ERROR ? " E " : " D ") + log.msg);
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only ids with top byte 0x7f, the app's own resource package, get a name printed. NO_ID
        // and framework ids stay unnamed.
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A row of the table: texts without ids.
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View cell = group.getChildAt(i);
                cells.add(cell instanceof TextView && cell.getId() == View.NO_ID ? ((TextView) cell).getText().toString() : null);
            }
            // A group whose every child is an id-less TextView prints as one row joined by " | ".
            // Any other group, including an empty one, is walked child by child instead.
            if (!cells.isEmpty() && !cells.contains(null)) {
                System.out.println(String.join(" | ", cells));
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Checkboxes and other compound buttons get [x] or [ ] before their text. An empty
            // field shows its hint in parentheses.
            String check = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            String hint = text.getText().length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            System.out.println(name + check + text.getText() + hint);
        } else if (view instanceof SeekBar) {
            System.out.println(name + "progress " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // The drawable's resource name comes from Robolectric's record of the resource it was
            // created from.
            System.out.println(name + "image " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
        }
    }
}
