/*
 * Exercises the poll-creation tab and the comments screen against a running backend server. Each
 * test signs a user in, builds ScreenSlidePagerActivity or CommentsActivity, and drives their
 * views with touches and clicks. It then checks both what the screen shows and what the server
 * stored, read back with query. Server state is seeded straight through user.php queries (poll,
 * comment), so each test starts from known data. createTab stores the built home activity, and
 * later steps read started intents from it.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPopupMenu;

import com.mivetix.CropImage.CropImage;
import com.mivetix.CropImage.CropViewIds;

/** J35–J43: the Create tab and the comments screen, through the backend stand-in. */
public class CreateCommentJobsTest extends BackendTestBase {
    /**
     * Holds the image files a test writes; JUnit clears it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by createTab; tests read the activities started for a result from it.
     */
    ScreenSlidePagerActivity home;

    @Test
    public void j35PublishedPollShowsInPollsTab() {
        // accepted marks the posting standards as agreed, so publishing goes straight to the
        // server; j37 shows the guide screen that appears otherwise.
        long ann = accepted(signIn("ann"));
        CreatePollFragment f = createTab();
        fill(f, "Cats or dogs?", "Cats", "Dogs");
        // "Add Possible Answer" swapped itself for the input and added the next row.
        assertEquals(View.GONE, f.pollOptions.get(0).getInputButton().getVisibility());
        assertEquals(View.VISIBLE, f.pollOptions.get(0).inputContainer.getVisibility());
        assertEquals(3, f.pollOptions.size());
        choose(f, "Sports");
        // This click turns comments off, as the allowComments=false check below confirms.
        box(f, R.id.commentsCheckBox).performClick();
        publish(f);
        String data = newestPoll(ann);
        // The typed options are joined with commas.
        assertEquals("Cats,Dogs", ApiClient.getParam("options", data));
        assertEquals("Sports", ApiClient.getParam("category", data));
        assertEquals("false", ApiClient.getParam("allowComments", data));
        assertEquals("false", ApiClient.getParam("commentToAnswerType", data));

        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        PollIt polls = (PollIt) home.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        waitFor(() -> polls.pollAdapter.getCount() > 0);
        // The tab loaded when the pager first laid it out; a pull to refresh brings the new poll.
        float dp = home.getResources().getDisplayMetrics().density;
        touch(polls.cardListView, MotionEvent.ACTION_DOWN, 10);
        touch(polls.cardListView, MotionEvent.ACTION_MOVE, 10 + 20 * dp);
        touch(polls.cardListView, MotionEvent.ACTION_MOVE, 30 + 180 * dp);
        touch(polls.cardListView, MotionEvent.ACTION_UP, 30 + 180 * dp);
        // Waits for the new poll to be first in the list, since the list already has items from
        // the earlier load.
        waitFor(() -> polls.pollAdapter.getCount() > 0
                && ((Poll) polls.pollAdapter.getItem(0)).getQuestion().equals("Cats or dogs?"));
    }

    @Test
    public void j36QuestionWithoutAnswersPostsCommentToAnswerPoll() {
        long ann = accepted(signIn("ann"));
        CreatePollFragment f = createTab();
        // Turning answers off forces the comments box on and locks it, as checked next.
        box(f, R.id.answersCheckBox).performClick();
        assertTrue(box(f, R.id.commentsCheckBox).isChecked());
        assertFalse(box(f, R.id.commentsCheckBox).isEnabled());
        // Only a question is typed; there are no options.
        fill(f, "What should I cook tonight?");
        choose(f, "General");
        publish(f);
        String data = newestPoll(ann);
        assertEquals("true", ApiClient.getParam("commentToAnswerType", data));
        assertEquals("true", ApiClient.getParam("allowComments", data));
        // A poll without answers is sent with this fixed two-item text as its options.
        assertEquals("Update PollCat,To view this question properly.", ApiClient.getParam("options", data));
    }

    @Test
    public void j37FirstPublishGoesThroughPostingStandards() {
        // Not passed through accepted, so the first publish has to go through PollGuideActivity.
        long ann = signIn("ann");
        CreatePollFragment f = createTab();
        fill(f, "Tea or coffee?", "Tea", "Coffee");
        choose(f, "General");
        // Uses press rather than publish, because no congratulation appears before the guide
        // returns.
        press(f.publishButton);
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PollGuideActivity.class.getName(), request.intent.getComponent().getClassName());
        // Nothing has been stored on the server yet.
        assertEquals("0", query("query=countPolls&userID=" + ann));

        PollGuideActivity guide = Robolectric.buildActivity(PollGuideActivity.class, request.intent).setup().get();
        press(guide.findViewById(R.id.postButton));
        // Hands the guide's result back to home, as the host would once the guide finished.
        shadowOf(home).receiveResult(request.intent, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        waitFor(() -> notice(f).startsWith("Congratulations"));
        assertEquals("1", query("query=countPolls&userID=" + ann));
    }

    @Test
    public void j38CroppedPhotoShowsAndIsUploadedWithThePoll() throws Exception {
        long ann = accepted(signIn("ann"));
        CreatePollFragment f = createTab();
        // A plain green 200x120 image, so any pixel of the shown preview can be checked by colour.
        Bitmap green = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        File png = tmp.newFile("pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) { green.compress(Bitmap.CompressFormat.PNG, 100, out); }

        press(f.choosePhotoButton);
        // The pick goes out as a chooser intent; its result is faked with a file: URI pointing at
        // the PNG.
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(f.requestPickImage, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Receiving the picked image makes the fragment start the crop next, under requestCrop.
        IntentForResult cropRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(f.requestCrop, cropRequest.requestCode);
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest.intent).setup().get();
        // Lets CropImage load the image before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(crop.findViewById(CropViewIds.doneButton));
        shadowOf(home).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertEquals(View.GONE, f.choosePhotoButton.getVisibility());
        assertEquals(View.GONE, f.takePhotoButton.getVisibility());
        assertEquals(View.VISIBLE, f.removePhotoButton.getVisibility());
        // Waits for layout, so the image view has a size to draw into.
        waitFor(() -> f.pollImageView.getVisibility() == View.VISIBLE && f.pollImageView.getHeight() > 0);
        Bitmap shown = Bitmap.createBitmap(f.pollImageView.getWidth(), f.pollImageView.getHeight(), Bitmap.Config.ARGB_8888);
        f.pollImageView.draw(new Canvas(shown));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Uses a tolerance rather than exact GREEN, so resampling in the preview cannot fail the
        // check.
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60);

        fill(f, "Nice view?", "Yes", "No");
        choose(f, "General");
        publish(f);
        // getPolls with size 1 returns the id of ann's newest poll, which goes into the image URL.
        String pollId = query("query=getPolls&startIndex=0&size=1&userID=" + ann);
        // The JVM proxy sends this request to the backend whatever the host name; the stored image
        // must match the fragment's saved file byte for byte.
        try (InputStream in = new URL("http://pollcat.example/PollIt/images/poll-" + pollId + "-1.jpg").openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(f.savedImagePath).toPath()), in.readAllBytes());
        }
    }

    /** The host's media scan a camera request goes through (Intent.migrateExtraStreamToClipData): the file's own URI. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Every call returns its path as a file: URI under EXTRA_STREAM; the other operations
         * return empty values.
         */
        @Override public Bundle call(String method, String path, Bundle in) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void takePhotoAsksTheCameraForTheFileTheCropReads() {
        // Registered under the authority "media" before the tab is built.
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        accepted(signIn("ann"));
        CreatePollFragment f = createTab();
        press(f.takePhotoButton);
        IntentForResult take = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(f.requestTakePhoto, take.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The camera is asked to write tempUpload.jpg into the fragment's upload folder.
        assertEquals(Uri.fromFile(new File(f.uploadDir + "/tempUpload.jpg")), take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void validateFormRejectsEachFaultInTurn() {
        accepted(signIn("ann"));
        CreatePollFragment f = createTab();
        // Each step fixes the previous fault and introduces the next; notice is read right after
        // each edit.
        fill(f, "", "Red", "Blue");
        assertEquals("Don't forget to specify a question for your poll.", notice(f));
        // 116 characters, one more than the 115 the message names.
        question(f, "x".repeat(116));
        assertEquals("Make sure your poll question is below 115 characters. Yours is 116 characters.", notice(f));
        question(f, "Which colour?");
        EditText second = f.pollOptions.get(1).getInputView();
        second.setText("Bl,ue");
        assertEquals("Poll options can't include a comma.", notice(f));
        // 86 characters for option 2, one more than the 85 in the message.
        second.setText("b".repeat(86));
        assertEquals("Option 2 is too long. Try to keep your poll options short and concise and under 85 characters.", notice(f));
        second.setText("Blue");
        assertEquals("Choose a category for your poll.", notice(f));
        // A blank second option counts as missing, which leaves fewer than two options.
        second.setText(" ");
        assertEquals("Don't forget to add at least two options for your poll.", notice(f));
        second.setText("Blue");
        choose(f, "General");
        // With every field valid, the notice card is hidden.
        assertEquals(View.GONE, f.rootView.findViewById(R.id.noticeCard).getVisibility());
    }

    @Test
    public void j39CommentsLoadNewestFirstAndPage() {
        long ann = signIn("ann");
        String poll = poll(ann);
        // c1 is posted first and c12 last, so c12 is the newest.
        for (int i = 1; i <= 12; i++) comment(poll, ann, "ann", "c" + i);
        CommentsActivity a = comments(poll);
        // The first page brings at least 10 comments.
        waitFor(() -> a.commentAdapter.getCount() >= 10);
        // Scrolling to the last row loads the next page, which brings the total to 12.
        a.commentsList.setSelection(a.commentsList.getCount() - 1);
        waitFor(() -> a.commentAdapter.getCount() == 12);
        assertEquals("c12", ((PollItem) a.commentAdapter.getItem(0)).getComment());
        assertEquals("c1", ((PollItem) a.commentAdapter.getItem(11)).getComment());
    }

    @Test
    public void j40PostedCommentGoesOnTopAsYours() throws Exception {
        // ann owns the poll; bob signs in afterwards and becomes the stored user, so bob is the
        // one who posts.
        String poll = poll(signIn("ann"));
        long bob = signIn("bob");
        CommentsActivity a = comments(poll);
        a.commentInput.setText("Nice poll");
        press(a.findViewById(R.id.postButton));
        waitFor(() -> row(a, "Nice poll") != null);
        // The input is cleared once the comment is posted.
        assertEquals("", a.commentInput.getText().toString());
        assertEquals(View.VISIBLE, row(a, "Nice poll").findViewById(R.id.menuButton).getVisibility());
        // The server's newest comment carries bob's id.
        assertEquals(Long.toString(bob), newest(poll).getString("UserID"));
        // The row carries your user id: your own name opens no profile.
        press(row(a, "Nice poll").findViewById(R.id.usernameLabel));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void j41ReplyPrefillsNameAndSendsReplyToAndQuote() throws Exception {
        long ann = signIn("ann");
        String poll = poll(ann);
        comment(poll, ann, "ann", "Blue");
        // bob becomes the stored user, so he is the one replying to ann's comment.
        signIn("bob");
        CommentsActivity a = comments(poll);
        waitFor(() -> row(a, "Blue") != null);
        View tapped = row(a, "Blue");
        int position = a.commentsList.getPositionForView(tapped);
        // Tapping ann's row fills the input with "@ann ".
        a.commentsList.performItemClick(tapped, position, a.commentsList.getItemIdAtPosition(position));
        assertEquals("@ann ", a.commentInput.getText().toString());
        // append keeps the prefilled mention in front of the reply text.
        a.commentInput.append("Me too");
        press(a.findViewById(R.id.postButton));
        waitFor(() -> row(a, "Me too") != null);
        assertEquals("@ann", ((TextView) row(a, "Me too").findViewById(R.id.replyToLabel)).getText().toString());
        JSONObject sent = newest(poll);
        assertEquals("Me too", sent.getString("Comment"));
        assertEquals("ann", sent.getString("ReplyToUsername"));
        // The tapped comment's author and text are sent as the reply target and the quote.
        assertEquals("Blue", sent.getString("Quote"));
    }

    /** An "@" typed with no comment tapped, or a shortened mention, is posted as typed. */
    @Test
    public void j41MentionWithoutItsTappedCommentIsPostedAsTyped() {
        // ann stays the stored user and comments on her own poll.
        long ann = signIn("ann");
        String poll = poll(ann);
        comment(poll, ann, "ann", "Blue");
        CommentsActivity a = comments(poll);
        waitFor(() -> row(a, "Blue") != null);
        // A mention typed by hand, with no row tapped.
        a.commentInput.setText("@ann hi");
        press(a.findViewById(R.id.postButton));
        waitFor(() -> row(a, "@ann hi") != null);
        View tapped = row(a, "Blue");
        int position = a.commentsList.getPositionForView(tapped);
        a.commentsList.performItemClick(tapped, position, a.commentsList.getItemIdAtPosition(position));
        // After the tap, the prefill is replaced by a shortened mention.
        a.commentInput.setText("@an");
        press(a.findViewById(R.id.postButton));
        waitFor(() -> row(a, "@an") != null);
    }

    @Test
    public void j42DeletingYourCommentRemovesIt() {
        String poll = poll(signIn("ann"));
        long bob = signIn("bob");
        // bob's comment on ann's poll, viewed with bob as the stored user.
        comment(poll, bob, "bob", "Oops");
        CommentsActivity a = comments(poll);
        waitFor(() -> row(a, "Oops") != null);
        press(row(a, "Oops").findViewById(R.id.menuButton));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the popup's first item, the delete, directly through its click listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The row leaves the list at once, before the server confirms.
        assertEquals(0, a.commentAdapter.getCount());
        waitFor(() -> query("query=countComments&pollID=" + poll).equals("0"));
    }

    /** A comment just posted (its row has no time yet) is found by its text, which goes out URL-encoded. */
    @Test
    public void j42DeletingACommentJustPostedWithAmpersandAndDash() {
        String poll = poll(signIn("ann"));
        CommentsActivity a = comments(poll);
        // Contains an ampersand and an en dash, both of which must be encoded in a query string.
        String text = "Tom & Jerry \u2013 a classic";
        a.commentInput.setText(text);
        press(a.findViewById(R.id.postButton));
        waitFor(() -> row(a, text) != null);
        press(row(a, text).findViewById(R.id.menuButton));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        waitFor(() -> query("query=countComments&pollID=" + poll).equals("0"));
    }

    @Test
    public void deleteIsOfferedOnYourCommentsOrAllOnYourPoll() {
        long ann = signIn("ann");
        String poll = poll(ann);
        long bob = signIn("bob");
        // One comment from each user on ann's poll.
        comment(poll, ann, "ann", "Mine");
        comment(poll, bob, "bob", "Theirs");
        CommentsActivity asBob = comments(poll);
        waitFor(() -> row(asBob, "Mine") != null && row(asBob, "Theirs") != null);
        // bob, the stored user, gets the menu only on his own comment.
        assertEquals(View.GONE, row(asBob, "Mine").findViewById(R.id.menuButton).getVisibility());
        assertEquals(View.VISIBLE, row(asBob, "Theirs").findViewById(R.id.menuButton).getVisibility());

        // Only userID is rewritten, so ann becomes the current user while the stored username
        // stays bob.
        RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0).edit().putLong("userID", ann).commit();
        CommentsActivity asAnn = comments(poll);
        waitFor(() -> row(asAnn, "Mine") != null && row(asAnn, "Theirs") != null);
        // As the poll's owner, ann gets the menu on bob's comment too.
        assertEquals(View.VISIBLE, row(asAnn, "Theirs").findViewById(R.id.menuButton).getVisibility());
    }

    @Test
    public void j43CommenterNameOpensTheirProfile() {
        long ann = signIn("ann");
        String poll = poll(ann);
        signIn("bob");
        comment(poll, ann, "ann", "Hi");
        CommentsActivity a = comments(poll);
        waitFor(() -> row(a, "Hi") != null);
        press(row(a, "Hi").findViewById(R.id.usernameLabel));
        // The tap starts the profile immediately, so there is no waiting here.
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann, profile.getLongExtra("followingUserID", 0));
        assertEquals("ann", profile.getStringExtra("username"));
    }

    // ---- helpers ----

    private static long accepted(long id) {
        // Skips the posting-standards guide when publishing; the id is returned unchanged so the
        // call can wrap signIn.
        RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0).edit()
                .putBoolean("didAcceptPostingStandardsC", true).commit();
        return id;
    }

    private CreatePollFragment createTab() {
        // Builds a new home activity on each call and stores it in home.
        home = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        CreatePollFragment f = home.createPollFragment;
        // Waits for the fragment's view and for more than one entry in the category list.
        waitFor(() -> f.rootView != null && f.categoryAdapter.getCount() > 1);
        return f;
    }

    /** Types the question, then taps each row's "Add Possible Answer" and types the option. */
    private static void fill(CreatePollFragment f, String question, String... options) {
        question(f, question);
        for (int i = 0; i < options.length; i++) {
            // Pressing row i's button shows its input and adds row i+1, so the next row exists
            // when the loop reaches it.
            press(f.pollOptions.get(i).getInputButton());
            f.pollOptions.get(i).getInputView().setText(options[i]);
        }
    }

    private static void question(CreatePollFragment f, String text) {
        ((EditText) f.rootView.findViewById(R.id.questionInput)).setText(text);
    }

    private static void choose(CreatePollFragment f, String category) {
        f.categorySpinner.setSelection(f.categoryAdapter.getPosition(category));
        // Waits until the fragment records the selection, which it does through a looper callback.
        waitFor(() -> f.categorySelected);
    }

    private static void publish(CreatePollFragment f) {
        press(f.publishButton);
        // The notice starts with Congratulations once the server has accepted the poll.
        waitFor(() -> notice(f).startsWith("Congratulations"));
    }

    private static CheckBox box(CreatePollFragment f, int id) {
        return (CheckBox) f.rootView.findViewById(id);
    }

    private static String notice(CreatePollFragment f) {
        return ((TextView) f.rootView.findViewById(R.id.noticeLabel)).getText().toString();
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // x is always 5; each event gets a fresh down time.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
    }

    /** Pressed and released as a finger would, then the frames the press animation needs. */
    private static void press(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 5);
        touch(v, MotionEvent.ACTION_UP, 5);
        // 20 rounds of 50 ms give 1 s of looper time, enough for the 100 ms press and release
        // animations.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String newestPoll(long author) {
        // Looks up the author's newest poll id, then its encoded data.
        String id = query("query=getPolls&startIndex=0&size=1&userID=" + author);
        return query("query=getEncodedPollData&pollID=" + id + "&userID=" + author);
    }

    private static String poll(long owner) {
        // %3F and %2C encode the question mark and the comma; the first four characters of the
        // reply are dropped, leaving the new poll's id.
        return query("query=publishPoll&userID=" + owner + "&question=Colour%3F&options=Red%2CBlue&category=General"
                + "&lat=0&lon=0&commentToAnswerType=false&allowComments=true").substring(4);
    }

    private static void comment(String poll, long user, String name, String text) {
        // The text is sent in double quotes and is not URL-encoded, so callers pass plain words.
        query("query=comment&pollID=" + poll + "&userName=" + name + "&userID=" + user + "&comment=\"" + text + "\"&replyTo=&quote=");
    }

    private static JSONObject newest(String poll) throws Exception {
        // Size 1 from index 0 returns a one-element array holding the newest comment.
        return new JSONArray(query("query=getCommentsJSON&pollID=" + poll + "&startIndex=0&size=1")).getJSONObject(0);
    }

    private static CommentsActivity comments(String poll) {
        // The poll id is passed as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("pollID", poll);
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    /** The shown row of the comment with this text, or null (also while the list awaits its layout). */
    private static View row(CommentsActivity a, String text) {
        ListView list = a.commentsList;
        // Returns nothing while a layout is pending, because child views may not match adapter
        // positions until the layout runs.
        for (int i = 0; i < list.getChildCount() && !list.isLayoutRequested(); i++) {
            // Child i shows adapter position firstVisible + i.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof PollItem && ((PollItem) item).getComment().equals(text)) return list.getChildAt(i);
        }
        return null;
    }
}
