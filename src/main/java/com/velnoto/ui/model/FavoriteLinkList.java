/*
 * Holds favourite links in a list that starts empty.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteLinkList
{
  public List<FavoriteLink> links;

  public FavoriteLinkList()
  {
    links = new ArrayList<>();
  }
}
