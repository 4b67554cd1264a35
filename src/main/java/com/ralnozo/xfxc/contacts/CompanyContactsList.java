/*
 * Shows the cached contacts at once. Then, on a worker thread, it checks whether the server's
 * contacts changed and, if so, syncs ContactsCache and redraws. showData rebuilds contacts from
 * the whole cache each time and sets a new adapter, so the click handler, which reads the same
 * field, matches the rows on screen. Nesting works by starting this activity again with a
 * department's id as treeID.
 */
package com.ralnozo.xfxc.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.contacts.adapter.ContactListAdapter;
import com.ralnozo.xfxc.contacts.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 公司通讯录: the entries of ContactsCache under the node named by the "treeID" extra (departments,
 * whose userid is 0, and members), in their "seq" order. A department opens the same screen one
 * level down; a member opens the dialer with the member's phone.
 */
public class CompanyContactsList extends BaseActivity {

	/**
	 * Parent node id: entries whose treeID equals it are the children at this level, and the entry
	 * whose id equals it supplies the title.
	 */
	private String treeID;
	private ListView contactList;
	private TextView title;
	private List<Contact> contacts = new ArrayList<Contact>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_contacts_list);
		treeID = getIntent().getStringExtra("treeID");
		((ImageView) findViewById(R.id.left_bnt)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.title_textview);
		contactList = (ListView) findViewById(R.id.contact_list);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Contact contact = contacts.get(position);
					// A userid of 0 marks a department, which opens another level. A member with
					// an empty phone does nothing when tapped.
					if (contact.getUserid() == 0) {
						Intent intent = new Intent(CompanyContactsList.this, CompanyContactsList.class);
						intent.putExtra("treeID", contact.getId());
						startActivity(intent);
					} else if (!TextUtils.isEmpty(contact.getPhone())) {
						// ACTION_DIAL only fills in the dialer, so no call permission is needed.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getPhone())));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Cached data is shown first, so the screen is not blank while the sync check runs.
		showData();
		requestData();
	}

	/** Syncs the cache when the server's contacts time changed, then shows the list again. */
	private void requestData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (ContactsCache.isNeedsyncTime(CompanyContactsList.this)) {
						ContactsCache.syncContractList(CompanyContactsList.this);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showData();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void showData() {
		// The list is rebuilt from scratch each time, so entries removed by a sync disappear.
		contacts = new ArrayList<Contact>();
		for (Contact contact : ContactsCache.getCompanyContactBaseInfos()) {
			if (TextUtils.equals(treeID, contact.getTreeID())) {
				contacts.add(contact);
			}
			if (TextUtils.equals(treeID, contact.getId())) {
				// At the top level (parent "0") the title is the company name; deeper levels use
				// the department name.
				title.setText("0".equals(contact.getTreeID()) ? contact.getCompany() : contact.getDepartname());
			}
		}
		Collections.sort(contacts, new Comparator<Contact>() {
			@Override
			public int compare(Contact lhs, Contact rhs) {
				// Ascending seq order: seq 3 sorts before seq 7 because 3 - 7 is negative.
				return lhs.getSeq() - rhs.getSeq();
			}
		});
		contactList.setAdapter(new ContactListAdapter(this, contacts, true));
	}
}
