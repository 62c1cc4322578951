/*
 * Runs when the rename dialog is confirmed. It builds the new name from the typed text plus the
 * old extension, in the same directory, and asks RecordingsManager.rename to perform the rename. A
 * failure is logged and shown in a toast.
 */
package com.bridefen.voicerecorder;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.bridefen.common.FileUtils;
import com.bridefen.common.Logger;

import java.io.File;
import java.io.IOException;

final class RenameClickListener implements DialogInterface.OnClickListener {
	private final EditText input;
	final FileOptionsClickListener parent;

	RenameClickListener(FileOptionsClickListener paramFileOptionsClickListener, EditText paramEditText) {
		super();
		this.parent = paramFileOptionsClickListener;
		this.input = paramEditText;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The extension is appended exactly as splitFileName returns it, so typed text should not
		// include it.
		String newName = this.input.getText().toString() + FileUtils.splitFileName(this.parent.owner.file).extension;
		File newFile = new File(this.parent.owner.file.getParentFile(), newName);
		try {
			// getCanonicalPath is used only for logging. If it throws, a toast is shown but the
			// rename below is still attempted.
			Logger.logInfo(newFile.getCanonicalPath());
		} catch (IOException e) {
			Logger.logWarningException(e);
			Toast.makeText(this.parent.owner.context, "Please enter valid filename", Toast.LENGTH_LONG).show();
		}
		// A false result from rename is the only failure signal; the caller gets no exception.
		if (!RecordingsManager.rename(this.parent.owner.file, newFile)) {
			Logger.logWarning("Rename failed. User input: '" + this.input.getText().toString() + "'");
			Toast.makeText(this.parent.owner.context, "Rename failed. Please enter valid filename.", Toast.LENGTH_LONG).show();
		}
	}
}
