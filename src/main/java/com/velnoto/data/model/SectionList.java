/*
 * Holds a list of Link records; the list starts null.
 */
package com.velnoto.data.model;

import java.util.List;

public final class SectionList {
	public List<Link> links;
}
