/*
 * Receives the SimpleButton that reported a click.
 */
package mivetix;

public interface SimpleButtonListener {
	public void onButtonClick(SimpleButton button);
}
