package com.velnoto.data.model;

/**
 * count starts at zero and the string fields at null.
 */
public final class Listing {
	public String name;
	public String url;
	public int count;
	public String description;
}
