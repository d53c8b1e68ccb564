package com.elnora.ydh.agents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.UserManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Shared by the screen tests (start-up, login and account jobs, and the others that open screens): one
 * stand-in server for the run, the app's API root pointed at it before the application starts, and small helpers to
 * drive screens.
 */
public abstract class LoginJobsTestSupport {

    /** As a device: an undeclared screen can't be opened, and the system's share chooser can. */
    @Before
    public void refuseUndeclaredActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
    }

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api_root_url", server.rootUrl());
        System.setProperty("absolute_url_host", server.rootUrl());
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static UserManager users() {
        return UserManager.getInstance(app());
    }

    /** No one logged in, production mode: what a fresh install has. */
    static void loggedOut() {
        users().clearCurrentUser();
        AppSpDao.getInstance(app()).setMode(1);
    }

    /** The seeded retailer (agent) 李华 logged in, as after the login screen. */
    static void loggedInAgent() {
        AppSpDao.getInstance(app()).setMode(1);
        users().loginProduction("lihua", "agent123");
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (and lets background tasks finish) until the condition holds, at most 10 s;
     * a condition that throws is not there yet, and its last throw is rethrown when the time is up.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        RuntimeException last = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
                last = null;
            } catch (RuntimeException e) {
                last = e; // not there yet
            }
            Thread.sleep(20);
        }
        if (last != null) {
            throw last;
        }
    }

    /** The next screen the activity (or the application) started, waiting for it; null if none. */
    static Intent nextScreen(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(app()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the activity to start a screen of that type, skipping others it starts first; null if none. */
    protected static Intent nextScreen(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (type.getName().equals(screenName(next))) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String screenName(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The screen of that type that the activity started, opened from its Intent; fails if none was started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = nextScreen(from, type);
        if (next == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return open(type, next);
    }

    /**
     * Opens a main screen with its action-bar menu (made before its tasks answer, as on a device), presses "more"
     * and opens the settings screen of that type that it starts.
     */
    static <T extends Activity> T settingsFrom(Class<? extends Activity> mainType, Class<T> type) throws Exception {
        ActivityController<? extends Activity> main = Robolectric.buildActivity(mainType).create();
        RoboMenu menu = new RoboMenu(main.get());
        main.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        main.start().postCreate(null).resume().visible();
        menu.findItem(R.id.action_more).getActionView().performClick();
        return follow(main.get(), type);
    }

    /** The agent's settings ("Me" page) as the app opens it: menu "more" of the native main screen. */
    static SettingActivity agentSettings() throws Exception {
        return settingsFrom(MainActivity.class, SettingActivity.class);
    }

    /** Presses the action-bar item (e.g. R.id.action_save) of an ActionBarSherlock screen. */
    static void menu(com.actionbarsherlock.app.SherlockFragmentActivity activity, int itemId) {
        activity.onOptionsItemSelected(new ActionMenuItem(activity, 0, itemId, 0, 0, ""));
    }

    /** Presses the row, types the text into the editor screen that it opens, saves, and hands the result back. */
    static void edit(Activity host, View row, Class<? extends EditTextActivity> editor, String text) throws Exception {
        row.performClick();
        Intent started = nextScreen(host, editor);
        EditTextActivity screen = open(editor, started);
        type(screen, R.id.content, text);
        menu(screen, R.id.action_save);
        shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the view as a user can: once it shows on the screen; fails if it never does. */
    static void tap(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        waitUntil(view::isShown);
        if (!view.isShown()) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " does not show");
        }
        view.performClick();
    }

    /** Presses OK on the confirm dialog that shows. */
    static void confirm() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent as a device hands it to the screen it starts: through a Parcel. */
    protected static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** The first WebView under the view, null if none. */
    protected static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
