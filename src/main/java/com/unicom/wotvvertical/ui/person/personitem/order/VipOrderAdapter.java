/*
 * Binds a mixed RecyclerView list of subscription products and user order records into two kinds
 * of row. An order row shows a name, price, badges and a button, and a privilege row lays out
 * privilege views in groups of four. For each position, bindItem reads the view type and then
 * branches on whether the item is a UserOrderRecord or a Product. Rows share adapter state:
 * privileges filled by addPrivileges, orders set by setOrders, and privilegeIds gathered while
 * order rows bind. So order rows must bind before a record's privilege row for their ids to show,
 * and setOrders restarts that gathering. Button taps open order, unsubscribe, info or notice
 * dialogs, chosen from the item's order method, validity and levels.
 */
package com.unicom.wotvvertical.ui.person.personitem.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.ProductBase;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.network.Privilege;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.view.VipPrivilegeView;
import com.unicom.common.view.AppNoticeDialog;
import com.unicom.common.view.BuyInfoDialog;
import com.unicom.common.view.EnjoyPackageDialog;
import com.unicom.common.view.OrderDialog;
import com.unicom.common.view.OrderParticularsDialog;
import com.unicom.wotv.custom.view.alert.AlertDialog2;
import com.unicom.wotv.custom.view.alert.OnItemClickListener;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 订单Adapter
 */

public class VipOrderAdapter extends MultiRecyclerViewAdapter {

    /**
     * View type values compared with getItemViewType; a position of any other type matches neither
     * branch in bindItem and binds nothing.
     */
    public final static int VIEW_TYPE_ORDER = 1;
    public final static int VIEW_TYPE_PRIVILEGE = 2;

    /**
     * Full privilege catalogue, only ever appended to by addPrivileges. Product privilege rows
     * show all of it, while record privilege rows filter it by privilegeIds.
     */
    private ArrayList<Privilege> privileges = new ArrayList<>();
    /**
     * Rebuilt on each bind of a record privilege row, holding the catalogue entries whose id
     * appears in privilegeIds.
     */
    private ArrayList<Privilege> selectedPrivileges = new ArrayList<>();
    /**
     * Set by setOrders and null until then; isOrdered and getFreeOrderName treat null or empty as
     * having no orders.
     */
    private List<UserOrderRecord> orders;
    /**
     * Ids gathered from the ';'-separated privilege lists of order rows. It is replaced by a new
     * list on each dedupe, so its order follows HashSet iteration, not binding order.
     */
    private List<String> privilegeIds = new ArrayList<>();
    private Context context;
    /**
     * Holds only the most recent info dialog, because each tap on an info view creates a new one.
     */
    private OrderParticularsDialog infoDialog;

    public VipOrderAdapter(Context context, List datas, MultiItemTypeSupport multiItemTypeSupport) {
        super(context, datas, multiItemTypeSupport);
        this.context = context;
    }

    /**
     * Left empty because every view is filled in convert each time a row binds.
     */
    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // Every data item is cast to ProductBase, so an item of any other class throws
        // ClassCastException here.
        bindItem(holder, (ProductBase) item, position);
    }

    protected void bindItem(BaseRecyclerViewHolder holder, ProductBase item, final int position) {
        // The view type comes from the position rather than the item, so the same item class can
        // render as either an order row or a privilege row.
        int viewType = getItemViewType(position);

        if (item instanceof UserOrderRecord) {
            final UserOrderRecord record = (UserOrderRecord) item;

            if (viewType == VIEW_TYPE_ORDER) {
                // The status icon is hidden first so a recycled holder does not keep an old icon;
                // the validity switch below shows it again where needed.
                holder.setVisible(R2.Id.item_person_info_vip_status_iv, false);
                final ImageView mImageViewCorner = holder.getImageView(R2.Id.item_person_info_vip_cornerMark);

                if (record.getOrderMethod() == 3) { //3为尊享优惠
                    mImageViewCorner.setImageResource(R2.Drawable2.hyzx_corner_zunxiang2);
                } else {
                    mImageViewCorner.setImageResource(R2.Drawable2.hyzx_corner_tehui2);
                }

                // 权益标题
                TextView mTextViewDiscountName = holder.getTextView(R2.Id.item_person_info_vip_discount_name);
                mTextViewDiscountName.setSelected(true);
                mTextViewDiscountName.setText(record.getName());
                ImageView mImageViewVipStatus = holder.getImageView(R2.Id.item_person_info_vip_image);

                // Picks the level icon. Content below free level gets one icon (for example
                // content 2, free 3), both levels equal to 3 get another, and any other pair gets
                // the third (for example content 3, free 2).
                if (record.getContentLevel() < record.getFreeLevel()) {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_mianliu2);
                } else if (record.getContentLevel() == record.getFreeLevel()
                        && record.getContentLevel() == 3) {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_neirong_mianliu2);
                } else {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_neirong2);
                }

                // The second ';'-separated part is shown if there is one, otherwise the only part.
                // For example "30;20" shows the unit plus "20", and "30" shows the unit plus "30".
                // A mark of just ";" splits to an empty array, and then the price view is left
                // empty.
                holder.getTextView(R2.Id.item_person_info_vip_discount_price).setText("");
                if (!TextUtils.isEmpty(record.getPriceMark())) {
                    String[] priceMark = record.getPriceMark().split(";");

                    String currentPrice = null;
                    if (DeviceUtils.isArrayNotEmpty(priceMark) && priceMark.length > 1) {
                        currentPrice = priceMark[1];
                    } else if (DeviceUtils.isArrayNotEmpty(priceMark) && priceMark.length == 1) {
                        currentPrice = priceMark[0];
                    }
                    if (!TextUtils.isEmpty(currentPrice)) {
                        setPriceText(holder, R2.Id.item_person_info_vip_discount_price,
                                context.getString(R2.StringRes.order_money_unit) + currentPrice, false);
                    }
                }

                final TextView mTextViewBuy = holder.getTextView(R2.Id.item_person_info_vip_button_buy);

                // Each validity value sets the button text and the status icon. A value other than
                // 0, 1 or 2 matches no case, so the button keeps its text from the holder's
                // previous binding and the status icon stays hidden.
                switch (record.getVaild()) {
                    case 0:
                        // 已失效
                        mTextViewBuy.setText(context.getString(R2.StringRes.order_renew));
                        holder.setVisible(R2.Id.item_person_info_vip_status_iv, true);
                        holder.setImageResource(R2.Id.item_person_info_vip_status_iv, R2.Drawable2.order_icon_yishixiao);
                        break;
                    case 1:
                        // 有效
                        mTextViewBuy.setText(context.getString(R2.StringRes.order_returns));
                        holder.setVisible(R2.Id.item_person_info_vip_status_iv, false);
                        break;
                    case 2:
                        // 已退订
                        holder.setVisible(R2.Id.item_person_info_vip_status_iv, true);
                        mTextViewBuy.setText(context.getString(R2.StringRes.order_renew));
                        holder.setImageResource(R2.Id.item_person_info_vip_status_iv, R2.Drawable2.order_icon_yituiding);
                        break;
                }

                // The info tap shows the record's name and detail, plus its order and end times
                // formatted by DateUtils.
                holder.getTextView(R2.Id.item_person_info_vip_discount_info2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog = new OrderParticularsDialog(context);
                        infoDialog.setTitle(record.getName());
                        infoDialog.setContent(record.getDetail());
                        infoDialog.setTime(DateUtils.getOrderTimeToData(record.getOrderTime()),
                                DateUtils.getOrderTimeToData(record.getEndTime()));
                        infoDialog.show();
                    }
                });

                mTextViewBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unsubscribing is allowed only when the content level is not 1, the
                        // validity time is the string "1" and the order method is not 3. For
                        // example, content 2 with "1" and method 1 gives 1, while content 1 gives
                        // 0.
                        int enableUnsubscribe = 0;
                        if (record.getContentLevel() != 1 && "1".equals(record.getValidTime())
                                && record.getOrderMethod() != 3) {
                            enableUnsubscribe = 1;
                        }
                        // For a valid record that can be unsubscribed, method 2 gets the
                        // cannot-unsubscribe notice and any other method gets the unsubscribe
                        // dialog, with extra failure text for method 5.
                        if (record.getVaild() == 1 && enableUnsubscribe != 0) {
                            if (record.getOrderMethod() != 2) {
                                OrderDialog orderDialog = new OrderDialog(context);
                                orderDialog.initDialogListener().showUnsubscribe(record);

                                if (record.getOrderMethod() == 5) {
                                    orderDialog.setFailureTest(context.getString(R2.StringRes.port_order_dialog_changshi_refund_text));
                                }
                            } else {
                                // 禁止退订
                                BuyInfoDialog buyInfoDialog = new BuyInfoDialog(context);
                                buyInfoDialog.setContent(context.getString(R2.StringRes.order_can_not_unsubscribe_2));
                                buyInfoDialog.show();
                            }
                        } else {
                            // When unsubscribing is not allowed, a valid record gets a notice
                            // whose text depends on validity time "0" together with method 2. An
                            // invalid record is offered re-ordering unless its method is 3.
                            if (enableUnsubscribe == 0) {
                                if (record.getVaild() == 1) {
                                    BuyInfoDialog buyInfoDialog = new BuyInfoDialog(context);
                                    if ("0".equals(record.getValidTime())
                                            && record.getOrderMethod() == 2) {
                                        // 禁止退订
                                        buyInfoDialog.setContent(context.getString(R2.StringRes.order_can_not_unsubscribe_2));
                                    } else {
                                        buyInfoDialog.setContent(context.getString(R2.StringRes.order_can_not_unsubscribe));
                                    }
                                    buyInfoDialog.show();
                                } else {
                                    if (record.getOrderMethod() == 3) {
                                        BuyInfoDialog buyInfoDialog = new BuyInfoDialog(context);
                                        buyInfoDialog.setContent(context.getString(R2.StringRes.order_can_not_continue_subscribe));
                                        buyInfoDialog.show();
                                    } else {
                                        // 重新订购
                                        new OrderDialog(context).initDialogListener().showAgainOrderView(record);
                                    }
                                }
                            } else {
                                // Unsubscribing is allowed but the record is not valid:
                                // re-ordering is offered unless the method is 3.
                                if (record.getOrderMethod() == 3) {
                                    BuyInfoDialog buyInfoDialog = new BuyInfoDialog(context);
                                    buyInfoDialog.setContent(context.getString(R2.StringRes.order_can_not_continue_subscribe));
                                    buyInfoDialog.show();
                                } else {
                                    // 重新订购
                                    new OrderDialog(context).initDialogListener().showAgainOrderView(record);
                                }
                            }
                        }
                    }
                });

                // Ids from every order row bound so far are added here. Only setOrders clears this
                // list, so the privilege row shows the union across the orders bound since then.
                if (!TextUtils.isEmpty(record.getPrivilegeList())) {
                    // Splitting on ';' keeps empty entries made by doubled or leading separators,
                    // so those empty ids are added too.
                    String[] ids = record.getPrivilegeList().split(";");
                    for (int i = 0; i < ids.length; i++) {
                        privilegeIds.add(ids[i]);
                    }

                    // Deduplicating after each record keeps repeats out when several orders share
                    // a privilege.
                    privilegeIds = new ArrayList<>(new HashSet<>(privilegeIds));
                }
            } else if (viewType == VIEW_TYPE_PRIVILEGE) {

                // Cleared on every bind so that rebinding this row does not stack earlier matches.
                selectedPrivileges.clear();

                // With no gathered ids or an empty catalogue, nothing is selected and the layout
                // is left with no children.
                if (DeviceUtils.isListNotEmpty(privilegeIds)
                        && DeviceUtils.isListNotEmpty(privileges)) {
                    privilegeIds = new ArrayList<>(new HashSet<>(privilegeIds));
                    for (int i = 0; i < privilegeIds.size(); i++) {
                        // The nested match follows privilegeIds order and adds every catalogue
                        // entry with a matching id, so a privilege listed twice in the catalogue
                        // appears twice.
                        for (int j = 0; j < privileges.size(); j++) {
                            if (privilegeIds.get(i).equals(privileges.get(j).getPrivilegeId())) {
                                selectedPrivileges.add(privileges.get(j));
                            }
                        }
                    }
                }

                LinearLayout mGridViewPrivilege = (LinearLayout) holder.getView(R2.Id.my_privilege_layout);
                // Old children are removed because a recycled holder keeps the layout's previous
                // privilege views.
                mGridViewPrivilege.removeAllViews();

                // More than four selections are split into groups of four, with one
                // VipPrivilegeView per group. For example, 9 privileges give groups 0-3, 4-7 and
                // 8. Four or fewer go into a single view.
                if (DeviceUtils.isListNotEmpty(selectedPrivileges) && selectedPrivileges.size() > 4) {
                    for (int i = 0; i < selectedPrivileges.size(); i += 4) {
                        ArrayList<Privilege> children = new ArrayList<>();
                        // The bound is min(i + 4, size), so the last group holds whatever remains.
                        for (int j = i; j < (i + 4 > selectedPrivileges.size() ? selectedPrivileges.size() : i + 4); j++) {
                            children.add(selectedPrivileges.get(j));
                        }
                        VipPrivilegeView view = new VipPrivilegeView(context, children);
                        mGridViewPrivilege.addView(view);
                    }
                } else if (DeviceUtils.isListNotEmpty(selectedPrivileges)) {
                    VipPrivilegeView view = new VipPrivilegeView(context, selectedPrivileges);
                    mGridViewPrivilege.addView(view);
                }
            }
        } else if (item instanceof Product) {
            if (viewType == VIEW_TYPE_ORDER) {
                // 套餐商品
                holder.setVisible(R2.Id.item_person_info_vip_status_iv, false);

                final Product product = (Product) item;

                // 套餐标题名称
                TextView mTextViewDiscountName = holder
                        .getTextView(R2.Id.item_person_info_vip_discount_name);
                mTextViewDiscountName.setSelected(true);
                mTextViewDiscountName.setText(product.getName());

                ImageView mImageViewCorner = holder.getImageView(R2.Id.item_person_info_vip_cornerMark);

                if (product.getOrderMethod() == 3) { //3为尊享优惠
                    mImageViewCorner.setImageResource(R2.Drawable2.hyzx_corner_zunxiang2);
                } else {
                    mImageViewCorner.setImageResource(R2.Drawable2.hyzx_corner_tehui2);
                }

                ImageView mImageViewVipStatus = holder.getImageView(R2.Id.item_person_info_vip_image);

                if (product.getContentLevel() < product.getFreeLevel()) {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_mianliu2);
                } else if (product.getContentLevel() == product.getFreeLevel()
                        && product.getContentLevel() == 3) {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_neirong_mianliu2);
                } else {
                    mImageViewVipStatus.setImageResource(R2.Drawable2.hyzx_icon_vip_neirong2);
                }

                // The price is reset and then parsed from the ';'-separated mark the same way as
                // for order records.
                holder.getTextView(R2.Id.item_person_info_vip_discount_price).setText("");
                if (!TextUtils.isEmpty(product.getPriceMark())) {
                    String[] priceMark = product.getPriceMark().split(";");

                    String currentPrice = null;
                    if (DeviceUtils.isArrayNotEmpty(priceMark) && priceMark.length > 1) {
                        currentPrice = priceMark[1];
                    } else if (DeviceUtils.isArrayNotEmpty(priceMark) && priceMark.length == 1) {
                        currentPrice = priceMark[0];
                    }
                    if (!TextUtils.isEmpty(currentPrice)) {
                        setPriceText(holder, R2.Id.item_person_info_vip_discount_price,
                                context.getString(R2.StringRes.order_money_unit) + currentPrice, false);
                    }
                }

                final TextView mTextViewBuy = holder.getTextView(R2.Id.item_person_info_vip_button_buy);
                // The text defaults to buy. It becomes already-bought when an order has this
                // product's id, or draw for a method 3 product not yet ordered.
                mTextViewBuy.setText(context.getString(R2.StringRes.order_buy));

                if (isOrdered(product)) {
                    // 已订购
                    mTextViewBuy.setText(context.getString(R2.StringRes.order_already_buy));
                } else {
                    if (product.getOrderMethod() == 3) {
                        mTextViewBuy.setText(context.getString(R2.StringRes.order_draw));
                    }
                }

                holder.getTextView(R2.Id.item_person_info_vip_discount_info2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog = new OrderParticularsDialog(context);
                        infoDialog.setTitle(product.getName());
                        infoDialog.setContent(product.getDetail());
                        infoDialog.show();
                    }
                });

                mTextViewBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ordered state is checked again at tap time, so it reflects the orders
                        // list at that moment, not at binding.
                        if (isOrdered(product)) {
                            BuyInfoDialog buyInfoDialog = new BuyInfoDialog(context);
                            buyInfoDialog.setContent(context.getString(R2.StringRes.order_not_need));
                            buyInfoDialog.show();
                        } else {
                            if (product.getOrderMethod() != 3) {
                                // A non-empty name means some order has both content and free
                                // level 3; the tip dialog names it before ordering continues.
                                String freeName = getFreeOrderName();
                                if (TextUtils.isEmpty(freeName)) {
                                    OrderDialog orderDialog = new OrderDialog(context);
                                    orderDialog.initDialogListener().showOrderView(product, null);
                                } else {
                                    String tipsContent = "您已经订购了全站免费包\n(" + freeName
                                            + "),\n继续订购将产生额外费用";
                                    AlertDialog2 tipsDialog = new AlertDialog2(
                                            context.getString(R2.StringRes.play_video_tips_title),
                                            tipsContent,
                                            context.getString(R2.StringRes.play_video_tips_ok),
                                            new String[]{context.getString(R2.StringRes.order_continue)},
                                            null, context, AlertDialog2.DialogType.Alert,
                                            new com.unicom.wotv.custom.view.alert.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    // Only a position other than -1 opens the order
                                                    // dialog.
                                                    if (position != -1) {
                                                        OrderDialog orderDialog = new OrderDialog(context);
                                                        orderDialog.initDialogListener().showOrderView(product, null);
                                                    }
                                                }
                                            });
                                    tipsDialog.show();
                                }
                            } else {
                                // A method 3 product with a non-empty broadcastH5 value uses
                                // AppNoticeDialog, whose update callback redraws every row;
                                // otherwise EnjoyPackageDialog is used.
                                if (!TextUtils.isEmpty(product.getBroadcastH5())) {
                                    AppNoticeDialog appNoticeDialog = new AppNoticeDialog(context);
                                    appNoticeDialog.setUpdateListener(new AppNoticeDialog.UpdateListener() {
                                        @Override
                                        public void update() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                    appNoticeDialog.showProduct(product);
                                } else {
                                    EnjoyPackageDialog enjoyPackageDialog = new EnjoyPackageDialog(context);
                                    enjoyPackageDialog.showProduct(product);
                                }
                            }
                        }
                    }
                });
            } else if (viewType == VIEW_TYPE_PRIVILEGE) {

                LinearLayout mGridViewPrivilege = (LinearLayout) holder.getView(R2.Id.my_privilege_layout);
                mGridViewPrivilege.removeAllViews();

                // Product privilege rows show the whole catalogue without filtering, four per
                // view. With an empty catalogue, a single view is added with an empty list.
                if (privileges.size() > 4) {
                    for (int i = 0; i < privileges.size(); i += 4) {
                        ArrayList<Privilege> children = new ArrayList<>();
                        for (int j = i; j < (i + 4 > privileges.size() ? privileges.size() : i + 4); j++) {
                            children.add(privileges.get(j));
                        }
                        VipPrivilegeView view = new VipPrivilegeView(context, children);
                        mGridViewPrivilege.addView(view);
                    }
                } else {
                    VipPrivilegeView view = new VipPrivilegeView(context, privileges);
                    mGridViewPrivilege.addView(view);
                }
            }
        }
    }

    /**
     * 套餐价格
     */
    private void setPriceText(final BaseRecyclerViewHolder holder, final int viewId, String price, boolean strickThru) {
        // Sets the text and turns on fake bold on the view's own paint, so bold stays on that view
        // across later binds.
        TextView mPricePromotion = holder.getTextView(viewId);
        mPricePromotion.setText(price);
        TextPaint tp = mPricePromotion.getPaint();
        tp.setFakeBoldText(true);
        if (strickThru) {
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * True when any order has a non-empty product id equal to the product's id. A null or empty
     * order list, or an empty product id, gives false.
     */
    private boolean isOrdered(Product product) {
        if (DeviceUtils.isListNotEmpty(orders)) {
            for (int i = 0; i < orders.size(); ++i) {
                if (TextUtils.isEmpty(orders.get(i).getProductId())
                        || TextUtils.isEmpty(product.getProductId()))
                    continue;
                if (orders.get(i).getProductId().equals(product.getProductId())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the name of the first order whose content and free levels are both 3, or null when
     * there is no such order or no orders at all.
     */
    private String getFreeOrderName() {
        if (DeviceUtils.isListNotEmpty(orders)) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getContentLevel() == 3 && orders.get(i).getFreeLevel() == 3) {
                    return orders.get(i).getName();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The reference is stored and the collected privilege ids are cleared. Nothing is redrawn
     * here, so the caller has to refresh the list for the rows to change.
     */
    public void setOrders(List<UserOrderRecord> orders) {
        this.orders = orders;
        this.privilegeIds.clear();
    }

    /**
     * Appends without clearing or deduplicating, so repeat calls with the same list double the
     * entries; null or empty input is ignored.
     */
    public void addPrivileges(ArrayList<Privilege> privileges) {
        if (DeviceUtils.isListNotEmpty(privileges)) {
            this.privileges.addAll(privileges);
        }
    }
}
