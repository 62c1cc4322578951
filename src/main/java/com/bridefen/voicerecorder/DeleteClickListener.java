/*
 * Runs when the user confirms the delete dialog from a file's options menu. It deletes the file
 * held by the long-click listener and, on success, reports it to RecordingsManager; on failure it
 * shows a toast and logs a warning.
 */
package com.bridefen.voicerecorder;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bridefen.common.Logger;

final class DeleteClickListener implements DialogInterface.OnClickListener {
	final FileOptionsClickListener parent;

	DeleteClickListener(FileOptionsClickListener paramFileOptionsClickListener) {
		super();
		this.parent = paramFileOptionsClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// notifyDeleted is reached only after the file is actually gone from disk.
		if (this.parent.owner.file.delete()) {
			RecordingsManager.notifyDeleted(this.parent.owner.file);
		} else {
			Toast.makeText(this.parent.owner.context, "Couldn't delete file", Toast.LENGTH_SHORT).show();
      Logger.logWarning("Couldn't delete file " + this.parent.owner.file.getAbsolutePath());
		}
	}
}
