package com.velnoto.data.model;

/**
 * id starts at zero and the string fields at null.
 */
public final class Item {
	public String name;
	public String image;
	public int id;
	public String url;
}
