/*
 * Handles a tap on a foreign newspaper row. First it adds one to that source's click count in
 * SiteDatabase. Then it calls the fragment's load and opens the source in ExternalActivity,
 * passing the name, address, icon and id as extras.
 */
package com.velnoto.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.velnoto.ExternalActivity;
import com.velnoto.R;
import com.velnoto.data.SiteDatabase;
import com.velnoto.ui.model.SourceEntry;

final class ForeignNewspapersItemClickListener implements AdapterView.OnItemClickListener {
    final YabanciGazetelerFragment fragment;

    ForeignNewspapersItemClickListener(YabanciGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The whole action, including the database update, is skipped while the fragment has no
        // listener.
        if (fragment.listener != null) {
            SourceEntry entry = (SourceEntry) parent.getItemAtPosition(position);

            try {
                FragmentActivity activity = this.fragment.getActivity();
                SiteDatabase database = new SiteDatabase(activity);
                // The database is opened for writing before the count changes, because
                // incrementClickCount runs against that open connection.
                database.openWritable();

                try {
                    database.incrementClickCount(entry.id);
                } finally {
                    // The finally block closes the database even when the increment throws. If the
                    // constructor or openWritable throws, control never reaches this close.
                    database.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // load runs after the database has been closed, so it sees the updated click count.
            this.fragment.load(this.fragment.getActivity(), null);
            Intent intent = new Intent(this.fragment.getActivity(), ExternalActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, entry.name);
            intent.putExtra(Intent.EXTRA_STREAM, entry.url);
            intent.putExtra("icon", entry.icon);
            intent.putExtra("favori_type", "favoriler_list_yabanci");
            // entry.id is an int and is sent as text, for example 42 becomes "42".
            intent.putExtra("id", Integer.toString(entry.id));
            this.fragment.startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }
}
