package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Both implementations forward display calls to the given DisplayCallback2 and skip putInMemory when
 * no memory cache exists.
 */
public abstract interface DisplayCallback
{
  public abstract void displayBitmap(ImageView imageView, Bitmap bitmap, int index, DisplayCallback2 displayer, boolean fromCache, boolean withinLimit);

  public abstract void displayPlaceholder(ImageView imageView, DisplayCallback2 displayer);

  public abstract void putInMemory(String key, Bitmap bitmap);
}
