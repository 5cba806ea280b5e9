/*
 * Orders strings by String.compareTo, by UTF-16 code unit; a null argument throws
 * NullPointerException.
 */
package com.valtatix.tubar.manager.api;

import java.util.Comparator;

class StringComparator implements Comparator<String> {
	public int compare(String first, String second) {
		return compareStrings(first, second);
	}

	public int compareStrings(String first, String second) {
		return first.compareTo(second);
	}
}
