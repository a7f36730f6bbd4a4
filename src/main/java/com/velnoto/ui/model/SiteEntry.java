package com.velnoto.ui.model;

public final class SiteEntry
{
  public String name;
  public String url;
  public String logo;
  public int order;

  /**
   * Returns only the name; url, logo and order are left out.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
