/*
 * Lets the tab listener tell each page about its selection without knowing the page's type.
 */
package com.bridefen.voicerecorder;

/**
 * A page of the main tabs, told when its tab is selected or unselected.
 */
interface TabPage {
  void setSelected(boolean selected);
}
