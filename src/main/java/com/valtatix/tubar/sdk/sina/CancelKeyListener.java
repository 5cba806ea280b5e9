package com.valtatix.tubar.sdk.sina;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener
  implements DialogInterface.OnKeyListener
{
  final AuthDialog dialog;

  CancelKeyListener(AuthDialog paramAuthDialog)
  {
    this.dialog = paramAuthDialog;
  }

  /**
   * Any key event, including key-up and keys other than Back, cancels. Returning false leaves the
   * event to default handling.
   */
  @Override
  public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
    this.dialog.cancelAuth();
    return false;
  }
}
