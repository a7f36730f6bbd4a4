/*
 * Builds the list of hidden sources from preferences and shows it. The comma-separated id list
 * under "blockedsource_all" is split, each id's display name is read from "blockedsource_" plus
 * that id, and the pairs go to BlockedSourcesAdapter; both back paths end in the same slide-out
 * animation.
 */
package com.velnoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.velnoto.data.AppPrefs;
import com.velnoto.ui.adapter.BlockedSourcesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gizlenen kaynakları listeleyen aktivite
 *
 */
public class BlockedSourcesActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the finishing activity slides out to the right instead
        // of using the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_sources);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//backbutton on toolbar

        ContextHolder contextHolder = new ContextHolder(this);

        List<BlockedSource> refinedblockedsources = new ArrayList<>();



        AppPrefs prefs = AppPrefs.open(contextHolder.context);

        String blockedSourcesRaw = prefs.getString("blockedsource_all", null);


        // With no stored list the adapter gets an empty list and the ListView shows the
        // android.R.id.empty view set below.
        if (blockedSourcesRaw != null) {
            String[] blockedSourcesIds = blockedSourcesRaw.split(",");

            for (String blockedSource : blockedSourcesIds) {

                // A missing name entry leaves name null; the source is still added with its id.
                String name = prefs.getString("blockedsource_" + blockedSource, null);
                BlockedSource source = new BlockedSource(blockedSource, name);
                refinedblockedsources.add(source);

            }

        }

        ListView blockedsourceslist = (ListView) findViewById(R.id.blockedsources_list);
        View empty = findViewById(android.R.id.empty);
        blockedsourceslist.setEmptyView(empty);

        BlockedSourcesAdapter adapter = new BlockedSourcesAdapter(this,refinedblockedsources);

        blockedsourceslist.setAdapter(adapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed so it gets the same animation as
                // the hardware back key.
                onBackPressed();
                break;

            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

}
