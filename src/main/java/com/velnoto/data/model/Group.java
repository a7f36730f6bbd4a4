/*
 * Plain record of icon, name, url, id and the owning Category.
 */
package com.velnoto.data.model;

import com.velnoto.category.Category;

public final class Group {
	public String icon;
	public String name;
	public String url;
	public String id;
	public Category category;
}
