/*
 * Calls AuthDialog.cancelAuth on every key event the progress dialog receives, whatever the key or
 * action, and returns false so the event is not consumed.
 */
package com.valtatix.tubar.sdk.sina;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener
  implements DialogInterface.OnKeyListener
{
  final AuthDialog dialog;

  CancelKeyListener(AuthDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    this.dialog.cancelAuth();
    return false;
  }
}
