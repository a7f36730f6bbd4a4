/*
 * Shows the error layout and turns its whole content view into a retry target. onLoad receives a
 * FragmentLoadInfo, which carries the failed request and its fragment, and hands it to an
 * ErrorRetryListener attached as the view's click listener.
 */
package com.velnoto.ui.fragment;

import android.view.View;

import com.velnoto.R;
import com.velnoto.loaders.ArticleItemLoader;
import com.velnoto.loaders.request.ErrorRequest;
import com.velnoto.ui.model.FragmentLoadInfo;

public class ErrorFragment
    extends LoadableFragment<ArticleItemLoader, FragmentLoadInfo, ErrorRequest>
{
  public ErrorFragment()
  {
    super(R.layout.fragment_error);
  }

  @Override
  public FragmentType getFragmentType()
  {
    return FragmentType.ERROR;
  }

  @Override
  public int getName()
  {
    return R.string.fragment_error;
  }

  @Override
  public ArticleItemLoader onCreateWorker()
  {
    return new ArticleItemLoader();
  }

  @Override
  public void onLoad(View view, FragmentLoadInfo info)
  {
    view.setOnClickListener(new ErrorRetryListener(this, info));
  }
}
