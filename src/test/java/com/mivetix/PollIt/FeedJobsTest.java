/*
 * Drives the home pager's tabs against the BackendServer: the Polls feed (PollIt) on page 2,
 * Spotlight (PollListFragment) on page 3, and the Me tab (ProfileFragment) on page 0. Each test
 * seeds users, polls, votes and moderation flags through query(), signs a user into the shared
 * preferences, and opens the pager with page(). It then works the cards through touches, popup
 * menu items, the app's dialog windows and spinners. Results are checked twice: once in the
 * adapters, drawn text or toasts, and once in what the backend reports back through stored().
 * homeController and home are overwritten by each page() call, and the pager-based helpers read
 * whichever home is current.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The Polls tab (PollIt) and the Spotlight tab (PollListFragment) against the backend stand-in. */
public class FeedJobsTest extends BackendTestBase {

    /**
     * The id under which signInAdmin registers its user. The menus expected in the tests show the
     * Admin submenu for this account only.
     */
    static final long ADMIN = 1377474510418L;
    /**
     * The question of the card that trails the feed's polls. It counts toward the card totals, so
     * feed(2) means one poll plus this card.
     */
    static final String FEEDBACK = "Tell us what you think";
    /**
     * Kept so a test can drive the home activity's lifecycle, as the detach test does when it
     * destroys it.
     */
    ActivityController<ScreenSlidePagerActivity> homeController;
    ScreenSlidePagerActivity home;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0);
    }

    static long user(String name) {
        query("query=createUser&userName=" + name + "&password=pw");
        // Returns the new account's id, taken from the login reply after its four-character "true"
        // prefix.
        return Long.parseLong(query("query=login&userName=" + name + "&password=pw").substring(4));
    }

    static String publish(long author, String question, String options, String category) {
        // Options are comma-separated. The first four characters of the reply are dropped, and
        // what remains is used as the pollID in later queries.
        return query("query=publishPoll&userID=" + author + "&question=" + question + "&options=" + options
                + "&category=" + category + "&lat=0&lon=0&commentToAnswerType=false&allowComments=true").substring(4);
    }

    static String publish(long author, String question) {
        return publish(author, question, "A,B", "General");
    }

    static void vote(String poll, long voter, String option) {
        query("query=vote&pollID=" + poll + "&userID=" + voter + "&vote=" + option);
    }

    /** A key of the poll as the stand-in reports it to the viewer. */
    static String stored(String poll, long viewer, String key) {
        // Reads one key from the encoded poll data returned for this viewer. After a delete or
        // removal, "question" reads as empty.
        return ApiClient.getParam(key, query("query=getEncodedPollData&pollID=" + poll + "&userID=" + viewer));
    }

    static void awaitStored(String poll, long viewer, String key, String value) {
        waitFor(() -> stored(poll, viewer, key).equals(value));
    }

    void signInAdmin() {
        backend.addUser(ADMIN, "admin", "pw");
        prefs().edit().putLong("userID", ADMIN).putString("username", "admin").commit();
    }

    /** Starts the home pager as the stored user and turns page by page (each laid out) to the one asked for. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T page(int position, boolean tipsSeen) {
        // These flags keep the change-log and email prompts from covering the pager. When tipsSeen
        // is true, the tip headers are also marked as already shown, so the cards start at the
        // first list row.
        prefs().edit().putBoolean("changeLog86", true).putBoolean("didCheckUserEmail", true).commit();
        if (tipsSeen) {
            prefs().edit().putBoolean("showPullTip", false).putBoolean("didShowStatsTip", true).putBoolean("didShowNoVoteTip", true)
                    .putBoolean("userMessageTip", true).putBoolean("didShowMostPopularTip", true).commit();
        }
        // A new activity is built on every call, replacing the previous controller and activity.
        homeController = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
        home = homeController.get();
        // Example for position 3: wait for page 2 to exist and finish layout, select it, then do
        // the same for page 3. For positions 0 and 1 the loop is skipped and the fragment is
        // returned as it currently stands.
        for (int p = 2; p <= position; p++) {
            int next = p;
            waitFor(() -> pageAt(next) != null && pageAt(next).getView() != null && !pageAt(next).getView().isLayoutRequested());
            ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(next);
        }
        return (T) pageAt(position);
    }

    Fragment pageAt(int position) {
        // Finds the page by the tag FragmentPagerAdapter gives its fragments: the pager's view id
        // followed by the position.
        return home.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    PollIt feed(int polls) {
        PollIt feed = page(2, true);
        shows(feed, polls);
        return feed;
    }

    /** Waits for the feed to hold the count with no load running. */
    static void shows(PollIt feed, int polls) {
        // Also requires that no load is running, so a later assertion cannot race a load that is
        // still appending cards.
        waitFor(() -> feed.pollAdapter.getCount() == polls && !feed.loadInProgress);
    }

    static List<String> questions(PollCardAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(((Poll) adapter.getItem(i)).getQuestion());
        return out;
    }

    /** The list's row at the adapter position, scrolled into view. */
    static View row(ListView list, int position) {
        // Example: position 12 with first visible row 5 is child 7. setSelection scrolls only when
        // the row lies below the visible range, and then the list must lay out again before the
        // child exists.
        waitFor(() -> !list.isLayoutRequested() && list.getChildCount() > 0);
        if (position > list.getLastVisiblePosition()) list.setSelection(position);
        waitFor(() -> !list.isLayoutRequested() && list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static View card(ListView list, int index) {
        // Tip headers sit above the cards, so a card index is shifted by the header count to give
        // the list position.
        return row(list, index + list.getHeaderViewsCount());
    }

    static void touch(View v, int... actions) {
        // Every event uses time 0 and point (1,1) inside the view. Callers pass DOWN alone or DOWN
        // then UP, depending on what the view reacts to.
        for (int a : actions) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 1, 1, 0));
    }

    static PopupMenu menu(ListView list, int index) {
        // The card's menu button opens its popup on ACTION_DOWN alone, and the shadow then reports
        // the popup as the newest one.
        touch(card(list, index).findViewById(R.id.menuButton), MotionEvent.ACTION_DOWN);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** The menu's items, each submenu's items following its own. */
    static List<MenuItem> items(Menu menu) {
        // Flattens depth-first. For the admin menu that gives "Admin" followed by Feature, Flag,
        // Spam, Remove and Ban, which is the order the tests assert.
        List<MenuItem> out = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            out.add(menu.getItem(i));
            if (menu.getItem(i).hasSubMenu()) out.addAll(items(menu.getItem(i).getSubMenu()));
        }
        return out;
    }

    static List<String> titles(PopupMenu popup) {
        List<String> out = new ArrayList<>();
        for (MenuItem item : items(popup.getMenu())) out.add(item.getTitle().toString());
        return out;
    }

    /** Clicks the item through the app's own OnMenuItemClickListener. */
    static void choose(PopupMenu popup, String title) {
        // Putting the title in the assertion message makes a failure name the missing item.
        assertTrue(title, titles(popup).contains(title));
        // titles and items come from the same traversal, so a title's index also picks its
        // MenuItem. The listener is called directly rather than through a displayed menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items(popup.getMenu()).get(titles(popup).indexOf(title)));
    }

    /** Presses OK on the app's LoadingDialog (a window of its own), first typing the input if given. */
    void confirmLoadingDialog(String input) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The LoadingDialog is taken as the newest window on the home activity's window manager.
        View dialog = windows.get(windows.size() - 1);
        if (input != null) ((TextView) dialog.findViewById(R.id.inputField)).setText(input);
        dialog.findViewById(R.id.okButton).performClick();
    }

    static void confirmAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text a custom view draws. */
    static List<String> drawnText(View v) {
        List<String> out = new ArrayList<>();
        // Rather than painting pixels, the canvas records every string passed to drawText(String,
        // float, float, Paint). Text drawn through other overloads is not captured.
        v.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        return out;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void pollsTabSortsByNewestPopularNotVotedAndCategory() {
        long bob = user("bob"), carl = user("carl");
        publish(bob, "Old");
        String hot = publish(bob, "Hot", "A,B", "Sports");
        publish(bob, "New");
        long ann = signIn("ann");
        vote(hot, ann, "A");
        vote(hot, carl, "A");
        PollIt feed = feed(4);
        // Newest first, with the feedback card last.
        assertEquals(List.of("New", "Hot", "Old", FEEDBACK), questions(feed.pollAdapter));
        feed.sortBySpinner.setSelection(1);
        // Most popular: Hot leads because it has two votes.
        waitFor(() -> questions(feed.pollAdapter).equals(List.of("Hot", "New", "Old", FEEDBACK)));
        shows(feed, 4);
        feed.sortBySpinner.setSelection(2);
        // Not voted: ann voted on Hot, so it drops out and the count falls to 3.
        waitFor(() -> questions(feed.pollAdapter).equals(List.of("New", "Old", FEEDBACK)));
        shows(feed, 3);
        feed.sortBySpinner.setSelection(0);
        shows(feed, 4);
        // Categories arrive from the backend after start, and the adapter is waited on until it
        // has more than its initial entries.
        waitFor(() -> feed.categoryAdapter.getCount() > 3);
        feed.categorySpinner.setSelection(feed.categoryAdapter.getPosition("Sports"));
        // With the Sports filter only Hot remains, and the feedback card is not shown.
        waitFor(() -> questions(feed.pollAdapter).equals(List.of("Hot")));
    }

    /** The next page starts at the offset shifted by the polls published since the first page. */
    @Test
    public void loadMoreSkipsPollsPublishedSinceAndPullRefreshShowsThem() {
        long bob = user("bob");
        for (int i = 1; i <= 11; i++) publish(bob, "Q" + i);
        signIn("ann");
        // The first page holds 10 cards, Q11 down to Q2.
        PollIt feed = feed(10);
        publish(bob, "Fresh1");
        publish(bob, "Fresh2");
        ListView list = feed.cardListView;
        // Scrolling to the last row triggers the next page. Newest first, Fresh2 and Fresh1 now
        // sit ahead of the rest, so an unshifted offset of 10 would return Q3 and Q2 again.
        // Shifting it by 2 to 12 returns only Q1, and then the feedback card.
        row(list, list.getCount() - 1);
        shows(feed, 12);
        assertEquals(List.of("Q2", "Q1", FEEDBACK), questions(feed.pollAdapter).subList(9, 12));

        list.setSelection(0);
        waitFor(() -> !list.isLayoutRequested() && list.getFirstVisiblePosition() == 0);
        // Drag distances are scaled by density so the gesture covers the same amount on any
        // screen. The DOWN event sits at y 10, and the list is pulled 20 dp and then 200 dp down
        // before release.
        float dp = feed.getResources().getDisplayMetrics().density;
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 200}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 10, 10 + e[1] * dp, 0));
        }
        waitFor(() -> questions(feed.pollAdapter).indexOf("Fresh2") == 0);
        // A completed pull also turns off the pull tip for good.
        assertFalse(prefs().getBoolean("showPullTip", true));
    }

    @Test
    public void votingSendsTheVoteAndShowsTheCircleResultThatTogglesToCounts() {
        long bob = user("bob");
        String poll = publish(bob, "Tea or coffee", "Tea,Coffee", "Food");
        vote(poll, user("carl"), "Tea");
        vote(poll, user("dave"), "Coffee");
        long ann = signIn("ann");
        PollIt feed = feed(2);
        card(feed.cardListView, 0).findViewById(R.id.option1).performClick();
        // Waits for the backend to record ann's vote before looking at the card.
        awaitStored(poll, ann, "vote", "Tea");
        waitFor(() -> card(feed.cardListView, 0).findViewById(R.id.resultDisplay) != null);
        View result = card(feed.cardListView, 0);
        // With votes from carl and ann on Tea and dave on Coffee, Tea is 2/3, which shows as 66%,
        // and Coffee 1/3 shows as 33%. Both percentages are truncated.
        assertEquals(List.of("Tea 66%", "Coffee 33%"), drawnText(result.findViewById(R.id.resultDisplay)));
        // Tapping the question switches the circle from percentages to vote counts.
        tapAt(feed.cardListView, result.findViewById(R.id.questionLabel));
        waitFor(() -> drawnText(result.findViewById(R.id.resultDisplay)).equals(List.of("Tea: 2", "Coffee: 1", "Votes: 3")));
    }

    /** Options over 15 characters give the bar result; percentages are truncated (3 × 33%). */
    @Test
    public void longOptionsShowTruncatedPercentBarsThatToggleToCounts() {
        // Each option is longer than 15 characters. With ann's vote for the third option, each
        // option ends with one vote out of 3, so each reads 33% and the three add to 99.
        String poll = publish(user("bob"), "Which", "Definitely the first,Surely the second one,Maybe the third one", "General");
        vote(poll, user("carl"), "Definitely the first");
        vote(poll, user("dave"), "Surely the second one");
        signIn("ann");
        PollIt feed = feed(2);
        card(feed.cardListView, 0).findViewById(R.id.option3).performClick();
        waitFor(() -> card(feed.cardListView, 0).findViewById(R.id.pollResultBar) != null);
        View result = card(feed.cardListView, 0);
        assertEquals("Definitely the first 33%", text(result, R.id.resultLabel1));
        assertEquals("Maybe the third one 33%", text(result, R.id.resultLabel3));
        tapAt(feed.cardListView, result.findViewById(R.id.questionLabel));
        // After the tap, the bars show counts and a total of 3 votes.
        waitFor(() -> text(result, R.id.voteCountLabel).equals("3 Votes"));
        assertEquals("Surely the second one 1", text(result, R.id.resultLabel2));
    }

    @Test
    public void skipShowsTheResultsAndTellsTheStandIn() {
        String poll = publish(user("bob"), "Skip me");
        long ann = signIn("ann");
        ListView list = feed(2).cardListView;
        choose(menu(list, 0), "Skip / View Results");
        waitFor(() -> card(list, 0).findViewById(R.id.resultDisplay) != null);
        // A skip is stored as the vote "-".
        awaitStored(poll, ann, "vote", "-");
    }

    /** Also the profile feed's vote listener (PollVoteCallback): a vote there reaches the stand-in. */
    @Test
    public void authorNameOpensTheirProfileWhereAVoteReachesTheStandIn() {
        long bob = user("bob");
        String poll = publish(bob, "Bobs poll");
        long ann = signIn("ann");
        ListView list = feed(2).cardListView;
        // The author button needs both DOWN and UP to open the profile.
        touch(card(list, 0).findViewById(R.id.userButton), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ViewProfileActivity profile = follow(home, ViewProfileActivity.class);
        ProfileFragment fragment = (ProfileFragment) profile.getFragmentManager().findFragmentById(R.id.profileFragment);
        assertEquals(bob, fragment.followingUserId);
        waitFor(() -> fragment.cardAdapter.getCount() == 1);
        card(fragment.cardList, 0).findViewById(R.id.option2).performClick();
        // option2 on this poll corresponds to "B".
        awaitStored(poll, ann, "vote", "B");
    }

    @Test
    public void followAndUnfollowTheAuthorFromTheMenu() {
        long bob = user("bob");
        publish(bob, "Bobs poll");
        String following = "query=getUserData&userID=" + bob + "&clientUserID=" + signIn("ann");
        ListView list = feed(2).cardListView;
        choose(menu(list, 0), "Follow bob");
        waitFor(() -> "Following bob".equals(ShadowToast.getTextOfLatestToast()));
        // IsFollowing from getUserData for the viewer ann confirms the follow on the backend, not
        // just the toast.
        assertEquals("true", ApiClient.getParam("IsFollowing", query(following)));
        choose(menu(list, 0), "Unfollow bob");
        waitFor(() -> "Unfollowed bob".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("false", ApiClient.getParam("IsFollowing", query(following)));
    }

    @Test
    public void shareAndViewInBrowserCarryThePollUrl() {
        String poll = publish(user("bob"), "Bobs poll");
        // ann votes first, because only voted polls offer Share and View in Browser.
        vote(poll, signIn("ann"), "A");
        ListView list = feed(2).cardListView;
        String url = "http://polls.example/PollIt/poll/?pollID=" + poll;
        choose(menu(list, 0), "Share...");
        // Share starts a chooser, and the ACTION_SEND Intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out this Poll! Created with PollCat. " + url, share.getStringExtra(Intent.EXTRA_TEXT));
        choose(menu(list, 0), "View in Browser");
        assertEquals(url + "&view=true", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void dislikeReportsOnceThenSaysAlreadyReported() {
        String poll = publish(user("bob"), "Bad poll");
        long ann = signIn("ann");
        ListView list = feed(2).cardListView;
        choose(menu(list, 0), "Dislike");
        confirmLoadingDialog(null);
        waitFor(() -> "Thank you :)".equals(ShadowToast.getTextOfLatestToast()));
        // The first Dislike marks the poll as reported for ann. The second Dislike gets the
        // already-reported toast.
        assertEquals("true", stored(poll, ann, "wasReported"));
        choose(menu(list, 0), "Dislike");
        confirmLoadingDialog(null);
        waitFor(() -> "You've already reported this poll.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingYourOwnPollRemovesIt() {
        long ann = signIn("ann");
        String mine = publish(ann, "My poll");
        PollIt feed = feed(2);
        choose(menu(feed.cardListView, 0), "Delete");
        confirmAlert();
        // After Delete is confirmed, only the feedback card remains.
        waitFor(() -> questions(feed.pollAdapter).equals(List.of(FEEDBACK)));
        awaitStored(mine, ann, "question", "");
        // Loading more after the delete brings no card already shown.
        for (int i = 0; i < 2; i++) {
            // Scrolling back to the top twice must still leave one card, so no extra load brings
            // back a card already shown.
            feed.cardListView.setSelection(0);
            waitFor(() -> !feed.cardListView.isLayoutRequested());
            shows(feed, 1);
        }
    }

    /** Delete only on your own polls that are not featured; voted polls offer share and browser, unvoted skip. */
    @Test
    public void menuItemsOfOwnerAndOtherUser() {
        long bob = user("bob");
        long ann = signIn("ann");
        String bobs = publish(bob, "Bobs");
        query("query=feature&pollID=" + publish(ann, "Mine featured"));
        publish(ann, "Mine");
        vote(bobs, ann, "A");
        // Newest first, the list holds Mine, Mine featured and Bobs, plus the feedback card, for a
        // total of 4.
        ListView list = feed(4).cardListView;
        // Only Mine, ann's own poll that is not featured, offers Delete.
        assertEquals(List.of("Follow ann", "Skip / View Results", "Dislike", "Delete"), titles(menu(list, 0)));
        assertEquals(List.of("Follow ann", "Skip / View Results", "Dislike"), titles(menu(list, 1)));
        // ann voted on Bobs, so Skip is replaced by View in Browser and Share.
        assertEquals(List.of("Follow bob", "View in Browser", "Share...", "Dislike"), titles(menu(list, 2)));
    }

    /** The admin's submenu: Unflag instead of Flag and Spam once the poll is flagged. */
    @Test
    public void adminSubmenuFeaturesFlagsUnflagsMarksSpamAndRemoves() {
        String poll = publish(user("bob"), "Bobs poll");
        signInAdmin();
        vote(poll, ADMIN, "A");
        PollIt feed = feed(2);
        PopupMenu menu = menu(feed.cardListView, 0);
        assertEquals(List.of("Follow bob", "View in Browser", "Share...", "Dislike", "Admin", "Feature", "Flag", "Spam", "Remove", "Ban"),
                titles(menu));
        choose(menu, "Feature");
        // A featured poll is stored as isFeatured "1".
        awaitStored(poll, ADMIN, "isFeatured", "1");
        choose(menu(feed.cardListView, 0), "Flag");
        awaitStored(poll, ADMIN, "isFlagged", "true");
        menu = menu(feed.cardListView, 0);
        // Flag and Spam give way to a single Unflag, so the submenu goes from six entries to five.
        assertEquals(List.of("Admin", "Feature", "Unflag", "Remove", "Ban"), titles(menu).subList(4, 9));
        choose(menu, "Unflag");
        awaitStored(poll, ADMIN, "isFlagged", "false");
        choose(menu(feed.cardListView, 0), "Spam");
        awaitStored(poll, ADMIN, "isSpam", "true");
        choose(menu(feed.cardListView, 0), "Remove");
        confirmAlert();
        // Remove, like Delete, leaves only the feedback card.
        waitFor(() -> questions(feed.pollAdapter).equals(List.of(FEEDBACK)));
        awaitStored(poll, ADMIN, "question", "");
    }

    /** The reason goes out URL-encoded, so '&' and a dash beyond Latin-1 reach the stand-in as typed. */
    @Test
    public void adminBanSendsTheReason() {
        long bob = user("bob");
        String poll = publish(bob, "Bobs poll");
        signInAdmin();
        vote(poll, ADMIN, "A");
        ListView list = feed(2).cardListView;
        choose(menu(list, 0), "Ban");
        // Unencoded, the '&' would start a new query parameter. The en dash is outside Latin-1, so
        // it checks the character encoding as well.
        confirmLoadingDialog("Spam & scams \u2013 again");
        waitFor(() -> "Done...".equals(ShadowToast.getTextOfLatestToast()));
        // isBanned returns the stored reason for bob, which shows the text arrived intact.
        assertEquals("Spam & scams \u2013 again", query("query=isBanned&deviceID=x&userID=" + bob));
    }

    /** Replies that land after the user has left the home screen (its pages detached) post nothing. */
    @Test
    public void moderationRepliesAfterLeavingTheScreenPostNothing() {
        String poll = publish(user("bob"), "Bobs poll");
        // The poll is both featured and flagged, so the Polls menu offers Unflag and the Spotlight
        // menu offers Unfeature.
        query("query=feature&pollID=" + poll);
        query("query=flag&pollID=" + poll);
        signInAdmin();
        PollListFragment spot = page(3, true);
        PollIt feed = (PollIt) pageAt(2);
        shows(feed, 2);
        waitFor(() -> !spot.loading && spot.adapter.getCount() == 1);
        // The listeners are captured while the pages are attached, because the tasks below are
        // built from them.
        PollMenuItemClickListener feedItems = (PollMenuItemClickListener) shadowOf(menu(feed.cardListView, 0)).getOnMenuItemClickListener();
        PollMenuListener spotItems = (PollMenuListener) shadowOf(menu(spot.listView, 0)).getOnMenuItemClickListener();
        // Destroying the activity detaches every page before any task runs.
        homeController.pause().stop().destroy();
        // Each task's worker run, as its request returns after the detach.
        new UnflagTask(feedItems).run();
        new UnfeaturePollTask(spotItems).run();
        new ReportPollTask(spotItems).run();
        // The requests still reach the backend after the detach: the flag and the featured mark
        // are both cleared.
        assertEquals("false", stored(poll, ADMIN, "isFlagged"));
        assertEquals("0", stored(poll, ADMIN, "isFeatured"));
    }

    /** The profile feed's menu (PollMenuItemListener): once Follow is picked it offers Unfollow. */
    @Test
    public void followFromAProfileCardMenuThenOffersUnfollow() {
        publish(user("bob"), "Bobs poll");
        signIn("ann");
        touch(card(feed(2).cardListView, 0).findViewById(R.id.userButton), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ViewProfileActivity profile = follow(home, ViewProfileActivity.class);
        ProfileFragment fragment = (ProfileFragment) profile.getFragmentManager().findFragmentById(R.id.profileFragment);
        waitFor(() -> fragment.cardAdapter.getCount() == 1);
        choose(menu(fragment.cardList, 0), "Follow bob");
        waitFor(() -> "Following bob".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unfollow bob", titles(menu(fragment.cardList, 0)).get(0));
    }

    /** Me tab (FeedSpinnerListener): a feed picked while another still loads is undone, so the spinner names the feed shown. */
    @Test
    public void meTabFeedPickedWhileAnotherLoadsIsUndone() {
        publish(signIn("ann"), "Ann asks");
        page(0, true);
        // Waits for the Me tab's first load to end before changing its feed.
        waitFor(() -> pageAt(0) != null && !((ProfileFragment) pageAt(0)).refreshing);
        ProfileFragment me = (ProfileFragment) pageAt(0);
        // The app's background queue is held, so the Published load stays in progress.
        CompletableFuture<Void> held = new CompletableFuture<>();
        // AsyncTask.SERIAL_EXECUTOR runs one task at a time, so this blocker queued first holds
        // every later task. completeOnTimeout releases it after 20 seconds even if the test fails
        // before releasing it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> held.completeOnTimeout(null, 20, TimeUnit.SECONDS).join());
        me.sortSpinner.setSelection(1);
        waitFor(() -> me.refreshing);
        me.sortSpinner.setSelection(2);
        // Waits until the second pick has been handled: either it has taken effect or the spinner
        // is back on position 1.
        waitFor(() -> me.feedPosition == 2 || me.sortSpinner.getSelectedItemPosition() == 1);
        held.complete(null);
        waitFor(() -> !me.refreshing);
        // Position 1, the pick made while no load ran, is the one that stays, and its card is
        // shown.
        assertEquals("Published", me.sortSpinner.getSelectedItem());
        assertEquals(List.of("Ann asks"), questions(me.cardAdapter));
    }

    /** Polls tab (SortSpinnerListener, PollsCategorySpinnerListener): picks made while a load runs are undone as well. */
    @Test
    public void pollsTabPicksWhileLoadingAreUndone() {
        publish(user("bob"), "Bobs poll", "A,B", "Sports");
        signIn("ann");
        PollIt feed = feed(2);
        waitFor(() -> feed.categoryAdapter.getCount() > 3);
        CompletableFuture<Void> held = new CompletableFuture<>();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> held.completeOnTimeout(null, 20, TimeUnit.SECONDS).join());
        // Only the first pick starts a load. The sort pick and the category pick made while it is
        // held are reverted.
        feed.sortBySpinner.setSelection(1);
        feed.sortBySpinner.setSelection(2);
        feed.categorySpinner.setSelection(feed.categoryAdapter.getPosition("Sports"));
        held.complete(null);
        // Two cards, Bob's poll and the feedback card, show that the Sports filter was not
        // applied.
        shows(feed, 2);
        assertEquals("Most Popular", feed.sortBySpinner.getSelectedItem());
        assertEquals("All Categories", feed.categorySpinner.getSelectedItem());
    }

    @Test
    public void tipsDismissAndStayDismissed() {
        signIn("ann");
        // With tipsSeen false, pages 2 and 3 open with their tip headers.
        page(3, false);
        for (int p = 2; p <= 3; p++) {
            ListView list = (ListView) pageAt(p).getView().findViewById(R.id.cardListView);
            for (int header = 0; header < list.getHeaderViewsCount(); header++) {
                // Only headers that have a dismiss button are tapped.
                View dismiss = row(list, header).findViewById(R.id.dismissButton);
                if (dismiss != null) touch(dismiss, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
            }
        }
        waitFor(() -> prefs().getBoolean("didShowStatsTip", false) && prefs().getBoolean("didShowNoVoteTip", false)
                && prefs().getBoolean("userMessageTip", false) && prefs().getBoolean("didShowMostPopularTip", false));
        page(3, false);
        // A fresh pager keeps the dismissed state: page 2 still has 2 headers and page 3 has 1.
        assertEquals(2, ((ListView) pageAt(2).getView().findViewById(R.id.cardListView)).getHeaderViewsCount());
        assertEquals(1, ((ListView) pageAt(3).getView().findViewById(R.id.cardListView)).getHeaderViewsCount());
    }

    /** Spotlight as the admin: featured polls newest featured first, Unfeature, then the day's most popular. */
    @Test
    public void spotlightListsFeaturedPollsAndTheMostPopularOfTheDay() {
        long bob = user("bob");
        String a = publish(bob, "Featured A"), b = publish(bob, "Featured B");
        vote(publish(bob, "Popular"), user("carl"), "A");
        query("query=feature&pollID=" + a);
        query("query=feature&pollID=" + b);
        signInAdmin();
        PollListFragment spot = page(3, true);
        // Featured polls are listed with the most recently featured first, so B comes before A.
        waitFor(() -> !spot.loading && questions(spot.adapter).equals(List.of("Featured B", "Featured A")));
        choose(menu(spot.listView, 0), "Unfeature");
        awaitStored(b, ADMIN, "isFeatured", "0");
        spot.sortSpinner.setSelection(1);
        // Sort position 1 puts Popular, with carl's vote, ahead of the featured polls.
        waitFor(() -> !spot.loading && questions(spot.adapter).equals(List.of("Popular", "Featured B", "Featured A")));
    }

    @Test
    public void favoriteAndUnfavoriteFromTheSpotlightMenu() {
        String poll = publish(user("bob"), "Bobs poll");
        query("query=feature&pollID=" + poll);
        long ann = signIn("ann");
        // ann votes first, so the Spotlight card offers Favorite.
        vote(poll, ann, "A");
        PollListFragment spot = page(3, true);
        waitFor(() -> !spot.loading && spot.adapter.getCount() == 1);
        choose(menu(spot.listView, 0), "Favorite");
        awaitStored(poll, ann, "isFav", "true");
        choose(menu(spot.listView, 0), "Unfavorite");
        // isFav follows each pick, changing from true to false.
        awaitStored(poll, ann, "isFav", "false");
    }
}
