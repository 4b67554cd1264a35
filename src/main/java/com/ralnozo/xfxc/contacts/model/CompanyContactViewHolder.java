/*
 * Caches the sub-views of one company contact row and fills them from a Contact, switching the row
 * between a department header and a member entry. init looks up the views once at construction,
 * and setData runs on every bind. setData sets each visibility it toggles because a recycled row
 * may have shown the other kind last. Department rows are those whose user id is zero; member rows
 * show a short avatar text, the name and the position, optionally followed by the phone.
 */
package com.ralnozo.xfxc.contacts.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.contacts.view.CircleView;

public class CompanyContactViewHolder {
    private Context context;
    /**
     * Views of the department layer; the member layer views follow below.
     */
    private RelativeLayout depart_relative;
    private TextView depart_name;
    private TextView depart_count;
    private View depart_relative_line;
    private View depart_relative_top_line;



    private RelativeLayout member_relative;
    private TextView name;
    /**
     * Named position but bound to the number view, where the job title and optionally the phone
     * are shown.
     */
    private TextView position;
    private CircleView headphoto;


    public CompanyContactViewHolder(Context context, View view) {
        this.context = context;

        init(view);
    }

    private void init(View view) {
        depart_relative = (RelativeLayout) view.findViewById(R.id.depart_relative);
        depart_name = (TextView) view.findViewById(R.id.depart_name);
        depart_count = (TextView) view.findViewById(R.id.depart_count);
        depart_relative_line =  view.findViewById(R.id.depart_relative_line);
        depart_relative_top_line =  view.findViewById(R.id.depart_relative_top_line);

        //人员层
        member_relative = (RelativeLayout) view.findViewById(R.id.member_relative);
        name = (TextView) view.findViewById(R.id.name);
        position = (TextView) view.findViewById(R.id.number);
        headphoto = (CircleView) view.findViewById(R.id.qcb);
    }

    public void setData(Contact contact, int position,boolean isShowPhone) {

        if (contact != null) {
            try {
                // Reset to hidden first so a recycled row never keeps it; only a department at
                // list position 0 turns it back on.
                depart_relative_top_line.setVisibility(View.GONE);
                //userid 为 0 标识部门
                if (contact.getUserid() == 0) {
                    if(position==0){
                        depart_relative_top_line.setVisibility(View.VISIBLE);
                    }
                    depart_relative_line.setVisibility(View.VISIBLE);
                    depart_relative.setVisibility(View.VISIBLE);
                    member_relative.setVisibility(View.GONE);
                    this.depart_name.setText(contact.getDepartname());
                    // Appending an empty string turns the int into text, since setText with an int
                    // would be read as a resource id.
                    this.depart_count.setText(contact.getDepartCount() + "");
                } else {
                    depart_relative_line.setVisibility(View.GONE);
                    depart_relative.setVisibility(View.GONE);
                    member_relative.setVisibility(View.VISIBLE);

                    //昵称 截取后两位
                    String nickName = contact.getNickname().trim();

                    // Names of three or more characters keep only their last two, e.g. a trimmed
                    // five-character name gives substring(3, 5); shorter names are shown whole.
                    if (nickName.length() >= 3) {
                        nickName = nickName.substring(nickName.length() - 2, nickName.length());
                    }
                    this.headphoto.setText(nickName);
                    this.headphoto.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    this.headphoto.invalidate();
                    this.name.setText(contact.getNickname());
                    if(isShowPhone) {
                        // Position and phone are joined by a plus sign, e.g. position "Manager"
                        // and phone "123" show "Manager+123".
                        this.position.setText(contact.getPosition() + "+" + contact.getPhone());
                    }else{
                        this.position.setText(contact.getPosition());
                    }

                }


            } catch (Exception e) {
                // A null nickname throws on trim and is printed; views set before the failure keep
                // their new state.
                e.printStackTrace();
            }
        }
    }
}
