/*
 * Callback for the new-profile tip dialog; onCancel and onConfirm are empty, so neither choice
 * runs extra code.
 */
package com.mivetix.PollIt;

class NewProfileTipDialogCallback implements DialogCallback {
    final NewProfileTipListener outer;
    
    NewProfileTipDialogCallback(NewProfileTipListener newProfileTipListener) {
        outer = newProfileTipListener;
    }

    @Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
	}

}
