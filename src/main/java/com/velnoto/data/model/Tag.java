/*
 * Plain record of a name and url with a count starting at zero.
 */
package com.velnoto.data.model;

public final class Tag {
	public String name;
	public String url;
	public int count;
}
