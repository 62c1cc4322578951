/*
 * Base for the app's Robolectric tests: every test starts on a phone where both permissions are
 * granted, external storage is mounted with registered stats, and AsyncTask work runs inline on
 * the calling thread. launch takes MainActivity through its full lifecycle for a given intent
 * action, then drains the main looper so posted work and task results have run before the test
 * looks.
 */
package com.bridefen.voicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * A phone with the permissions granted, storage mounted and 4 GB free; background tasks run at
 * once, their results on the next idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  Application app;
  /**
   * Kept so tests can drive later lifecycle steps, such as pause, resume and destroy, on the
   * activity that launch built.
   */
  ActivityController<MainActivity> controller;

  @Before
  public void setUpPhone() {
    app = RuntimeEnvironment.getApplication();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // 4 << 20 is 4,194,304 total blocks, and 1 << 20 is 1,048,576 free and available blocks.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 1 << 20, 1 << 20);
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  /** The folder that setup picks first. */
  static File recordingsFolder() {
    return new File(Environment.getExternalStorageDirectory(), "media/audio/VoiceRecorder");
  }

  MainActivity launch(String action) {
    Intent intent = new Intent(action).setClass(app, MainActivity.class);
    // setup runs create, start, postCreate, resume and visible in that order.
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    idle();
    return controller.get();
  }

  static TabLayout tabs(MainActivity activity) {
    return activity.findViewById(R.id.activity_main_tab_layout);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
