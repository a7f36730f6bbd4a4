/*
 * Supplies the newspaper list from a local database table and fills that table from the server
 * when it has no rows. load ignores its request and calls loadNewspapers. That method reads the
 * sort preference, queries the NEWSPAPERS rows and, if none exist, reopens the database writable
 * and runs syncNewspapers before querying again. The sync downloads a JSON list and inserts or
 * updates one row per entry. The rows come back as GazetteItem objects in a GazetteList.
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
import com.velnoto.data.model.Catalog;
import com.velnoto.data.model.Item;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.GazetteItem;
import com.velnoto.ui.model.GazetteList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewspaperLoader implements Loader<Object, FragmentRequest> {
    private static GazetteList loadNewspapers(Context context) throws IOException, JSONException {
        // A value of 1, which is the default when the preference is unset, orders by click_count
        // descending and then by name; any other value orders by name only.
        String orderBy = AppPrefs.open(context).getInt("sortorder_gazeteler", 1) == 1 ?
                "click_count DESC, name ASC" : "name ASC";

        SiteDatabase db = new SiteDatabase(context);
        db.openReadable();
        try {
            Cursor cursor = db.queryByType(DatabaseTables.NEWSPAPERS, orderBy);
            // Empty table: fill it from the server first
            if (cursor.getCount() == 0) {
                // The sync needs write access, so the readable handle is closed and the database
                // reopened writable.
                db.close();
                db.openWritable();
                syncNewspapers(db);
            }

            // The query is rerun after the possible sync so the list includes newly written rows;
            // without a sync it returns the same rows again.
            cursor.close();
            cursor = db.queryByType(DatabaseTables.NEWSPAPERS, orderBy);
            GazetteList list = new GazetteList();
            while (cursor.moveToNext()) {
                GazetteItem e = new GazetteItem();
                e.id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                e.name = cursor.getString(cursor.getColumnIndex("name"));
                e.icon = cursor.getString(cursor.getColumnIndex("image_address"));
                e.url = cursor.getString(cursor.getColumnIndex("url"));
                list.items.add(e);
            }
            cursor.close();
            return list;
        } finally {
            // Runs on every exit path, so the database is closed even when the sync or a query
            // throws.
            db.close();
        }
    }

    /**
     * Fetches the list without request parameters and stores each entry under the NEWSPAPERS type.
     * Parsing finishes before any write, so a missing name, image, url or id key throws
     * JSONException before the table changes.
     */
    public static void syncNewspapers(SiteDatabase db) throws IOException, JSONException {
        String content = PageFetcher.fetchWithParams(
                "http://mobilapi.newsportal.example/getValuesOfApp?type=gunlukGazeteler", null);
        JSONArray jsonArray = new JSONObject(content).getJSONArray("list");

        Catalog catalog = new Catalog();

        List<Item> items = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            Item item = new Item();
            item.name = object.getString("name");
            item.image = object.getString("image");
            item.url = object.getString("url");
            item.id = object.getInt("id");
            items.add(item);
        }
        catalog.items = items;

        for (Item item : catalog.items) {
            NewspaperRow row = new NewspaperRow(item.id, DatabaseTables.NEWSPAPERS,
                    item.name, item.image, item.url);
            // A false result from insert makes the same row go through update, so each entry ends
            // up inserted or updated.
            if (!db.insert(row)) {
                db.update(row);
            }
        }
    }

    /**
     * The request is not used; the result comes only from the table and the sort preference.
     */
    @Override
    public Object load(Context context, FragmentRequest omit) throws IOException, JSONException {
        return loadNewspapers(context);
    }
}
