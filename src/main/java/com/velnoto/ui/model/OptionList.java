/*
 * Holds option entries in a list that starts empty.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class OptionList
{
  public List<OptionEntry> items;

  public OptionList()
  {
    items = new ArrayList<>();
  }
}
