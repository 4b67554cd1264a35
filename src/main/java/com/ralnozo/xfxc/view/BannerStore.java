/*
 * Keeps two process-wide banner lists, top and bottom, in static fields; BannerAdapter reads the
 * top list on every call. The add, has and clear methods lock on the class. The plain getters and
 * setters do not lock, and they hand out or replace the live list itself, so a list passed to a
 * setter becomes the shared one.
 */
package com.ralnozo.xfxc.view;

import java.util.ArrayList;
import java.util.List;

public class BannerStore {
    
    private static List<AdBanner> main_Top_Banners = new ArrayList<AdBanner>();
    private static List<AdBanner> main_Bottom_Banners = new ArrayList<AdBanner>();
    
    public static List<AdBanner> getMain_Top_Banners() {
		return main_Top_Banners;
	}

	public static void setMain_Top_Banners(List<AdBanner> main_Top_Banners) {
		BannerStore.main_Top_Banners = main_Top_Banners;
	}

	public static List<AdBanner> getMain_Bottom_Banners() {
        return main_Bottom_Banners;
    }

    public static void setMain_Bottom_Banners(List<AdBanner> main_Bottom_Banners) {
        BannerStore.main_Bottom_Banners = main_Bottom_Banners;
    }
    
    /**
     * Ignores a null banner and recreates the list if a setter had left it null.
     */
    public static synchronized void addListMain_TopBanner(AdBanner banner) {
    	
    	if(banner != null) {
    		if(main_Top_Banners == null) {
        		main_Top_Banners = new ArrayList<AdBanner>();
        	}
    		main_Top_Banners.add(banner);
    	}
    }
    
    public static synchronized boolean isHasMain_TopBanner() {
		boolean isHave = false;
    	if(main_Top_Banners != null && main_Top_Banners.size() != 0) {
    		isHave = true;
    	}
    	return isHave;
	}
    
    /**
     * Empties the shared list in place, so anyone holding it from the getter sees it empty; a null
     * list is caught and printed.
     */
    public static synchronized void clearTopData(){
    	try{
    		main_Top_Banners.clear();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public static synchronized void addListMain_BottomBanner(AdBanner banner) {
    	
    	if(banner != null) {
    		if(main_Bottom_Banners == null) {
    			main_Bottom_Banners = new ArrayList<AdBanner>();
        	}
    		main_Bottom_Banners.add(banner);
    	}
    }
    
    public static synchronized boolean isHasMain_BottomBanner() {
		boolean isHave = false;
    	if(main_Bottom_Banners != null && main_Bottom_Banners.size() != 0) {
    		isHave = true;
    	}
    	return isHave;
	}

    public static synchronized void clearBottomData(){
    	try{
    		main_Bottom_Banners.clear();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

}
