/*
 * Acts on the item chosen in a file's long-click menu: it shares through a send chooser, opens a
 * rename input, asks to confirm deletion, or shows info. The file and context come from the owning
 * FileLongClickListener. Rename and delete confirmations go to RenameClickListener and
 * DeleteClickListener, which read the file back through this object's owner field.
 */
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
	 * which is the chosen item's index in the FileLongClickListener array. Nothing happens
	 * unless RecordingsManager.checkFile accepts the file.
	 */
	public final void onClick(DialogInterface dialog, int which) {
    if (RecordingsManager.checkFile(owner.file, owner.context))
    {
      if (which == 0) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.owner.file));
        this.owner.context.startActivity(Intent.createChooser(intent, "Share using"));
      }
      if (which == 1) {
        EditText nameInput = new EditText(this.owner.context);
        // Prefills only the base name. RenameClickListener appends the original extension again,
        // so the user never edits it.
        nameInput.setText(FileUtils.splitFileName(this.owner.file).baseName);
        Dialogs.showDialogWithView(this.owner.context, this.owner.file.getName(), RecordingsManager.getInfo(this.owner.file), nameInput, new RenameClickListener(this, nameInput));
      }
      if (which == 2) {
        // Nothing is deleted here. DeleteClickListener deletes the file only after the user
        // confirms.
        Dialogs.showDialogWithView(this.owner.context, this.owner.file.getName(), "Are you sure you want to delete this file?", null, new DeleteClickListener(this));
      }
      if (which == 3)
        Dialogs.showDialog(this.owner.context, this.owner.file.getName(), RecordingsManager.getInfo(this.owner.file));
    }
  }
}
