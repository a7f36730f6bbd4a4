package com.velnoto.ui.model;

import java.util.Date;

/**
 * Flat news record; unset objects are null, ids zero, favorite false.
 */
public final class NewsItem
{
  public int id;
  public int sourceId;
  public String title;
  public String description;
  public String link;
  public String shortText;
  public String summary;
  public String image;
  public String author;
  public String categoryName;
  public Date publishedDate;
  public boolean favorite;
}
