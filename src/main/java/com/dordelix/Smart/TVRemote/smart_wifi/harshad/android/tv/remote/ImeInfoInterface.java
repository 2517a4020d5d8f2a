package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * An interface with methods returning information about current Input Method Editor state:
 * {@link EditorInfo} and {@link ExtractedText} objects.
 */
public interface ImeInfoInterface{

  /** @return EditorInfo object which describes details of editable text. */
  EditorInfo getImeEditorInfo();

  /** @return ExtractedText object which holds details of text to be edited. */
  ExtractedText getImeExtractedText();
}
