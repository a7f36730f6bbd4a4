/*
 * Holds a list of Group records; the list starts null.
 */
package com.velnoto.data.model;

import java.util.List;

public final class GroupList {
	public List<Group> groups;
}
