/*
 * Turns downward drags on a ListView into pull progress on a PullLoadIndicator. A pull starts only
 * after the finger has moved more than 15dp down while the list is at its top. Distance is then
 * measured from that point and divided by 150dp to get the percent. Reaching 1 sets
 * refreshTriggered and shows the release arrow, after which moves stop updating the pull. Lifting
 * or cancelling resets and hides the indicator.
 */
package mivetix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class PullLoadTouchListener implements View.OnTouchListener {
    final PullLoadIndicator indicator;
    ListView listView;
    /**
     * downY is the gesture's reference point and is rebased when a pull begins; dragging marks a
     * pull in progress; atTop keeps its last value between moves.
     */
    float downY;
    float startOffset;
    float dragDistance;
    boolean dragging;
    boolean atTop;
    
    public PullLoadTouchListener(PullLoadIndicator indicator, ListView listView) {
        this.indicator = indicator;
        downY = 0;
        startOffset = 0;
        dragDistance = 0;
        dragging = false;
        atTop = false;
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The indicator draws on a hardware layer during the gesture; IndicatorResetListener
            // restores a software layer.
            indicator.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            indicator.cancelAnimations();
            downY = event.getY();
            dragDistance = 0;
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            dragDistance = event.getY() - downY;
            // The top check runs only after 15dp of downward travel; below that, atTop keeps
            // whatever value it had.
            if(dragDistance > indicator.dpToPx(15.0f)) {
                // the list counts as being at the top when it is empty or fully scrolled up
                if (listView.getChildCount() == 0) {
                    atTop = true;
                } else {
                    if (listView.getChildAt(0).getTop() - listView.getPaddingTop() == 0
                            && listView.getFirstVisiblePosition() == 0) {
                        atTop = true;
                    }
                    else {
                        atTop = false;
                    }
                }
                if(atTop) {
                    // Alpha leaves 0 at once so later moves don't restart the fade while it runs.
                    if(indicator.getAlpha() == 0) {
                        indicator.setAlpha(0.01f);
                        indicator.fadeIn();
                    }
                }
            }
            if(!indicator.refreshTriggered) {
                if(atTop) {
                    if(!dragging) {
                        dragging = true;
                        // Rebasing downY makes the pull start at 0 from where the list reached the
                        // top, not from the first touch.
                        downY = event.getY();
                        dragDistance = 0;
                    }
                    // Example: 75dp of pull gives 0.5, and 150dp gives 1, which triggers the
                    // refresh.
                    float percent = dragDistance / indicator.dpToPx(150.0f);
                    if(percent >= 1) {
                    
                        indicator.refreshTriggered = true;
                        
                        indicator.releaseArrowView.setVisibility(View.VISIBLE);

                    }
                    indicator.setPercent(percent);
                    indicator.notifyPull(listView,dragDistance,percent);
                    
                }
                else {
                    // Leaving the top in the middle of a pull undoes the indicator's progress.
                    if(dragging) {
                        indicator.resetPull();
                    }
                    dragging = false;
                }
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clearing atTop makes the next gesture prove again that the list is at its top.
            atTop = false;
            indicator.resetPull();
            indicator.hide();
        }
        // Returning false leaves every event to the ListView, so it still scrolls as usual.
        return false;
    }

}
