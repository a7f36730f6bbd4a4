/*
 * Describes one newspaper; toString returns only the name, so list views show the name.
 */
package com.velnoto.ui.model;

public final class GazetteItem
{
  public int id;
  public String name;
  public String icon;
  public String url;

  @Override
  public String toString()
  {
    return name;
  }
}
