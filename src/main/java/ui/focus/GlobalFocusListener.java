package ui.focus;

import android.view.View;
import android.view.ViewTreeObserver;

import io.flutter.util.ViewUtils;

/** Reports to the delegate whether the view contains the focus whenever the global focus changes. */
public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
  public final FocusContainerView view;
  public final View.OnFocusChangeListener delegate;

  public GlobalFocusListener(
      View.OnFocusChangeListener onFocusChangeListenerDelegate, FocusContainerView view) {
    this.delegate = onFocusChangeListenerDelegate;
    this.view = view;
  }

  @Override
  public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
    // The delegate runs on every global focus change, even when hasFocusNow is unchanged, so it
    // can receive the same value repeatedly. oldFocus and newFocus are ignored.
    final boolean hasFocusNow = ViewUtils.childHasFocus(view);

    delegate.onFocusChange(view, hasFocusNow);
  }
}
