/*
 * Adapts a caller-owned list of Contact objects for a list view, inflating the company contact row
 * layout and handing each row's binding to CompanyContactViewHolder. Rows are recycled: a newly
 * inflated view gets a holder stored in its tag, and a recycled view reuses that holder. The
 * isShowPhone flag fixed at construction is passed to every bind.
 */
package com.ralnozo.xfxc.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.contacts.model.CompanyContactViewHolder;
import com.ralnozo.xfxc.contacts.model.Contact;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so remove and any outside change alter what the adapter shows; remove
     * does not notify the list view itself.
     */
    private List<Contact> list;
    private boolean isShowPhone = false;

    public ContactListAdapter(Context context, List<Contact> list,boolean isShowPhone) {
        this.context = context;
        this.list = list;
        this.isShowPhone=isShowPhone;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift when earlier items are removed.
        return position;
    }

    public void remove(int position){
        list.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // With an empty list no binding happens and convertView is returned unchanged.
            if (list.size() > 0) {
                Contact bean = list.get(position);
                CompanyContactViewHolder holder = null;
                if (convertView != null) {
                    // Relies on every recycled row having been inflated by this adapter, so its
                    // tag is a CompanyContactViewHolder.
                    holder = (CompanyContactViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.company_contact_list_item, parent, false);
                    holder = new CompanyContactViewHolder(context, convertView);
                    convertView.setTag(holder);
                }
                holder.setData(bean, position,isShowPhone);
            }
        } catch (Exception e) {
            // Any exception while binding is printed and the row view is returned as far as
            // binding got.
            e.printStackTrace();
        }


        return convertView;
    }



}
