/*
 * Shows a paged list of news records fetched from a remote endpoint five at a time, with
 * pull-to-refresh and load-more, and opens a tapped record's web page in WebShareActivity. Each
 * request runs on a new background thread; for the list, parsing and every change to the list,
 * adapter and widgets are posted to the UI thread, so the context must be an Activity. isRefresh
 * and isMore mark whether the pending reply answers a pull-down or a load-more, and setAdapter and
 * onRequestFailed read and clear them. PAGE is the next page to ask for, reset to 1 by a refresh
 * and advanced after each non-empty page; the first page is requested from the constructor.
 */
package com.ralnozo.xfxc.agriculture.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.SearchAskToExpActivity;
import com.ralnozo.xfxc.agriculture.adapter.OnlineLessonAdapter;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.view.x_list_view.XListView;
import com.ralnozo.xfxc.webView.WebShareActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskToExpertsView extends View implements  XListView.XListViewListener{

    public View view;
    private Context context;

    private RelativeLayout layout;
    private XListView listView;
    private OnlineLessonAdapter adapter;
    private ImageView secsearchImg;

    /**
     * Set by onRefresh so the next reply replaces the list instead of appending; cleared in
     * setAdapter or onRequestFailed.
     */
    private boolean isRefresh=false;
    /**
     * Set by onLoadMore so setAdapter only notifies the existing adapter; cleared the same way.
     */
    private boolean isMore=false;

    /**
     * Shared with the adapter by reference and changed only on the UI thread.
     */
    private List<VideoBean> list =new ArrayList<>();

    /**
     * Next page number to request, starting at 1.
     */
    private int PAGE=1;

    public AskToExpertsView(Context context) {
        super(context);

        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.fragment_ask_to_experts,null);
        initView();
        // Both flags are false here, so the first reply makes setAdapter create the adapter.
        getKejiaoList(PAGE);
    }

    private void initView() {

        secsearchImg=(ImageView)view.findViewById(R.id.activity_expert_show_btn);

        secsearchImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,SearchAskToExpActivity.class);
                context.startActivity(intent);
            }
        });

        layout=(RelativeLayout)view.findViewById(R.id.RelativeLayoutJiazai);
        if(layout.getVisibility()==View.GONE){
            layout.setVisibility(View.VISIBLE);
        }

        listView=(XListView)view.findViewById(R.id.view_ask_to_experts_listview);
        // Load-more starts enabled; each successful reply then turns it on or off from the total
        // row count.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the list header
                if(position !=0){
                    // Subtracting one maps a list position to a data index, so position 3 opens
                    // list.get(2).
                    getDetailed(list.get(position-1).getId(),list.get(position-1).getTitle());
                }
            }
        });
    }

    /**
     * The lock covers only creating and starting the thread; the request and its UI update run
     * later, outside it.
     */
    private synchronized void getKejiaoList(final int page){

        new Thread(new Runnable() {
            @Override
            public void run() {

            	final List<VideoBean> newList=new ArrayList<>();
                // For page 2 the body is {"limit":"5","p":"2","key":""}, built by
                // getPagedJsonBody.
                String s= HttpUploadClient.sendOtherUrl("http://api.farmnews.example/kejiao/v1.News/lists",
                        getPagedJsonBody("p",page+"","key",""));
                final String result=s;
                
                // A reply other than the empty literal is parsed on the UI thread, where the list
                // and widgets are changed; the else branch hides the loading layout and stops the
                // indicators.
                if(result!=""){
                	
                	((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject json=new JSONObject(result);

                                // Only code "1" counts as success. With any other code the list and
                                // the loading layout are left as they are, and the indicators stop.
                                if(json.getString("code").equals("1")) {

                                	JSONObject jsonObject_1= json.getJSONObject("data");
                                	// optInt gives 0 when totalRows is missing, which affects the
                                	// load-more check below.
                                	int totalRows=jsonObject_1.optInt("totalRows");
                                	
                                    if(jsonObject_1!=null){
                                        JSONArray array=jsonObject_1.getJSONArray("lists");
                                        
                                        // A refresh replaces the list; any other reply appends to
                                        // it.
                                        if(isRefresh){
                                        	list.clear();
                                        }
                                        
                                        for(int i=0;i<array.length();i++){
                                            JSONObject jsonObject=array.getJSONObject(i);
                                            VideoBean videoBean=new VideoBean();
                                            
                                            videoBean.setId(jsonObject.optString("id"));
                                            videoBean.setTitle(jsonObject.optString("title"));
                                            videoBean.setDesc(jsonObject.optString("desc"));
                                            videoBean.setLogo(jsonObject.optString("logo"));
                                            videoBean.setUpdate_time(jsonObject.optString("update_time"));
                                            list.add(videoBean);
                                        }
                                        
                                        // PAGE moves on only when rows came back, so after an
                                        // empty page the next load-more asks for the same page
                                        // again.
                                        if(array.length()!=0){
                                        	PAGE+=1;
                                        }
                                        
                                        if(layout.getVisibility()==View.VISIBLE){
                                            layout.setVisibility(View.GONE);
                                        }
                                        
                                        // Called after the list is filled so a new or notified
                                        // adapter shows the new rows.
                                        setAdapter();
                                        
                                        // Allow loading more only while rows remain on the server
                                        if(totalRows==list.size() || list.size()==0){
                                        	// With totalRows 12: after pages of 5 and 5 the list
                                        	// holds 10, so the else branch keeps load-more on;
                                        	// after a last page of 2 it holds 12 and load-more is
                                        	// turned off. A missing totalRows reads 0 and, with
                                        	// rows present, leaves the setting unchanged.
                                        	listView.setPullLoadEnable(false);
                                        }else{
                                        	if(totalRows>list.size()){
                                        		listView.setPullLoadEnable(true);
                                        	}
                                        }
                                    }else{
                                        isRefresh=false;
                                        isMore=false;
                                        listView.setPullLoadEnable(false);
                                    }
                                }else{
                                    onRequestFailed();
                                }
                            } catch (Exception e) {
                            	// Any parse error hides the loading layout and stops the indicators.
                            	layout.setVisibility(View.GONE);
                            	onRequestFailed();
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                	((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout.setVisibility(View.GONE);
                            onRequestFailed();
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * After a load-more only the existing adapter is notified, keeping its rows in place;
     * otherwise a new adapter is built over the same list and set, and the indicators are stopped
     * only if a refresh was pending. Each branch clears its flag so the next reply is read as a
     * plain load unless a new gesture sets one.
     */
    private void setAdapter(){
        if(isMore){
            isMore=false;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            onLoad();
        }else{
            if(isRefresh){
                onLoad();
                isRefresh=false;
            }
            adapter=new OnlineLessonAdapter(list,context);
            listView.setAdapter(adapter);
        }
    }
    
    /**
     * Fetches one record and opens its "webview" value in WebShareActivity under the tapped title.
     * An empty reply, a code other than "1" or a JSON error shows a toast.
     */
    private void getDetailed(final String id,final String title){
    	new Thread(new Runnable() {
            @Override
            public void run() {
            	
            	// Runs on the background thread, and the JSON reply is parsed there too; only the
            	// launch and the failure toast go to the UI thread.
            	String s = HttpUploadClient.sendOtherUrl("http://api.farmnews.example/kejiao/v1.News/detail",
                        getJsonBody("id",id));
            	
            	 final String result=s;
            	 
            	 if(result!=""){
            		 
            		 try {
                         JSONObject json=new JSONObject(result);
                         if(json.getString("code").equals("1")){

                             JSONObject jsonObject = json.getJSONObject("data");
                             final String jsonObject_content = jsonObject.optString("webview");
                             
                             if(jsonObject_content !=null){
                            	 
                            	 ((Activity)context).runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
  
                                         Intent intent = new Intent(context, WebShareActivity.class);
                                         intent.putExtra("url",jsonObject_content);
                                         intent.putExtra("title",title);
                                         context.startActivity(intent);
                                     }
                            	 });
                             }
                         }else{
                             openFailed();
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                         openFailed();
                     }
            	 }else{
            		 openFailed();
            	 }
            }
    	}).start();
    }

    /**
     * Posts the toast to the UI thread because it is called from the background thread in
     * getDetailed.
     */
    private void openFailed(){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,"打开失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so its reply clears the list, and PAGE restarts at 1.
        isRefresh=true;
        PAGE=1;
        getKejiaoList(PAGE);
    }

    /**
     * Stops both indicators whichever one is running and sets the refresh label.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * Clears both flags so a later reply is not taken for a refresh or load-more that already
     * failed.
     */
    private void onRequestFailed() {
        isRefresh=false;
        isMore=false;
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // PAGE already points past the last non-empty page, so this asks for the following one.
        isMore=true;
        getKejiaoList(PAGE);

    }

    /**
     * Values are inserted without JSON escaping; ("id","7") gives {"id":"7" }.
     */
    private String getJsonBody(String tagKey, String tagValue){

        return "{"+"\""+tagKey+"\""+":"+"\""+tagValue+"\""+" }";
    }
    
    /**
     * Same pattern with a fixed limit of 5; ("p","1") gives {"limit":"5","p":"1"}.
     */
    private String getLimitJsonBody(String tagKey, String tagValue){

        return "{"+"\"limit\":\"5\""+","+"\""+tagKey+"\""+":"+"\""+tagValue+"\""+"}";
    }
    
    /**
     * Two key-value pairs follow the fixed limit of 5, in argument order, without escaping.
     */
    private String getPagedJsonBody(String tagKeyFirst, String tagValueFirst,String tagKeySecond, String tagValueSecond){

        return "{"+"\"limit\":\"5\""+","+"\""+tagKeyFirst+"\""+":"+"\""+tagValueFirst+"\""+","+"\""+tagKeySecond+"\""+":"+"\""+tagValueSecond+"\""+"}";
    }
}
