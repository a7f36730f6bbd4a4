/*
 * Plain record of four strings, icon, name, id and url, all starting null.
 */
package com.velnoto.data.model;

public final class Link {
	public String icon;
	public String name;
	public String id;
	public String url;
}
