/*
 * Caches the views of one phone-contact row and binds a ContactBean into them. An alphabet section
 * header is shown only when the row starts a new sort key, so the caller passes the previous row's
 * key for comparison. Avatar text follows the same last-two-characters rule as the company list.
 */
package com.ralnozo.xfxc.contacts.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.contacts.view.CircleView;

public class ContactViewHolder {
    private Context context;
    private TextView alpha;
    private LinearLayout alpha_linearLayout;
    private TextView name;
    private TextView number;
    private CircleView headphoto;

    public ContactViewHolder(Context context, View view) {
        this.context = context;
        init(view);
    }

    private void init(View view) {
        alpha = (TextView) view.findViewById(R.id.alpha);
        alpha_linearLayout = (LinearLayout) view.findViewById(R.id.alpha_linearLayout);
        name = (TextView) view.findViewById(R.id.name);
        number = (TextView) view.findViewById(R.id.number);
        headphoto = (CircleView) view.findViewById(R.id.qcb);
    }

    public void setData(ContactBean contactBean, String sortKey, String pre_sortKey) {
        try {
            //昵称 截取后两位
            String nickName = contactBean.getDesplayName();

            if (nickName.length() >= 3) {
                nickName = nickName.substring(nickName.length() - 2, nickName.length());
            }

            this.headphoto.setText(nickName);
            this.headphoto.setBackgroundColor(context.getResources().getColor(R.color.blue));
            this.headphoto.invalidate();
            this.name.setText(contactBean.getDesplayName());

            // The header shows when this key differs from the previous row's, e.g. keys "A" then
            // "B" give a header over the B row; equal keys hide it.
            if (!sortKey.equals(pre_sortKey)) {
                alpha_linearLayout.setVisibility(View.VISIBLE);
                this.alpha.setText(sortKey);
            } else {
                alpha_linearLayout.setVisibility(View.GONE);
            }
            this.number.setText(contactBean.getPhoneNum());
        } catch (Exception e) {
            // A failure leaves later fields unset, so a recycled row may keep the number from its
            // previous binding.
            e.printStackTrace();
        }
    }
}
