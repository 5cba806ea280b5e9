package com.valtatix.tubar.manager.api;

import java.util.Comparator;

/**
 * Orders strings by String.compareTo, so case-sensitive; a null first argument throws.
 */
class StringComparator implements Comparator<String> {
	public int compare(String str1, String str2) {
		return compareStrings(str1, str2);
	}

	public int compareStrings(String str1, String str2) {
		int result = str1.compareTo(str2);
		return result;
	}
}
