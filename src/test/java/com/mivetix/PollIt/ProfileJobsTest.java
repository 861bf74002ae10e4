/*
 * Drives the profile, notification, user-card and following screens through Robolectric, with
 * replies coming from the backend that query() also talks to directly. Each test first seeds
 * users, polls, follows and profile texts with query() calls, then starts the UI through page(),
 * me() or a built activity. It then waits with waitFor until the asynchronous loads land. Helpers
 * such as answer, pickAndCrop, find and touch reach into window-manager views, started-activity
 * queues and the latest dialog. The home field is shared between page() and the helpers that
 * inspect started activities, so page() or me() must run first in a test.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.mivetix.CropImage.CropImage;
import com.mivetix.CropImage.CropViewIds;

/** The Me tab, notifications, other users' profiles and cards, and the Following tab, against the backend stand-in. */
public class ProfileJobsTest extends BackendTestBase {

    /**
     * Each test gets a fresh folder that is removed afterwards, so pickAndCrop can create pick.png
     * in it once per test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by page(); answer, pickAndCrop and the started-activity checks read it, so they
     * fail if no page was opened first.
     */
    ScreenSlidePagerActivity home;

    /** UI work a test's last step posted (a dialog window's removal) runs inside that test. */
    @After
    public void settle() {
        idle();
    }

    // J44 (own profile; zero notifications)
    @Test
    public void meTabShowsProfileAndSwitchesFeeds() {
        long bob = user("bob");
        long ann = signIn("ann");
        follow(ann, bob);
        String bobs = publish(bob, "Bob asks");
        publish(ann, "Ann asks");
        // The vote on the followed user's poll is the one placed vote read below, and the
        // signed-in user's own poll is the "1 Polls".
        query("query=vote&pollID=" + bobs + "&userID=" + ann + "&vote=A");
        query("query=setProfileText&userID=" + ann + "&about=Hi&interests=Chess");
        ProfileFragment me = me();
        assertEquals("1 Polls", text(me.profileLayout, R.id.pollCountLabel));
        assertEquals("1", text(me.profileLayout, R.id.placedVotesLabel));
        assertEquals("Hi", me.aboutText.getText().toString());
        assertEquals("Chess", me.interestsText.getText().toString());
        // The own profile offers three feed choices, while another user's profile offers only one
        // (see otherProfileShowsPublishedFollowsUnfollowsAndMessages).
        assertEquals(3, me.sortAdapter.getCount());
        assertEquals(View.GONE, me.redButton.getVisibility());
        // Choice 0 shows the followed user's poll, choice 1 the user's own poll, and choice 2 the
        // poll that was voted on. Waiting for !refreshing lets the next spinner change start from
        // a settled feed.
        waitFor(() -> questions(me).equals(List.of("Bob asks")) && !me.refreshing);
        me.sortSpinner.setSelection(1);
        waitFor(() -> questions(me).equals(List.of("Ann asks")) && !me.refreshing);
        me.sortSpinner.setSelection(2);
        waitFor(() -> questions(me).equals(List.of("Bob asks")));
        waitFor(() -> me.orangeButton.getText().toString().equals("0 Notifications"));
        // With zero notifications the tap starts nothing, which the check below confirms after
        // idle() has run any posted work.
        touch(me.orangeButton);
        idle();
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    // J44
    @Test
    public void meTabFeedLoadsMoreAtTheEndAndRefreshesOnPull() {
        long ann = signIn("ann");
        // Eleven polls are one more than the first page of 10, so a load-more is needed for the
        // last one.
        for (int i = 1; i <= 11; i++) publish(ann, "Q" + i);
        ProfileFragment me = me();
        waitFor(() -> !me.refreshing);
        // The own-poll feed lists the newest first: Q11 down to Q2 fill the first page, and Q1
        // lands at index 10 after loading more.
        me.sortSpinner.setSelection(1);
        waitFor(() -> me.cardAdapter.getCount() == 10 && !me.refreshing);
        // Selecting the last row scrolls the list to its end, which is what triggers the next
        // page.
        me.cardList.setSelection(me.cardList.getCount() - 1);
        waitFor(() -> me.cardAdapter.getCount() == 11 && !me.refreshing);
        assertEquals("Q1", questions(me).get(10));
        publish(ann, "Fresh");
        // The pull only acts when the list is at its top, hence the wait for position 0 before
        // dragging.
        me.cardList.setSelection(0);
        waitFor(() -> me.cardList.getFirstVisiblePosition() == 0);
        // The drag starts on the username label inside the profile header in the list.
        pull(me.cardList, me.profileLayout.findViewById(R.id.usernameLabel));
        // A refresh resets the feed to one page of 10 with the newest poll, "Fresh", first.
        waitFor(() -> me.cardAdapter.getCount() == 10 && questions(me).get(0).equals("Fresh"));
    }

    // J45
    @Test
    public void editingAboutSavesAndShowsIt() {
        long ann = signIn("ann");
        ProfileFragment me = me();
        me.profileLayout.findViewById(R.id.aboutCard).performClick();
        answer("Write something about yourself.", "I like polls & cats");
        assertEquals("I like polls & cats", me.aboutText.getText().toString());
        // Reads the stored value back from the server, so this checks the save and not only the
        // on-screen text.
        waitFor(() -> data(ann, "About").equals("I like polls & cats"));
    }

    // J45 (the screen is left while the save is still under way)
    @Test
    public void leavingWhileAboutSavesDoesNotCrash() throws Exception {
        signIn("ann");
        ProfileFragment me = me();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on other threads after the fragment is gone are captured here instead
        // of being lost, and the test fails if any arrive.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        // A proxy that never answers holds the save until the fragment is gone; closing it ends the save.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 binds any free port. The socket never accepts, so a request sent through it
            // gets no reply while the try block lasts.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            me.profileLayout.findViewById(R.id.aboutCard).performClick();
            answer("Write something about yourself.", "Back soon");
            // commitNow removes the fragment synchronously, while the save is still blocked.
            home.getFragmentManager().beginTransaction().remove(me).commitNow();
        }
        // Restores the proxy port to the backend's, so later requests in this JVM reach it again.
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        // Gives the save, which fails once the socket closes, time to report back on its thread; a
        // crash in that window lands in crash[0].
        Thread.sleep(500);
        // The handler is restored before asserting, so a failure does not leave it installed for
        // other tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }

    // J46 (both texts are always sent)
    @Test
    public void editingInterestsSavesThemAndKeepsAbout() {
        long ann = signIn("ann");
        // Stores About as "Hi" with empty interests, so the About check below shows that the
        // interests save did not clear it.
        query("query=setProfileText&userID=" + ann + "&about=Hi&interests=");
        ProfileFragment me = me();
        me.profileLayout.findViewById(R.id.interestsCard).performClick();
        answer("What are your interests?", "Chess");
        assertEquals("Chess", me.interestsText.getText().toString());
        waitFor(() -> data(ann, "Interests").equals("Chess"));
        assertEquals("Hi", data(ann, "About"));
    }

    // J47 (the upload warning first)
    @Test
    public void profilePictureIsCroppedSquareUploadedAndShown() throws Exception {
        long ann = signIn("ann");
        ProfileFragment me = me();
        me.profilePicView.performClick();
        // The warning has no field to fill, so null skips typing and just presses OK.
        answer("Uploading explicit content is prohibited", null);
        Intent crop = pickAndCrop();
        // The profile crop is requested as an oval.
        assertTrue(crop.getBooleanExtra("cropOval", false));
        // A square cut from the 300x200 source is at most 200 on a side, which is the saved width.
        assertEquals(200, BitmapFactory.decodeFile(crop.getStringExtra("saveImagePath")).getWidth());
        toast("Profile picture uploaded.");
        assertFalse(query("query=getProfilePicturePath&userID=" + ann).isEmpty());
        assertEquals(200, ((BitmapDrawable) me.profilePicView.getBackground()).getBitmap().getHeight());
    }

    // J48 (warning accepted before: straight to the picker)
    @Test
    public void coverPhotoIsCroppedTwoToOneUploadedAndShown() throws Exception {
        long ann = signIn("ann");
        // With the flag set the fragment skips the warning dialog, so pickAndCrop finds the picker
        // already started.
        prefs().edit().putBoolean("didShowUploadWarning", true).commit();
        ProfileFragment me = me();
        me.profileLayout.findViewById(R.id.coverTrigger).performClick();
        Bitmap saved = BitmapFactory.decodeFile(pickAndCrop().getStringExtra("saveImagePath"));
        // A 2:1 crop of the 300x200 source keeps the full width: 300 wide gives 150 high, which
        // fits within 200.
        assertEquals(300, saved.getWidth());
        assertEquals(150, saved.getHeight());
        toast("Cover Photo Uploaded.");
        assertFalse(data(ann, "CoverPath").isEmpty());
        // Draws the cover view into a bitmap so the check sees what is actually shown, not just
        // what was saved.
        Bitmap drawn = Bitmap.createBitmap(me.coverPhoto.getWidth(), me.coverPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        me.coverPhoto.draw(new Canvas(drawn));
        // Samples the middle column 5 px from the top; the bounds allow for blending when the
        // image is scaled to the view.
        int shown = drawn.getPixel(drawn.getWidth() / 2, 5);
        assertTrue(Color.red(shown) > 240 && Color.green(shown) < 16);
    }

    // J49
    @Test
    public void notificationsCountPageOpenAndDismiss() {
        long ann = signIn("ann");
        String poll = publish(ann, "Ann asks");
        long fan = 0;
        // Five follows plus the comment below make six notifications; fan ends as the id of the
        // last follower created.
        for (int i = 0; i < 5; i++) follow(fan = user("fan" + i), ann);
        // %22 wraps the comment in quotes, and replyTo and quote are left empty.
        query("query=comment&pollID=" + poll + "&userName=bob&userID=" + user("bob") + "&comment=%22hi%22&replyTo=&quote=");
        ProfileFragment me = page(0);
        waitFor(() -> me.orangeButton.getText().toString().equals("6 Notifications"));
        touch(me.orangeButton);
        ViewNotifications list = follow(home, ViewNotifications.class);
        waitFor(() -> list.notificationAdapter.getCount() == 6);
        // The comment was made last, so it is row 0; row 1 is the latest follow, from the last
        // fan.
        assertEquals("bob commented on your poll \"Ann asks\"", ((NotificationItem) list.notificationAdapter.getItem(0)).getText());
        // getView builds a fresh row for the position with no convertView; its buttons act on that
        // position's item.
        row(list, 0).findViewById(R.id.positiveButton).performClick();
        assertEquals(poll, next(list, CommentsActivity.class).getStringExtra("pollID"));
        row(list, 1).findViewById(R.id.positiveButton).performClick();
        assertEquals(Long.toString(fan), next(list, ViewUserCard.class).getStringExtra("userID"));
        // The row leaves the adapter at once (checked without waiting), while the server count
        // follows asynchronously.
        row(list, 0).findViewById(R.id.dismissButton).performClick();
        assertEquals(5, list.notificationAdapter.getCount());
        waitFor(() -> query("query=countNotifications&userID=" + ann).equals("5"));
    }

    // J50 (another's profile: Published only, Message, no editing)
    @Test
    public void otherProfileShowsPublishedFollowsUnfollowsAndMessages() {
        long bob = user("bob");
        publish(bob, "Bob asks");
        long ann = signIn("ann");
        follow(ann, bob);
        // Opens the profile with the other user's id in followingUserID, as a separate activity.
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, new Intent()
                .putExtra("followingUserID", bob).putExtra("isDetached", true).putExtra("username", "bob")).setup().get();
        ProfileFragment them = (ProfileFragment) profile.getFragmentManager().findFragmentById(R.id.profileFragment);
        // The follow made above makes the button offer Unfollow once the state has loaded.
        waitFor(() -> them.orangeButton.getText().toString().equals("Unfollow"));
        waitFor(() -> questions(them).equals(List.of("Bob asks")));
        assertEquals(1, them.sortAdapter.getCount());
        assertEquals(View.VISIBLE, them.redButton.getVisibility());
        // No listener on the About card means another user's texts cannot be edited.
        assertFalse(them.profileLayout.findViewById(R.id.aboutCard).hasOnClickListeners());
        // The same button toggles: unfollow, then follow again, with the server count checked
        // after each toast.
        touch(them.orangeButton);
        toast("Unfollowed bob");
        assertEquals("0", query("query=getFollowingCount&userID=" + ann));
        touch(them.orangeButton);
        toast("Followed bob");
        assertEquals("1", query("query=getFollowingCount&userID=" + ann));
        touch(them.redButton);
        assertEquals(Long.toString(bob), next(profile, CreateMessageActivity.class).getStringExtra("userID"));
    }

    // J51 ("N Followers" is getUserData's FollowingCount)
    @Test
    public void userCardShowsCountsFollowsUnfollowsAndMessages() {
        long bob = user("bob");
        publish(bob, "Bob asks");
        // The third user follows the card's owner first, so the count starts at one.
        follow(user("carl"), bob);
        signIn("ann");
        ViewUserCard card = card(bob);
        assertEquals("bob", text(card.userCard, R.id.userLabel));
        assertEquals("1 Polls", text(card.userCard, R.id.pollsLabel));
        assertEquals("1 Followers", text(card.userCard, R.id.followersLabel));
        touch(card.followButton);
        toast("Followed bob");
        // getFollowedByCount counts the owner's followers: the earlier follower plus the signed-in
        // user makes 2.
        assertEquals("2", query("query=getFollowedByCount&userID=" + bob));
        touch(card.followButton);
        toast("Unfollowed bob");
        assertEquals("1", query("query=getFollowedByCount&userID=" + bob));
        touch(card.messageButton);
        assertEquals(Long.toString(bob), next(card, CreateMessageActivity.class).getStringExtra("userID"));
    }

    // J51 guest card
    @Test
    public void guestCardOffersNoFollowOrMessage() {
        // A user named "Guest" gets a card with neither action.
        long guest = user("Guest");
        signIn("ann");
        ViewUserCard card = card(guest);
        assertEquals(View.GONE, card.followButton.getVisibility());
        assertEquals(View.GONE, card.messageButton.getVisibility());
    }

    // J52
    @Test
    public void followingTabListsBothWaysSortedAndOpensProfile() {
        long bob = user("bob"), carl = user("carl"), dave = user("dave");
        long ann = signIn("ann");
        follow(ann, bob);
        follow(ann, carl);
        // dave follows the signed-in user, so he appears only in the second view choice.
        follow(dave, ann);
        PollsFragment tab = page(4);
        // The default sort lists the later follow (carl) first, while sort choice 1 puts bob
        // first.
        waitFor(() -> names(tab).equals(List.of("carl", "bob")) && !tab.loading);
        tab.sortBySpinner.setSelection(1);
        waitFor(() -> names(tab).equals(List.of("bob", "carl")) && !tab.loading);
        tab.viewSpinner.setSelection(1);
        waitFor(() -> names(tab).equals(List.of("dave")));
        // The position is offset by the header count so the click lands on the first user row.
        tab.userListView.performItemClick(null, tab.userListView.getHeaderViewsCount(), 0);
        ViewProfileActivity profile = follow(home, ViewProfileActivity.class);
        ProfileFragment them = (ProfileFragment) profile.getFragmentManager().findFragmentById(R.id.profileFragment);
        // The opened profile belongs to the clicked user, which shows the row's id was passed on.
        assertEquals(dave, them.followingUserId);
        waitFor(() -> text(them.profileLayout, R.id.usernameLabel).equals("dave"));
    }

    // J53 (an unknown name says so)
    @Test
    public void findFollowsByUsernameAndSaysWhenUnknown() {
        user("bob");
        long ann = signIn("ann");
        PollsFragment tab = page(4);
        AlertDialog said = find(tab, "zed");
        assertEquals("We couldn't find any users registered as \"zed\".", shadowOf(said).getMessage().toString());
        // The "not found" dialog is closed before the next search opens the follow dialog again.
        said.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog ask = find(tab, "bob");
        assertEquals("Follow \"bob\"?", shadowOf(ask).getMessage().toString());
        // Confirming the follow adds the user to the list and to the server's following count.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(tab).equals(List.of("bob")));
        assertEquals("1", query("query=getFollowingCount&userID=" + ann));
    }

    // The Me tab's cardMessage.txt card (GAPS 5: notificationCard)
    @Test
    public void meTabShowsTheCardMessageWhenTurnedBackToAndDismissesIt() {
        // The served card has id 7, which becomes part of the preference key checked at the end.
        backend.setRes("cardMessage.txt", "<show>true</show><id>7</id><title>News</title><message>Hello from PollCat</message>"
                + "<buttontext>Got it</buttontext><color>#1bb4ff</color><fontsize>14</fontsize>");
        signIn("ann");
        ProfileFragment me = page(0);
        ViewPager pager = home.findViewById(R.id.pager);
        // The card is expected only after the page is turned away and back, so the pager moves to
        // page 1 and returns to 0 without animation.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        waitFor(() -> me.notificationCard.getParent() == me.cardContainer);
        assertEquals("Hello from PollCat", me.notificationCard.getNotificationText());
        touch(me.notificationCard.getDismissButton());
        waitFor(() -> me.notificationCard.getVisibility() == View.GONE);
        // The dismissal is recorded in a preference keyed by the card's id.
        assertTrue(prefs().getBoolean("didShowCardMessageForID7", false));
    }

    // ---- helpers ----

    static long user(String name) {
        query("query=createUser&userName=" + name + "&password=pw");
        // Drops the first four characters of the login reply and parses the rest as the id; a
        // reply without a number there throws NumberFormatException.
        return Long.parseLong(query("query=login&userName=" + name + "&password=pw").substring(4));
    }

    static String publish(long author, String question) {
        // Returns the reply after its first four characters, used as the poll id in later queries.
        return query("query=publishPoll&userID=" + author + "&question=" + question
                + "&options=A,B&category=General&lat=0&lon=0&commentToAnswerType=false&allowComments=true").substring(4);
    }

    static void follow(long follower, long following) {
        query("query=follow&followerID=" + follower + "&followingID=" + following);
    }

    static String data(long id, String key) {
        // clientUserID equals id, so this reads a user's own data; getParam extracts the value for
        // key.
        return ApiClient.getParam(key, query("query=getUserData&userID=" + id + "&clientUserID=" + id));
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and the file name matches the one the test expects the app to
        // read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0);
    }

    /** Starts the home pager as the stored user (first-start dialogs seen) and turns to the page as a tab would. */
    @SuppressWarnings("unchecked")
    <T> T page(int position) {
        // commit() writes synchronously, so the flags are stored before the activity is built and
        // reads them.
        prefs().edit().putBoolean("changeLog86", true).putBoolean("didCheckUserEmail", true).commit();
        home = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(position, false);
        // FragmentPagerAdapter tags its fragments "android:switcher:<viewId>:<itemId>", and here
        // the item id is taken to equal the position.
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        // The page's fragment is attached by posted pager work, so it may not exist right after
        // setCurrentItem.
        waitFor(() -> home.getFragmentManager().findFragmentByTag(tag) != null);
        return (T) home.getFragmentManager().findFragmentByTag(tag);
    }

    /** The Me tab once ann's profile has loaded. */
    ProfileFragment me() {
        ProfileFragment me = page(0);
        // The username label fills in only after the profile load finishes.
        waitFor(() -> text(me.profileLayout, R.id.usernameLabel).equals("ann"));
        return me;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> questions(ProfileFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.cardAdapter.getCount(); i++) out.add(((Poll) f.cardAdapter.getItem(i)).getQuestion());
        return out;
    }

    static List<String> names(PollsFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.userAdapter.getCount(); i++) out.add(((UserData) f.userAdapter.getItem(i)).getUsername());
        return out;
    }

    static void idle() {
        // Runs main-looper tasks that fall due within the next 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at (1,1) form a tap; unlike performClick, this also reaches
        // any OnTouchListener on the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Drags the list down from the view in it past a full pull and lets go. */
    static void pull(ListView list, View from) {
        int[] at = new int[2], origin = new int[2];
        from.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Converts the view's position to list coordinates plus 2 px so the press lands inside it;
        // a view at window y 300 in a list at y 100 gives y = 202.
        float y = at[1] - origin[1] + 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The drag moves in two steps, first 60 px and then to 600 px below the press, before
        // lifting at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, y + 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, y + 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, y + 600, 0));
    }

    /** Waits for the LoadingDialog whose message starts so, types the input (if any) and confirms. */
    void answer(String message, String input) {
        View[] dialog = new View[1];
        waitFor(() -> {
            // A dialog is its own window and not part of the activity's view tree, so every view
            // held by the window manager is searched.
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
                // If several windows match, the one found last wins.
                if (v.findViewById(R.id.messageText) != null && text(v, R.id.messageText).startsWith(message)) dialog[0] = v;
            }
            return dialog[0] != null;
        });
        // Typing happens only for dialogs with an input field; null skips straight to OK.
        if (input != null) ((EditText) dialog[0].findViewById(R.id.inputField)).setText(input);
        dialog[0].findViewById(R.id.okButton).performClick();
    }

    /** Answers the picker with a PNG, runs the crop screen the fragment starts and hands its result back. */
    Intent pickAndCrop() throws Exception {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File png = tmp.newFile("pick.png");
        // PNG ignores the quality argument, so the saved pixels are exactly red.
        try (FileOutputStream out = new FileOutputStream(png)) { source.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // The fragment starts the picker through the home activity, so its queue is watched.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // Hands back the PNG's file Uri as the picker's result, which makes the fragment start the
        // crop screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The crop request's extras are what the tests read as the crop settings and the save
        // path.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
        touch(crop.findViewById(CropViewIds.doneButton));
        waitFor(crop::isFinishing);
        // Passes the crop screen's result code and intent back to home so the fragment can upload
        // and show the image.
        shadowOf(home).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return request;
    }

    static View row(ViewNotifications list, int position) {
        return list.notificationAdapter.getView(position, null, list.cardListView);
    }

    static Intent next(Activity a, Class<?> type) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later call sees the one started after
        // it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the card as a follow notification's "View" does. */
    static ViewUserCard card(long id) {
        // The id is passed as a string extra.
        ViewUserCard card = Robolectric.buildActivity(ViewUserCard.class, new Intent().putExtra("userID", Long.toString(id))).setup().get();
        // The card becomes visible only after the user's data has loaded.
        waitFor(() -> card.userCard.getVisibility() == View.VISIBLE);
        return card;
    }

    /** Presses "+", types the name, presses Find; returns the dialog that answers. */
    static AlertDialog find(PollsFragment tab, String name) {
        // The add button sits in the user list and is only found once loading has finished.
        waitFor(() -> !tab.loading && tab.userListView.findViewById(R.id.addButton) != null);
        touch(tab.userListView.findViewById(R.id.addButton));
        waitFor(() -> tab.followDialog != null && tab.followDialog.isShowing());
        // Lets the dialog's posted setup finish before its field is filled in.
        idle();
        ((EditText) tab.followDialog.findViewById(R.id.usernameInput)).setText(name);
        tab.followDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer to Find is a new dialog, so the wait ends when the latest dialog is no longer
        // the follow dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != tab.followDialog);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
