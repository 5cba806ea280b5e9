/*
 * Default DisplayCallback that BaseImageLoader installs; it forwards display calls to the caller's
 * DisplayCallback2 and stores bitmaps in the owner's memory cache.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BaseDisplayCallback implements DisplayCallback
{
  final BaseImageLoader owner;

  BaseDisplayCallback(BaseImageLoader loader)
  {
    this.owner = loader;
  }

  public void displayBitmap(ImageView imageView, Bitmap bitmap , int index,  DisplayCallback2 displayCallback, boolean fromCache, boolean withinLimit){
	displayCallback.showBitmap(imageView, bitmap, index, fromCache, withinLimit);
  }
	
  public void displayPlaceholder(ImageView imageView, DisplayCallback2 displayCallback)
  {
	  displayCallback.showPlaceholder(imageView);
  }

  public void putInMemory(String key, Bitmap bitmap)
  {
    // Null when the loader runs without a memory cache; the bitmap is then not kept.
    if (this.owner.memoryCache != null)
    	this.owner.memoryCache.put(key, bitmap);
  }
}
