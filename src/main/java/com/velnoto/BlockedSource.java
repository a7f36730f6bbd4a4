/*
 * Immutable pair that holds a blocked source's id and its display name. Neither field is checked
 * for null.
 */
package com.velnoto;

/**
 * A blocked news source: its id in "blockedsource_all" and its display name.
 */
public final class BlockedSource {
  public final String id;
  public final String name;

  public BlockedSource(final String id, final String name) {
    this.id = id;
    this.name = name;
  }
}
