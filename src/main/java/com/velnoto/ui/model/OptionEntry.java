package com.velnoto.ui.model;

public final class OptionEntry
{
  public String name;
  public String url;
  public int order;

  /**
   * Returns only the name; url and order are left out.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
