/*
 * Lists membership privileges as a row of icon-and-label items inside an inflated group layout.
 * initData reloads the names and logo ids from resource arrays. When a privilege list is set, it
 * inflates one item per entry and sizes each icon and label from the screen width. Inflating from
 * XML runs setup in the constructor and initData again in onFinishInflate. setAllPrivilegeArray
 * clears the group and rebuilds it from the new list.
 */
package com.unicom.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.model.network.Privilege;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.DensityUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.AppManager;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;

/**
 * 特权
 */
public class VipPrivilegeView extends LinearLayout {
    private final String TAG = VipPrivilegeView.class.getSimpleName();
    //特权图片资源
    private int[] selectedLogos;
    private String[] privilegeNames;
    public static final int VIP_PRIVILEGE_GUANGGAO = 1;
    public static final int VIP_PRIVILEGE_LIULIANG = 2;
    public static final int VIP_PRIVILEGE_1080P = 3;
    public static final int VIP_PRIVILEGE_ZUNGUI = 4;  //尊贵标识

    public static final int VIP_PRIVILEGE_SHOUYING = 5;
    public static final int VIP_PRIVILEGE_MIANFEI = 6;
    public static final int VIP_PRIVILEGE_JISU = 7;
    public static final int VIP_PRIVILEGE_FUWU = 8;
    private Context mContext;
    private ArrayList<Privilege> allPrivilegeArray;

    public VipPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public VipPrivilegeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Only this constructor sets the list before setup, so only it renders items during
     * construction.
     */
    public VipPrivilegeView(Context context, ArrayList<Privilege> allPrivilegeArray) {
        super(context);
        this.allPrivilegeArray = allPrivilegeArray;
        setup(context);
    }

    private void setup(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R2.Layout.privilege_linearlayout, this);
        initData();
    }

    private PlayUrlDispatcher mVideoUrlProxyHelper;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mVideoUrlProxyHelper = new PlayUrlDispatcher(mContext);
        // For views created from XML this is the second initData call. With no list set yet, it
        // only reloads the resource arrays.
        initData();
    }

    private void initData() {
        privilegeNames = getResources().getStringArray(R2.string.person_info_vip_privilege);
        // Reads the logo array as a typed array so each entry's resource id can be taken, with 0
        // for any entry that is not a resource.
        TypedArray ar = getResources().obtainTypedArray(R2.string.person_info_vip_privilege_logo); //取得资源数组中的资源id
        int len = ar.length();
        selectedLogos = new int[len];
        for (int i = 0; i < len; i++) {
            selectedLogos[i] = ar.getResourceId(i, 0);//取得数组中的对应id
        }
        ar.recycle();// 回收刚获得的总数据数组，节约内存
        if (allPrivilegeArray != null) {
            // Items are added in list order; an empty list adds nothing.
            for (int i = 0; i < allPrivilegeArray.size(); i++) {
                Privilege privilege = allPrivilegeArray.get(i);
                add(privilege);
            }
        }
    }


    private void add(Privilege privilege) {
        LinearLayout layout = (LinearLayout) this.findViewById(R2.Id.vip_privilege_group);
        // Inflated without a parent, so the item root's layout parameters from XML are not applied
        // before addView.
        View privilegeView = LayoutInflater.from(mContext).inflate(R2.Layout.vip_privilege_view, null);
        TextView privilegeLabel = (TextView) privilegeView.findViewById(R2.Id.vip_privilege_name);
        ImageView privilegeLogo = (ImageView) privilegeView.findViewById(R2.Id.vip_privilege_image);
        // 宽高去除适配后强制使用宽
        setPrivilegeGroupSize(privilegeLogo,privilegeLabel);
        layout.addView(privilegeView);

        // A missing name falls back to a fixed label, and a missing icon URL falls back to a
        // bundled drawable.
        if (!TextUtils.isEmpty(privilege.getPrivilegeName())) {
            privilegeLabel.setText(privilege.getPrivilegeName());
        } else {
            privilegeLabel.setText("特权");
        }

        if (!TextUtils.isEmpty(privilege.getPrivilegeIcon())) {
            ImageLoader.getInstance().loadImageView(mContext, privilege.getPrivilegeIcon(), privilegeLogo, 1, 1, false);
        } else {
            privilegeLogo.setImageResource(R2.Drawable2.hyzx_icon_quan_shengtaifuwu2);
        }
    }


    /**
     * In the portrait setting the icon side is one eighth of the screen width times 4/3, so 1080
     * gives 135 and then 180. Otherwise eight slots share the width left after subtracting a
     * dimension, and the icon is one slot square. The label is capped at one slot wide, and its
     * text size is the slot converted to sp, divided by 5.
     */
    public void setPrivilegeGroupSize(ImageView privilegeLogo, TextView privilegeLabel) {
        ViewGroup.LayoutParams vipParams = privilegeLogo.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int viewWidth = 0;
        if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
            viewWidth = screenWidth / 8;
            vipParams.width = (viewWidth * 4 / 3);
            vipParams.height = (viewWidth * 4 / 3);
        } else {
            int width = (int) mContext.getResources().getDimension(R2.dimen.x248);
            viewWidth = (screenWidth - width) / 8;
            vipParams.width = (viewWidth);
            vipParams.height = (viewWidth);
        }
        privilegeLogo.setLayoutParams(vipParams);

        privilegeLabel.setMaxWidth(viewWidth);
        float textSize = 0;
        textSize = DensityUtils.px2sp(mContext, viewWidth);
        // A slot that converts to 45 sp gives a 9 sp label.
        privilegeLabel.setTextSize(textSize / 5);
    }

    public void setAllPrivilegeArray(ArrayList<Privilege> allPrivilegeArray) {
        this.allPrivilegeArray = allPrivilegeArray;
        ((LinearLayout) this.findViewById(R2.Id.vip_privilege_group)).removeAllViews();
        initData();
    }

    public ArrayList<Privilege> getAllPrivilegeArray() {
        return allPrivilegeArray;
    }
}
