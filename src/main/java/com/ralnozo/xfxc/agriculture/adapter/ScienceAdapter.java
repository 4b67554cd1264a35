/*
 * Adapter that binds VideoBean items to list rows with three text fields and a background image
 * loaded through ImageLoader. Rows are reused through a ViewHolder stored in each row's tag, and
 * the list is held by reference, so changes to it need notifyDataSetChanged.
 */
package com.ralnozo.xfxc.agriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;
import com.ralnozo.xfxc.util.ImageLoader;

import java.util.List;

public class ScienceAdapter extends BaseAdapter{

    private List<VideoBean> list;
    private Context context;
    /**
     * Reassigned on every getView call and only meaningful while that call binds its row.
     */
    private ViewHolder holder;

    public ScienceAdapter(List<VideoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if(list.size()>0){
            holder=new ViewHolder();
            if(view ==null){

                view= LayoutInflater.from(context).inflate(R.layout.item_view_science_listview,viewGroup,false);

                holder.backGround=(ImageView)view.findViewById(R.id.item_view_science_img_bg);
                holder.tv_1=(TextView)view.findViewById(R.id.item_view_science_tv_1);
                holder.tv_2=(TextView)view.findViewById(R.id.item_view_science_tv_2);
                holder.tv_3=(TextView)view.findViewById(R.id.item_view_science_tv_3);
                view.setTag(holder);
            }else{
                holder=(ViewHolder)view.getTag();
            }

            // tv_1, tv_2 and tv_3 receive the duration, the title and the getVideo_zhujiang value
            // in that order; the row layout decides where each one appears.
            holder.tv_1.setText(list.get(i).getVideo_duration());
            holder.tv_2.setText(list.get(i).getTitle());
            holder.tv_3.setText(list.get(i).getVideo_zhujiang());

            holder.backGround.setScaleType(ImageView.ScaleType.FIT_XY);
            // White is set before the load so a reused row does not show the previous item's image
            // meanwhile.
            holder.backGround.setImageResource(R.color.white);

            ImageLoader.getInstance().LoadImage(list.get(i).getLogo(),holder.backGround);
        }

        return view;
    }

    private class ViewHolder{

        ImageView backGround;
        ImageView backSee;
        TextView tv_1,tv_2,tv_3;
    }
}
