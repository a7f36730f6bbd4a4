package com.velnoto.ui.model;

/**
 * One link in a category; its id is a string.
 */
public final class CategoryLink
{
  public String icon;
  public String url;
  public String name;
  public String id;
}
