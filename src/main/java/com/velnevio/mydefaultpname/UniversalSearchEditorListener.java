package com.velnevio.mydefaultpname;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class UniversalSearchEditorListener implements TextView.OnEditorActionListener {
  final UniversalSearchActivity activity;

  UniversalSearchEditorListener(UniversalSearchActivity activity) {

    this.activity = activity;
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if ((actionId == 6) ||
        (actionId == 5) ||
        (actionId == 2) ||
        ((event != null) && (event.getKeyCode() == 66))) {
      View view = activity.getCurrentFocus();
      if (view != null) {
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService("input_method");

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      return true;
    }
    return false;
  }
}
