/*
 * Holds direct references to the views of one list item, so later code can reach them without
 * searching the view tree again. Those views are a head image, a nickname, content text, a time
 * text, a replay image and nine image containers, where container n is paired with n image views.
 * The constructor keeps the context and thumbnail cache it is given, then calls init once to look
 * up every view by id in the inflated item view. The class shares no state with other holders;
 * each item view gets its own set of fields.
 */
package com.ralnozo.xfxc.friendzone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

/**
 * 姓名+内容
 * 图片位置 图层位置
 * */
public class FriendZoneItemHolder {
	/**
	 * The head image, nickname and content views come from init by id. findViewById returns null
	 * when the given view has no such id, so any of these fields can be null if the holder is
	 * built from a view that lacks them.
	 */
	private ImageView friend_zone_list_item_headImage;
	private TextView friend_zone_list_item_nickname;
	private TextView friend_zone_list_item_content;
//	1
	private RelativeLayout friend_zone_list_item_image_linearlayout1;
	/**
	 * Container 1 and its single image view. Each later container n is paired with n image view
	 * fields, so the counts grow from one up to nine.
	 */
	private ImageView friend_zone_list_item_image11;
//	2
	private RelativeLayout friend_zone_list_item_image_linearlayout2;
	/**
	 * The two image views of container 2, looked up in init by ids named exactly like the fields.
	 */
	private ImageView friend_zone_list_item_image21;
	private ImageView friend_zone_list_item_image22;
//	3
	private RelativeLayout friend_zone_list_item_image_linearlayout3;
	private ImageView friend_zone_list_item_image31;
	private ImageView friend_zone_list_item_image32;
	private ImageView friend_zone_list_item_image33;
//	4
	private RelativeLayout friend_zone_list_item_image_linearlayout4;
	/**
	 * Container 4's image fields are numbered 41, 42, 44 and 45, and init reads them from ids with
	 * the same four numbers. Any code that builds these names from a counter must skip 43.
	 */
	private ImageView friend_zone_list_item_image41;
	private ImageView friend_zone_list_item_image42;
	private ImageView friend_zone_list_item_image44;
	private ImageView friend_zone_list_item_image45;
//	5
	private RelativeLayout friend_zone_list_item_image_linearlayout5;
	private ImageView friend_zone_list_item_image51;
	private ImageView friend_zone_list_item_image52;
	private ImageView friend_zone_list_item_image53;
	private ImageView friend_zone_list_item_image54;
	private ImageView friend_zone_list_item_image55;
//	6
	private RelativeLayout friend_zone_list_item_image_linearlayout6;
	private ImageView friend_zone_list_item_image61;
	private ImageView friend_zone_list_item_image62;
	private ImageView friend_zone_list_item_image63;
	private ImageView friend_zone_list_item_image64;
	private ImageView friend_zone_list_item_image65;
	private ImageView friend_zone_list_item_image66;
//	7
	private RelativeLayout friend_zone_list_item_image_linearlayout7;
	private ImageView friend_zone_list_item_image71;
	private ImageView friend_zone_list_item_image72;
	private ImageView friend_zone_list_item_image73;
	private ImageView friend_zone_list_item_image74;
	private ImageView friend_zone_list_item_image75;
	private ImageView friend_zone_list_item_image76;
	private ImageView friend_zone_list_item_image77;
//	8
	private RelativeLayout friend_zone_list_item_image_linearlayout8;
	private ImageView friend_zone_list_item_image81;
	private ImageView friend_zone_list_item_image82;
	private ImageView friend_zone_list_item_image83;
	private ImageView friend_zone_list_item_image84;
	private ImageView friend_zone_list_item_image85;
	private ImageView friend_zone_list_item_image86;
	private ImageView friend_zone_list_item_image87;
	private ImageView friend_zone_list_item_image88;
//	9
	private RelativeLayout friend_zone_list_item_image_linearlayout9;
	/**
	 * Container 9 has the most image views, nine, numbered 91 through 99.
	 */
	private ImageView friend_zone_list_item_image91;
	private ImageView friend_zone_list_item_image92;
	private ImageView friend_zone_list_item_image93;
	private ImageView friend_zone_list_item_image94;
	private ImageView friend_zone_list_item_image95;
	private ImageView friend_zone_list_item_image96;
	private ImageView friend_zone_list_item_image97;
	private ImageView friend_zone_list_item_image98;
	private ImageView friend_zone_list_item_image99;
	
	/**
	 * Like the views above, these two are read once in init; being private, they are never
	 * reassigned anywhere else.
	 */
	private TextView friend_zone_list_item_time;
	private ImageView friend_zone_list_item_replay_image;
	/**
	 * The context and thumbnail cache are kept exactly as passed in; the holder neither creates
	 * nor replaces them.
	 */
	private Context context;
	private ThumbnailCache bitmapCache;
	
	/**
	 * Builds a holder for one item view. It stores the context and cache first and then fills
	 * every view field, so the holder is complete as soon as construction returns.
	 */
	public FriendZoneItemHolder(Context context, View view, ThumbnailCache bitmapCache) {
		super();
		this.context = context;
		this.bitmapCache = bitmapCache;
		// The view must be the inflated item layout that carries the ids used in init; an
		// unrelated view leaves the fields null rather than failing here.
		init(view);
	}

	/**
	 * Each lookup casts the found view to the field's type. If a view under one of these ids has a
	 * different type, the cast throws ClassCastException, and because init catches nothing,
	 * construction fails.
	 */
	private void init(View v) {
		friend_zone_list_item_headImage = (ImageView) v.findViewById(R.id.friend_zone_list_item_headImage);
		friend_zone_list_item_nickname = (TextView) v.findViewById(R.id.friend_zone_list_item_nickname);
		friend_zone_list_item_content = (TextView) v.findViewById(R.id.friend_zone_list_item_content);
		
		// Each container is looked up just before its own image views so the fields for one count
		// stay together; the lookup order has no effect on the result.
		friend_zone_list_item_image_linearlayout1 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout1);
		friend_zone_list_item_image11 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image11);
		
		friend_zone_list_item_image_linearlayout2 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout2);
		friend_zone_list_item_image21 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image21);
		friend_zone_list_item_image22 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image22);
		
		friend_zone_list_item_image_linearlayout3 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout3);
		friend_zone_list_item_image31 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image31);
		friend_zone_list_item_image32 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image32);
		friend_zone_list_item_image33 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image33);
		
		friend_zone_list_item_image_linearlayout4 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout4);
		friend_zone_list_item_image41 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image41);
		friend_zone_list_item_image42 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image42);
		friend_zone_list_item_image44 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image44);
		friend_zone_list_item_image45= (ImageView) v.findViewById(R.id.friend_zone_list_item_image45);
		
		friend_zone_list_item_image_linearlayout5 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout5);
		friend_zone_list_item_image51 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image51);
		friend_zone_list_item_image52 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image52);
		friend_zone_list_item_image53 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image53);
		friend_zone_list_item_image54 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image54);
		friend_zone_list_item_image55 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image55);
		
		friend_zone_list_item_image_linearlayout6 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout6);
		friend_zone_list_item_image61 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image61);
		friend_zone_list_item_image62 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image62);
		friend_zone_list_item_image63 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image63);
		friend_zone_list_item_image64 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image64);
		friend_zone_list_item_image65 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image65);
		friend_zone_list_item_image66 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image66);
		
		friend_zone_list_item_image_linearlayout7 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout7);
		friend_zone_list_item_image71 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image71);
		friend_zone_list_item_image72 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image72);
		friend_zone_list_item_image73 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image73);
		friend_zone_list_item_image74 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image74);
		friend_zone_list_item_image75 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image75);
		friend_zone_list_item_image76 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image76);
		friend_zone_list_item_image77 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image77);
		
		friend_zone_list_item_image_linearlayout8 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout8);
		friend_zone_list_item_image81 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image81);
		friend_zone_list_item_image82 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image82);
		friend_zone_list_item_image83 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image83);
		friend_zone_list_item_image84 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image84);
		friend_zone_list_item_image85 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image85);
		friend_zone_list_item_image86 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image86);
		friend_zone_list_item_image87 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image87);
		friend_zone_list_item_image88 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image88);
		
		// The largest group: one container plus nine image views, all resolved from the same item
		// view.
		friend_zone_list_item_image_linearlayout9 = (RelativeLayout) v.findViewById(R.id.friend_zone_list_item_image_linearlayout9);
		friend_zone_list_item_image91 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image91);
		friend_zone_list_item_image92 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image92);
		friend_zone_list_item_image93 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image93);
		friend_zone_list_item_image94 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image94);
		friend_zone_list_item_image95 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image95);
		friend_zone_list_item_image96 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image96);
		friend_zone_list_item_image97 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image97);
		friend_zone_list_item_image98 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image98);
		friend_zone_list_item_image99 = (ImageView) v.findViewById(R.id.friend_zone_list_item_image99);
		
		// The time text and replay image are found after all nine containers and complete the set
		// of fields.
		friend_zone_list_item_time = (TextView) v.findViewById(R.id.friend_zone_list_item_time);
		friend_zone_list_item_replay_image = (ImageView) v.findViewById(R.id.friend_zone_list_item_replay_image);
		
	}
	
	public void setData(FriendZonePublishInfo indoorSceneImage) {
	}
	
	private void initImageRelativelayout() {
		try {
		friend_zone_list_item_image_linearlayout1.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout2.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout3.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout4.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout5.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout6.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout7.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout8.setVisibility(View.GONE);
		friend_zone_list_item_image_linearlayout9.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
