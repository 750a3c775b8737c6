/*
 * Declares two no-argument callbacks, one for cancel and one for OK.
 */
package com.galtalix.spintowin.interfaces;

public interface DialogListener {
	void onCancelClicked();
	void onOkClicked();
}
