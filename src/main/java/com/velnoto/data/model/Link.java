package com.velnoto.data.model;

/**
 * Plain data holder; every field starts null.
 */
public final class Link {
	public String name;
	public String url;
	public String category;
	public String imageUrl;
}
