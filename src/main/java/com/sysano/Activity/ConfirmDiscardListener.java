/*
 * Runs when the user confirms the discard prompt built by DiscardClickListener. It hides the
 * add-reminder panel, dismisses the soft keyboard for both text fields and clears their composing
 * text. It reaches every view and the keyboard manager through the click listener's fields.
 */
package com.sysano.Activity;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDiscardListener implements DialogInterface.OnClickListener {
    final DiscardClickListener discardClickListener;

    ConfirmDiscardListener(DiscardClickListener discardClickListener) {
        this.discardClickListener = discardClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        discardClickListener.reminderActivity.addReminderLayout.setVisibility(View.GONE);
        // The keyboard is dismissed once per field's window token, so it closes whichever of the
        // two fields held focus.
        discardClickListener.inputMethodManager.hideSoftInputFromWindow(discardClickListener.reminderActivity.titleEditText.getWindowToken(), 0);
        discardClickListener.inputMethodManager.hideSoftInputFromWindow(discardClickListener.reminderActivity.descriptionEditText.getWindowToken(), 0);
        // clearComposingText drops only the pending IME composition on each field; the typed title
        // and description text stay in place.
        discardClickListener.reminderActivity.descriptionEditText.clearComposingText();
        discardClickListener.reminderActivity.titleEditText.clearComposingText();
    }
}
