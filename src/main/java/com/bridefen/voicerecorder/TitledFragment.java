/*
 * Fixes each page's tab title at construction and keeps the latest selection from the tab listener
 * in selected, for subclasses to read. onCreateView hands off to createView and drops the saved
 * state, so subclasses build their view from the inflater and container alone.
 */
package com.bridefen.voicerecorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A tab page with a title. Subclasses make their view in createView.
 */
public abstract class TitledFragment extends Fragment implements TabPage {
  final String title;
  boolean selected;

  public TitledFragment(String title) {
    this.title = title;
  }

  public abstract View createView(LayoutInflater inflater, ViewGroup container);

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(inflater, container);
  }
}
