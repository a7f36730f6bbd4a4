/*
 * Builds the local newspaper option list. load reads the LOCAL_NEWSPAPERS rows in the sort order
 * chosen in preferences. When there are no rows yet, it reopens the database for writing,
 * downloads the list through syncLocalNewspapers and queries again. Each row becomes an
 * OptionEntry with its id, name and url. syncLocalNewspapers parses the whole reply before it
 * writes anything. It then tries an insert for each row and falls back to an update when the
 * insert returns false.
 */
package com.velnoto.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.velnoto.data.AppPrefs;
import com.velnoto.data.DatabaseTables;
import com.velnoto.data.NewspaperRow;
import com.velnoto.data.PageFetcher;
import com.velnoto.data.SiteDatabase;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.OptionEntry;
import com.velnoto.ui.model.OptionList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the LOCAL_NEWSPAPERS table from the local database, filling it from the server on first
 * use.
 */
public final class LocalSitesSync implements Loader<Object, FragmentRequest> {
    /**
     * The database handle is closed in the finally block. That covers the writable handle opened
     * for the sync, and also the case where the sync or a query throws.
     */
    private static OptionList loadLocalNewspapers(Context context) throws IOException, JSONException {
        // Row 1 of popup_sort sorts by click count and then by name; the default row 0 by name only.
        String orderBy = AppPrefs.open(context).getInt("sortorder_yerelgazeteler", 0) == 1 ?
                "click_count DESC, name ASC" : "name ASC";

        SiteDatabase db = new SiteDatabase(context);
        db.openReadable();
        try {
            Cursor cursor = db.queryByType(DatabaseTables.LOCAL_NEWSPAPERS, orderBy);
            // An empty result triggers the download. The read handle and its cursor are closed, a
            // writable handle is opened, and the query is repeated on that handle. If the server
            // also sends no entries, the returned list is simply empty.
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
                db.openWritable();
                syncLocalNewspapers(db);
                cursor = db.queryByType(DatabaseTables.LOCAL_NEWSPAPERS, orderBy);
            }

            OptionList list = new OptionList();
            while (cursor.moveToNext()) {
                OptionEntry e = new OptionEntry();
                e.id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                e.name = cursor.getString(cursor.getColumnIndex("name"));
                // The list shows no logo, so url carries the site address that a tap opens.
                e.url = cursor.getString(cursor.getColumnIndex("url"));
                list.items.add(e);
            }
            cursor.close();
            return list;
        } finally {
            db.close();
        }
    }

    /**
     * Downloads the local newspaper list and writes each entry into LOCAL_NEWSPAPERS. Every entry
     * needs "name", "image", "url" and an integer "id", otherwise JSONException is thrown before
     * any row is written.
     */
    public static void syncLocalNewspapers(SiteDatabase db) throws IOException, JSONException {
        String content = PageFetcher.fetchWithParams(
                "http://mobilapi.newsportal.example/getValuesOfApp?type=yerelGazeteler", null);
        // A reply that is not JSON, or that has no list array, throws JSONException here, before
        // the database is touched.
        JSONArray jsonArray = new JSONObject(content).getJSONArray("list");

        List<NewspaperRow> rows = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            rows.add(new NewspaperRow(object.getInt("id"), DatabaseTables.LOCAL_NEWSPAPERS,
                    object.getString("name"), object.getString("image"), object.getString("url")));
        }

        // The rows are written one at a time. If a later row fails, the rows written before it
        // stay in the table.
        for (NewspaperRow row : rows) {
            if (!db.insert(row)) {
                db.update(row);
            }
        }
    }

    @Override
    public Object load(Context context, FragmentRequest omit) throws IOException, JSONException {
        return loadLocalNewspapers(context);
    }
}
