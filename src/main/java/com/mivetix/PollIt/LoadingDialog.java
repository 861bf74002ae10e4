/*
 * Builds a custom dialog from an inflated layout and shows it by adding a full-screen translucent
 * FrameLayout straight to the window manager. Setters toggle the message, input field, OK and
 * dismiss buttons, and a spinning loading wheel. The OK and dismiss listeners call runOkCallbacks
 * or runDismissCallbacks, which notify each registered DialogCallback and then hide the dialog by
 * default. hide detaches the view, clears the callbacks and sets the activity to null, so a hidden
 * instance cannot be shown again.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LoadingDialog {

	/**
	 * hide sets this to null and checks it so that repeat calls return early.
	 */
	private Activity activity;
	private ViewGroup container;
	private View dialogView, decor;
	private EditText inputField;
	private View loadingWheelContainer, loadingWheel, verticalDivider,
			buttonContainer;
	private TextView messageText, okButton, dismissButton;
	private View divider;
	private int inputMode = 0;
	private String message = "", dismissText = "", okText = "";
	/**
	 * Holds callbacks in registration order; hide clears it.
	 */
	private ArrayList<DialogCallback> listeners = new ArrayList<DialogCallback>();
	/**
	 * autoDismiss makes both button handlers call hide after the callbacks. inputVisible decides
	 * whether show selects the text and toggles the keyboard. loading stops setMessage from
	 * revealing the buttons. shown guards the removeView call in hide.
	 */
	private boolean autoDismiss = true, inputVisible = false, loading = false,
			shown = false;
	private float dimAmount = 0f;
	private float[] hsvStart = new float[3], hsvEnd = new float[3];
	private boolean pressed = false, cancelled = false;
	private float[] rotationMatrix = new float[9], rgbBuffer = new float[3];

	/**
	 * Inflates with a null parent; the lookups below expect the layout to hold each ID, with
	 * inputField as an EditText and the message and buttons as TextViews.
	 */
	public LoadingDialog(Activity activity) {
		this.activity = activity;
		this.container = new FrameLayout(activity);
		this.dialogView = activity.getLayoutInflater().inflate(
				R.layout.white_dialog_layout, null);
		this.decor = dialogView.findViewById(R.id.dialogDecor);
		this.inputField = (EditText) dialogView.findViewById(R.id.inputField);
		this.loadingWheelContainer = dialogView
				.findViewById(R.id.loadingWheelContainer);
		this.loadingWheel = dialogView.findViewById(R.id.loadingWheel);
		this.verticalDivider = dialogView.findViewById(R.id.verticalDivider);
		this.buttonContainer = dialogView.findViewById(R.id.buttonContainer);
		this.messageText = (TextView) dialogView.findViewById(R.id.messageText);
		this.okButton = (TextView) dialogView.findViewById(R.id.okButton);
		this.dismissButton = (TextView) dialogView
				.findViewById(R.id.dismissButton);
		this.divider = dialogView.findViewById(R.id.divider);

		okButton.setOnClickListener(new DialogOkListener(this));

		dismissButton.setOnClickListener(new DialogDismissListener(this));
	}

	/**
	 * Mode 0 gives sentence capitalisation and autocorrect; any other value gives plain text
	 * input.
	 */
	public void setInputMode(int mode) {
		if (mode == 0) {
			inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					| InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
		} else
			inputField.setInputType(InputType.TYPE_CLASS_TEXT);
	}

	public void addCallback(DialogCallback callback) {
		listeners.add(callback);
	}

	final void runDismissCallbacks() {
		// Iterates over a copy so a callback may register callbacks or call hide, which clears the
		// list, without breaking the loop.
		for (DialogCallback callback : new ArrayList<DialogCallback>(listeners)) {
			callback.onCancel();
		}
		// With autoDismiss off, the dialog stays up and the caller must call hide.
		if (autoDismiss) {
			hide();
		}
	}

	/**
	 * Follows the same order as runDismissCallbacks: callbacks first, then the optional hide.
	 */
	final void runOkCallbacks() {
		for (DialogCallback callback : new ArrayList<DialogCallback>(listeners)) {
			callback.onConfirm();
		}
		if (autoDismiss) {
			hide();
		}
	}

	/**
	 * Loading hides the buttons and vertical divider and spins the wheel. Turning it off reverses
	 * that and shows the buttons even if an empty message had hidden them.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
			buttonContainer.setVisibility(View.GONE);
			verticalDivider.setVisibility(View.GONE);
			Animation loadingAnimation = AnimationUtils.loadAnimation(activity,
					R.anim.loading_wheel_animation);
			loadingWheel.startAnimation(loadingAnimation);
			loadingWheelContainer.setVisibility(View.VISIBLE);
		} else {
			loadingWheel.clearAnimation();
			loadingWheelContainer.setVisibility(View.GONE);
			buttonContainer.setVisibility(View.VISIBLE);
			verticalDivider.setVisibility(View.VISIBLE);
		}
	}

	public void setInputVisible(boolean visible) {
		this.inputVisible = visible;
		if (visible) {
			inputField.setVisibility(View.VISIBLE);
		} else
			inputField.setVisibility(View.GONE);
	}

	public String getInput() {
		return inputField.getText().toString();
	}

	/**
	 * An empty message hides the text, buttons and divider. A non-empty one shows them only when
	 * not loading, so calling setLoading(true) and then setMessage keeps the buttons hidden.
	 */
	public void setMessage(String message) {
		this.message = message;
		if (message.equals("")) {
			divider.setVisibility(View.GONE);
			buttonContainer.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
		} else if (!loading) {
			divider.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
		}
		messageText.setText(message);
	}

	public void setInputText(String text) {
		inputField.setText(text);
	}

	public void setDismissText(String text) {
		this.dismissText = text;
		dismissButton.setText(text);
	}

	public void setOkText(String text) {
		this.okText = text;
		okButton.setText(text);
	}

	/**
	 * Both button setters share one divider, so hiding either button also hides the divider while
	 * the other button stays visible.
	 */
	public void setDismissVisible(boolean visible) {
		if (visible) {
			dismissButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			dismissButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	public void setOkVisible(boolean visible) {
		if (visible) {
			okButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets shown first so hide knows to remove the container. MATCH_PARENT sizing with a
	 * TRANSLUCENT format lets the layout cover the whole screen above the activity.
	 */
	public void show() {
		shown = true;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		// ADJUST_RESIZE shrinks the window above the soft keyboard so the input stays visible.
		layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE)).addView(
				container, layoutParams);
		container.addView(dialogView);
		if (inputVisible) {
			// Selecting all lets typing replace any preset text from setInputText.
			inputField.selectAll();
			UiUtils.toggleKeyboard(activity);
		}
		dialogView.startAnimation(AnimationUtils.loadAnimation(activity,
				R.anim.fade_in));
	}

	public void hide() {
		// A second call returns at once because the first call set activity to null.
		if (activity == null) {
			return;
		}
		loadingWheel.clearAnimation();
		// An IllegalStateException from removeView is printed, and the cleanup below still runs.
		try {
			if (shown) {
				((WindowManager) activity
						.getSystemService(Context.WINDOW_SERVICE))
						.removeView(container);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// Clearing the callbacks and the activity ends this instance; show needs the activity, so
		// it cannot run again.
		listeners.clear();
		activity = null;
	}

	/**
	 * Turning this off leaves hiding to the caller after either button is pressed.
	 */
	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

}
