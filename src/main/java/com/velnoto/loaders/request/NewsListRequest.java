/*
 * Builds the query parameters for one news list fetch: the category, the blocked list stored under
 * blockedsource_all when there is one, and optionally coordinates or a paging id. Every
 * constructor runs the two-argument one first. The LinkedHashMap therefore always lists category
 * and blocked before any extras.
 */
package com.velnoto.loaders.request;

import android.content.Context;
import android.location.Location;

import com.velnoto.data.AppPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One page of a news category, without the blocked sources. The blocked list is read when the
 * request is made.
 */
public final class NewsListRequest extends FragmentRequest {
    private final Map<String, String> params = new LinkedHashMap<>();

    public NewsListRequest(Context context, String category) {
        params.put("category", category);
        String blocked = AppPrefs.open(context).getString("blockedsource_all", null);
        if (blocked != null) {
            params.put("blocked", blocked);
        }
    }

    public NewsListRequest(Context context, String category, Location location) {
        this(context, category);
        // A null location adds nothing, so the request is the same as the plain category one.
        // Coordinates are written with Double.toString, so a latitude of 41.01 is sent as "41.01".
        if (location != null) {
            params.put("lat", Double.toString(location.getLatitude()));
            params.put("lng", Double.toString(location.getLongitude()));
        }
    }

    /**
     * The page after the article whose server id is lastId.
     */
    public NewsListRequest(Context context, String category, int lastId) {
        this(context, category);
        // lastID is sent as decimal text.
        params.put("lastID", Integer.toString(lastId));
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map, not a copy.
        return params;
    }
}
