/*
 * Fetches newspaper headline sources from the server and returns them as a SiteSelection of
 * SiteEntry objects. Each element of the JSON list is parsed into a Source in the Registry's
 * entries list, then copied field by field into the selection.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.data.PageFetcher;
import com.velnoto.data.model.Registry;
import com.velnoto.data.model.Source;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.SiteEntry;
import com.velnoto.ui.model.SiteSelection;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeadlineLoader implements Loader<Object, FragmentRequest> {
    @Override
    public Object load(Context context, FragmentRequest request) throws IOException, JSONException {
        // The request is passed to fetchWithParams along with the URL.
        String content = PageFetcher.fetchWithParams(
                "http://mobilapi.newsportal.example/MobilJsons/?par=gazeteMansetleri", request);
        JSONArray jsonArray = new JSONObject(content).getJSONArray("list");

        Registry registry = new Registry();

        // This local refers to the registry's own entries list, so each add below goes straight
        // into the registry.
        List<Source> sources = registry.entries;
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            Source source = new Source();
            source.name = object.getString("name");
            source.image = object.getString("image");
            source.url = object.getString("url");
            source.id = object.getInt("id");
            sources.add(source);
        }

        SiteSelection selection = new SiteSelection();
        for (Source source : sources) {
            SiteEntry entry = new SiteEntry();
            entry.name = source.name;
            entry.icon = source.image;
            entry.url = source.url;
            entry.id = source.id;
            selection.sites.add(entry);
        }

        // Sorting runs after the copy, so it reorders only the sources list; the returned
        // selection keeps the order the server sent.
        Collections.sort(sources);
        return selection;
    }
}
