/*
 * Shows the lesson catalogue in an ExpandableListView. onActivityCreated finds and styles the list
 * and adds a spacer footer. initLazyLoad later fills in ten placeholder strings and attaches a
 * CatalogAdapter. fillData dereferences groupList, so it depends on onActivityCreated having run
 * first.
 */
package com.unicom.wotvvertical.ui.mediadetails.catalog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;

public class CatalogFragment
        extends BaseMvpFragment<CatalogContract.View, CatalogPresenter>
        implements CatalogContract.View {
    
    private ExpandableListView groupList;
    private ArrayList<String> items = new ArrayList<>();
    CatalogAdapter adapter;
    
    @Override
    public void reLogin(String jumpUrl) {
    
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.education_catalog_fragment_layout;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        groupList = (ExpandableListView) getRootView().findViewById(R.id.catalog_list);
        // Null indicators remove the default expand and collapse arrows from both group and child
        // rows.
        groupList.setGroupIndicator(null);
        groupList.setChildIndicator(null);
        groupList.setHeaderDividersEnabled(false);
        groupList.setFooterDividersEnabled(false);
        // The footer reuses the spacer layout that FooterSpaceConverter gives the related-courses
        // list, and it is added before fillData sets the adapter.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.education_detail_footer_space_view, null);
        groupList.addFooterView(footerView);
    }
    
    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        fillData();
    }
    
    private void fillData() {
        // Appends the strings "0" to "9" to whatever items already holds, and the adapter shows
        // one group per entry.
        for (int i = 0; i < 10; i++) {
            items.add(i + "");
        }
        
        adapter = new CatalogAdapter(getActivity(), items);
        groupList.setAdapter(adapter);
    }
}
