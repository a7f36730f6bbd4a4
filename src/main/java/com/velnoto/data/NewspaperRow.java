/*
 * Immutable value that carries one site record from the parsed server reply into the database. The
 * constructor stores its arguments as given, nulls included.
 */
package com.velnoto.data;

/**
 * One row of the site table; type is a DatabaseTables value.
 */
public final class NewspaperRow {
	public final int id;
	public final int type;
	public final String name;
	public final String imageAddress;
	public final String url;

	public NewspaperRow(int id, int type, String name, String imageAddress, String url) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.imageAddress = imageAddress;
		this.url = url;
	}
}
