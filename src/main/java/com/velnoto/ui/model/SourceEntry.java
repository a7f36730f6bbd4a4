package com.velnoto.ui.model;

public final class SourceEntry
{
  public String name;
  public String url;
  public String icon;
  public int order;

  /**
   * Returns only the name; url, icon and order are left out.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
