/*
 * Pairs a request with the fragment that issued it, so the error screen can retry it.
 */
package com.velnoto.ui.model;

import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.fragment.LoadableFragment;

public final class FragmentLoadInfo
{
  public FragmentRequest request;
  public LoadableFragment fragment;
}
