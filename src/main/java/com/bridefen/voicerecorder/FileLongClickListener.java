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

	public final boolean onLongClick(View paramView) {
		try {
			// Order matters: FileOptionsClickListener dispatches on index 0 send, 1 rename, 2
			// delete, 3 info.
			String[] arrayOfString = new String[4];
			arrayOfString[0] = "Send to";
			arrayOfString[1] = "Rename";
			arrayOfString[2] = "Delete";
			arrayOfString[3] = "Info";
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
			localBuilder.setTitle(this.file.getName()).setItems(arrayOfString, new FileOptionsClickListener(this));
			localBuilder.create().show();
			return true;
		} catch (Exception localException) {
			Logger.logErrorException(localException);
		}
		// Always consumes the long click, even when showing the dialog failed.
		return true;
	}
}
