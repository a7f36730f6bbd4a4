/*
 * Mutable holder whose public fields are set directly. pubDate is a long and externalLink a
 * boolean, so they default to 0 and false.
 */
package com.velnoto.data.model;

/**
 * One entry of the news list as the server sends it.
 */
public final class NewsEntry {
	public int showType;
	public int id;
	public String title;
	public String description;
	public String image;
	public String author;
	public String authorId;
	public long pubDate;
	public String type;
	public String link;
	public String extra;
	public boolean externalLink;
}
