/*
 * Names each tab through the same lookup the pager adapter uses, so a tab's title and content
 * always match: position 0 takes recordFragment's title and any other position playerFragment's.
 */
package com.bridefen.voicerecorder;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * A tab's text is its page's title.
 */
final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
  private final MainActivity activity;

  TabTitleStrategy(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    tab.setText(MainPagerAdapter.page(activity, position).title);
  }
}
