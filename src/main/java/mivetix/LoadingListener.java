/*
 * Receives a loading-state flag; IndicatorHideListener passes false once the indicator is hidden.
 */
package mivetix;

public interface LoadingListener {
    public void onLoadingChanged(boolean started);
}
