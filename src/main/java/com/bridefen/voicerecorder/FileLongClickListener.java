/*
 * Opens a dialog titled with the recording's file name that offers four actions. A
 * FileOptionsClickListener handles the chosen action by its index.
 */
package com.bridefen.voicerecorder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bridefen.common.Logger;

import java.io.File;

public final class FileLongClickListener implements View.OnLongClickListener {
	final Context context;
	final File file;

	public FileLongClickListener(Context context, File file) {
		this.context = context;
		this.file = file;
	}

	public final boolean onLongClick(View view) {
		try {
			// The order matters: FileOptionsClickListener maps index 0 to share, 1 to rename, 2 to
			// delete and 3 to info.
			String[] options = {"Send to", "Rename", "Delete", "Info"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle(this.file.getName()).setItems(options, new FileOptionsClickListener(this));
			builder.create().show();
			return true;
		} catch (Exception e) {
			Logger.logErrorException(e);
		}
		// Returns true even when building the dialog throws, so the long click is always reported
		// as consumed.
		return true;
	}
}
