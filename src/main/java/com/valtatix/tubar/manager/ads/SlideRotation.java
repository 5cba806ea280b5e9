/*
 * Process-wide holder for HostMirror slots, reached through getInstance, that rotates which slot
 * is selected by counting views. The getters return the live lists, so callers fill and change
 * them directly. A slot becomes the only selected one once its hits reach its priority.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.sdk.sina.model.HostMirror;

import java.util.ArrayList;
import java.util.Iterator;

public class SlideRotation {

	private ArrayList pictures;
	private ArrayList slots;
	private ArrayList discarded;
	private static SlideRotation instance = null;
	private static final Object lock = new Object();

	private SlideRotation() {
		this.pictures = new ArrayList();
		this.slots = new ArrayList();
		this.discarded = new ArrayList();
	}

	public ArrayList getPictures() {
		return this.pictures;
	}

	public ArrayList getSlots() {
		return this.slots;
	}

	public ArrayList getDiscarded() {
		return this.discarded;
	}

	public static SlideRotation getInstance() {
		synchronized (lock) {
			if (instance == null)
				instance = new SlideRotation();
		}
		return instance;
	}

	public HostMirror findUnusedSlot(ArrayList pictures) {
		if (this.slots.size() > 0) {
			for (HostMirror slot : (ArrayList<HostMirror>) this.slots) {
				boolean inUsed = false;
				Iterator iterator = pictures.iterator();
				while (iterator.hasNext()) {
					// Slots are matched by reference, not equals, so an equal but distinct object
					// in pictures does not mark a slot as used.
					if (slot == (HostMirror) iterator.next()) {
						inUsed = true;
						break;
					}
				}
				if (!inUsed) {
					return slot;
				}
			}
		}
		return null;
	}

	public void recordView(HostMirror slot) {
		if (slot.selected) {
			for (HostMirror item : (ArrayList<HostMirror>) this.slots) {
				if (item.selected == false) {
					item.hits = 0;
				}
			}
		} else {
			// With priority 3 and hits 2, this view makes hits 3, so the slot becomes the only
			// selected one; a view of an already selected slot instead resets every unselected
			// slot's hits to 0.
			slot.hits +=1;
			if (slot.hits >= slot.priority) {
				for (HostMirror item : (ArrayList<HostMirror>) this.slots) {
					if (item == slot){
						item.selected= true;
					}else{
						item.selected= false;
					}
				}
			}
		}
	}

	public HostMirror getSelectedSlot() {
		if (this.slots.size() > 0) {
			HostMirror result = null;
			for (HostMirror item : (ArrayList<HostMirror>) this.slots) {
				if (item.selected) {
					result = item;
				}
			}
			return result;
		} else {
			return null;
		}
	}

	public String getFirstSlotKey() {
		if (this.slots.size() > 0) {
			HostMirror slot = (HostMirror) this.slots.get(0);
			return slot.urlPrefix;
		} else {
			return null;
		}
	}
}
