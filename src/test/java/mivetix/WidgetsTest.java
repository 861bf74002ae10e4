/*
 * Tests the app's custom widgets (SimpleColorButton, SimpleButton, PullLoadIndicator,
 * IconViewPagerTabs, ViewPagerTabs) inside a bare Robolectric activity. It sends them synthetic
 * touch events and then idles the main looper. Taps and pulls are built on the touch helper. The
 * two tab tests share a three-page pager placed under the tabs in a vertical layout, and the
 * clicks field counts listener calls in every test.
 */
package mivetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own activity
	 * and a clicks count that starts at zero.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	int clicks;

	static void touch(View v, int action, float y) {
		// Every event has down time and event time 0, x fixed at 10 and no meta state, so only the
		// action and the y coordinate differ between events.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	static void idle() {
		// Advancing the main looper by one second runs work posted or delayed during the touch,
		// such as click callbacks, before the asserts read clicks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_UP, 10);
		idle();
	}

	@Test
	public void colorButtonClicksOnceAfterReleaseAndNotWhenDisabled() {
		SimpleColorButton button = new SimpleColorButton(activity);
		activity.setContentView(button);
		button.addSimpleButtonListener(b -> clicks += 100);
		// The listener is added first and then set. A total of 1 after the tap, rather than 101,
		// shows that the set listener replaces the added one.
		button.setSimpleButtonListener(b -> clicks++);
		tap(button);
		assertEquals(1, clicks);
		button.setButtonEnabled(false);
		tap(button);
		assertEquals(1, clicks);
	}

	@Test
	public void disabledSimpleButtonDoesNotClick() {
		SimpleButton button = new SimpleButton(activity, null);
		activity.setContentView(button);
		button.addSimpleButtonListener(b -> clicks++);
		tap(button);
		button.setButtonEnabled(false);
		tap(button);
		// Only the tap made before setButtonEnabled(false) is counted.
		assertEquals(1, clicks);
	}

	@Test
	public void pullPastThresholdRefreshes() {
		FrameLayout root = new FrameLayout(activity);
		ListView list = new ListView(activity);
		PullLoadIndicator indicator = new PullLoadIndicator(activity, null);
		root.addView(list);
		root.addView(indicator);
		activity.setContentView(root);
		indicator.attachListView(list);
		indicator.setOnRefreshListener(() -> clicks++);
		// The first pull moves 100 dp past the 20 dp start and must not refresh; the second moves
		// 160 dp and must. This places the indicator's threshold above 100 dp and at or below 160
		// dp.
		pull(list, indicator.dpToPx(20), indicator.dpToPx(100));
		assertEquals(0, clicks);
		pull(list, indicator.dpToPx(20), indicator.dpToPx(160));
		assertEquals(1, clicks);
	}

	static void pull(View list, float top, float distance) {
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, top);
		touch(list, MotionEvent.ACTION_MOVE, top + distance);
		touch(list, MotionEvent.ACTION_UP, top + distance);
		idle();
	}

	ViewPager pager(LinearLayout root) {
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			// There are three plain pages titled "Page 0" to "Page 2"; the text-tab test reads
			// "Page 1" from these titles.
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			public Object instantiateItem(ViewGroup c, int i) { View v = new View(activity); c.addView(v); return v; }
			public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
			public CharSequence getPageTitle(int i) { return "Page " + i; }
		});
		root.setOrientation(LinearLayout.VERTICAL);
		// -1 is MATCH_PARENT. The pager gets a fixed 400 px height below the 60 px tab strip.
		root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
		activity.setContentView(root);
		return pager;
	}

	@Test
	public void tappingIconTabMovesPager() {
		IconViewPagerTabs tabs = new IconViewPagerTabs(activity, null);
		LinearLayout root = new LinearLayout(activity);
		root.addView(tabs, new LinearLayout.LayoutParams(-1, 60));
		ViewPager pager = pager(root);
		tabs.setViewPager(pager);
		for (int i = 0; i < 3; i++) {
			// One tab is added for each of the three pages after setViewPager, so tabViews index 2
			// is the last page.
			tabs.addTab(android.R.drawable.arrow_down_float);
		}
		idle();
		tap((View) tabs.tabViews.get(2));
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void textTabsFollowAdapterTitlesAndMovePager() {
		ViewPagerTabs tabs = new ViewPagerTabs(activity, null);
		LinearLayout root = new LinearLayout(activity);
		root.addView(tabs, new LinearLayout.LayoutParams(-1, 60));
		ViewPager pager = pager(root);
		tabs.setViewPager(pager);
		idle();
		// The tab list follows adapter positions, so entry 1 carries the title of position 1.
		assertEquals("Page 1", ((TextView) tabs.tabViews.get(1)).getText().toString());
		tap((View) tabs.tabViews.get(1));
		assertEquals(1, pager.getCurrentItem());
	}
}
