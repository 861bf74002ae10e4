/*
 * Robolectric tests drive the home screen (ScreenSlidePagerActivity) and its side drawer against
 * the backend held by BackendTestBase. Each test seeds state through backend queries and
 * preference flags, builds the activity, then sends synthetic touches or clicks and checks views,
 * preferences, started intents and stored backend data. The helpers share one preferences file
 * with the app: user() marks the first-run dialogs as done, press() feeds real touch events so
 * touch-driven widgets respond, and find()/dialog() locate dialog windows by the start of their
 * messageText. Asynchronous results are checked through waitFor conditions rather than fixed
 * delays.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The home screen and its side drawer: jobs J7-J21. */
public class HomeJobsTest extends BackendTestBase {

    /**
     * Same file name and private mode the activities read, as the messageCount check in the
     * messages tests shows, so values written here reach the screen under test.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0);
    }

    /** A signed-in user past the first-run dialogs (What's New, email check). */
    private static long user(String name) {
        long id = signIn(name);
        // commit() writes synchronously, so the activity created right after already sees both
        // flags and skips the What's New and recovery-email dialogs.
        prefs().edit().putBoolean("changeLog86", true).putBoolean("didCheckUserEmail", true).commit();
        return id;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity is resumed and
     * laid out; tests that later destroy or recreate it keep the controller instead of calling
     * get().
     */
    private static ActivityController<ScreenSlidePagerActivity> start() {
        return Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
    }

    /** A tap as the finger gives it (SimpleColorButton, tab, drawer handle). */
    private static void press(View v) {
        // Down and up share one downTime, are 40 ms apart and sit at (5,5) inside the view, so the
        // view sees a short tap, not a drag or a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static View find(Activity a, String text) {
        // Every root window the window manager shadow holds is scanned, dialogs included; the
        // first whose messageText starts with the prefix is returned, and null when none matches.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            TextView m = v.findViewById(R.id.messageText);
            if (m != null && m.getText().toString().startsWith(text)) return v;
        }
        return null;
    }

    /** The LoadingDialog whose message starts with text, once it shows. */
    private static View dialog(Activity a, String text) {
        // The lookup runs again after the wait so the caller gets the window that exists once the
        // condition has held.
        waitFor(() -> find(a, text) != null);
        return find(a, text);
    }

    private static Intent started(Activity a) {
        // peek leaves the intent queued while the condition is rechecked; getNext then consumes
        // it, so the next started() call sees the following intent, not this one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Draws the window as the screen would each frame (the pager's smooth scroll runs in draw). */
    private static boolean drawn(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so this must run after layout; returning true
        // lets it be chained with && so every condition check also draws one frame.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    @Test
    public void tabsSwitchByTabAndSwipeAndScrollToTop() {
        // Twelve polls make the Polls list long enough to scroll past row 7, where the
        // scroll-to-top button comes into play.
        long id = user("ann");
        for (int i = 0; i < 12; i++) {
            query("query=publishPoll&userID=" + id + "&question=Q" + i + "&options=A%2CB&category=General");
        }
        ScreenSlidePagerActivity home = start().get();
        ViewPager pager = home.findViewById(R.id.pager);
        TextView title = home.findViewById(R.id.tabTitleLabel);
        // At least three pager children must exist before the third tab (index 2) can be selected.
        waitFor(() -> pager.getChildCount() >= 3);
        press(((android.view.ViewGroup) home.findViewById(R.id.viewPagerTabs)).getChildAt(2));
        // Drawing on each check advances the pager's smooth scroll until the title reads Polls.
        waitFor(() -> drawn(home) && title.getText().toString().equals("Polls"));
        assertEquals(2, pager.getCurrentItem());

        PollIt polls = null;
        // The fragment is found by type; if several PollIt fragments exist, the last one returned
        // wins.
        for (android.app.Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof PollIt) polls = (PollIt) f;
        }
        ObservableListView list = polls.cardListView;
        // Both adapter rows and laid-out children are needed, or scrollListBy has nothing to move.
        waitFor(() -> list.getCount() >= 10 && list.getChildCount() > 0);
        View top = home.findViewById(R.id.globalScrollToTopButton);
        // Down past row 5 (the button slides away), then a little up: it shows.
        for (int i = 0; i < 300 && list.getFirstVisiblePosition() < 7; i++) {
            // Each 40 px step idles the main looper so scroll listeners run; the loop is capped at
            // 300 steps in case the list stops short of row 7.
            list.scrollListBy(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.scrollListBy(-10);
        list.scrollListBy(-10);
        assertEquals(View.VISIBLE, top.getVisibility());
        press(top);
        // Both must hold: the list is back at position 0 and the button has hidden itself.
        waitFor(() -> list.getFirstVisiblePosition() == 0 && top.getVisibility() == View.GONE);

        // A swipe to the left moves on to the next tab.
        long t = SystemClock.uptimeMillis();
        // The swipe runs from x = w - 10 down to x = 10 in ten moves over 220 ms; with w = 480
        // each move is 46 px, and move 10 lands on x = 10, so page 2 gives way to page 3.
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 10, y, 0));
        waitFor(() -> drawn(home) && title.getText().toString().equals("Spotlight"));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void drawerOpensAndShowsNewMessageCount() {
        long id = user("ann");
        long bob = signIn("bob");
        // Two messages are stored for the user while the messageCount preference is set to 1; the
        // label is expected to show 1.
        query("query=createMessage&sender=" + bob + "&receiver=" + id + "&subject=sub&message=hi&color=%23ff0000");
        query("query=createMessage&sender=" + bob + "&receiver=" + id + "&subject=sub&message=yo&color=%23ff0000");
        prefs().edit().putLong("userID", id).putInt("messageCount", 1).commit();
        ScreenSlidePagerActivity home = start().get();
        press(home.findViewById(R.id.rootDragHandle));
        TextView count = home.findViewById(R.id.newLabel);
        // The drawer counts as fully open once its container's translationX is back to 0.
        waitFor(() -> count.getVisibility() == View.VISIBLE && home.sideViewContainer.getTranslationX() == 0f);
        assertEquals("1", count.getText().toString());
        // Back while the drawer is open hides the drawer and leaves the activity running.
        home.onBackPressed();
        waitFor(() -> home.sideViewContainer.getVisibility() == View.GONE);
        assertFalse(home.isFinishing());
    }

    @Test
    public void logOutReturnsToTheLoginForm() {
        user("ann");
        ScreenSlidePagerActivity home = start().get();
        press(home.findViewById(R.id.rootDragHandle));
        waitFor(() -> home.sideViewContainer.getTranslationX() == 0f);
        // Opening the drawer turns the title label to Me.
        assertEquals("Me", ((TextView) home.findViewById(R.id.tabTitleLabel)).getText().toString());
        // A finger's tap where the button shows on the default screen.
        tapAt(home.getWindow().getDecorView(), home.findViewById(R.id.logoutButton));
        LoginActivity login = follow(home, LoginActivity.class);
        waitFor(() -> login.findViewById(R.id.loginContainer).getVisibility() == View.VISIBLE);
        // The default 0 keeps a missing key from passing as the -1 written at logout.
        assertEquals(-1, prefs().getLong("userID", 0));
    }

    @Test
    public void darkThemeTogglesAndRecreates() {
        user("ann");
        ActivityController<ScreenSlidePagerActivity> c = start();
        ScreenSlidePagerActivity home = c.get();
        // The controller is kept because the activity is recreated and c.get() then returns the
        // new instance.
        press(home.findViewById(R.id.themeButton));
        // Frames run one task at a time, so the test sees the toggle before the posted recreate runs.
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!prefs().getBoolean("darkTheme", false) && System.currentTimeMillis() < end) {
            // An idle looper means only delayed work is left, so the simulated clock moves one 16
            // ms frame; otherwise exactly one task runs so the loop can stop the moment the
            // preference flips.
            if (looper.isIdle()) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            else looper.runOneTask();
        }
        // The next frame is made due first: the recreated window lays out in it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        while (c.get() == home && System.currentTimeMillis() < end) looper.runOneTask();
        assertNotEquals(home, c.get());
        assertTrue(prefs().getBoolean("darkTheme", false));
        // With the dark theme on, the button offers the light theme.
        assertEquals("Light Theme", ((TextView) c.get().findViewById(R.id.themeButton)).getText().toString());
    }

    @Test
    public void rateNewsFeedbackAndPostingStandards() {
        user("ann");
        ScreenSlidePagerActivity home = start().get();
        // Each press is followed by started(), which consumes that intent, so the next check sees
        // only the next button's intent.
        press(home.findViewById(R.id.playStoreButton));
        assertEquals("market://details?id=com.mivetix.PollIt", started(home).getDataString());
        press(home.findViewById(R.id.newsButton));
        assertEquals("http://polls.example/PollIt/Developer", started(home).getDataString());
        press(home.findViewById(R.id.messageMiveTixButton));
        Intent feedback = started(home);
        assertEquals(CommentsActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback button opens CommentsActivity in comment-to-answer mode with a fixed pollID
        // extra.
        assertEquals("1407734674-72", feedback.getStringExtra("pollID"));
        assertTrue(feedback.getBooleanExtra("isCommentToAnswerType", false));
        press(home.findViewById(R.id.postingStandardsBtton));
        // Posting Standards is an AlertDialog, so it is read through ShadowAlertDialog rather than
        // find().
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Posting Standards", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("Your post does not contain explicit words."));
    }

    private static String email(long id) {
        // Reads the Email field of the user's data reply; it is empty until an email is stored.
        return ApiClient.getParam("Email", query("query=getUserData&userID=" + id + "&clientUserID=" + id));
    }

    @Test
    public void firstRunAsksForARecoveryEmailAndStoresIt() {
        // signIn alone leaves didCheckUserEmail unset, and only What's New is skipped, so the
        // email prompt is the first dialog.
        long id = signIn("ann");
        prefs().edit().putBoolean("changeLog86", true).commit();
        ScreenSlidePagerActivity home = start().get();
        View d = dialog(home, "Just in case you forget your password");
        ((EditText) d.findViewById(R.id.inputField)).setText("ann@example.org");
        d.findViewById(R.id.okButton).performClick();
        // Saving happens off the click, so the backend is watched until the email appears.
        waitFor(() -> !email(id).isEmpty());
        assertEquals("ann@example.org", email(id));
        assertTrue(prefs().getBoolean("didCheckUserEmail", false));
    }

    @Test
    public void noPromptWhenTheUserHasAnEmail() {
        long id = signIn("ann");
        // %40 is the URL-encoded @, so the backend stores a real address before the screen starts.
        query("query=setUserEmail&userID=" + id + "&email=a%40b.org");
        prefs().edit().putBoolean("changeLog86", true).commit();
        ScreenSlidePagerActivity home = start().get();
        // Once the app records that the check ran, no prompt window may exist.
        waitFor(() -> prefs().getBoolean("didCheckUserEmail", false));
        assertNull(find(home, "Just in case"));
    }

    @Test
    public void drawerChangesTheEmail() {
        long id = user("ann");
        ScreenSlidePagerActivity home = start().get();
        // The drawer's change-email button reuses the same prompt text as the first-run check.
        press(home.findViewById(R.id.changeEmailButton));
        View d = dialog(home, "Just in case you forget your password");
        ((EditText) d.findViewById(R.id.inputField)).setText("new@example.org");
        d.findViewById(R.id.okButton).performClick();
        // The confirmation dialog is awaited before the backend is read, so the saved value is
        // already there.
        dialog(home, "Your email has been updated.");
        assertEquals("new@example.org", email(id));
    }

    /**
     * Opens the account screen from the drawer, types the name into the prompt and clicks OK; the
     * result dialog differs per case, so callers wait for it on the returned activity.
     */
    private static AccountActivity changeUsername(String name) {
        ScreenSlidePagerActivity home = start().get();
        press(home.findViewById(R.id.accountButton));
        AccountActivity account = follow(home, AccountActivity.class);
        account.findViewById(R.id.usernameButton).performClick();
        EditText input = dialog(account, "Type in a new username.").findViewById(R.id.inputField);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText(name);
        // The OK button is found through the input's root view, the dialog's own window.
        input.getRootView().findViewById(R.id.okButton).performClick();
        return account;
    }

    @Test
    public void accountScreenChangesTheUsername() {
        long id = user("ann");
        dialog(changeUsername("annie"), "Your username has been updated.");
        assertEquals("annie", prefs().getString("username", ""));
        // The reply "true" plus the same id shows the new name logs in to the same account with
        // password pw.
        assertEquals("true" + id, query("query=login&userName=annie&password=pw"));
    }

    @Test
    public void aTakenUsernameIsRefused() {
        signIn("bob");
        long id = user("ann");
        // Both the stored preference and the backend keep the old name when the new one is taken.
        dialog(changeUsername("bob"), "Username already exists.");
        assertEquals("ann", prefs().getString("username", ""));
        assertEquals("ann", query("query=getUsername&userID=" + id));
    }

    @Test
    public void anEmptyUsernameIsRefused() {
        long id = user("ann");
        // An empty name is refused before any change reaches the preference or the backend.
        dialog(changeUsername(""), "Fill out a username.");
        assertEquals("ann", prefs().getString("username", ""));
        assertEquals("ann", query("query=getUsername&userID=" + id));
    }

    @Test
    public void adminMemoryMonitorShowsMemory() {
        // The debug button shows for this fixed user ID; noMemoryMonitorForOtherUsers checks that
        // it stays hidden for an ordinary user.
        backend.addUser(1377474510418L, "admin", "pw");
        prefs().edit().putLong("userID", 1377474510418L).putBoolean("changeLog86", true)
                .putBoolean("didCheckUserEmail", true).commit();
        ActivityController<ScreenSlidePagerActivity> c = start();
        ScreenSlidePagerActivity home = c.get();
        View debug = home.findViewById(R.id.debugButton);
        assertEquals(View.VISIBLE, debug.getVisibility());
        press(debug);
        waitFor(() -> home.memoryText.getText().toString().startsWith("MEMORY: "));
        assertEquals(View.VISIBLE, home.memoryText.getVisibility());
        // Hidden, then shown again: the running monitor's text comes back.
        press(debug);
        waitFor(() -> !home.memoryMonitorVisible);
        assertEquals(View.GONE, home.memoryText.getVisibility());
        press(debug);
        waitFor(() -> home.memoryMonitorVisible);
        assertEquals(View.VISIBLE, home.memoryText.getVisibility());
        // Destroying the activity must drop the monitor, leaving the memoryMonitor field null.
        c.pause().stop().destroy();
        waitFor(() -> home.memoryMonitor == null);
    }

    @Test
    public void noMemoryMonitorForOtherUsers() {
        user("ann");
        assertEquals(View.GONE, start().get().findViewById(R.id.debugButton).getVisibility());
    }

    @Test
    public void whatsNewThenTheNewProfileTip() {
        user("ann");
        // Clearing the changelog flag makes What's New the first dialog; its negative button then
        // leads to the new-profile tip.
        prefs().edit().putBoolean("changeLog86", false).commit();
        ScreenSlidePagerActivity home = start().get();
        // No wait is needed: the dialog is already showing when setup() returns.
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's New", shadowOf(news).getTitle().toString());
        news.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog(home, "Welcome to your new profile!");
    }

    @Test
    public void announcementFromMessageTxtOpensItsUrl() {
        user("ann");
        prefs().edit().putInt("runCount", 2).commit();
        // Both release.txt and message.txt are served, yet only the announcement window may
        // appear.
        backend.setRes("release.txt", "<release>80</release><minrelease>0</minrelease><message>Old release</message>");
        backend.setRes("message.txt", "<show>true</show><id>7</id><message>Try the web site</message>"
                + "<buttontext>Open</buttontext><buttontext2>Later</buttontext2><url>http://polls.example/news</url>");
        ScreenSlidePagerActivity home = start().get();
        View d = dialog(home, "Try the web site");
        assertNull(find(home, "Old release"));
        d.findViewById(R.id.okButton).performClick();
        assertEquals("http://polls.example/news", started(home).getDataString());
    }

    @Test
    public void newerReleaseOffersTheUpdate() {
        user("ann");
        // A release.txt reporting 90 with minimum 80 shows its message; OK opens the store page
        // and closes that window.
        backend.setRes("release.txt", "<release>90</release><minrelease>80</minrelease><message>Release 90 is out</message>");
        ScreenSlidePagerActivity home = start().get();
        View d = dialog(home, "Release 90 is out");
        d.findViewById(R.id.okButton).performClick();
        assertEquals("market://details?id=com.mivetix.PollIt", started(home).getDataString());
        assertNull(find(home, "Release 90 is out"));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        user("ann");
        // With force set and minimum 90, the minimum-release dialog hides its dismiss button and
        // stays open after OK.
        backend.setRes("release.txt", "<release>95</release><minrelease>90</minrelease><force>true</force><message>x</message>");
        ScreenSlidePagerActivity home = start().get();
        View d = dialog(home, "Your version of PollCat doesn't meet the minimum release requirements");
        assertEquals(View.GONE, d.findViewById(R.id.dismissButton).getVisibility());
        d.findViewById(R.id.okButton).performClick();
        assertEquals("market://details?id=com.mivetix.PollIt", started(home).getDataString());
        assertNotNull(find(home, "Your version of PollCat"));
    }

    @Test
    public void crashReportIsUploadedOnSend() {
        user("ann");
        // The flag and report are stored as though the previous run had crashed.
        prefs().edit().putBoolean("didCrash", true).putString("crashReport", "java.lang.IllegalStateException: boom").commit();
        ScreenSlidePagerActivity home = start().get();
        dialog(home, "PollCat quit unexpectedly.").findViewById(R.id.okButton).performClick();
        waitFor(() -> !backend.getCrashReports().isEmpty());
        String report = backend.getCrashReports().get(0);
        // The upload starts with the build prefix and carries the stored report text.
        assertTrue(report.startsWith("build=86 ") && report.contains("IllegalStateException: boom"));
        // The default true means a missing key would also fail, so the flag must be explicitly
        // cleared.
        assertFalse(prefs().getBoolean("didCrash", true));
    }

    @Test
    public void dismissedCrashReportIsNotSent() {
        user("ann");
        prefs().edit().putBoolean("didCrash", true).putString("crashReport", "boom").commit();
        ScreenSlidePagerActivity home = start().get();
        dialog(home, "PollCat quit unexpectedly.").findViewById(R.id.dismissButton).performClick();
        long end = System.currentTimeMillis() + 1000;
        // waitFor is used here only to let about a second of wall time pass.
        waitFor(() -> System.currentTimeMillis() > end); // time for an upload thread, if one started
        assertTrue(backend.getCrashReports().isEmpty());
    }

    @Test
    public void everyEighthStartOffersTheShareScreen() {
        user("ann");
        // Starting from 6, one start opens nothing and the next opens ShareActivity and resets the
        // counter to 0.
        prefs().edit().putInt("shareWaitCount", 6).commit();
        ScreenSlidePagerActivity seventh = start().get();
        assertNull(shadowOf(seventh).peekNextStartedActivity());
        ShareActivity share = follow(start().get(), ShareActivity.class);
        assertEquals(0, prefs().getInt("shareWaitCount", -1));
        press(share.findViewById(R.id.shareButton));
        // The share button starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying
        // the store link.
        Intent send = started(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.mivetix.PollIt"));
        press(share.findViewById(R.id.dismissButton));
        waitFor(share::isFinishing);
    }

    @Test
    public void aSlowShortDragLeavesTheOpenDrawerOpen() {
        user("ann");
        ScreenSlidePagerActivity home = start().get();
        View handle = home.findViewById(R.id.rootDragHandle);
        press(handle);
        waitFor(() -> home.sideViewContainer.getTranslationX() == 0f);
        // Ten moves of 2 px, 50 ms apart, then release at x = 80 after 550 ms: a 20 px slow drag
        // that leaves sideViewOpen true and the drawer settling back to translationX 0.
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int i = 1; i <= 10; i++) {
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100 - 2 * i, 5, 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, 80, 5, 0));
        assertTrue(home.sideViewOpen);
        waitFor(() -> home.sideViewContainer.getTranslationX() == 0f);
    }

    @Test
    public void aNewHomeScreenKeepsOneLocationListener() {
        user("ann");
        // The first activity runs its full lifecycle to destroy; the second must be the only one
        // with a location listener registered.
        start().pause().stop().destroy();
        LocationManager locations = (LocationManager) start().get().getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void adScreenCanBeLeftWhenNoAdLoads() {
        // Only create() runs, so the ad can only have failed, never shown.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).create().get();
        new AdDisplayListener(ad).onAdFailedToLoad(3);
        // After the failure the loading wheel is hidden and back finishes the screen instead of
        // being blocked.
        assertEquals(View.GONE, ad.loadingWheel.getVisibility());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }
}
