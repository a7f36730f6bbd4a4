package com.velnoto.ui.model;

/**
 * One link in a category; category is a plain string, not the enum.
 */
public final class CategoryLink
{
  public String name;
  public String url;
  public String icon;
  public String category;
}
