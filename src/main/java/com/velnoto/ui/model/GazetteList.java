/*
 * Holds newspaper items in a list that starts empty.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class GazetteList
{
  public List<GazetteItem> items;

  public GazetteList()
  {
    items = new ArrayList<>();
  }
}
