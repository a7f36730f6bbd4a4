/*
 * Holds a list of news items that starts empty and is never null after construction.
 */
package com.velnoto.ui.model;

import java.util.ArrayList;
import java.util.List;

public final class ArticleList
{
  public List<NewsItem> articles;

  public ArticleList()
  {
    articles = new ArrayList<>();
  }
}
