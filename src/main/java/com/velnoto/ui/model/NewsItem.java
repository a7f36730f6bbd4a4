package com.velnoto.ui.model;

import java.util.Date;

/**
 * Flat news record; unset objects are null, ids zero, externalLink false.
 */
public final class NewsItem
{
  public int showType;
  public int id;
  public String title;
  public String type;
  public String link;
  public String extra;
  public String summary;
  public String author;
  public String image;
  public String authorId;
  public Date publishedDate;
  public boolean externalLink;
}
