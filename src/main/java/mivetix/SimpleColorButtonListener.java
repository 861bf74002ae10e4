/*
 * Receives the SimpleColorButton that was clicked.
 */
package mivetix;

public interface SimpleColorButtonListener {
	public void onColorButtonClick(SimpleColorButton button);
}
