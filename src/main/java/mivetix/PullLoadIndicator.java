/*
 * One instance lives in the activity. A page calls attachListView while visible, which puts a
 * PullLoadTouchListener on its list, and detachListView when hidden. The touch and animator
 * listeners call back into the package-private methods. setPercent turns both arrows, fadeIn and
 * hide animate alpha, resetPull springs the pull back to 0, and startLoading notifies every
 * RefreshListener and then the LoadingListener. The three animators are kept in fields so
 * cancelAnimations and reset can stop them.
 */
package mivetix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Pull-to-refresh overlay shared by the pages: each page attaches its list while it is visible. A
 * pull of 150 dp from the top of the list triggers a refresh once the pull is released. The arrow
 * turns from down to up as the pull grows; the colored release arrow shows once the pull is far
 * enough.
 */
public class PullLoadIndicator extends FrameLayout {

	View arrowView;
	View releaseArrowView;
	ListView listView;
	LoadingListener loadingListener;
	PullListener pullListener;
	/**
	 * Listeners stay until removeRefreshListener; detaching the list leaves them registered.
	 */
	ArrayList<RefreshListener> refreshListeners = new ArrayList<RefreshListener>();
	/**
	 * Last pull fraction given to setPercent; resetPull animates from it.
	 */
	float animatedPercent = 0;
	boolean animationCancelled = false;
	boolean refreshTriggered = false;
	ValueAnimator fadeAnimator;
	ValueAnimator hideAnimator;
	ValueAnimator resetAnimator;

	public PullLoadIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		arrowView = new ImageView(context);
		((ImageView)arrowView).setImageResource(android.R.drawable.arrow_down_float);
		releaseArrowView = new ImageView(context);
		((ImageView)releaseArrowView).setImageResource(android.R.drawable.arrow_down_float);
		((ImageView)releaseArrowView).setColorFilter(ColorPalette.accentBlue, PorterDuff.Mode.SRC_ATOP);
		// Both arrows use the same drawable; only the tinted copy starts hidden.
		releaseArrowView.setVisibility(View.GONE);
		// Both arrows are centered on top of each other, and the tinted one, added last, is drawn
		// over the plain one.
		addView(arrowView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		addView(releaseArrowView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Shown by the first pull at the top of the list.
		setAlpha(0);
		setOnTouchListener(new IndicatorPassThroughTouchListener(this));
	}

	public void attachListView(ListView list) {
		listView = list;
		// Replaces any touch listener the list had. detachListView sets it to null rather than
		// restoring the old one.
		list.setOnTouchListener(new PullLoadTouchListener(this, list));
	}

	public void detachListView() {
		if(listView != null) {
			listView.setOnTouchListener(null);
			listView = null;
		}
	}

	/**
	 * Detaches the list and drops the pull state without starting a refresh.
	 */
	public void reset() {
		// Detaching first stops the touch listener from feeding new pull values while the state is
		// cleared.
		detachListView();
		refreshTriggered = false;
		// Animations stop before setPercent(0), so no running animator changes the rotation or
		// alpha after this.
		cancelAnimations();
		setPercent(0);
		releaseArrowView.setVisibility(View.GONE);
		// Alpha drops to 0 at once, without the hide animation.
		setAlpha(0);
	}

	public boolean isAttached() {
		return listView != null;
	}

	public void setOnRefreshListener(RefreshListener l) {
		// contains uses equals, so the same listener object added twice is kept once.
		if(!refreshListeners.contains(l)) {
			refreshListeners.add(l);
		}
	}

	public void removeRefreshListener(RefreshListener l) {
		refreshListeners.remove(l);
	}

	public void setOnPullListener(PullListener l) {
		pullListener = l;
	}

	public void setVisibilityListener(LoadingListener l) {
		loadingListener = l;
	}

	float dpToPx(float dp) {
		// Scales by densityDpi / 160: 150 dp is 300 px at 320 dpi and 150 px at 160 dpi.
		return dp * getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	/**
	 * A running hide is finished at once (alpha 0, GONE), so the next pull fades in again.
	 */
	void cancelAnimations() {
		if(fadeAnimator != null) {
			// Fade and reset stop where they are; only a running hide is ended.
			fadeAnimator.cancel();
		}
		if(hideAnimator != null && hideAnimator.isRunning()) {
			hideAnimator.end();
		}
		if(resetAnimator != null) {
			resetAnimator.cancel();
		}
	}

	void fadeIn() {
		setVisibility(View.VISIBLE);
		// Starts from the current alpha, so a half-faded indicator continues from there instead of
		// jumping.
		fadeAnimator = ValueAnimator.ofFloat(getAlpha(), 1.0f);
		fadeAnimator.setDuration(200);
		fadeAnimator.addUpdateListener(new IndicatorFadeListener(this));
		fadeAnimator.start();
	}

	void hide() {
		// The fade is cancelled first so the two animators don't both change alpha.
		if(fadeAnimator != null) {
			fadeAnimator.cancel();
		}
		hideAnimator = ValueAnimator.ofFloat(getAlpha(), 0.0f);
		hideAnimator.setDuration(300);
		hideAnimator.addUpdateListener(new IndicatorAlphaListener(this));
		hideAnimator.addListener(new IndicatorHideListener(this));
		hideAnimator.start();
	}

	void setPercent(float percent) {
		animatedPercent = percent;
		// Half a pull gives 90 degrees. A pull of 1 or more stays at 180, which points the down
		// arrow up.
		float rot = Math.min(percent*180,180);
		arrowView.setRotation(rot);
		releaseArrowView.setRotation(rot);
		invalidate();
	}

	void notifyPull(ListView list, float distance, float percent) {
		if(pullListener != null) {
			pullListener.onPull(list, distance, percent);
		}
	}

	/**
	 * Animates the pull back to 0. When it ends with refreshTriggered set, loading starts.
	 */
	void resetPull() {
		if(resetAnimator != null) {
			resetAnimator.cancel();
		}
		animationCancelled = false;
		// Runs from the last pull fraction to 0, e.g. 0.8 down to 0. Each step goes to
		// IndicatorRotateListener.
		resetAnimator = ValueAnimator.ofFloat(animatedPercent, 0.0f);
		resetAnimator.setDuration(150);
		resetAnimator.addUpdateListener(new IndicatorRotateListener(this));
		resetAnimator.addListener(new IndicatorResetListener(this));
		resetAnimator.start();
	}

	void startLoading() {
		// Every refresh listener runs first, in the order added, then the loading listener gets
		// true.
		for(RefreshListener l : refreshListeners) {
			l.onRefresh();
		}
		if(loadingListener != null) {
			loadingListener.onLoadingChanged(true);
		}
	}
}
