package com.velnoto.ui.model;

public final class SiteEntry
{
  public String name;
  public String icon;
  public String url;
  public int id;

  /**
   * Returns only the name; icon, url and id are left out.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
