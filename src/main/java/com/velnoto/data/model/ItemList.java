/*
 * Holds a list of Listing records under a field named items.
 */
package com.velnoto.data.model;

import java.util.List;

public final class ItemList {
	public List<Listing> items;
}
