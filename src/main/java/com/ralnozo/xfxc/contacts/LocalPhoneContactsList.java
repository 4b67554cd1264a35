/*
 * Lists the phone's own contacts that have numbers, sorted and searchable, with an alphabet bar
 * for fast scrolling; tapping a row opens the dialer with that number. onCreate wires the views
 * and then starts an asynchronous query of the phone-number table. The query handler builds
 * contactBeans from the cursor, sorts them and binds them. The search box filters contactBeans
 * into searchResultBeans and rebinds the list. The click handler picks from one of the two lists
 * depending on whether the box is empty, so it must match the list that was bound last.
 */
package com.ralnozo.xfxc.contacts;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.util.PinyinUtils;
import com.ralnozo.xfxc.contacts.adapter.PhoneContactListAdapter;
import com.ralnozo.xfxc.contacts.model.ContactBean;
import com.ralnozo.xfxc.contacts.view.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalPhoneContactsList extends BaseActivity {

	private EditText contact_list_search_content;
	private ListView contactList;
	private PhoneContactListAdapter adapter;
	private QuickAlphabeticBar alphabeticBar;
	private AsyncQueryHandler asyncQueryHandler;
	/**
	 * Keyed by phone number; it keeps the first entry seen for each number, so a number listed
	 * twice appears once.
	 */
	private Map<String, ContactBean> contactIdMap = null;
	/**
	 * Null until the query returns rows; typing in the search box before then throws inside the
	 * try and is only printed.
	 */
	private List<ContactBean> contactBeans;
	private List<ContactBean> searchResultBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_list_view);
		// initView must come first, because init uses the query handler that initView creates.
		initView();
		init();
	}

	@SuppressLint("HandlerLeak")
	private class ContactQueryHandler extends AsyncQueryHandler {

		public ContactQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// A null or empty cursor leaves the lists unset and no adapter is bound.
			if (cursor != null && cursor.getCount() > 0) {
				contactIdMap = new HashMap<String, ContactBean>();
				contactBeans = new ArrayList<ContactBean>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					// These indexes follow the projection order in init: 1 is DISPLAY_NAME, 2 is
					// NUMBER and 4 is CONTACT_ID. Reordering that array breaks these reads.
					String name = cursor.getString(1);
					String number = cursor.getString(2);
					int contactId = cursor.getInt(4);
					// Numbers are compared as exact strings, so two rows with "5551234" collapse
					// to the first row's name, while "555 1234" and "5551234" stay as two entries.
					if (!contactIdMap.containsKey(number)) {
						ContactBean contactBean = new ContactBean();
						contactBean.setDesplayName(name);
						contactBean.setPhoneNum(number);
						// This key alone drives the comparator, so it decides the final list
						// order.
						contactBean.setSortKey(PinyinUtils.getAlpha(name));
						contactBean.setPinYinName(PinyinUtils.cn2Spell(name));
						contactBean.setContactId(contactId);
						contactBeans.add(contactBean);
						contactIdMap.put(number, contactBean);
					}
				}
				if (contactBeans.size() > 0) {
					// Re-sorts by the PinyinUtils key and overrides the query's order; because
					// Collections.sort is stable, entries with equal keys keep their query order.
					Collections.sort(contactBeans, comparator);
					setAdapter(contactBeans);
				}
			}
			super.onQueryComplete(token, cookie, cursor);
			if (cursor != null) {
				// The cursor is closed here once the beans are built, so the beans must not depend
				// on it later.
				cursor.close();
			}
		}
	}
	private void initView() {

		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		alphabeticBar = (QuickAlphabeticBar) findViewById(R.id.fast_scroller);
		asyncQueryHandler = new ContactQueryHandler(getContentResolver());

		contactList = (ListView) findViewById(R.id.contact_list);
		contactList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						try {
							ContactBean contactBean = null;
							// pos indexes whichever list setAdapter bound last: the full list when
							// the box is empty, otherwise the search results.
							if (TextUtils.isEmpty(contact_list_search_content
									.getText().toString().trim())) {
								contactBean = contactBeans.get(pos);
							} else {
								contactBean = searchResultBeans.get(pos);
							}
							if (contactBean != null) {
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ contactBean.getPhoneNum()));
								// Needed for the dial intent to start as a new task.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		contact_list_search_content = (EditText) findViewById(R.id.contact_list_search_content);
		contact_list_search_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable e) {
				try {
					String keyword = e.toString().trim();
					if (TextUtils.isEmpty(keyword)) {
						setAdapter(contactBeans);
						return;
					}
					// A new list is built on each edit, and it always filters the full list, not
					// the previous results.
					searchResultBeans = new ArrayList<ContactBean>();
					for (int i = 0; i < contactBeans.size(); i++) {
						if (contactBeans.get(i).isContainSimilar(keyword)) {
							searchResultBeans.add(contactBeans.get(i));
						}
					}
					setAdapter(searchResultBeans);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		});
	}

	/** Sorts contacts by their sort key **/
	private Comparator<ContactBean> comparator = new Comparator<ContactBean>() {
		@Override
		public int compare(ContactBean lhs, ContactBean rhs) {
			int temp = 0;
			try {
				// If either sort key is null, compareTo throws, the exception is caught, and the
				// pair compares as equal (0).
				temp = (lhs.getSortKey()).compareTo(rhs.getSortKey());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}
	};

	/** Get User Contact List **/
	private void init() {
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projections = new String[] { Phone._ID, Phone.DISPLAY_NAME,
				Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID };
		// Uses token 0, no cookie and no selection, so every phone row is returned, ordered by
		// sort_key with localized collation.
		asyncQueryHandler.startQuery(0, null, uri, projections, null, null,
				"sort_key COLLATE LOCALIZED asc");
	}

	/*** Set Adapter Data ***/
	private void setAdapter(List<ContactBean> beans) {
		// A new adapter is built on each call, and the alphabet bar is set up again and bound to
		// the list view each time.
		adapter = new PhoneContactListAdapter(
				LocalPhoneContactsList.this, beans, alphabeticBar);
		contactList.setAdapter(adapter);
		alphabeticBar.init((TextView) findViewById(R.id.fast_position));
		alphabeticBar.setListView(contactList);
		// getHeight returns 0 if the bar has not been laid out yet.
		alphabeticBar.setHight(alphabeticBar.getHeight());
		alphabeticBar.setVisibility(View.VISIBLE);
	}
}
