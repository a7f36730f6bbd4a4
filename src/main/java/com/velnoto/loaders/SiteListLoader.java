/*
 * Reads a favorite-links list stored as JSON in preferences and returns it as a FavoriteLinkList.
 * The static loadSites, given an Activity and a preference key, is the working entry point. load
 * throws UnsupportedOperationException, so the class cannot serve through the Loader interface.
 */
package com.velnoto.loaders;

import android.app.Activity;
import android.content.Context;

import com.velnoto.data.prefs.PrefsHolder;
import com.velnoto.data.model.Link;
import com.velnoto.data.model.SectionList;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.FavoriteLink;
import com.velnoto.ui.model.FavoriteLinkList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SiteListLoader implements Loader<Object, FragmentRequest> {

    public static FavoriteLinkList loadSites(Activity activity, String name) throws JSONException {

        // Stored JSON list for the given key, empty list when nothing is stored
        String siteListJson =
                new PrefsHolder(activity).prefs.getString(name, "{list:[]}");
        // Stored text that is not valid JSON, or that lacks a list array, throws JSONException to
        // the caller.
        JSONObject jsonObject = new JSONObject(siteListJson);

        SectionList sectionList = new SectionList();
        List<Link> catalog = new ArrayList<Link>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); ++i) {

            JSONObject object = jsonArray.getJSONObject(i);
            Link item = new Link();
            // Every field uses optString, so an element missing a key yields an empty string
            // instead of failing the whole list.
            item.icon = object.optString("icon");
            item.name = object.optString("name");
            item.url = object.optString("url");
            item.id = object.optString("id");
            catalog.add(item);
        }
        sectionList.links = catalog;



        // Links are copied one to one, so the returned list has the same order and size as the
        // stored array.
        FavoriteLinkList siteCatalog = new FavoriteLinkList();
        for (Link item : sectionList.links) {
            FavoriteLink siteCatalogItem = new FavoriteLink();
            siteCatalogItem.icon = item.icon;
            siteCatalogItem.name = item.name;
            siteCatalogItem.url = item.url;
            siteCatalogItem.id = item.id;
            siteCatalog.links.add(siteCatalogItem);
        }

        return siteCatalog;
    }

    @Override
    public Object load(Context context, FragmentRequest request) {

        throw new UnsupportedOperationException();
    }
}
