package com.velnoto.ui.model;

public final class OptionEntry
{
  public String name;
  public String url;
  public int id;

  /**
   * Returns only the name; url and id are left out.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
