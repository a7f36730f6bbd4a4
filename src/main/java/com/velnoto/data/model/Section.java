/*
 * Pairs a title with a list of NewsEntry records; both start null.
 */
package com.velnoto.data.model;

import java.util.List;

public final class Section {
	public String title;
	public List<NewsEntry> entries;
}
