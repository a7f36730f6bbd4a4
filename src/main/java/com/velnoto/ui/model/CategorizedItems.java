/*
 * Maps each Category to its links in insertion order, and separately lists every Category constant
 * in declaration order.
 */
package com.velnoto.ui.model;

import com.velnoto.category.Category;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CategorizedItems
{
  public Map<Category, List<CategoryLink>> categorizedItems;
  List<Category> categories;

  public CategorizedItems()
  {
    // LinkedHashMap keeps categories in the order putItems was called.
    categorizedItems = new LinkedHashMap<>();
    categories = new ArrayList<>();

    // Filled once with all Category values; putItems does not change this list.
    for (int i = 0; i < Category.values().length; i++) {
      Category category = Category.values()[i];
      categories.add(category);
    }
  }

  /**
   * A second call for the same category replaces its list and keeps its original position.
   */
  public void putItems(Category category, List<CategoryLink> value)
  {
    categorizedItems.put(category, value);
  }
}
