/*
 * Dialog anchored to the bottom of the window that lists cast devices and reports the one the user
 * taps. The caller passes a list to setDevices, which builds the adapter and calls
 * refreshSelectionState. That method re-marks the previously chosen device by comparing
 * selectedDeviceName with a type-dependent name on each item, and switches between a searching
 * view and the list. onItemClick forwards the tapped device to OnDeviceClickListener, remembers
 * its name for the next refresh and dismisses the dialog. The enabled flag on each CastDevice is
 * the shared state the adapter reads to show the check icon.
 */
package com.unicom.common.screencontroler;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iqiyi.android.dlna.sdk.DeviceName;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class ScreenControlDialog extends Dialog implements AdapterView.OnItemClickListener {

    private OnDeviceClickListener deviceClickListener;
    private View searchingView;
    private ListView deviceListView;
    /**
     * The same list reference is handed to the adapter, so setEnabled calls made here change what
     * the adapter draws after notifyDataSetChanged.
     */
    private List<CastDevice> devices;    //设备集合
    private DeviceListAdapter adapter;
    private Button cancelButton;
    private Context context;
    /**
     * Kept across setDevices calls, so a device picked earlier is checked again when a new list
     * holds an item with the same name; null until the first tap.
     */
    private String selectedDeviceName;    //上一次选择的设备名

    public ScreenControlDialog(@NonNull Context context) {
        super(context, R2.Style.activity_default_bottom_dialog);
        setContentView(R2.Layout.z_common_tv_screen_controler_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R2.Style.dialog_from_bottom_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);
        this.context = context;
        initViews();
    }

    private void initViews() {
        searchingView = findViewById(R2.Id.control_device_searching_lin);
        deviceListView = (ListView) findViewById(R2.Id.control_devices_lv);
        cancelButton = (Button) findViewById(R2.Id.control_btn_cancel_iv);
        // The dialog starts in the searching state until setDevices supplies a non-empty list.
        searchingView.setVisibility(View.VISIBLE);
        deviceListView.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deviceListView.setOnItemClickListener(this);
    }

    public void setDevices(List<CastDevice> devices) {
        this.devices = devices;
        // A new adapter is built for each list, and its constructor enables the first item.
        // refreshSelectionState then clears every flag, so only items matching selectedDeviceName
        // end up checked.
        adapter = new DeviceListAdapter(context, this.devices);
        deviceListView.setAdapter(adapter);
        refreshSelectionState();
    }

    public void refreshSelectionState() {
        // A null or empty list shows the searching view and lets outside touches cancel. A
        // non-empty list shows the list, and touches outside no longer cancel the dialog.
        if (DeviceUtils.isListNotEmpty(devices)) {
            //判断上一次选中的设备是否还在集合中，若存在则标注去
            for (int i = 0; i < devices.size(); i++) {
                // Each item is cleared first and re-enabled only on a name match, so with no
                // stored name nothing is checked.
                devices.get(i).setEnabled(false);

                // The try sits inside the loop, so an exception on one item, such as a missing
                // nested device, skips only that item.
                try {
                    if (!TextUtils.isEmpty(selectedDeviceName)) {
                        // The compared name depends on type: UPnP devices use getDeviceName,
                        // prefixed with "" so a null becomes "null"; TYPE_HPPLAY_DEVICE uses the
                        // link name; the placeholder and scan entries use their title. These are
                        // the same fields onItemClick stores.
                        switch (devices.get(i).getType()) {
                            case CastDevice.TYPE_IQIYI_DEVICE://upnp设备
                                if (selectedDeviceName.equals("" + devices.get(i).getUpnpDevice().getDeviceName())) {
                                    devices.get(i).setEnabled(true);
                                }
                                break;
                            case CastDevice.TYPE_HPPLAY_DEVICE://hpplay投屏设备
                                if (selectedDeviceName.equals(devices.get(i).getHpplayDevice().getHpplayLinkName())) {
                                    devices.get(i).setEnabled(true);
                                }
                                break;
                            case CastDevice.TYPE_IQIYI_NONE:
                            case CastDevice.TYPE_HPPLAY_NONE:
                            case CastDevice.TYPE_SCAN:
                                if (selectedDeviceName.equals(devices.get(i).getTitle())) {
                                    devices.get(i).setEnabled(true);
                                }
                                break;
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            setCanceledOnTouchOutside(false);
            searchingView.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
        } else {
            setCanceledOnTouchOutside(true);
            searchingView.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
        }

        // adapter is null if this runs before setDevices.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the current list.
        if (DeviceUtils.isListNotEmpty(devices) && devices.size() > position) {
            if (deviceClickListener != null) {
                // The listener runs before the flags and stored name change, so it sees the
                // device's earlier enabled state.
                deviceClickListener.onClick(devices.get(position));
            }

            //修改状态
            for (int i = 0; i < devices.size(); i++) {
                devices.get(i).setEnabled(false);
            }
            devices.get(position).setEnabled(true);
            try {
                // Stores the same type-dependent name that refreshSelectionState compares, so the
                // choice can be found in a later list; an exception keeps the previous name.
                switch (devices.get(position).getType()) {
                    case CastDevice.TYPE_IQIYI_DEVICE://upnp设备
                        selectedDeviceName = "" + devices.get(position).getUpnpDevice().getDeviceName();
                        break;
                    case CastDevice.TYPE_HPPLAY_DEVICE://hpplay投屏设备
                        selectedDeviceName = devices.get(position).getHpplayDevice().getHpplayLinkName();
                        break;
                    case CastDevice.TYPE_IQIYI_NONE:
                    case CastDevice.TYPE_HPPLAY_NONE:
                    case CastDevice.TYPE_SCAN:
                        selectedDeviceName = devices.get(position).getTitle();
                        break;
                }
            } catch (Exception ignore) {
            }
            // adapter is non-null here because devices is only assigned in setDevices, which also
            // creates the adapter.
            adapter.notifyDataSetChanged();

            // Any exception from dismiss is ignored; the selection has already been recorded.
            try {
                dismiss();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Draws CastDevice rows, filling the title and icon by device type and showing the check icon
     * on enabled items.
     */
    private class DeviceListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        public final int defaultValue = 0;
        public final int limitValue = 3;
        private List<CastDevice> items;

        /**
         * Enables the first item as a default selection when the list is non-empty.
         */
        public DeviceListAdapter(Context context, List<CastDevice> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            if (DeviceUtils.isListNotEmpty(items)) {
                items.get(0).setEnabled(true);
            }
        }

        public void setItems(List<CastDevice> items) {
            this.items = items;
        }

        /**
         * Clears the list object itself, which is the dialog's devices list when the adapter was
         * built by setDevices.
         */
        public void clearItems() {
            items.clear();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the item layout's root layout params are not
                // applied.
                convertView = inflater.inflate(R2.Layout.z_common_tv_guo_device_item, null);
                holder.titleView = (TextView) convertView.findViewById(R2.Id.tvTitle);
                holder.logoView = (ImageView) convertView.findViewById(R2.Id.ivLogo);
                holder.checkIcon = (ImageView) convertView.findViewById(R2.Id.ivChooseIcon);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R2.Id.llItemView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (items != null) {
                CastDevice deviceItem = items.get(position);
                if (deviceItem != null) {
                    // The UPnP and TYPE_HPPLAY_DEVICE branches always set the title, using an
                    // empty string when no name is available.
                    switch (deviceItem.getType()) {
                        case CastDevice.TYPE_IQIYI_DEVICE://upnp设备
                            if (!TextUtils.isEmpty(deviceItem.getUpnpDevice().getFriendlyName())) {
                                holder.titleView.setText(deviceItem.getUpnpDevice().getFriendlyName());
                            } else {
                                holder.titleView.setText("");
                            }

                            // Icon sources are tried in order: the device icon URL if it starts
                            // with http, then the smallest icon's URL by the same rule, then the
                            // item's drawable resource; otherwise the image is cleared. For
                            // example, a relative icon path falls through to the next source.
                            if (!TextUtils.isEmpty(deviceItem.getUpnpDevice().getIconUrl()) && deviceItem.getUpnpDevice().getIconUrl().startsWith("http")) {
                                ImageLoader.getInstance().loadImageView(context, deviceItem.getUpnpDevice().getIconUrl(), holder.logoView, 1, 1, false);
                            } else if (deviceItem.getUpnpDevice().getSmallestIcon() != null && !TextUtils.isEmpty(deviceItem.getUpnpDevice().getSmallestIcon().getURL()) && deviceItem.getUpnpDevice().getSmallestIcon().getURL().startsWith("http")) {
                                ImageLoader.getInstance().loadImageView(context, deviceItem.getUpnpDevice().getSmallestIcon().getURL(), holder.logoView, 1, 1, false);
                            } else if (deviceItem.getIconRes() > 0) {
                                holder.logoView.setImageResource(deviceItem.getIconRes());
                            } else {
                                holder.logoView.setImageDrawable(null);
                            }
                            break;
                        case CastDevice.TYPE_HPPLAY_DEVICE://hpplay投屏设备
                            if (!TextUtils.isEmpty(deviceItem.getHpplayDevice().getHpplayLinkName())) {
                                holder.titleView.setText(deviceItem.getHpplayDevice().getHpplayLinkName());
                            } else {
                                holder.titleView.setText("");
                            }
                            if (deviceItem.getIconRes() > 0) {
                                holder.logoView.setImageResource(deviceItem.getIconRes());
                            }
                            break;
                        case CastDevice.TYPE_IQIYI_NONE:
                            if (!TextUtils.isEmpty(deviceItem.getTitle())) {
                                holder.titleView.setText(deviceItem.getTitle());
                            }
                            if (deviceItem.getIconRes() > 0) {
                                holder.logoView.setImageResource(deviceItem.getIconRes());
                            }
                            break;
                        case CastDevice.TYPE_HPPLAY_NONE:
                            if (!TextUtils.isEmpty(deviceItem.getTitle())) {
                                holder.titleView.setText(deviceItem.getTitle());
                            }
                            if (deviceItem.getIconRes() > 0) {
                                holder.logoView.setImageResource(deviceItem.getIconRes());
                            }
                            break;
                        case CastDevice.TYPE_SCAN:
                            if (!TextUtils.isEmpty(deviceItem.getTitle())) {
                                holder.titleView.setText(deviceItem.getTitle());
                            }
                            if (deviceItem.getIconRes() > 0) {
                                holder.logoView.setImageResource(deviceItem.getIconRes());
                            }
                            break;
                    }
                    // The check icon is hidden with INVISIBLE rather than GONE, so the row keeps
                    // its space when the selection moves.
                    if (deviceItem.isEnabled()) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }

        private int getDeviceIconRes(int type) {
            int deviceIconRes;
            if (type == DeviceName.IQIYI_DONGLE_V2) {
                deviceIconRes = R2.Drawable2.tv_guo_ic_small_tvguo_two3;
            } else if (type == 3) {
                deviceIconRes = R2.Drawable2.tv_guo_ic_small_tvguo_three3;
            } else if (type == 0) {
                deviceIconRes = R2.Drawable2.tv_guo_ic_tvapp_logo3;
            } else {
                deviceIconRes = R2.Drawable2.tv_guo_ic_small_tvguo_three3;
            }
            return deviceIconRes;
        }

        /**
         * Caches the row's child views in the convertView tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView titleView;      //标题
            ImageView logoView;      //logo图标
            ImageView checkIcon;         //选中图标
            LinearLayout itemLayout;  //item布局
        }
    }

    /**
     * Receives the tapped CastDevice from onItemClick.
     */
    public interface OnDeviceClickListener {
        void onClick(CastDevice item);
    }

    /**
     * A null listener means taps still select and dismiss without notifying anyone.
     */
    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.deviceClickListener = listener;
    }

}
