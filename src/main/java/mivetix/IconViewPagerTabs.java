/*
 * setViewPager adds a page listener that moves the indicator. addTab appends an icon tab with its
 * own touch listener. Each layout pass recomputes the indicator from the current tab, and
 * dispatchDraw paints the bar after the children.
 */
package mivetix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mivetix.font.BoldCondensedTextView;

/**
 * Strip of equally wide icon tabs for a ViewPager, with an indicator bar under the current tab
 * that follows the pager scroll.
 */
public class IconViewPagerTabs extends LinearLayout {

	ViewPager viewPager;
	/**
	 * Tabs in the order added, which is also their order in the strip.
	 */
	ArrayList tabViews = new ArrayList();
	/**
	 * Left edge and width of the bar, set at layout from the current tab.
	 */
	float indicatorX = 0;
	float indicatorWidth = 0;
	float scrollOffset = 0;
	/**
	 * Right edge of the last tab, set at layout.
	 */
	float contentWidth = 0;
	int currentPosition = 0;
	// The page listeners divide by this; onLayout sets it from the pager's measured width.
	int pagerWidth = 1;
	IconTabScrollListener listener;
	private Paint indicatorPaint = new Paint();

	public IconViewPagerTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setWillNotDraw(false);
		indicatorPaint.setColor(ColorPalette.accentBlue);
	}

	/**
	 * The pager must be stored first: the page listener reads its current item when it is built.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		viewPager.addOnPageChangeListener(new IconViewPagerTabsPageListener(this));
	}

	public void addTab(int drawableRes) {
		BoldCondensedTextView tab = new BoldCondensedTextView(getContext());
		// A single space whose span is replaced by the drawable, so the tab shows only the icon.
		SpannableString icon = new SpannableString(" ");
		icon.setSpan(new ImageSpan(getContext(), drawableRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tab.setText(icon);
		tab.setGravity(Gravity.CENTER);
		tab.setOnTouchListener(new IconViewPagerTabsTouchListener(this));
		tabViews.add(tab);
		// Width 0 with weight 1 gives every tab an equal share, so 3 tabs in 360 px get 120 px
		// each.
		addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	public void setScrollListener(IconTabScrollListener l) {
		listener = l;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Keeps the last width, or 1, while the pager hasn't been measured.
		if(viewPager != null && viewPager.getMeasuredWidth() > 0) {
			pagerWidth = viewPager.getMeasuredWidth();
		}
		if(!tabViews.isEmpty()) {
			// currentPosition is clamped to the last tab, so 5 with 3 tabs picks tab 2.
			BoldCondensedTextView tab = (BoldCondensedTextView)tabViews.get(Math.min(currentPosition, tabViews.size()-1));
			indicatorX = tab.getX();
			indicatorWidth = tab.getWidth();
			contentWidth = ((BoldCondensedTextView)tabViews.get(tabViews.size()-1)).getRight();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 3 dp in pixels, e.g. 6 px at density 2. The bar covers the bottom h pixels.
		float h = 3 * getResources().getDisplayMetrics().density;
		// Drawn after super.dispatchDraw so it sits on top of the tabs.
		canvas.drawRect(indicatorX, getHeight()-h, indicatorX+indicatorWidth, getHeight(), indicatorPaint);
	}
}
