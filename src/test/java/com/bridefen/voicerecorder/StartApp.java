package com.bridefen.voicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;

/**
 * The start command, not a test (surefire leaves it out): opens the app in its host, Robolectric,
 * as the launcher does, on a phone with the permissions granted and storage mounted; prints what
 * the screen shows and writes a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // 4 GB free of 16 GB, in blocks of 4 KB
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 1 << 20, 1 << 20);
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    TabLayout tabs = activity.findViewById(R.id.activity_main_tab_layout);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
    }
    System.out.println("Recorder: " + ((TextView) activity.findViewById(R.id.info)).getText());
    tabs.getTabAt(1).select();
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = activity.findViewById(R.id.playlist);
    System.out.println("Player: " + list.getCount() + " recordings");
    for (int i = 0; i < list.getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      System.out.println("  " + ((TextView) row.findViewById(R.id.listFilename)).getText()
          + "  " + ((TextView) row.findViewById(R.id.listDuration)).getText());
    }
    tabs.getTabAt(0).select();
    shadowOf(Looper.getMainLooper()).idle();

    View window = activity.getWindow().getDecorView();
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(picture));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture of the window: target/screen.png");
  }
}
