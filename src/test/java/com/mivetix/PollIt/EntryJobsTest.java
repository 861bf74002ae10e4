/*
 * Runs the login screen's entry flows end to end under Robolectric against the BackendServer from
 * BackendTestBase: logging in, signing up, recovering a password, upgrading a guest, a banned
 * device, and an unreachable service. Each test seeds accounts through query(), drives
 * LoginActivity or UpgradeGuest through real touch events and the app's own dialog windows, and
 * then checks two things: the next started Intent and what the backend or the "PollCatPreferences"
 * store holds. The helpers next() and dialog() depend on Robolectric shadows. next() consumes
 * recorded Intents in order, and dialog() finds the newest window added to the activity's window
 * manager.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import pollit.backend.BackendServer;

/** Entry jobs J1–J6: log in, sign up, forgot password, guest upgrade, banned device, service unavailable. */
public class EntryJobsTest extends BackendTestBase {

    @Test
    public void logInLandsOnHomeWithUserStored() {
        query("query=createUser&userName=bob&password=secret");
        LoginActivity login = form();
        type(login, "bob", "secret");
        touch(login.loginButton);
        assertEquals(ScreenSlidePagerActivity.class.getName(), next(login).getComponent().getClassName());
        // The login reply is "true" followed by the account id, so this shows that the app stored
        // the same id the backend issued.
        assertEquals("true" + prefs().getLong("userID", -1), query("query=login&userName=bob&password=secret"));
        assertEquals("bob", prefs().getString("username", ""));
    }

    @Test
    public void wrongPasswordOffersPasswordReset() {
        query("query=createUser&userName=bob&password=secret");
        // Drops the four-character "true" prefix of the login reply, leaving the numeric user id.
        long id = Long.parseLong(query("query=login&userName=bob&password=secret").substring(4));
        // "%40" is the URL-encoded '@'. Giving bob an email is what lets the reset reply come back
        // true.
        query("query=setUserEmail&userID=" + id + "&email=bob%40mail.example");
        LoginActivity login = form();
        type(login, "bob", "wrong");
        touch(login.loginButton);
        View forgot = login.findViewById(R.id.forgotPasswordLabel);
        waitFor(() -> forgot.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect username or password.", login.loginMessage.getText().toString());

        // The reset result is only visible on standard output, so System.out is redirected into a
        // buffer while the dialog is used.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            forgot.performClick();
            ((EditText) dialog(login).findViewById(R.id.inputField)).setText("bob");
            dialog(login).findViewById(R.id.okButton).performClick();
            assertTrue(text(dialog(login)).startsWith("If the username exists directions to reset your password"));
            // The stand-in answers "true" only for a known user with an email address.
            waitFor(() -> printed.toString().contains("FORGET: true"));
        } finally {
            // Restores the real stream even when an assertion fails, so later tests keep printing
            // normally.
            System.setOut(out);
        }
    }

    @Test
    public void signUpCreatesAccountAndLandsOnHome() {
        LoginActivity login = signUp("carol", "pw");
        assertEquals(ScreenSlidePagerActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("carol", prefs().getString("username", ""));
        assertEquals("true" + prefs().getLong("userID", -1), query("query=login&userName=carol&password=pw"));
    }

    @Test
    public void signUpWithTakenNameIsRefused() {
        query("query=createUser&userName=carol&password=other");
        LoginActivity login = signUp("carol", "pw");
        waitFor(() -> login.loginMessage.getText().toString().equals("Username already exists."));
        // A false login with the new password shows the existing carol account was left as
        // created, with no second one registered.
        assertEquals("false", query("query=login&userName=carol&password=pw"));
    }

    @Test
    public void signUpWithEmptyFieldsAsksToFillThemOut() {
        LoginActivity login = signUp("carol", "");
        waitFor(() -> login.loginMessage.getVisibility() == View.VISIBLE);
        assertEquals("Fill out a username and password.", login.loginMessage.getText().toString());
        // No account exists afterwards, so an empty password never reaches account creation.
        assertEquals("false", query("query=login&userName=carol&password="));
    }

    @Test
    public void guestIsSentToUpgradeAndRegistersAnAccount() {
        // The guest is stored under id 42 with an empty password, and the preferences point the
        // app at that id before launch.
        backend.addUser(42L, "Guest", "");
        prefs().edit().putLong("userID", 42L).commit();
        UpgradeGuest upgrade = follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), UpgradeGuest.class);
        ((EditText) upgrade.findViewById(R.id.usernameInput)).setText("gus");
        ((EditText) upgrade.findViewById(R.id.passwordInput)).setText("pw");
        touch(upgrade.signUpButton);
        LoginActivity again = follow(upgrade, LoginActivity.class);
        // Logging in as gus returns 42, the guest's id, so the upgrade renamed the existing
        // account rather than creating another.
        assertEquals("true42", query("query=login&userName=gus&password=pw"));
        assertEquals(ScreenSlidePagerActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals("gus", prefs().getString("username", ""));
    }

    @Test
    public void bannedDeviceShowsReasonAndContactUsOpensDeveloperPage() {
        signIn("eve");
        // Lets a first launch finish its startup and start its next screen before the deviceID
        // preference is read on the next line.
        next(Robolectric.buildActivity(LoginActivity.class).setup().get());
        backend.banDevice(prefs().getString("deviceID", ""), "Spam polls.");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The hidden title logo marks the moment the ban check has replaced the splash with its
        // dialog.
        waitFor(() -> login.findViewById(R.id.titleLogo).getVisibility() == View.GONE);
        assertTrue(text(dialog(login)).endsWith("Reason: Spam polls."));
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginContainer).getVisibility());
        // While the ban dialog is up, no other screen has been launched.
        assertNull(shadowOf(login).peekNextStartedActivity());
        dialog(login).findViewById(R.id.okButton).performClick();
        Intent contact = next(login);
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("http://polls.example/PollIt/Developer", contact.getDataString());
    }

    @Test
    public void serviceUnavailableReturnsToLoginOnceServiceAnswers() {
        // With the server stopped, the first login attempt leads to ServiceUnavailableActivity,
        // which is built from the Intent it was started with.
        backend.stop();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<ServiceUnavailableActivity> screen =
                Robolectric.buildActivity(ServiceUnavailableActivity.class, next(login)).setup();
        // Port 0 lets the restarted server take any free port. http.proxyPort is updated so the
        // app's requests reach the new port.
        backend = BackendServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        assertEquals(LoginActivity.class.getName(), next(screen.get()).getComponent().getClassName());
        screen.pause();
    }

    /**
     * Waits until the login container is visible, that is, until startup checks have finished and
     * the form can be typed into.
     */
    private static LoginActivity form() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.loginContainer).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Fills the form, presses Sign Up and agrees to the community dialog. */
    private static LoginActivity signUp(String name, String password) {
        LoginActivity login = form();
        type(login, name, password);
        touch(login.signUpButton);
        // The community dialog opens asynchronously after Sign Up, so OK can only be clicked once
        // it is the top window.
        waitFor(() -> dialog(login) != null);
        dialog(login).findViewById(R.id.okButton).performClick();
        return login;
    }

    private static void type(Activity a, String name, String password) {
        ((EditText) a.findViewById(R.id.usernameInput)).setText(name);
        ((EditText) a.findViewById(R.id.passwordInput)).setText(password);
    }

    private static void touch(View v) {
        // The down event at time 0 and the up event at time 10 both land at (1,1) inside the view,
        // so the view's touch handling sees a complete tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The LoadingDialog on top of the activity's window, or null. */
    private static View dialog(Activity a) {
        // The window manager shadow lists views in the order they were added, so the last one is
        // the newest window.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        View top = views.isEmpty() ? null : views.get(views.size() - 1);
        // Only a window that has an okButton counts as the dialog. For any other top window, or
        // for no windows at all, this returns null.
        return top == null || top.findViewById(R.id.okButton) == null ? null : top;
    }

    private static String text(View dialog) {
        return ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
    }

    private static Intent next(Activity a) {
        // peek leaves the Intent queued and get removes it, so successive calls return the
        // activity's started Intents one by one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0);
    }
}
