/*
 * Holds a URL with an enabled flag that defaults to true.
 */
package com.valtatix.tubar.util;

public class Source{
	public String url; //网址
	public boolean enabled=true; //是否启用

}
