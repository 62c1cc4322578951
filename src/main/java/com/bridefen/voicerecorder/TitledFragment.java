package com.bridefen.voicerecorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A tab page with a title. Subclasses make their view in createView and override the hooks B()
 * (pause), C() (resume), n() (view destroyed) and o() (destroyed); t is the hosting activity.
 */
public abstract class TitledFragment extends Fragment implements TabPage {
  final String title;
  Context t;
  boolean selected;

  public TitledFragment(String title) {
    this.title = title;
  }

  public abstract View createView(LayoutInflater inflater, ViewGroup container);

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.t = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(inflater, container);
  }

  @Override
  public void onPause() {
    super.onPause();
    B();
  }

  @Override
  public void onResume() {
    super.onResume();
    C();
  }

  @Override
  public void onDestroyView() {
    n();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    o();
    super.onDestroy();
  }

  public void B() {
  }

  public void C() {
  }

  public void n() {
  }

  public void o() {
  }
}
