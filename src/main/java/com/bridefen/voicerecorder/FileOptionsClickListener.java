package com.bridefen.voicerecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.bridefen.common.Dialogs;
import com.bridefen.common.FileUtils;

final class FileOptionsClickListener implements DialogInterface.OnClickListener {
	final FileLongClickListener owner;

	FileOptionsClickListener(FileLongClickListener paramFileLongClickListener) {
		super();
		this.owner = paramFileLongClickListener;
	}

	/**
	 * paramInt is the chosen item's index in the FileLongClickListener array. Nothing happens
	 * unless RecordingsManager.checkFile accepts the file.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    if (RecordingsManager.checkFile(owner.file, owner.context))
    {
      if (paramInt == 0) {
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("audio/*");
        // Shares a file URI of the recording through a chooser.
        localIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(this.owner.file));
        this.owner.context.startActivity(Intent.createChooser(localIntent, "Share using"));
      }
      if (paramInt == 1) {
        EditText localObject = new EditText(this.owner.context);
        // Prefills only the name part; RenameClickListener appends the old extension back.
        localObject.setText(FileUtils.splitFileName(this.owner.file).baseName);
        Dialogs.showDialogWithView(this.owner.context, this.owner.file.getName(), RecordingsManager.getInfo(this.owner.file), localObject, new RenameClickListener(this, localObject));
      }
      if (paramInt == 2) {
        Dialogs.showDialogWithView(this.owner.context, this.owner.file.getName(), "Are you sure you want to delete this file?", null, new DeleteClickListener(this));
      }
      if (paramInt == 3)
        Dialogs.showDialog(this.owner.context, this.owner.file.getName(), RecordingsManager.getInfo(this.owner.file));
    }
  }
}
