/*
 * Holds source entries in a list that starts empty.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class SourceList
{
  public List<SourceEntry> items;

  public SourceList()
  {
    items = new ArrayList<>();
  }
}
