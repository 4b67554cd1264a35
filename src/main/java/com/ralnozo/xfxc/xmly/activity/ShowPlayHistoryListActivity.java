/*
 * records mirrors HistoryManager's history. refresh clears and refills it, notifies the inner
 * HistoryAdapter and shows the empty text when nothing is left. refresh runs in onResume and after
 * each delete, so the list also picks up changes made on other screens. A tap packs the record's
 * album, sound and progress into an intent for ShowSpecialContentActivity with isHis set.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.xmly.history.HistoryManager;
import com.ralnozo.xfxc.xmly.history.PlayRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's play history, newest first: album, sound and how far it was heard. A record opens
 * its album at that sound and place; a long press deletes it; "clear" deletes them all.
 */
public class ShowPlayHistoryListActivity extends BaseActivity {

    /**
     * The adapter reads this list, so it may change only on the main thread followed by
     * notifyDataSetChanged, as refresh does.
     */
    private List<PlayRecord> records = new ArrayList<PlayRecord>();
    /**
     * Created with the activity; as an inner class it reads records and the activity as its
     * context directly.
     */
    private HistoryAdapter adapter = new HistoryAdapter();
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmly_history_activity);
        ImageView back = (ImageView) findViewById(R.id.left_bnt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looked up in onCreate, which runs before the first onResume, so it is set by the time
        // refresh uses it.
        emptyText = (TextView) findViewById(R.id.textViewNo);
        findViewById(R.id.xmly_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryManager.getInstance().deleteAllHistory();
                // Reloads from the manager instead of clearing records locally, so the screen
                // shows whatever the manager actually kept.
                refresh();
            }
        });
        ListView listView = (ListView) findViewById(R.id.xmly_history_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayRecord record = records.get(position);
                Intent intent = new Intent(ShowPlayHistoryListActivity.this, ShowSpecialContentActivity.class);
                intent.putExtra("id", record.getAbulmID());
                intent.putExtra("title", record.getAbulmName());
                // These extra keys must match the names the receiving screen reads to resume the
                // recorded sound at its place.
                intent.putExtra("isHis", true);
                intent.putExtra("progress", record.getSoundProgress());
                intent.putExtra("soundID", record.getSoundID());
                intent.putExtra("soundPos", record.getSoundPosition());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                HistoryManager.getInstance().deleteHistory(records.get(position));
                refresh();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        records.clear();
        // Copies the records into this list, so rows change only on the next refresh.
        records.addAll(HistoryManager.getInstance().getHistory());
        adapter.notifyDataSetChanged();
        // Shows the empty text when records is empty, e.g. right after clearing.
        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids shift after a delete or refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is given; a reused row has all three texts
            // overwritten below, so no old text remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShowPlayHistoryListActivity.this)
                        .inflate(R.layout.xmly_history_item, parent, false);
            }
            // Progress is shown as a fraction of the sound: 0.375 displays as 37, since the int
            // cast drops the decimals instead of rounding.
            PlayRecord record = records.get(position);
            ((TextView) convertView.findViewById(R.id.xmly_history_item_album)).setText(record.getAbulmName());
            ((TextView) convertView.findViewById(R.id.xmly_history_item_sound)).setText(record.getSoundName());
            ((TextView) convertView.findViewById(R.id.xmly_history_item_progress)).setText(
                    "已听" + (int) (record.getSoundProgress() * 100) + "%  时长" + record.getSoundLong());
            return convertView;
        }
    }
}
