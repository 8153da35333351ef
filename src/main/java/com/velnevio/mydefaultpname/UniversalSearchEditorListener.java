/*
 * Keyboard action handler for the universal search box. Done, Next, Go or an Enter key event hides
 * the soft keyboard and consumes the action; all other actions pass through.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class UniversalSearchEditorListener implements TextView.OnEditorActionListener {
  final UniversalSearchActivity activity;

  UniversalSearchEditorListener(UniversalSearchActivity activity) {

    this.activity = activity;
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The event can be null for plain IME actions, which is why it is null-checked before its key
    // code is read.
    if ((actionId == EditorInfo.IME_ACTION_DONE) ||
        (actionId == EditorInfo.IME_ACTION_NEXT) ||
        (actionId == EditorInfo.IME_ACTION_GO) ||
        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
      View view = activity.getCurrentFocus();
      // With no focused view there is no window token to hide the keyboard from, but the action is
      // still consumed.
      if (view != null) {
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      return true;
    }
    return false;
  }
}
