package com.bellemex.location.domain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * @name: CreateDialogHandle
 * @about: Builds the alert dialogs the screens show.
 */
public class CreateDialogHandle {

	/**
	 * createDialog
	 * @return AlertDialog with the title, message and icon given,
	 * and an OK button that dismisses it, owned by aActivity;
	 * the caller shows it.
	 */
	public static AlertDialog createDialog(Context aContext, String aTitle, String aMessage, int aIconId, Activity aActivity) {

		AlertDialog dialog = new AlertDialog.Builder(aContext)
				.setTitle(aTitle)
				.setMessage(aMessage)
				.setIcon(aIconId)
				.setPositiveButton("OK", null)
				.create();
		dialog.setOwnerActivity(aActivity);
		return dialog;
	}
}
