/*
 * Supplies the foreign-newspaper list from a local database table and fills that table from the
 * server when it has no rows. load ignores its request and calls loadForeignNewspapers, which
 * picks a sort order from preferences and queries the table. If that first query is empty, it
 * closes the database, reopens it writable and runs syncForeignNewspapers before querying again.
 * The sync downloads a JSON list and writes each entry as an insert, falling back to an update.
 * Rows come back as SourceEntry objects in a SourceList, in query order.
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
import com.velnoto.data.model.ItemList;
import com.velnoto.data.model.Listing;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.SourceEntry;
import com.velnoto.ui.model.SourceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForeignNewspaperLoader implements Loader<Object, FragmentRequest> {
    private static SourceList loadForeignNewspapers(Context context) throws IOException, JSONException {
        // A stored value of 1, which is also the default when the key is unset, sorts by
        // click_count descending with name as tiebreaker; any other value sorts by name alone.
        String orderBy = AppPrefs.open(context).getInt("sortorder_yabancigazeteler", 1) == 1 ?
                "click_count DESC, name ASC" : "name ASC";

        SiteDatabase db = new SiteDatabase(context);
        db.openReadable();
        try {
            Cursor cursor = db.queryByType(DatabaseTables.FOREIGN_NEWSPAPERS, orderBy);
            // Empty table: fill it from the server first
            if (cursor.getCount() == 0) {
                // The sync writes rows, so the readable handle is closed and the database is
                // reopened writable before calling it.
                db.close();
                db.openWritable();
                syncForeignNewspapers(db);
            }

            // The first cursor is closed and the query rerun so the list includes rows the sync
            // just wrote; when no sync ran, the rerun simply returns the same rows.
            cursor.close();
            cursor = db.queryByType(DatabaseTables.FOREIGN_NEWSPAPERS, orderBy);
            SourceList list = new SourceList();
            while (cursor.moveToNext()) {
                SourceEntry e = new SourceEntry();
                e.id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                e.name = cursor.getString(cursor.getColumnIndex("name"));
                e.icon = cursor.getString(cursor.getColumnIndex("image_address"));
                e.url = cursor.getString(cursor.getColumnIndex("url"));
                list.items.add(e);
            }
            cursor.close();
            return list;
        } finally {
            // Closes the database on every exit, including when the sync or the query throws.
            db.close();
        }
    }

    /**
     * Fetches the list with no request parameters and stores every entry under the
     * FOREIGN_NEWSPAPERS type. All entries are parsed before any row is written, so a missing
     * name, image, url or id key throws JSONException with the table untouched.
     */
    public static void syncForeignNewspapers(SiteDatabase db) throws IOException, JSONException {
        String content = PageFetcher.fetchWithParams(
                "http://mobilapi.newsportal.example/getValuesOfApp?type=yabanciGazeteler", null);
        JSONArray jsonArray = new JSONObject(content).getJSONArray("list");

        ItemList itemList = new ItemList();

        List<Listing> listings = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            Listing listing = new Listing();
            listing.name = object.getString("name");
            listing.image = object.getString("image");
            listing.url = object.getString("url");
            listing.id = object.getInt("id");
            listings.add(listing);
        }
        itemList.items = listings;

        for (Listing listing : itemList.items) {
            NewspaperRow row = new NewspaperRow(listing.id, DatabaseTables.FOREIGN_NEWSPAPERS,
                    listing.name, listing.image, listing.url);
            // When insert reports false, the same row is written with update instead, so each
            // entry is handled as an insert-or-update.
            if (!db.insert(row)) {
                db.update(row);
            }
        }
    }

    /**
     * The request argument is not used; the result depends only on the stored table and the sort
     * preference.
     */
    @Override
    public Object load(Context context, FragmentRequest omit) throws IOException, JSONException {
        return loadForeignNewspapers(context);
    }
}
