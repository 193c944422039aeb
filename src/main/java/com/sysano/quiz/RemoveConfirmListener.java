package com.sysano.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Removes the player at the pressed position once the user confirms. It saves the remaining names
 * and reloads the list from preferences.
 */
class RemoveConfirmListener implements DialogInterface.OnClickListener {
	
	final UserRemoveListener listener;
	final int position;

	RemoveConfirmListener(UserRemoveListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position refers to userNames. This assumes the adapter still lists names in that
		// order.
		listener.activity.userNames.remove(position);
		listener.activity.userListView.invalidateViews();
		listener.activity.userListView.setAdapter(listener.activity.userAdapter);
		listener.activity.userAdapter.notifyDataSetChanged();
		listener.activity.userAdapter.notifyDataSetInvalidated();

		Toast
				.makeText(listener.activity.getApplicationContext(), "User Removed", Toast.LENGTH_SHORT)
				.show();

		// The current player becomes the text in the name field when it holds a name, and stays
		// as it was when the field is empty or blank.
		String fieldName = listener.nameInput.getText().toString();
		if (fieldName.trim().length() != 0) {
			listener.activity.userName = fieldName;
		}
		boolean inserted = !listener.activity.userNames.contains(listener.activity.userName);
		if (inserted) {
			listener.activity.userNames.add(0, listener.activity.userName);
		}
		
		ArrayList<String>  nameList = new ArrayList<String>();
		
		// The entry inserted at index 0 just above is left out of the saved list. For example,
		// removing Bob from [Ann, Bob, Cy] as Guest gives [Guest, Ann, Cy], saved as "Ann,Cy,".
		for (int i = 0; i < listener.activity.userNames.size(); i++) {
			if(i != 0 || !inserted)
			nameList.add(listener.activity.userNames.get(i));
		}
		
		listener.nameInput.setText("");
		listener.activity.saveNameList("names", "", nameList);
		listener.activity.userPopup.setVisibility(View.GONE);
		listener.activity.userPopup.startAnimation(listener.activity.popupCloseAnim);

		
		listener.activity.backImage.setEnabled(true);
		listener.activity.dashboardImage.setEnabled(true);
		listener.activity.addNameButton.setEnabled(true);
		listener.activity.levelGrid.setEnabled(true);
		listener.activity.purchaseImage.setEnabled(true);
		listener.activity.scoreboardImage.setEnabled(true);
		listener.activity.helpImage.setEnabled(true);

		listener.activity.lastPlayerNameText.setText(listener.activity.userName);
		InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(listener.nameInput.getWindowToken(), 0);
		

		// The list is rebuilt from what was just saved. userDisplayNames is not rebuilt and keeps
		// its earlier entries.
		listener.activity.userNames = listener.activity.loadNames();
		listener.activity.userAdapter = new UserNameAdapter(listener.activity,
				listener.activity.userNames, listener.activity.userDisplayNames);
		listener.activity.userListView.setAdapter(listener.activity.userAdapter);
		listener.activity.userAdapter.notifyDataSetChanged();
		listener.activity.userAdapter.notifyDataSetInvalidated();

	}

}
