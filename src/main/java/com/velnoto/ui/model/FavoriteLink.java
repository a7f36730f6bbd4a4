/*
 * A plain favourite link record; every field is public and starts as null.
 */
package com.velnoto.ui.model;

public final class FavoriteLink
{
  public String icon;
  public String url;
  public String name;
  public String id;
}
