/*
 * Stand-in for the outside library's dialog helpers, which no registry serves.
 */
package com.ypyproductions.dialog.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtils {

	public interface IOnDialogListener {
		void onClickButtonPositive();

		void onClickButtonNegative();
	}

	public static Dialog createFullDialog(Context context, int iconId, int titleId, int positiveId, int negativeId,
			int messageId, final IOnDialogListener listener) {
		return new AlertDialog.Builder(context).setIcon(iconId).setTitle(titleId).setMessage(messageId)
				.setPositiveButton(positiveId, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickButtonPositive();
					}
				}).setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickButtonNegative();
					}
				}).create();
	}
}
