/*
 * Pairs a list of sites with a selected position, which starts at zero; the second constructor
 * keeps the given list as is.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class SiteSelection
{
  public int position;
  public List<SiteEntry> sites;

  public SiteSelection()
  {
    sites = new ArrayList<>();
  }

  public SiteSelection(List<SiteEntry> sites)
  {
    this.sites = sites;
  }
}
