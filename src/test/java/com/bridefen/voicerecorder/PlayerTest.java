/*
 * Tests the Player page's list against real files in the recordings folder whose durations are
 * registered with Robolectric's media shadows, so the retriever and MediaPlayer treat them as
 * audio. Each test starts with two recordings, older at 65 s and newer at 5 s, opened on the
 * Player tab. Rows are then driven by click and long press, and the results are checked on disk,
 * in the rows, in dialogs and in toasts.
 */
package com.bridefen.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

public class PlayerTest extends AppTestCase {
  private File older;
  private File newer;
  private MainActivity activity;
  private ListView list;

  /** A recording of the given length, as a phone's decoder would read it. */
  private static File recording(String name, int millis, long modified) throws IOException {
    // The bytes are arbitrary; only the registered metadata makes the file count as audio, and its
    // 2000 bytes give the 2 KB checked in the info test.
    File file = new File(recordingsFolder(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[2000]);
    }
    // The modification time sets the list order, newest first.
    file.setLastModified(modified);
    ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
    // MediaInfo(millis, 0) gives the player that duration and no preparation delay, so the seek
    // bar's max equals millis.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
    return file;
  }

  @Before
  public void openPlayer() throws IOException {
    recordingsFolder().mkdirs();
    // Times are epoch milliseconds, and only their order is used: older, then newer, then memo's
    // later value.
    older = recording("older.m4a", 65000, 1000000000000L);
    newer = recording("newer.m4a", 5000, 1100000000000L);
    activity = launch(Intent.ACTION_MAIN);
    tabs(activity).getTabAt(1).select();
    idle();
    list = activity.findViewById(R.id.playlist);
  }

  private View row(int position) {
    // The child index serves as the list position, which holds while the first row is the first
    // visible child.
    return list.getChildAt(position);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private AlertDialog longPress(int position, int option) {
    // option is the index of the item in the long-press dialog; the tests use 0 to send, 1 to
    // rename, 2 to delete and 3 for info.
    row(position).findViewById(R.id.listLayoutInner).performLongClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void rowsComeNewestFirstWithOrWithoutAnExtensionAndAnEmptyUnreadableFileIsDeleted() throws IOException {
    // A zero-byte file has no registered metadata, so reading its duration fails, and the scan is
    // expected to delete it.
    File empty = new File(recordingsFolder(), "empty.m4a");
    empty.createNewFile();
    // memo has no extension and the latest time, so it must come first and show its whole name.
    recording("memo", 3000, 1200000000000L);
    // Calling openPlayer again relaunches the activity, so the scan sees the added files.
    openPlayer();
    assertEquals(3, list.getCount());
    assertEquals("memo", text(row(0), R.id.listFilename));
    assertEquals("newer", text(row(1), R.id.listFilename));
    assertEquals("0:05", text(row(1), R.id.listDuration));
    assertEquals("older", text(row(2), R.id.listFilename));
    assertEquals("1:05", text(row(2), R.id.listDuration));
    assertFalse(empty.exists());
  }

  @Test
  public void playShowsTheSeekBarAndPausePauses() {
    // Rows start with the seek bar hidden; it appears only on the row that is playing.
    assertEquals(View.GONE, row(1).findViewById(R.id.seekBar).getVisibility());
    row(1).findViewById(R.id.listBtnPlay).performClick();
    idle();
    RecordingListAdapter adapter = activity.recordingsAdapter;
    assertTrue(adapter.player.isPlaying());
    assertEquals(View.VISIBLE, row(1).findViewById(R.id.seekBar).getVisibility());
    // Rows are newest first, so row 1 is older, and its 65000 ms becomes the seek bar maximum.
    assertEquals(65000, adapter.playingSeekBar.getMax());

    ToggleButton play = row(1).findViewById(R.id.listBtnPlay);
    assertTrue(play.isChecked());
    // A second click on the checked toggle pauses playback.
    play.performClick();
    assertFalse(adapter.player.isPlaying());

    // Leaving the Player page stops playback
    row(1).findViewById(R.id.listBtnPlay).performClick();
    assertTrue(adapter.player.isPlaying());
    tabs(activity).getTabAt(0).select();
    idle();
    assertFalse(adapter.player.isPlaying());

    // Closing the app ends the seek bar updates
    controller.pause().stop().destroy();
    idle();
    // ZERO means nothing is left scheduled on the main looper, so the repeating seek bar update
    // ended with the activity.
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  @Test
  public void playingAFileThatIsGoneTellsTheUserAndDropsTheRow() {
    // Deleting the file outside the app makes the play check fail: a toast names the file and the
    // row is dropped, leaving only older.
    newer.delete();
    row(0).findViewById(R.id.listBtnPlay).performClick();
    idle();
    assertEquals("File not found: newer.m4a", ShadowToast.getTextOfLatestToast());
    assertEquals(1, list.getCount());
  }

  @Test
  public void sendToSharesTheFile() {
    longPress(0, 0);
    // Option 0 opens a chooser; the shared intent sits in its EXTRA_INTENT, with the file's Uri as
    // the stream.
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("audio/*", send.getType());
    assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void renameRenamesOnDiskAndInTheRowAndFailsOnAnExistingName() {
    AlertDialog dialog = longPress(1, 1);
    EditText name = (EditText) shadowOf(dialog).getView();
    // The dialog fills in the name without its extension, and the extension is kept on rename, so
    // meeting becomes meeting.m4a.
    assertEquals("older", name.getText().toString());
    name.setText("meeting");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    File renamed = new File(recordingsFolder(), "meeting.m4a");
    assertTrue(renamed.exists() && !older.exists());
    // The row keeps its position after the rename and now holds the new File.
    assertEquals(renamed, list.getItemAtPosition(1));
    assertEquals("meeting", text(row(1), R.id.listFilename));

    // newer.m4a already exists, so RecordingsManager.rename refuses before touching the disk, and
    // both files and the row stay as they were.
    dialog = longPress(1, 1);
    ((EditText) shadowOf(dialog).getView()).setText("newer");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("Rename failed. Please enter valid filename.", ShadowToast.getTextOfLatestToast());
    assertTrue(renamed.exists() && newer.exists());
    assertEquals(renamed, list.getItemAtPosition(1));
  }

  @Test
  public void deleteRemovesTheFileAndTheRow() {
    // Option 2 asks for confirmation; only the positive button deletes.
    longPress(0, 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(newer.exists());
    assertEquals(1, list.getCount());
    // Deleting row 0, which is newer, moves older up to position 0.
    assertEquals(older, list.getItemAtPosition(0));
  }

  @Test
  public void infoShowsTheSizeAndDuration() {
    // The message comes from RecordingsManager.getInfo: 2000 bytes round up to 2 KB, and 65000 ms
    // shows as 1:05.
    String info = shadowOf(longPress(1, 3)).getMessage().toString();
    assertTrue(info, info.contains("Name: older.m4a"));
    assertTrue(info, info.contains("Size: 2 KB"));
    assertTrue(info, info.contains("Duration: 1:05"));
  }
}
