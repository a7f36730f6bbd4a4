/*
 * Wraps the sites and position carried by a MansetDetayRequest into a SiteSelection without any
 * I/O; a request of another type throws ClassCastException.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.loaders.request.MansetDetayRequest;
import com.velnoto.ui.model.SiteSelection;

public final class SectionLoader implements Loader<Object, FragmentRequest> {
    @Override
    public Object load(Context context, FragmentRequest req) {
        MansetDetayRequest request = (MansetDetayRequest) req;
        SiteSelection selection = new SiteSelection(request.sites);
        selection.position = request.position;
        return selection;
    }
}
