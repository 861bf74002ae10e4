/*
 * Robolectric tests for the messaging screens (the inbox and sent tabs of MessagesActivity,
 * viewing and replying, composing, the notification list) and for standalone screens: PIN pad, ad,
 * guidelines, posting standards and sharing. Messages are seeded straight through backend queries,
 * then screens are built and checked through list rows, started intents, toasts and the message
 * fields the backend stores. touch() builds a one-finger gesture from a list of y positions, and
 * page() waits for a pager fragment under the tag the pager adapter gives it.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** J54–J60: inbox, sent, compose; the PIN, ad, guideline and sharing screens nothing starts. */
public class MessagesJobsTest extends BackendTestBase {

    /**
     * The first y is sent as DOWN, the last as UP and any in between as MOVE, 20 ms apart at x =
     * 5; touch(v, 5, 5) is a tap, while a single y sends only DOWN.
     */
    private static void touch(View v, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 5, ys[i], 0));
        }
    }

    private static void tap(View v) {
        touch(v, 5, 5);
    }

    private static void send(long from, long to, String text) {
        // The text goes into the query unencoded, so callers pass URL-safe words.
        query("query=createMessage&sender=" + from + "&receiver=" + to + "&subject=sub&message=" + text);
    }

    private static String stored(String key, String messageId) {
        // Reads one field from the getMessage reply; the tests rely on IDs counting up from 1 with
        // the first message sent.
        return ApiClient.getParam(key, query("query=getMessage&messageID=" + messageId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MessagesActivity a, int i) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages: 0 is the inbox, 1 is sent.
        String tag = "android:switcher:" + R.id.pager + ":" + i;
        waitFor(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        return (T) a.getFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Message row(ListView list, int i) {
        // In the inbox, position 0 is not a message, so its first message is at position 1.
        return (Message) list.getItemAtPosition(i);
    }

    @Test
    public void drawerInboxListsReceivedMessageAndOpensItToReply() {
        long bob = signIn("bob");
        long ann = signIn("ann");
        send(bob, ann, "Hello");
        ScreenSlidePagerActivity home = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();
        tap(home.findViewById(R.id.inboxButton));
        MessagesActivity messages = follow(home, MessagesActivity.class);
        ViewGroup tabs = messages.findViewById(R.id.viewPagerTabs);
        assertEquals("Inbox", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Sent", ((TextView) tabs.getChildAt(1)).getText().toString());
        MessagesFragment inbox = page(messages, 0);
        ListView list = inbox.messageListView;
        // One message but three children: the inbox list wraps its rows with extra items, so the
        // message is child 1.
        waitFor(() -> inbox.messageAdapter.getCount() == 1 && list.getChildCount() == 3);
        View item = list.getChildAt(1);
        assertEquals("b", text(item, R.id.colorLabel));
        assertEquals("bob", text(item, R.id.subjectLabel));
        assertEquals("Hello", text(item, R.id.previewText));
        // Opening the inbox stores the received count in the shared preferences.
        assertEquals(1, messages.getSharedPreferences("PollCatPreferences", 0).getInt("messageCount", -1));

        list.performItemClick(item, 1, 0);
        ViewMessageActivity view = follow(messages, ViewMessageActivity.class);
        assertEquals("bob", text(view.getWindow().getDecorView(), R.id.userLabel));
        assertEquals("Hello", text(view.getWindow().getDecorView(), R.id.message));
        // Opening the message marks it read on the backend, which is watched until WasRead turns
        // true.
        waitFor(() -> stored("WasRead", "1").equals("true"));

        view.findViewById(R.id.replyButton).performClick();
        CreateMessageActivity reply = follow(view, CreateMessageActivity.class);
        assertEquals("bob", reply.toField.getText().toString());
        // The reply screen gets both the sender's name and user ID, so it can send without a name
        // lookup.
        assertEquals(Long.toString(bob), reply.recipientUserId);
    }

    @Test
    public void inboxLoadsNextPageOnScrollAndReloadsOnPull() {
        long bob = signIn("bob");
        long ann = signIn("ann");
        for (int i = 1; i <= 11; i++) send(bob, ann, "m" + i);
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        MessagesFragment inbox = page(messages, 0);
        ListView list = inbox.messageListView;
        // Eleven messages give a first page of ten, newest first, so m11 sits at row 1.
        waitFor(() -> inbox.messageAdapter.getCount() >= 10);
        assertEquals("m11", row(list, 1).getMessage());
        waitFor(() -> {
            // Selecting the last row inside the condition keeps pushing the list's end, so the
            // second page gets requested and m1 ends up at row 11.
            list.setSelection(list.getCount() - 1);
            return inbox.messageAdapter.getCount() == 11;
        });
        assertEquals("m1", row(list, 11).getMessage());

        send(bob, ann, "m12");
        list.setSelection(0);
        // The pull only starts once the first load is finished and the list is at its top.
        waitFor(() -> !inbox.loading && list.getFirstVisiblePosition() == 0);
        float y = list.getChildAt(1).getTop() + 5;
        // Three 20 px steps, then a jump to y + 300 held there for UP: a pull-down that reloads
        // and puts the new m12 at row 1.
        touch(list, y, y + 20, y + 40, y + 60, y + 300, y + 300);
        waitFor(() -> inbox.messageAdapter.getCount() > 0 && "m12".equals(row(list, 1).getMessage()));
    }

    @Test
    public void sentTabListsSentMessagesAndOpensThemWithoutReply() {
        long bob = signIn("bob");
        long ann = signIn("ann");
        send(ann, bob, "Hi");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        tap(((ViewGroup) messages.findViewById(R.id.viewPagerTabs)).getChildAt(1));
        SentMessagesFragment sent = page(messages, 1);
        ListView list = sent.messageList;
        waitFor(() -> sent.messageAdapter.getCount() == 1 && list.getChildCount() == 2);
        assertEquals("bob", text(list.getChildAt(0), R.id.subjectLabel));

        list.performItemClick(list.getChildAt(0), 0, 0);
        ViewMessageActivity view = follow(messages, ViewMessageActivity.class);
        assertEquals("bob", text(view.getWindow().getDecorView(), R.id.userLabel));
        assertEquals("Hi", text(view.getWindow().getDecorView(), R.id.message));
        assertEquals(View.GONE, view.findViewById(R.id.replyButton).getVisibility());
        // Opening a sent message leaves it unread on the backend.
        assertEquals("false", stored("WasRead", "1"));
    }

    @Test
    public void emptyInboxAndSentShowNoRows() {
        signIn("ann");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        MessagesFragment inbox = page(messages, 0);
        SentMessagesFragment sent = page(messages, 1);
        // The refresh card hides when each tab's load finishes, even with nothing to show.
        waitFor(() -> inbox.refreshCard.getVisibility() == View.GONE);
        waitFor(() -> sent.refreshCard.getVisibility() == View.GONE);
        assertEquals(0, inbox.messageAdapter.getCount());
        assertEquals(0, sent.messageAdapter.getCount());
    }

    @Test
    public void unreadMessageInARecycledReadRowIsNotGrey() {
        long bob = signIn("bob");
        long ann = signIn("ann");
        send(bob, ann, "old");
        // Message 1 is read before message 2 is sent; newest first, position 0 is unread and
        // position 1 is read.
        query("query=setMessageRead&messageID=1&wasRead=true");
        send(bob, ann, "new");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        MessagesFragment inbox = page(messages, 0);
        waitFor(() -> !inbox.loading && inbox.messageAdapter.getCount() == 2);
        View read = inbox.messageAdapter.getView(1, null, inbox.messageListView);
        assertNotNull(read.getBackground());
        // The read row is passed back as convertView for the unread message, which must end up
        // with no background.
        View unread = inbox.messageAdapter.getView(0, read, inbox.messageListView);
        assertEquals("new", text(unread, R.id.previewText));
        assertNull(unread.getBackground());
    }

    @Test
    public void sentMessageWithAnEmptyReplyStillLoadsAndShows() {
        signIn("ann");
        // No message 1 exists, so the reply is empty, as a failed request's is.
        MessageFetcher fetcher = new MessageFetcher(null, "1");
        new MessageFetchRunnable(fetcher).run();
        assertFalse(fetcher.isLoading());
        MessageListAdapter adapter = new MessageListAdapter(
                Robolectric.buildActivity(Activity.class).setup().get(), R.layout.message_item_layout);
        adapter.add(fetcher.getMessage());
        // A message built from an empty reply still renders, with an empty colour label.
        assertEquals("", text(adapter.getView(0, null, null), R.id.colorLabel));
    }

    @Test
    public void emptyNotificationsPageStopsLoading() {
        signIn("ann");
        ViewNotifications list = Robolectric.buildActivity(ViewNotifications.class).setup().get();
        // An empty notifications page must end with the refresh card hidden and loadingMore
        // cleared.
        waitFor(() -> list.refreshCardContainer.getVisibility() == View.GONE && !list.loadingMore);
        assertEquals(View.VISIBLE, list.cardListView.getVisibility());
    }

    @Test
    public void composeSendsMessageToUsername() {
        long bob = signIn("bob");
        signIn("ann");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        waitFor(() -> messages.findViewById(R.id.composeButton) != null);
        tap(messages.findViewById(R.id.composeButton));
        CreateMessageActivity compose = follow(messages, CreateMessageActivity.class);
        compose.toField.setText("bob");
        compose.messageField.setText("See you");
        tap(compose.findViewById(R.id.sendButton));
        waitFor(compose::isFinishing);
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
        // The recipient's message-ID list holds just message 1, and its stored text and sender
        // name match.
        assertEquals("1", query("query=getMessageIDs&startIndex=0&size=10&userID=" + bob));
        assertEquals("See you", stored("Message", "1"));
        assertEquals("ann", stored("SenderUsername", "1"));
    }

    @Test
    public void unknownRecipientShowsUserNotFound() {
        signIn("ann");
        CreateMessageActivity compose = Robolectric.buildActivity(CreateMessageActivity.class).setup().get();
        compose.toField.setText("nobody");
        compose.messageField.setText("Hi");
        tap(compose.findViewById(R.id.sendButton));
        waitFor(() -> "User not found.".equals(ShadowToast.getTextOfLatestToast()));
        // The controls stay visible and the screen stays open, so the user can correct the name.
        assertEquals(View.VISIBLE, compose.controlsContainer.getVisibility());
        assertFalse(compose.isFinishing());
        // No message is stored: getMessage for ID 1 returns an empty reply.
        assertEquals("", query("query=getMessage&messageID=1"));
    }

    @Test
    public void pinPadOpensWithTenKeysThatDoNothing() {
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        int[] keys = {R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton, R.id.fiveButton,
                R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton, R.id.zeroButton};
        // performClick() returns true only when a click listener ran, so every key has one, yet
        // nothing finishes or starts.
        for (int key : keys) assertTrue(pin.findViewById(key).performClick());
        assertFalse(pin.isFinishing());
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void adScreenIsLockedUntilTheAdLoads() {
        // Only create() runs, so back and dismiss are ignored, even after a second of looper time.
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).create();
        AdActivity ad = controller.get();
        View dismiss = ad.findViewById(R.id.dismissButton);
        ad.onBackPressed();
        tap(dismiss);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ad.isFinishing());

        // Finishing the lifecycle lets the ad show; the wheel then hides and dismiss finishes the
        // screen.
        controller.start().resume().visible();
        waitFor(() -> ad.adView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ad.loadingWheel.getVisibility());
        tap(dismiss);
        waitFor(ad::isFinishing);
    }

    @Test
    public void guidelinesCloseAndPostingStandardsStoreAcceptance() {
        GuidelinesActivity guidelines = Robolectric.buildActivity(GuidelinesActivity.class).setup().get();
        assertEquals("Posting Standards", text(guidelines.getWindow().getDecorView(), R.id.notificationTitle));
        tap(guidelines.findViewById(R.id.dismissButton));
        waitFor(guidelines::isFinishing);

        PostingStandardsActivity standards = Robolectric.buildActivity(PostingStandardsActivity.class).setup().get();
        // Ticking the box stores the acceptance, shows a thanks toast, sets RESULT_OK and finishes
        // the screen.
        standards.findViewById(R.id.agreeCheckBox).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0)
                .getBoolean("didAcceptPostingStandardsC", false));
        assertEquals("Thank you :D", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(standards).getResultCode());
        assertTrue(standards.isFinishing());
    }

    @Test
    public void sharingScreenSharesTheSamplePollAndCloses() {
        Notification sharing = Robolectric.buildActivity(Notification.class).setup().get();
        assertEquals("Sharing", text(sharing.getWindow().getDecorView(), R.id.notificationTitle));
        assertEquals("Twix or Snickers?", text(sharing.getWindow().getDecorView(), R.id.questionLabel));
        // A single DOWN on the menu button is enough to open the popup menu.
        touch(sharing.findViewById(R.id.menuButton), 5);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener items = shadowOf(menu).getOnMenuItemClickListener();
        // Item 1 shares through a chooser whose wrapped intent ends with the sample poll's ID;
        // item 0 opens the poll in view mode.
        items.onMenuItemClick(menu.getMenu().getItem(1));
        Intent share = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("pollID=1373430744444"));
        items.onMenuItemClick(menu.getMenu().getItem(0));
        Intent browse = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getDataString().contains("pollID=1373430744444&view=true"));

        tap(sharing.findViewById(R.id.dismissButton));
        assertTrue(sharing.isFinishing());
    }
}
