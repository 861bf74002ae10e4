/*
 * ImageListener that holds a reference to its WebImageView and declares no callbacks.
 */
package mivetix;

class WebImageViewListener implements ImageListener {
	final WebImageView view;
	
	WebImageViewListener(WebImageView v) {
		view = v;
	}
}
