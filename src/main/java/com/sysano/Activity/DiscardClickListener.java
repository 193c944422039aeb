/*
 * Handles the discard button of the reminder form. When both title and description hold text, it
 * shows a confirmation dialog that cannot be cancelled, and its Yes button is a
 * ConfirmDiscardListener that shares this object's activity and keyboard manager. Otherwise it
 * hides the keyboard and the form at once. If anything throws, the catch still hides the form and
 * keyboard before printing the stack trace.
 */
package com.sysano.Activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

class DiscardClickListener implements View.OnClickListener {
    final ReminderActivity reminderActivity;
    final InputMethodManager inputMethodManager;

    DiscardClickListener(ReminderActivity reminderActivity, InputMethodManager inputMethodManager) {
        this.reminderActivity = reminderActivity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        try {
            // When the options panel exists, it is hidden first, before any dialog or closing
            // step.
            if(reminderActivity.optionsLayout!=null) {
                reminderActivity.optionsLayout.setVisibility(View.GONE);
            }
            String title = String.valueOf(reminderActivity.titleEditText.getText());
            String desc = String.valueOf(reminderActivity.descriptionEditText.getText());
            // Confirmation is asked only when both fields are non-empty. For example, a title with
            // an empty description takes the else branch and is closed with no prompt.
            if (title.length() > 0 && desc.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(reminderActivity);
                builder.setTitle("Alert");
                builder.setMessage("Are you Sure want to discard!");
                // Because the dialog cannot be cancelled, back presses and taps outside it do not
                // dismiss it, so the user must choose Yes or No.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new ConfirmDiscardListener(this));
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int param) {
                        // No only dismisses the dialog and leaves the form and its text untouched.
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }else {
                // This branch and the catch use the activity's own inputMethodManager field, not
                // the one passed to this listener.
                reminderActivity.inputMethodManager.hideSoftInputFromWindow(reminderActivity.descriptionEditText.getWindowToken(), 0);
                reminderActivity.inputMethodManager.hideSoftInputFromWindow(reminderActivity.titleEditText.getWindowToken(), 0);
                reminderActivity.addReminderLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            reminderActivity.addReminderLayout.setVisibility(View.GONE);
            reminderActivity.inputMethodManager.hideSoftInputFromWindow(reminderActivity.descriptionEditText.getWindowToken(), 0);
            reminderActivity.inputMethodManager.hideSoftInputFromWindow(reminderActivity.titleEditText.getWindowToken(), 0);
            e.printStackTrace();
        }
    }
}
