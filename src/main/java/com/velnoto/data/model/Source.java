package com.velnoto.data.model;

public final class Source implements Comparable<Source> {
	
	public String name;
	public String url;
	public String description;
	public int priority;

	@Override
	public final int compareTo(Source other) {
		return this.name.compareTo(other.name);
	}
	
	@Override
	public final String toString() {
		return this.name;
	}

}
