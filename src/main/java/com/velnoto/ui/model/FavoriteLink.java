package com.velnoto.ui.model;

/**
 * One favorite link; all four string fields are null until set.
 */
public final class FavoriteLink
{
  public String title;
  public String url;
  public String icon;
  public String category;
}
