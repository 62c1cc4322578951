/*
 * Hosts the recorder and player tabs around one shared RecordingListAdapter. onCreate builds the
 * adapter and both fragments, and the first onResume after readyToInit is set checks external
 * storage, picks a recordings folder, scans it into the adapter and links the TabLayout to a
 * ViewPager2. A voice-command intent either creates the recorder fragment already recording or,
 * for a running instance, clicks its record button. Memory-pressure callbacks finish the activity,
 * and onDestroy unregisters the media-eject receiver and clears the adapter handler's pending
 * callbacks.
 */
package com.bridefen.voicerecorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bridefen.common.AdHelper;
import com.bridefen.common.Analytics;
import com.bridefen.common.AppActions;
import com.bridefen.common.BaseActivity;
import com.bridefen.common.FileUtils;
import com.bridefen.common.Logger;
import com.bridefen.common.MediaEjectReceiver;

import java.io.File;

public class MainActivity extends BaseActivity {
    private AppActions menuActions;
    RecorderFragment recordFragment;
    PlayerFragment playerFragment;
    RecordingListAdapter recordingsAdapter;
    MediaEjectReceiver receiver;
    boolean initialized = false;

    private boolean isVoiceCommand(Intent intent) {
        Logger.logInfo("checkVoiceCommand: " + intent.getAction());
        return Intent.ACTION_VOICE_COMMAND.equals(intent.getAction());
    }

    private void setUpStorageAndTabs() {
        // onResume calls this on every resume, and the flag is set before the storage check, so
        // setup is attempted only once even when it fails.
        if (initialized) {
            return;
        }
        initialized = true;
        // The return skips registering the receiver, which leaves it null for onDestroy.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String message = "SD card unmounted or not present";
            Logger.logError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        receiver = MediaEjectReceiver.createAndRegister(this);
        // Candidate folders are tried in this order and the first one that can be created is used;
        // when none can, the null result stops startup with an exception.
        File rootDir = FileUtils.findFirstCreatable(new File[]{
                new File(Environment.getExternalStorageDirectory(), "media/audio/VoiceRecorder"),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS), "VoiceRecorder"),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VoiceRecorder"),
                new File(Environment.getExternalStorageDirectory(), "VoiceRecorder")
        });
        if (rootDir == null) {
            throw new RuntimeException("Can't init root directory");
        }

        // The adapter is filled before the tabs exist, so the player tab starts with the scanned
        // recordings.
        RecordingsManager.scan(rootDir, recordingsAdapter);
        // The recorder page comes first and the player second, and the selection listener gets
        // them in this order.
        final TabPage[] tabPages = {recordFragment, playerFragment};
        TabLayout tabLayout = findViewById(R.id.activity_main_tab_layout);
        ViewPager2 viewPager = findViewById(R.id.activity_main_view_pager);
        final MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        final TabTitleStrategy titleStrategy = new TabTitleStrategy(this);
        final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, titleStrategy);
        tabLayoutMediator.attach();
        final TabSelectionListener tabSelectionListener = new TabSelectionListener(this, tabPages);
        tabLayout.addOnTabSelectedListener(tabSelectionListener);
    }

    @Override
    public void onBackPressed() {
        if (recordFragment.isOnRecordTab()) {
            // The activity stays alive in the background instead of being finished.
            moveTaskToBack(false); // if on record tab - go in background, leaving current view as is
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logInfo("MainFragmentActivity.onCreate");
        Logger.logInfo("savedInstanceState is " + ((savedInstanceState == null) ? "" : "not ") + "null");
        super.onCreate(savedInstanceState);
        menuActions = new AppActions(this);
        recordingsAdapter = new RecordingListAdapter(this);
        // An activity launched by a voice command starts its recorder fragment in recording mode.
        boolean isRecording = isVoiceCommand(getIntent());
        recordFragment = new RecorderFragment(isRecording);
        playerFragment = new PlayerFragment(recordingsAdapter);
        setContentView(R.layout.activity_main);
        // Comes after setContentView because the ad view is looked up in the inflated layout.
        AdHelper.loadAd(findViewById(R.id.activity_main_ad_view));
        Logger.logInfo("onCreate() action: " + getIntent().getAction());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logger.logInfo("MainFragmentActivity.onDestroy");
        // The receiver is null when setup never ran or stopped at the storage check.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Stops the adapter's ProgressUpdater, which otherwise reposts itself for ever.
        recordingsAdapter.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Logger.logInfo("MainFragmentActivity.onLowMemory");
        finish();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.logInfo("onNewIntent() action: " + intent.getAction());
        if (isVoiceCommand(intent)) {
            // Simulates a tap, so the fragment's own click handling decides whether recording
            // starts or stops.
            recordFragment.recordButton.performClick();
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        Analytics.logEvent("menu_item_clicked", "" + item.getTitle());
        if (id == R.id.activity_main_menu_action_tell_a_friend) {
            menuActions.tellAFriend();
        } else if (id == R.id.activity_main_menu_action_rate_the_app) {
            menuActions.rateTheApp();
        } else if (id == R.id.activity_main_menu_action_about) {
            menuActions.showAbout();
        } else {
            Logger.logWarning("Unknown options item: " + item.getTitle());
            // Unknown ids go to the superclass, whose result is returned in place of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Setup waits until the base class sets readyToInit, and later resumes return early
        // through the initialized flag.
        if (readyToInit) {
            setUpStorageAndTabs();
        }
        super.onResume();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.logWarning("onTrimMemory(): level = " + level);
        // Only the two most severe trim levels finish the activity; lower levels are logged and
        // passed on.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_COMPLETE) {
            finish();
        }
        super.onTrimMemory(level);
    }
}
