/*
 * Integer constants that name the three site types used as a row's type value.
 */
package com.velnoto.data;

/**
 * Site types of the site table; SiteDatabase stores each one lower (0, 1, 2).
 */
public final class DatabaseTables {
	public static final int NEWSPAPERS = 1;
	public static final int LOCAL_NEWSPAPERS = 2;
	public static final int FOREIGN_NEWSPAPERS = 3;
}
