/*
 * Feeds a Gallery with an endlessly repeating strip of the top banners from BannerStore, each
 * shown with a row of dots marking the current one. Positions are reduced modulo the banner count
 * at each call, so the adapter follows whatever BannerStore holds. Images by URL come from three
 * layers in turn: the shared imagesCache, a file cache in an XFXC directory, and a background
 * download that fills both and then asks mHandler to refresh the gallery.
 */
package com.ralnozo.xfxc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends BaseAdapter{

	protected Intent intent;
	protected Context context;
	protected BannerAdapter self;
	protected Uri uri;  
	protected List<String> imageUrls;
	protected ImageView imageView;
	protected int[] ids;  
	
	/**
	 * The constructor replaces this with the caller's map, so downloads land there. Every access
	 * here locks on the map because ImageLoadTask writes it from a background thread.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	
	public BannerAdapter(int[] ior, Context c, HashMap<String, Bitmap> ic) {
		ids = ior;
		context = c;
		self = this;
		imagesCache = ic;
	}

	/**
	 * Integer.MAX_VALUE lets the gallery scroll without end; with three banners, position 7 shows
	 * banner 7 % 3 = 1.
	 */
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * An empty top-banner list makes the modulo divide by zero and throw ArithmeticException.
	 */
	public Object getItem(int id) {
		return BannerStore.getMain_Top_Banners().get(id % BannerStore.getMain_Top_Banners().size());
	}

	public View getView(int id, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		try {
			if(view != null) {
				holder = (ViewHolder)view.getTag();
			} else {
				holder = new ViewHolder();
				// The dots are built only when a row is first inflated, one per banner at that
				// moment, with the first highlighted; recycled rows just have the highlight moved.
				view = LayoutInflater.from(context).inflate(R.layout.ccy_more_top_item, null);
				holder.imageView = (ImageView) view.findViewById(R.id.gallery_image);
				holder.linearLayout = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
				holder.linearLayout.removeAllViews();
				ImageView tag = null;
				for (int i = 0; i < BannerStore.getMain_Top_Banners().size(); i++) {
					tag = new ImageView(context);
					if(i == 0) {
						tag.setBackgroundResource(R.drawable.feature_point_cur_yyt);
					} else {
						tag.setBackgroundResource(R.drawable.feature_point);
					}
					holder.linearLayout.addView(tag);
				}
				view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				view.setTag(holder);
			}
			
			imageView = holder.imageView;
			
			// The banner's asm_Type value is used here as a drawable resource ID.
			imageView.setImageResource(BannerStore.getMain_Top_Banners().get(id % BannerStore.getMain_Top_Banners().size()).getAsm_Type());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			
			changePointView(id % BannerStore.getMain_Top_Banners().size(), holder.linearLayout);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Expects pointView to hold at least one child per banner; the child at index id gets the
	 * current-dot drawable and all others the plain one.
	 */
	public void changePointView(int id, LinearLayout pointView) {
		View view = null;
		for (int i = 0; i < BannerStore.getMain_Top_Banners().size(); i++) {
			view = pointView.getChildAt(i);
			if(i == id) {
				view.setBackgroundResource(R.drawable.feature_point_cur_yyt);
			} else {
				view.setBackgroundResource(R.drawable.feature_point);
			}
		}
	}
	
	/**
	 * Its onPostExecute only attaches the downloaded bitmap to the given view as that view's tag.
	 */
	class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		private View vi;
		ImageLoadTask(View imageView) {
			vi = imageView;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			vi.setTag(result);
		}
		@Override
		protected Bitmap doInBackground(String... imageUrl) {
			Bitmap bitmap = null;
			try {
				URL url = new URL(imageUrl[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				InputStream inputStream = connection.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(inputStream);
				} finally {
					inputStream.close();
				}
				
				String imagePath = FileUtil.getInstance().getImageName(imageUrl[0]);
				// A failed write can leave an empty file behind, so it is deleted to keep
				// getBitmap from loading it later.
				if(setBitmapToFile("XFXC", (Activity) context, imagePath, bitmap) == false) {
					removeBitmapFromFile("XFXC", (Activity) context, imagePath);
				}
				synchronized (imagesCache) {
					imagesCache.put(imageUrl[0], bitmap);
				}
				
				// what = 0 is the only code mHandler acts on; posting it moves
				// notifyDataSetChanged onto the handler's thread instead of this background one.
				Message message = new Message();
				message.what = 0;
				mHandler.sendMessage(message);
				
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return bitmap;
		}
	}

	/**
	 * A file hit is copied into memory so later calls skip the disk. On a full miss, the caller
	 * gets the bitmap stored under background_non_load now and the real image only after the
	 * refresh.
	 */
	protected Bitmap getBitmap(int id, ImageView iv) {
		Bitmap bitmap;
		synchronized (imagesCache) {
			bitmap = imagesCache.get(imageUrls.get(id % imageUrls.size()));
		}
		if(bitmap != null) {
			
		} else {
			String fileName = "";
			if(imageUrls.get(id % imageUrls.size()) != null) {
				fileName = FileUtil.getInstance().getImageName(imageUrls.get(id % imageUrls.size()));
			}
			bitmap = getBitmapFromFile((Activity) context, fileName, "XFXC");
			if(bitmap != null) {
				
				synchronized (imagesCache) {
					imagesCache.put(imageUrls.get(id % imageUrls.size()), bitmap);
				}
			} else {
				synchronized (imagesCache) {
					bitmap = imagesCache.get("background_non_load");
				}
				new ImageLoadTask(iv).execute(imageUrls.get(id % imageUrls.size()));
			}
		}
		return bitmap;
	}
	  
	/**
	 * Returns null when the file is missing or cannot be read or decoded; errors are printed, not
	 * thrown.
	 */
	private Bitmap getBitmapFromFile(Activity activity, String fileName, String storeFile) {
		
		Bitmap bitmap = null;
		if(fileName != null) {
			try {
				String filePath = null;
				if(FileUtil.getInstance().hasSDCard() == true) {
					// storeFile is joined with a slash unless it already starts with one, so XFXC
					// becomes <base>/XFXC.
					filePath = FileUtil.getInstance().getExtPath() + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
				} else {
					filePath = FileUtil.getInstance().getPackagePath(activity) + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
				}
				File file = new File(filePath, fileName);
				if (file.exists()) {
					FileInputStream in = new FileInputStream(file);
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * Returns true only when every step ran without an exception; a null bitmap fails at compress
	 * and so returns false.
	 */
	private boolean setBitmapToFile(String storeFile, Activity activity, String fileName, Bitmap bitmap) {
		
		boolean isCreate = false;
		try {
			FileOutputStream stream = null;
			String filePath = "";
			
			if(FileUtil.getInstance().hasSDCard() == true) {
				filePath = FileUtil.getInstance().getExtPath() + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
			} else {
				filePath = FileUtil.getInstance().getPackagePath(activity) + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
			}
			
			File file = new File(filePath, fileName);
			if(!file.exists()) {
				File imageFile = new File(filePath + "/");
				imageFile.mkdirs();
			}
			file.createNewFile();
			
			if(FileUtil.getInstance().hasSDCard() == true) {
				stream = new FileOutputStream(file);
			} else {
				stream = new FileOutputStream(file);
			}
			try {
				// A name containing .png or .PNG is saved as PNG, anything else as JPEG; the
				// quality 90 affects only JPEG.
				if(fileName != null && (fileName.contains(".png") || fileName.contains(".PNG"))) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				}
				stream.flush();
			} finally {
				if(stream != null) {
					stream.close();
				}
			}
			
			isCreate = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCreate;
	}
	
	/**
	 * Builds the same directory as setBitmapToFile and deletes the named file; a missing file or a
	 * failed delete is ignored.
	 */
	private void removeBitmapFromFile(String storeFile, Activity activity, String fileName) {
		
		try {
			String filePath = "";
			
			if(FileUtil.getInstance().hasSDCard() == true) {
				filePath = FileUtil.getInstance().getExtPath() + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
			} else {
				filePath = FileUtil.getInstance().getPackagePath(activity) + (storeFile == null || !storeFile.startsWith("/") ? "/" + storeFile : storeFile);
			}
			
			File file = new File(filePath, fileName);
			if(file != null) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The no-argument constructor binds it to the Looper of the thread that builds the adapter, so
	 * that thread must have one.
	 */
	private Handler mHandler = new Handler() {
	@Override
	public void handleMessage (Message msg) {
    	try {
    		switch(msg.what) {
    			case 0:
    				self.notifyDataSetChanged();
    				break;
    		}
    		super.handleMessage(msg);
    	} catch (Exception e) {
    	}
	}
	};
	
	/**
	 * Stored as each row's tag so that recycled rows skip the view lookups.
	 */
	public static class ViewHolder {
		public ImageView imageView;
		public LinearLayout linearLayout;
	}

}
