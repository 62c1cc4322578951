/*
 * Starts the app from its launcher intent inside Robolectric and prints the tab titles, the
 * recorder's info line and each playlist row's name and duration. It then returns to the recorder
 * tab and renders the window into a PNG. The steps run in order on one activity, and idle is
 * called after every tab switch so that the switch has taken effect before the views are read or
 * drawn.
 */
package com.bridefen.voicerecorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test (surefire leaves it out): opens the app in its host, Robolectric,
 * as the launcher does, on the phone of AppTestCase (permissions granted, storage mounted, 4 GB
 * free); prints what the screen shows and writes a picture of the window to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
  @Test
  public void start() throws Exception {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // setup takes the activity through create, start, resume and visible, as a real launch would.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    idle();

    TabLayout tabs = tabs(activity);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
    }
    System.out.println("Recorder: " + ((TextView) activity.findViewById(R.id.info)).getText());
    // The playlist is only filled once the player tab is shown, so it is selected before the list
    // is read.
    tabs.getTabAt(1).select();
    idle();
    ListView list = activity.findViewById(R.id.playlist);
    System.out.println("Player: " + list.getCount() + " recordings");
    for (int i = 0; i < list.getCount(); i++) {
      // Asking the adapter for each row with no view to reuse builds every row, including ones off
      // screen, so all rows can be printed.
      View row = list.getAdapter().getView(i, null, list);
      System.out.println("  " + ((TextView) row.findViewById(R.id.listFilename)).getText()
          + "  " + ((TextView) row.findViewById(R.id.listDuration)).getText());
    }
    // Tab 0 is selected again so that the picture shows the recorder.
    tabs.getTabAt(0).select();
    idle();

    View window = activity.getWindow().getDecorView();
    // The decor view has been laid out by now, so its size is the window's size.
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    // With the native graphics mode set on the class, this draws real pixels rather than an empty
    // bitmap.
    window.draw(new Canvas(picture));
    // The path is relative to the working directory, and the stream is closed even if compressing
    // fails.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture of the window: target/screen.png");
  }
}
