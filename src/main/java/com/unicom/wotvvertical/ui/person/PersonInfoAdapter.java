/*
 * Binds the rows of the person-center list. convert casts each item and passes it to bindItem,
 * which gets the view type from the item through the shared type support. It then fills the title
 * and icon, sets the click handler and, for history and collection rows, resizes the header and
 * feeds the nested horizontal list. onCreateView runs once for each new holder: for type 1 it
 * sizes the avatar area and wires the screen-direction button. Every click ends in onItemClick,
 * which uses the item's itemType to choose a login page, the bind-account page, the cache page, an
 * external app, or the generic PersonItemActivity. switchScreenDirection casts context to
 * Activity, so the adapter must be built with an Activity.
 */
package com.unicom.wotvvertical.ui.person;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unicom.common.AppManager;
import com.unicom.common.autoinstall.ApkDownloadInstaller;
import com.unicom.common.base.IntentActions;
import com.unicom.common.base.LoginType;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.PersonInfoItem;
import com.unicom.wotvvertical.model.network.PersonInfoCollectedRecord;
import com.unicom.wotvvertical.model.network.PersonInfoPlayRecord;
import com.unicom.wotvvertical.ui.cache.CacheActivity;
import com.unicom.wotvvertical.ui.login.bindaccount.BindAccountActivity;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemActivity;

import java.util.List;

/**
 * 若是用同一个 RecyclerView 但不同item 时就要用多种item viewType
 * 则 一种 viewType 跟 Item 对应 具体实现在 MultiItemTypeSupport 该类中实现 getItemViewType(), getLayoutId()
 */
public class PersonInfoAdapter extends MultiRecyclerViewAdapter {
    /**
     * Kept so that bindItem resolves view types exactly as the base adapter did when it chose the
     * layout for the holder.
     */
    private PersonInfoItemTypeSupport typeSupport;
    /**
     * Package and activity of the external app that launchLoginDemo opens explicitly for itemType
     * 110.
     */
    private final String targetPackage = "com.channelst.wovideomeeting_h";
    private final String targetActivity = "com.channelst.wovideomeeting_h.accountoperate.LoginDemoActivity";
    private ApkDownloadInstaller appInstaller;

    /**
     * Called by the base adapter for each bound position; the cast relies on the list holding only
     * PersonInfoItem, as the constructor's parameter type requires.
     */
    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        PersonInfoItem videoItem = (PersonInfoItem) item;
        bindItem(holder, videoItem, position);
    }

    public PersonInfoAdapter(Context context, List<PersonInfoItem> datas, PersonInfoItemTypeSupport itemTypeSupport) {
        super(context, datas, itemTypeSupport);
        typeSupport = itemTypeSupport;
    }

    /**
     * Holders are recycled, so each branch sets the title, icon and click listener again, and the
     * new listener captures the current item. Type 1 returns early; view types other than 1 to 4
     * bind nothing.
     */
    protected void bindItem(BaseRecyclerViewHolder holder, PersonInfoItem item, int position) {
        final int viewType = typeSupport.resolveViewType(position, item);

        if (viewType == 1) {
            holder.setText(R2.Id.person_info_item_name_tv, item.getTitle());
            // An icon URL takes precedence over a drawable resource; with neither, nothing is
            // loaded into the image view.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader.getInstance().loadImageView(context, item.getIconUrl(),
                        holder.getImageView(R2.Id.person_info_item_icon_iv), 1, 1, true);
            } else if (item.getIconRes() > 0) {
                ImageLoader.getInstance().loadResImage(context, holder.getImageView(R2.Id.person_info_item_icon_iv), item.getIconRes(), 1, 1);
            }

            final LinearLayout personCenterLayout = (LinearLayout) holder.getView(R2.Id.person_info_bar_layout);
            personCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item.getTitle(), item.getItemType(), item.getContent());
                }
            });
            return;
        }

        // The history row loads its icon URL with no resource fallback, unlike the other branches.
        if (viewType == 2) {
            holder.setText(R2.Id.person_info_item_name_tv, item.getTitle());
            ImageLoader.getInstance().loadImageView(context, item.getIconUrl(),
                    holder.getImageView(R2.Id.person_info_item_icon_iv), 1, 1, true);

            final LinearLayout personCenterLayout = (LinearLayout) holder.getView(R2.Id.person_info_bar_layout);
            personCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item.getTitle(), item.getItemType(), item.getContent());
                }
            });

            View titleView = holder.getView(R2.Id.person_info_hor_recyclerview_title_v);
            // The header height depends on the records: y80 when there are play records, y96 when
            // the list is empty or null.
            if (item instanceof PersonInfoPlayRecord) {
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                if (DeviceUtils.isListNotEmpty(((PersonInfoPlayRecord) item).getPlayVideoRecords())) {
                    layoutParams.height = (int) context.getResources().getDimension(R2.Dimension2.y80);
                    titleView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = (int) context.getResources().getDimension(R2.Dimension2.y96);
                    titleView.setLayoutParams(layoutParams);
                }

                VideoListItemHistoryRecyclerView videoRecyclerView = (VideoListItemHistoryRecyclerView) holder.getView(R2.Id.person_info_hor_recyclerview);
                // hasChanged keeps the nested list from being reset on every rebind;
                // setAdapterData runs only when the record list differs.
                if (videoRecyclerView.hasChanged(((PersonInfoPlayRecord) item).getPlayVideoRecords())) {
                    videoRecyclerView.setAdapterData(((PersonInfoPlayRecord) item).getPlayVideoRecords());
                }
            }

        } else if (viewType == 3) {
            holder.setText(R2.Id.person_info_item_name_tv, item.getTitle());
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader.getInstance().loadImageView(context, item.getIconUrl(),
                        holder.getImageView(R2.Id.person_info_item_icon_iv), 1, 1, true);
            } else if (item.getIconRes() > 0) {
                ImageLoader.getInstance().loadResImage(context, holder.getImageView(R2.Id.person_info_item_icon_iv), item.getIconRes(), 1, 1);
            }

            final LinearLayout personCenterLayout = (LinearLayout) holder.getView(R2.Id.person_info_bar_layout);
            personCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item.getTitle(), item.getItemType(), item.getContent());
                }
            });

            View titleView = holder.getView(R2.Id.person_info_hor_recyclerview_title_v);
            // Same header sizing as the history row, but driven by the collection records.
            if (item instanceof PersonInfoCollectedRecord) {
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                if (DeviceUtils.isListNotEmpty(((PersonInfoCollectedRecord) item).getVideoCollectionRecords())) {
                    layoutParams.height = (int) context.getResources().getDimension(R2.Dimension2.y80);
                    titleView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = (int) context.getResources().getDimension(R2.Dimension2.y96);
                    titleView.setLayoutParams(layoutParams);
                }

                VideoListItemCollectedRecyclerView videoRecyclerView = (VideoListItemCollectedRecyclerView) holder.getView(R2.Id.person_info_hor_recyclerview);
                if (videoRecyclerView.hasChanged(((PersonInfoCollectedRecord) item).getVideoCollectionRecords())) {
                    videoRecyclerView.setAdapterData(((PersonInfoCollectedRecord) item).getVideoCollectionRecords());
                }
            }

        } else if (viewType == 4) {
            // Plain button row: the whole bar layout forwards its click to onItemClick with this
            // item's title, itemType and content.
            final LinearLayout personCenterLayout = (LinearLayout) holder.getView(R2.Id.person_info_bar_layout);
            personCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item.getTitle(), item.getItemType(), item.getContent());
                }
            });

            holder.setText(R2.Id.person_info_item_name_tv, item.getTitle());
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader.getInstance().loadImageView(context, item.getIconUrl(),
                        holder.getImageView(R2.Id.person_info_item_icon_iv), 1, 1, true);
            } else if (item.getIconRes() > 0) {
                ImageLoader.getInstance().loadResImage(context, holder.getImageView(R2.Id.person_info_item_icon_iv), item.getIconRes(), 1, 1);
            }

        }
    }

    /**
     * Runs once when a holder is created, not on every bind, so one-time sizing and the button
     * listener live here.
     */
    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
        if (viewType == 1) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // 按屏幕宽度以 16:9 设置头像区域的高度
            View avatarLayout = holder.getView(R2.Id.person_info_avatar_layout);
            // The avatar area takes the full screen width and a 16:9 height; a 1080-pixel-wide
            // screen gives a height of about 607.
            ViewSizeUtils.widthFixed(avatarLayout, screenWidth, 16, 9);

            holder.setOnClickListener(R2.Id.person_info_item_change_screen_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchScreenDirection();
                }
            });
        }
    }

    /**
     * Clears the portrait setting, flags a direction change and blanks the ad image and page URLs
     * in the init config before finishing the host activity. The context cast throws if the
     * adapter was not created with an Activity.
     */
    public void switchScreenDirection() {
        // 点击切换屏幕方向设置，观看 竖屏转全屏 半屏 全屏转竖屏
        AppManager.getInstance().getAppCommonConfig().setPortSetting(false);
        AppManager.getInstance().setChangeDirection(true);
        AppManager.getInstance().getInitConfig().setAdImgUrl("");
        AppManager.getInstance().getInitConfig().setPageUrl("");
        ((Activity) context).finish();
    }

    /**
     * The type is the itemType the presenter set on the row, for example 9 for column 105, 10 for
     * the debug cache row, and 1 to 8 or 11 for the other columns.
     */
    public void onItemClick(String title, int type, String content) {
        if (type == 9) {
            // The stored login type is the string form of an enum ordinal, so it is compared with
            // LOGIN_TYPE_BROWSE.ordinal() turned into a string; if that ordinal were 2, only the
            // stored value "2" would match.
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "")) {
                // 游客模式先跳转到登录页面
                Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("isReLogin", true);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("itemName", title);
                context.startActivity(intent);
            }
        } else if (type == 10) {
            Intent intent = new Intent(context, CacheActivity.class);
            context.startActivity(intent);
        } else if (type == 110) {
            launchLoginDemo();
        } else {
            Intent intent = new Intent(context, PersonItemActivity.class);
            intent.putExtra("itemName", title);
            intent.putExtra("itemType", type);
            // The content extra is added only when it is non-empty, so the receiver sees no extra
            // rather than an empty string.
            if (!TextUtils.isEmpty(content)) {
                intent.putExtra("content", content);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing when the target package is not installed. Otherwise it starts the explicit
     * component as a MAIN action in a new task and passes the user's phone as "account" when one
     * is known. Any exception from startActivity is caught and ignored, so a failed launch leaves
     * the screen as it was.
     */
    private void launchLoginDemo() {
        if (DeviceUtils.isInstallApp(context, targetPackage)) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(targetPackage, targetActivity);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                intent.putExtra("account", AppManager.getInstance().getUser().getUserPhone());
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
