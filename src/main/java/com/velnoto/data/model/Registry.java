/*
 * Holds Source entries; the constructor starts them as an empty, mutable list.
 */
package com.velnoto.data.model;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
	public List<Source> entries;
	
	public Registry() {
		this.entries = new ArrayList<Source>();
	}
}
