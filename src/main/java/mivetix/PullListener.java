/*
 * Receives pull progress as a pixel distance and as a fraction of a full pull.
 */
package mivetix;

import android.widget.ListView;

public interface PullListener {
    public void onPull(ListView listView, float distance, float percent);
}
