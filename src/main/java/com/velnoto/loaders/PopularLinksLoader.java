/*
 * Builds a categorized catalog of links from one server response. The JSON object must hold an
 * array under the key of every Category value. Each element becomes a Group tagged with its
 * category, all collected into one flat list. A second pass copies each Group into a CategoryLink
 * and routes it, through an if-else chain, into one of seventeen per-category lists. Each list is
 * then stored in a CategorizedItems under its category.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.category.Category;
import com.velnoto.data.PageFetcher;
import com.velnoto.data.model.Group;
import com.velnoto.data.model.GroupList;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.CategorizedItems;
import com.velnoto.ui.model.CategoryLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopularLinksLoader implements Loader<Object, FragmentRequest> {
    @Override
    public Object load(Context context, FragmentRequest request) throws IOException, JSONException {
        // The request is passed to fetchWithParams along with the URL.
        String content = PageFetcher.fetchWithParams(
                "http://mobilapi.newsportal.example/getValuesOfApp?type=populerlinks", request);
        JSONObject jsonObject = new JSONObject(content);

                // One JSON array per category, keyed by the category's key
                GroupList groupList = new GroupList();
                List<Group> links = new ArrayList<Group>();

                // Category.values() is walked in declaration order, so the flat list is grouped by
                // category in that order. If any category's key is missing from the response,
                // getJSONArray throws JSONException and the whole load fails.
                for(int k=0;k<Category.values().length;k++) {
                    JSONArray jsonArray = jsonObject.getJSONArray(Category.values()[k].key);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Group link = new Group();
                        // All four fields are required strings; id is kept as a string here, while
                        // the newspaper loaders read their ids as integers.
                        link.icon = object.getString("icon");
                        link.name = object.getString("name");
                        link.url = object.getString("url");
                        link.id = object.getString("id");
                        // Tagging each link with its category lets the second pass route it
                        // without re-reading the JSON.
                        link.category=Category.values()[k];
                        links.add(link);
                    }
                }
                groupList.groups = links;

                CategorizedItems siteCatalog = new CategorizedItems();
                List<Group> catalog = groupList.groups;
                List<CategoryLink> populerSiteler = new ArrayList<CategoryLink>();
                List<CategoryLink> olmazsaolmaz = new ArrayList<CategoryLink>();
                List<CategoryLink> spor = new ArrayList<CategoryLink>();
                List<CategoryLink> onlinetel= new ArrayList<CategoryLink>();
                List<CategoryLink> onlineradyo= new ArrayList<CategoryLink>();
                List<CategoryLink> filmdizi= new ArrayList<CategoryLink>();
                List<CategoryLink> alisveris= new ArrayList<CategoryLink>();
                List<CategoryLink> turizm= new ArrayList<CategoryLink>();
                List<CategoryLink> emlak= new ArrayList<CategoryLink>();
                List<CategoryLink> bilgisayar= new ArrayList<CategoryLink>();
                List<CategoryLink> kadin= new ArrayList<CategoryLink>();
                List<CategoryLink> ekonomi= new ArrayList<CategoryLink>();
                List<CategoryLink> bankalar= new ArrayList<CategoryLink>();
                List<CategoryLink> saglik= new ArrayList<CategoryLink>();
                List<CategoryLink> haber= new ArrayList<CategoryLink>();
                List<CategoryLink> dergiler= new ArrayList<CategoryLink>();
                List<CategoryLink> oyun= new ArrayList<CategoryLink>();
                // Within each category list, links keep the order they had in that category's
                // server array.
                for (Group group : catalog) {
                    CategoryLink siteCatalogItem = new CategoryLink();
                    siteCatalogItem.icon = group.icon;
                    siteCatalogItem.name = group.name;
                    siteCatalogItem.url = group.url;
                    siteCatalogItem.id = group.id;
                    // equals on enum constants matches by identity. A Group whose category matches
                    // none of the listed constants falls through every branch and goes into no
                    // list.
                    if(group.category.equals(Category.POPULERSITELER)){
                        populerSiteler.add(siteCatalogItem);}
                    else if(group.category.equals(Category.OLMAZSAOLMAZ)){
                        olmazsaolmaz.add(siteCatalogItem);}
                    else if(group.category.equals(Category.SPOR)){
                        spor.add(siteCatalogItem);}
                    else if(group.category.equals(Category.ONLINETEL)){
                        onlinetel.add(siteCatalogItem);}
                    else if(group.category.equals(Category.ONLINERADYO)){
                        onlineradyo.add(siteCatalogItem);}
                    else if(group.category.equals(Category.FILMDIZI)){
                        filmdizi.add(siteCatalogItem);}
                    else if(group.category.equals(Category.ALISVERIS)){
                        alisveris.add(siteCatalogItem);}
                    else if(group.category.equals(Category.TURIZM)){
                        turizm.add(siteCatalogItem);}
                    else if(group.category.equals(Category.EMLAK)){
                        emlak.add(siteCatalogItem);}
                    else if(group.category.equals(Category.BILGISAYAR)){
                        bilgisayar.add(siteCatalogItem);}
                    else if(group.category.equals(Category.KADIN)){
                        kadin.add(siteCatalogItem);}
                    else if(group.category.equals(Category.EKONOMI)){
                        ekonomi.add(siteCatalogItem);}
                    else if(group.category.equals(Category.BANKALAR)){
                        bankalar.add(siteCatalogItem);}
                    else if(group.category.equals(Category.SAGLIK)){
                        saglik.add(siteCatalogItem);}
                    else if(group.category.equals(Category.HABER)){
                        haber.add(siteCatalogItem);}
                    else if(group.category.equals(Category.DERGILER)){
                        dergiler.add(siteCatalogItem);}
                    else if(group.category.equals(Category.OYUN)){
                        oyun.add(siteCatalogItem);}


                }
        // putItems is called for every listed category, including those whose list stayed empty.
        siteCatalog.putItems(Category.POPULERSITELER,populerSiteler);
        siteCatalog.putItems(Category.OLMAZSAOLMAZ,olmazsaolmaz);
        siteCatalog.putItems(Category.SPOR,spor);
        siteCatalog.putItems(Category.ONLINETEL,onlinetel);
        siteCatalog.putItems(Category.ONLINERADYO,onlineradyo);
        siteCatalog.putItems(Category.FILMDIZI,filmdizi);
        siteCatalog.putItems(Category.ALISVERIS,alisveris);
        siteCatalog.putItems(Category.TURIZM,turizm);
        siteCatalog.putItems(Category.EMLAK,emlak);
        siteCatalog.putItems(Category.BILGISAYAR,bilgisayar);
        siteCatalog.putItems(Category.KADIN,kadin);
        siteCatalog.putItems(Category.EKONOMI, ekonomi);
        siteCatalog.putItems(Category.BANKALAR, bankalar);
        siteCatalog.putItems(Category.SAGLIK, saglik);
        siteCatalog.putItems(Category.HABER,haber);
        siteCatalog.putItems(Category.DERGILER,dergiler);
        siteCatalog.putItems(Category.OYUN,oyun);




        return siteCatalog;

    }
}
