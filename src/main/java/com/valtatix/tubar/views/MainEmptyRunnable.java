/*
 * Posted by MainDataCallback for index changes; running it has no effect.
 */
package com.valtatix.tubar.views;

class MainEmptyRunnable implements Runnable {
    final MainDataCallback owner;
    MainEmptyRunnable(MainDataCallback owner) { this.owner = owner; }

	@Override
	public void run() {
	}
}
