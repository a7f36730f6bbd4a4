/*
 * Record whose sort order and string form come from its name alone.
 */
package com.velnoto.data.model;

public final class Source implements Comparable<Source> {
	
	public String name;
	public String image;
	public String url;
	public int id;

	@Override
	public final int compareTo(Source other) {
		// Case-sensitive; throws NullPointerException if either name is null.
		return this.name.compareTo(other.name);
	}
	
	@Override
	public final String toString() {
		return this.name;
	}

}
