/*
 * Builds a screen with a fixed four-row list of regions and a notice banner: the constructor
 * inflates the layout into the public view field, binds its widgets in init, fills the list in
 * ininList and then starts getNewGonggao. That order matters, since ininList sets the adapter on
 * the listView found by init, and the notice thread writes to the tv_gg found there. Tapping a row
 * opens WebViewActivity with a page chosen by the row's position, and tapping the banner opens
 * ShowNoticeActivity. The notice title is fetched on a background thread and posted back to the UI
 * thread, which needs the Context to be an Activity.
 */
package com.ralnozo.xfxc.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.webView.WebViewActivity;
import com.ralnozo.xfxc.work.ShowNoticeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendView extends View {

	private ListView listView;
	private List<FriendItem> listData=new ArrayList<FriendItem>();
	
	
	//工作通知公告
	private RelativeLayout relativelayout_gonggao;
	private TextView tv_gg;
	
	
	/**
	 * img, tv_1, tv_2 and tv_3 are parallel arrays read with the same index, so ininList needs
	 * each text array to be at least as long as img.
	 */
	private int img[]={
			R.drawable.view_friend_xfxc_img_1,
			R.drawable.view_friend_xfxc_img_2,
			R.drawable.view_friend_xfxc_img_3,
			R.drawable.view_friend_xfxc_img_1
			};
	private String tv_1[]={"法库","新民","辽中","康平"};
	private String tv_2[]={"区域面积2320平方公里","区域面积3318平方公里","区域面积1646.69平方公里","区域面积2175平方公里"};
	private String tv_3[]={"发布时间：2017.11.30","发布时间：2017.11.30","发布时间：2017.11.30","发布时间：2017.11.30"};

	
	private String html="http://api.villageapp.example/web/";
	/**
	 * html_end and html_name are indexed by the clicked row position, so they need one entry per
	 * list row, in the same order as the rows.
	 */
	private String html_end[]={"faku.html","xinmin.html","liaozhong.html","kangping.html"};
	private String html_name[]={"法库","新民","辽中","康平"};
	
	private Context context;
	public View view;
	public FriendView(Context context) {
		super(context);
		this.context=context;
		// The layout is inflated with no parent and kept in the view field, which is where init
		// looks up every widget.
		view = LayoutInflater.from(context).inflate(R.layout.view_friend_xfxc, null);
		//绑定页面布局
		init();
		// 填充数据表
		ininList();
		
		//获取最新的公告
		getNewGonggao();
	}

	private void ininList(){
		// One FriendItem per drawable, so the four entries in img give four rows.
		for (int i = 0; i < img.length; i++) {
			FriendItem item=new FriendItem();
			item.img=img[i];
			item.tv_1=tv_1[i];
			item.tv_2=tv_2[i];
			item.tv_3=tv_3[i];
			listData.add(item);
		}
		
		FriendListAdapter adapter=new FriendListAdapter();
		listView.setAdapter(adapter);
	}
	
	
	/**
	 * 绑定页面布局
	 */
	private void init(){
		listView=(ListView) view.findViewById(R.id.view_friend_xfxc_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position comes from the adapter, whose rows are listData in array order, so it
				// can index html_end and html_name directly.
				Intent i=new Intent(context, WebViewActivity.class);
				// The URL is the base plus the clicked entry's page, for
				// example html + "faku.html" for position 0.
				i.putExtra("url", html+html_end[position]);
				i.putExtra("title", html_name[position]);
				context.startActivity(i);
			}
		});
		
		//通知公告
		tv_gg=(TextView) view.findViewById(R.id.main_viewpager_work_label_tv_gg);
		relativelayout_gonggao=(RelativeLayout) view.findViewById(R.id.relativelayout_gonggao);
		// OnClickListener here is View.OnClickListener, which FriendView inherits as a View
		// subclass.
		relativelayout_gonggao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ShowNoticeActivity.class));
			}
		});
	}
	
	//获取最新的公告
	private void getNewGonggao(){
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// An empty or null response skips parsing, so the banner keeps whatever text it
				// had.
				String result = ApiClient.sendUrl("Home/NoticeReadList");
				
				if(!TextUtils.isEmpty(result))
				{
					try {
						JSONObject jo = new JSONObject(result);
						JSONArray jar=jo.getJSONArray("option");
						
						final String title;
						if(jar.length()>0){
							// Only the last element of the "option" array is used; when the array
							// is empty the banner is set to an empty string.
							JSONObject job=jar.getJSONObject(jar.length()-1);
							title=job.getString("title");
						}
						else{
							title="";
						}
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tv_gg.setText(title);
							}
						});
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		}).start();
		
		
	}
	
	
	//------------------------------ListView Adapter------------------------------
	private class FriendListAdapter extends BaseAdapter{

		
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs are just positions, because the list never changes after ininList.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Recycled rows already carry their ViewHolder as a tag, so findViewById runs only
			// when a row is first inflated; all four widgets are then rebound, so no content from
			// an earlier position remains.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_view_friend_xfxc, parent, false);
				vh = new ViewHolder();
				vh.iv=(ImageView) convertView.findViewById(R.id.item_list_view_friend_xfxc_img_0);
				vh.tv_1=(TextView) convertView.findViewById(R.id.item_list_view_friend_xfxc_tv_1);
				vh.tv_2=(TextView) convertView.findViewById(R.id.item_list_view_friend_xfxc_tv_2);
				vh.tv_3=(TextView) convertView.findViewById(R.id.item_list_view_friend_xfxc_tv_3);
				convertView.setTag(vh);
			}
			else{
				vh = (ViewHolder)convertView.getTag();
			}
			vh.iv.setImageResource(listData.get(position).img);
			vh.tv_1.setText(listData.get(position).tv_1);
			vh.tv_2.setText(listData.get(position).tv_2);
			vh.tv_3.setText(listData.get(position).tv_3);
			return convertView;
		}

	}
	//------------------------------ListView Adapter------------------------------
	
	
	/** ListView 元素*/
	private class FriendItem{
		/**
		 * img holds a drawable resource ID; the three strings fill the name, area and publish-time
		 * lines of a row in that order.
		 */
		int img;
		String tv_1;
		String tv_2;
		String tv_3;
	}
	/** ListView 布局*/
	class ViewHolder
	{
		ImageView iv;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
	}
	
}
