package com.velnoto.data.model;

/**
 * count starts at zero and the string fields at null.
 */
public final class Item {
	public String name;
	public String url;
	public int count;
	public String imageUrl;
}
