/*
 * Gives every screen one cycle: request, background load, then show. T is the worker type, K is
 * the object shown, and L is the request. load resets the state, remembers the request and starts
 * a FragmentLoadTask. onCreateView wraps the subclass layout in a shared progress layout and, when
 * a load has already finished, shows the content and calls onLoad at once. Because the instance is
 * retained, that path serves views rebuilt after a configuration change. onError shows a toast and
 * asks the listener to switch to the ERROR fragment with an ErrorRequest built from the last
 * request.
 */
package com.velnoto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnoto.R;
import com.velnoto.loaders.Loader;
import com.velnoto.loaders.request.ErrorRequest;
import com.velnoto.loaders.request.FragmentRequest;

public abstract class LoadableFragment<T extends Loader<?, ?>, K, L extends FragmentRequest>
    extends Fragment
{
  /**
   * The last request passed to load; onError uses it to build the retry request.
   */
  L lastParam;
  View contentView;
  FragmentCallback listener;

  /**
   * Zero means no content view is inflated, so only the progress layout exists.
   */
  int layoutId;

  K uiObject;

  /**
   * Cleared by load; onCreateView checks it to decide whether to show content right away.
   */
  boolean loaded;

  public LoadableFragment() { }

  public LoadableFragment(int layoutId)
  {
    this.layoutId = layoutId;
  }

  public int getDrawerIcon()
  {
    return 0;
  }
  
  public abstract FragmentType getFragmentType();
  
  public int getName()
  {
    return 0;
  }

  public boolean isLoaded()
  {
    return loaded;
  }

  public void load(Context context, L params)
  {
    load(context, params, false);
  }

  public void load(Context context, L params, boolean force)
  {
    // Resetting first means a view created during the load shows progress rather than a stale
    // object.
    loaded = false;
    uiObject = null;
    lastParam = params;

    // The progress view is only shown again for forced loads and only while a view exists;
    // otherwise the current content stays visible until the task finishes.
    if (force && getView() != null) {
      getView().findViewById(R.id.loading_fragment_progress).setVisibility(View.VISIBLE);

      if (contentView != null) {
        contentView.setVisibility(View.GONE);
      }
    }

    new FragmentLoadTask(this, context).execute();
  }

  public boolean onBackPressed() { return false; }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Retained instances keep loaded, uiObject and lastParam across activity re-creation, which is
    // what the loaded branch of onCreateView relies on.
    setRetainInstance(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container
      , Bundle savedInstanceState)
  {
    View fragmentView = inflater.inflate(R.layout.fragment_loadable, container, false);

    // The subclass layout starts hidden inside the shared RelativeLayout until data arrives.
    if (layoutId > 0) {
      contentView = inflater.inflate(layoutId, container, false);
      contentView.setVisibility(View.GONE);

      ((RelativeLayout) fragmentView).addView(contentView);
    }

    // This branch also needs layoutId greater than zero, since it shows and passes contentView.
    if (loaded) {
      fragmentView.findViewById(R.id.loading_fragment_progress).setVisibility(View.GONE);
      contentView.setVisibility(View.VISIBLE);

      onLoad(contentView, uiObject);
    }

    return fragmentView;
  }

  public abstract T onCreateWorker();

  public void onError(String message)
  {
    if (message == null) {
      // Default text is used when no message is given.
      message = "An unexpected error has been occured!";
    }

    if (getActivity() != null) {
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    // Before switching, the calling thread pauses for 500 ms so the toast can appear first.
    if (listener != null) {
      // Wait some
      try { Thread.sleep(500); }
      catch (InterruptedException e) {
        e.printStackTrace();
      }

      listener.onFragmentTypeSelected(FragmentType.ERROR, new ErrorRequest(this, lastParam),
          false);
    }
  }

  public abstract void onLoad(View view, K uiObject);

  @Override
  public void onResume()
  {
    super.onResume();

    if (listener != null) {
      listener.onFragmentReady(this);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // A fixed key/value pair is written so the saved bundle always holds at least one entry.
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

    super.onSaveInstanceState(outState);
  }

  public void setListener(FragmentCallback listener)
  {
    this.listener = listener;
  }
}
