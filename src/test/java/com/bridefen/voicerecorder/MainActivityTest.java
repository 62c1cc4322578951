/*
 * Exercises MainActivity end to end on the simulated phone, one behavior per test. Each test
 * launches a fresh activity with AppTestCase.launch, acts through the activity, its menu or app
 * broadcasts, and checks the results through Robolectric shadows: toasts, dialogs, permission
 * requests and started intents.
 */
package com.bridefen.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bridefen.common.AboutDialog;
import com.bridefen.common.ApplicationWithErrorHandler;
import com.bridefen.common.ViewIds;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestCase {

  @Test
  public void startShowsRecorderAndPlayerTabs() {
    TabLayout tabs = tabs(launch(Intent.ACTION_MAIN));
    assertEquals(2, tabs.getTabCount());
    assertEquals("Recorder", tabs.getTabAt(0).getText());
    assertEquals("Player", tabs.getTabAt(1).getText());
  }

  @Test
  public void setupWaitsForThePermissions() {
    // Denying one permission is enough to fail BaseActivity's check, so setup is skipped and no
    // tabs exist.
    shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
    MainActivity activity = launch(Intent.ACTION_MAIN);
    assertEquals(0, tabs(activity).getTabCount());
    assertNotNull(shadowOf(activity).getLastRequestedPermission());

    shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    // The answer is delivered by hand; BaseActivity ignores the array and rechecks the grants,
    // which now all pass.
    activity.onRequestPermissionsResult(0, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    // Setup waits for the next resume after readyToInit becomes true, so a pause and a resume are
    // needed before the tabs appear.
    controller.pause().resume();
    idle();
    assertEquals(2, tabs(activity).getTabCount());
  }

  @Test
  public void unmountedStorageIsToldAndFinishes() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    MainActivity activity = launch(Intent.ACTION_MAIN);
    // Checks the exact toast text, and that the activity finishes rather than running without
    // storage.
    assertEquals("SD card unmounted or not present", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backKeepsRecorderRunningAndLeavesFromPlayer() {
    MainActivity activity = launch(Intent.ACTION_MAIN);
    activity.onBackPressed();
    assertFalse(activity.isFinishing());

    tabs(activity).getTabAt(1).select();
    // idle lets the pager and the tab listener settle on the Player page before back is pressed
    // again.
    idle();
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void menuTellsAFriendRatesAndShowsAbout() {
    MainActivity activity = launch(Intent.ACTION_MAIN);
    // The test app's package fixes the store address that both the share text and the rate action
    // use.
    String store = "market://details?id=com.bridefen.voicerecorder";

    shadowOf(activity).clickMenuItem(R.id.activity_main_menu_action_tell_a_friend);
    // tellAFriend wraps its SEND intent in a chooser, so the share intent is read from the
    // chooser's EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));

    shadowOf(activity).clickMenuItem(R.id.activity_main_menu_action_rate_the_app);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals(Uri.parse(store), rate.getData());
    // A phone with no store app
    shadowOf(app).checkActivities(true);
    // With activity checking on, starting an intent nothing can handle throws
    // ActivityNotFoundException; the click passing without a crash shows that rateTheApp catches
    // it.
    shadowOf(activity).clickMenuItem(R.id.activity_main_menu_action_rate_the_app);

    shadowOf(activity).clickMenuItem(R.id.activity_main_menu_action_about);
    Dialog about = ShadowDialog.getLatestDialog();
    assertTrue(about instanceof AboutDialog);
    ImageView image = about.findViewById(ViewIds.about_img);
    assertNotNull(image.getDrawable());
    // The expected text is appName() + " " + versionName, as built by AppActions.showAbout for the
    // test build.
    assertEquals("Voice Recorder 1.0", image.getContentDescription());
  }

  @Test
  public void ratePromptShowsOnTheEighthStartAndLaterDoublesTheInterval() {
    // Yes at run 8 finds no store app, so the prompt comes back at 16; Later there makes it 32.
    shadowOf(app).checkActivities(true);
    List<Integer> promptedAt = new ArrayList<>();
    // Each pass is a fresh launch, so it counts as one more start. ShadowDialog.reset clears the
    // previous pass's dialog, so only a prompt from this launch is seen.
    for (int run = 1; run <= 24; run++) {
      ShadowDialog.reset();
      MainActivity activity = launch(Intent.ACTION_MAIN);
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null) {
        promptedAt.add(run);
        // The prompt is identified by its title. Run 8 presses the positive button and any later
        // prompt presses the neutral one, so the list 8, 16 pins both the first interval and its
        // doubling.
        assertEquals("Rate this app", shadowOf(dialog).getTitle());
        ((AlertDialog) dialog).getButton(run == 8 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
      }
      activity.finish();
    }
    assertEquals(List.of(8, 16), promptedAt);
  }

  @Test
  public void ejectAndCriticalMemoryFinish() {
    MainActivity activity = launch(Intent.ACTION_MAIN);
    // A moderate trim level must leave the activity running, which ties finishing to the critical
    // level rather than to any trim.
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
    assertFalse(activity.isFinishing());
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    assertTrue(activity.isFinishing());

    activity = launch(Intent.ACTION_MAIN);
    // A media eject broadcast for the storage path finishes a freshly launched activity once the
    // looper has delivered it.
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
    idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void uncaughtExceptionReachesTheEarlierHandler() {
    Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
    List<Throwable> caught = new ArrayList<>();
    // A recording handler is installed first, so it becomes the earlier handler that the app's
    // handler, set in onCreate, forwards to.
    Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> caught.add(ex));
    try {
      ((ApplicationWithErrorHandler) app).onCreate();
      RuntimeException crash = new RuntimeException("crash");
      // The crash is handed straight to the current default handler, now the app's, instead of
      // being thrown on a real thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
      assertEquals(1, caught.size());
      // Wrapped with the log text when there is any
      Throwable forwarded = caught.get(0);
      // Accepts either the crash itself or a wrapper whose cause is the crash.
      assertSame(crash, forwarded == crash ? forwarded : forwarded.getCause());
    } finally {
      // The JVM-wide default handler is put back, so later tests in the same JVM see the one they
      // started with.
      Thread.setDefaultUncaughtExceptionHandler(earlier);
    }
  }
}
