/*
 * Adapter that binds VideoBean items to list rows showing the title, the date part of the update
 * time and a logo loaded through ImageLoader. Rows are reused through a ViewHolder kept in each
 * row's tag. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged to refresh the rows.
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

public class OnlineLessonAdapter extends BaseAdapter {

    private List<VideoBean> list;
    private Context context;
    /**
     * Reassigned on every getView call, so it only describes the row being bound in that call.
     */
    private ViewHolder holder;

    public OnlineLessonAdapter(List<VideoBean> list, Context context) {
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
          if(view==null){

              view= LayoutInflater.from(context).inflate(R.layout.item_view_online_lesson_listview,viewGroup,false);

              holder.backLogo=(ImageView)view.findViewById(R.id.item_view_online_lesson_listView_img);
              holder.title=(TextView)view.findViewById(R.id.item_view_online_lesson_listView_tv_1);
              holder.time=(TextView)view.findViewById(R.id.item_view_online_lesson_listView_tv_2);

              view.setTag(holder);
          }else{
              holder=(ViewHolder)view.getTag();
          }

          holder.title.setText(list.get(i).getTitle());

          // Shown when the update time is empty or begins with a space.
          String time="- -";

          // Show only the date part of the update time
          if(!list.get(i).getUpdate_time().equals("")){

              // Splitting on a space keeps what comes before the first space, for example "<day>
              // <clock>" gives "<day>"; a value with no space is kept whole.
              String[] strings=list.get(i).getUpdate_time().split(" ");

              if(!strings[0].isEmpty()&&strings[0]!=""){

                  time=strings[0];
              }
          }

          holder.time.setText("发布时间： "+time);

          holder.backLogo.setScaleType(ImageView.ScaleType.FIT_XY);
          // Cleared to white before the load so a reused row does not keep showing the previous
          // item's image.
          holder.backLogo.setImageResource(R.color.white);

          ImageLoader.getInstance().LoadImage(list.get(i).getLogo(),holder.backLogo);
      }
        return view;
    }

    private class ViewHolder{

        ImageView backLogo;
        TextView title,time;
    }
}
