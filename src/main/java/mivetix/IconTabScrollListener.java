/*
 * Callbacks that IconViewPagerTabsPageListener fires while its pager drags, reaches a new position
 * and settles.
 */
package mivetix;

public interface IconTabScrollListener {
	public void onScrolled(float percent, int to, int direction);
	public void onTabSelected(int position, String name);
	public void onTabPreselected(int position, String name);
}
