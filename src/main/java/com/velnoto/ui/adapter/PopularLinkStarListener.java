/*
 * Adds a popular link to the saved favorites when its star is tapped. It stores the link's icon,
 * name, url and id as one JSON object in the "favoriler_list" array, commits the change, lights
 * the star and shows a toast. A link that is already saved is left alone, so a tap never removes a
 * favorite.
 */
package com.velnoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velnoto.R;
import com.velnoto.ui.model.CategoryLink;

import org.json.JSONException;
import org.json.JSONObject;

final class PopularLinkStarListener implements View.OnClickListener {
    final PopularLinksAdapter adapter;
    final CategoryLink link;
    final ImageView star;

    PopularLinkStarListener(PopularLinksAdapter adapter, CategoryLink link, ImageView star) {
        this.adapter = adapter;
        this.link = link;
        this.star = star;
    }

    @Override
    public final void onClick(View view) {
        String favoritesList = this.adapter.prefs.getString("favoriler_list", "{list:[]}");
        // The check is a substring search for the quoted id in the stored JSON text. For id "42",
        // a saved list holding "id":"42" makes the click do nothing.
        if(!favoritesList.contains("\"" + this.link.id + "\"")) {
            JSONObject linkObj = new JSONObject();

            try {
                linkObj.put("icon", this.link.icon);
                linkObj.put("name", this.link.name);
                linkObj.put("url", this.link.url);
                linkObj.put("id", this.link.id);
                this.adapter.favorites = (new JSONObject(favoritesList)).getJSONArray("list");
            } catch (JSONException ex) {
                ;
            }

            // The link is appended to the list as saved now, so removals made elsewhere stay
            // removed; the adapter's array keeps in step with it.
            this.adapter.favorites.put(linkObj);
            JSONObject favoritesObj = new JSONObject();

            try {
                favoritesObj.put("list", this.adapter.favorites);
            } catch (JSONException ex) {
                ;
            }

            this.adapter.prefs.putString("favoriler_list", favoritesObj.toString());
            this.adapter.prefs.commit();
            // The star is updated directly, without waiting for the list to rebind the row.
            this.star.setImageResource(R.drawable.img_star);
            Toast.makeText(this.adapter.activity, R.string.populer_favori_eklendi, Toast.LENGTH_SHORT).show();
        }
    }
}
