/*
 * Forwards each tab selection change to the page at the same index, so the array must be in tab
 * order and as long as the tab count. Reselecting a tab does nothing, and the first page is marked
 * at construction.
 */
package com.bridefen.voicerecorder;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

/**
 * Tells each page when its tab is selected or unselected.
 */
final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
  private final TabPage[] pages;

  TabSelectionListener(Context context, TabPage[] pages) {
    this.pages = pages;
    // The mediator has selected the first tab before this listener is added.
    pages[0].setSelected(true);
  }

  public void onTabSelected(TabLayout.Tab tab) {
    pages[tab.getPosition()].setSelected(true);
  }

  public void onTabUnselected(TabLayout.Tab tab) {
    pages[tab.getPosition()].setSelected(false);
  }

  public void onTabReselected(TabLayout.Tab tab) {
  }
}
