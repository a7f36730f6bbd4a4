/*
 * Carries the full headline site list and the index to open first. The list reference is stored as
 * given.
 */
package com.velnoto.loaders.request;

import com.velnoto.ui.model.SiteEntry;

import java.util.List;

/**
 * All headline sites and the position of the one to show first.
 */
public final class MansetDetayRequest extends FragmentRequest {
    public final List<SiteEntry> sites;
    public final int position;

    public MansetDetayRequest(List<SiteEntry> sites, int position) {
        this.sites = sites;
        this.position = position;
    }
}
