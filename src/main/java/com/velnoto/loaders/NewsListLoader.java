/*
 * Downloads a list of news entries and turns it into an ArticleList for display. load casts its
 * request to NewsListRequest and delegates to loadNewsList. That method fetches JSON and parses
 * each element of list into a NewsEntry, with HTML stripped from the title and description. It
 * then copies each entry into a NewsItem, keeping the server order.
 */
package com.velnoto.loaders;

import android.content.Context;
import android.text.Html;

import com.velnoto.data.PageFetcher;
import com.velnoto.data.model.NewsEntry;
import com.velnoto.data.model.Section;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.loaders.request.NewsListRequest;
import com.velnoto.ui.model.ArticleList;
import com.velnoto.ui.model.NewsItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsListLoader implements Loader<Object, FragmentRequest> {

    @Override
    public Object load(Context context, FragmentRequest request) throws IOException, JSONException {
        // The request must be a NewsListRequest; any other type throws ClassCastException.
        return loadNewsList(((NewsListRequest) request));
    }

    /**
     * Public and static so callers that already hold a NewsListRequest can load without going
     * through the Loader interface.
     */
    public static ArticleList loadNewsList(final NewsListRequest request) throws IOException, JSONException {
        // The request's parameters go to fetchWithParams along with the URL.
        String content = PageFetcher.fetchWithParams("http://mobilapi.newsportal.example/getNewsListWithPar", request);
        JSONObject jsonObject = new JSONObject(content);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        Section section = new Section();
        // subType is read with getString, so a response without it fails with JSONException.
        section.title = jsonObject.getString("subType");
        List<NewsEntry> entries = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            NewsEntry entry = new NewsEntry();

            entry.showType = object.getInt("show_type");
            entry.id = object.getInt("id");
            // Html.fromHtml converts markup and entities to plain text; for example "A &amp; B"
            // becomes "A & B".
            entry.title = Html.fromHtml(object.getString("title")).toString();
            entry.description = Html.fromHtml(object.getString("full_description")).toString();
            entry.image = object.getString("image");
            // author, authorID, type and extra use optString and become an empty string when
            // absent, and externalLink becomes false. show_type, id, title, full_description,
            // image, pubDate and haberLink are required, and any missing one throws JSONException
            // for the whole list.
            entry.author = object.optString("author");
            entry.authorId = object.optString("authorID");
            // pubDate is later passed to new Date, so it is read as milliseconds since the epoch;
            // a value of 86400000 becomes one day after the epoch.
            entry.pubDate = object.getLong("pubDate");
            entry.type = object.optString("type");
            entry.link = object.getString("haberLink");
            entry.extra = object.optString("extra");
            entry.externalLink = object.optBoolean("externalLink");
            entries.add(entry);
        }
        section.entries = entries;

        final ArticleList summaryCatalog = new ArticleList();
        for (final NewsEntry entry : section.entries) {
            final NewsItem summary = new NewsItem();

            summary.showType = entry.showType;
            summary.id = entry.id;

            summary.title = entry.title;
            summary.summary = entry.description;
            summary.publishedDate = new Date(entry.pubDate);

            summary.author = entry.author;
            summary.authorId = entry.authorId;
            summary.type = entry.type;
            summary.link = entry.link;
            summary.image = entry.image;
            summary.extra = entry.extra;
            summary.externalLink = entry.externalLink;
            summaryCatalog.articles.add(summary);
        }

        return summaryCatalog;
    }
}
