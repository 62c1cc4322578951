/*
 * Gives the pager the activity's two existing fragments rather than creating new ones. Position 0
 * is recordFragment and any other position is playerFragment. TabTitleStrategy uses the same
 * static lookup, so tab titles and pages follow one order.
 */
package com.bridefen.voicerecorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of MainActivity: Recorder, then Player.
 */
final class MainPagerAdapter extends FragmentStateAdapter {
  private final MainActivity activity;

  MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
    this.activity = activity;
  }

  static TitledFragment page(MainActivity activity, int position) {
    return position == 0 ? activity.recordFragment : activity.playerFragment;
  }

  @Override
  public Fragment createFragment(int position) {
    return page(activity, position);
  }

  @Override
  public int getItemCount() {
    return 2;
  }
}
