/*
 * Handles a long press on a player in the player popup by asking whether to remove that player;
 * Yes passes the position to RemoveConfirmListener, and No does nothing. Before the dialog
 * appears, it closes the popup and enables the first 40 level buttons and the toolbar.
 */
package com.sysano.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class UserRemoveListener implements AdapterView.OnItemLongClickListener {
	
	final QuizSplashActivity activity;
	final EditText nameInput;
	
	UserRemoveListener(QuizSplashActivity activity, 
			EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, 
			final int position, long id) {			
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		

		builder.setCancelable(true);

		builder.setTitle("Are you want to sure remove the user " );

		builder.setPositiveButton("Yes",
				new RemoveConfirmListener(this, position));

		DialogInterface.OnClickListener noClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		builder.setNegativeButton("No", noClickListener);


		activity.userPopup.setVisibility(View.GONE);
		activity.userPopup.startAnimation(activity.popupCloseAnim);

		for (int i = 0; i < 40; i++) {
			activity.levelButtons[i].setEnabled(true);
		}
		activity.backImage.setEnabled(true);
		activity.dashboardImage.setEnabled(true);

		activity.addNameButton.setEnabled(true);
		activity.levelGrid.setEnabled(true);
		activity.purchaseImage.setEnabled(true);
		activity.scoreboardImage.setEnabled(true);
		activity.helpImage.setEnabled(true);
		final AlertDialog alert = builder.create();
		alert.show();
		activity.userAdapter.notifyDataSetChanged();

		// Returning true consumes the long press, so the item-click handler that would select that
		// player does not also run.
		return true;
	}
}
