/*
 * Callbacks from ViewPagerTabsPageListener for drag progress with a direction and for a settled
 * tab.
 */
package mivetix;

public interface TabScrollListener {
	public void onScrolled(float percent, int direction);
	public void onTabSelected(int position, String name);
}
