/*
 * Single callback, with no arguments, for a refresh request.
 */
package mivetix;

public interface RefreshListener {
    public void onRefresh();
}
