/*
 * Tab strip for a ViewPager. setViewPager adds one weighted text view per adapter page. onLayout
 * measures the current tab to place the indicator, and dispatchDraw paints the indicator bar over
 * the children. Scrolling and taps reach this view through ViewPagerTabsPageListener and
 * ViewPagerTabsTouchListener, which are both given this view.
 */
package mivetix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mivetix.font.BoldCondensedTextView;

/**
 * Strip of equally wide text tabs, one per pager page titled by the adapter, with an indicator bar
 * under the current tab that follows the pager scroll.
 */
public class ViewPagerTabs extends LinearLayout {

	ViewPager viewPager;
	/**
	 * A raw list, so every read is cast back to BoldCondensedTextView.
	 */
	ArrayList tabViews = new ArrayList();
	float indicatorX = 0;
	float indicatorWidth = 0;
	float scrollOffset = 0;
	float contentWidth = 0;
	int currentPosition = 0;
	// The page listener divides by this; onLayout sets it from the pager's measured width.
	int pagerWidth = 1;
	int highlightColor = Color.argb(40, 0, 0, 0);
	TabScrollListener listener;
	private Paint indicatorPaint = new Paint();

	public ViewPagerTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setWillNotDraw(false);
		indicatorPaint.setColor(ColorPalette.accentBlue);
	}

	/**
	 * Builds one tab per adapter page, then registers the page listener, which reads the tabs.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		PagerAdapter adapter = viewPager.getAdapter();
		for(int i = 0; i < adapter.getCount(); i++) {
			BoldCondensedTextView tab = new BoldCondensedTextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnTouchListener(new ViewPagerTabsTouchListener(this));
			tabViews.add(tab);
			// Width 0 with weight 1 splits the row equally; four pages on a 400 px strip give 100
			// px tabs.
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		viewPager.addOnPageChangeListener(new ViewPagerTabsPageListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only a positive measured width is kept, so a layout pass before the pager is measured
		// leaves the previous value, which starts at 1.
		if(viewPager != null && viewPager.getMeasuredWidth() > 0) {
			pagerWidth = viewPager.getMeasuredWidth();
		}
		if(!tabViews.isEmpty()) {
			// Clamped to the last tab, so a currentPosition beyond the tab count places the
			// indicator on the last tab instead of failing on get.
			BoldCondensedTextView tab = (BoldCondensedTextView)tabViews.get(Math.min(currentPosition, tabViews.size()-1));
			indicatorX = tab.getX();
			indicatorWidth = tab.getWidth();
			// The right edge of the last tab, which is the full width the tabs span.
			contentWidth = ((BoldCondensedTextView)tabViews.get(tabViews.size()-1)).getRight();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The indicator is painted after the children so it lies over the tab views.
		super.dispatchDraw(canvas);
		// The bar is 3 dp tall; at density 2 that gives 6 px, drawn flush with the bottom edge.
		float h = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(indicatorX, getHeight()-h, indicatorX+indicatorWidth, getHeight(), indicatorPaint);
	}
}
