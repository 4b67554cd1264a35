/*
 * Shows a bottom-anchored dialog that starts in a searching panel and switches to a device list
 * once showDevices receives a non-null list of UPnP Device objects. setSearching switches that
 * panel between a spinner and a no-result message with a retry button. The dialog does not act on
 * taps on a row, the cancel and retry buttons or the two mode labels; it forwards them to the
 * DevicePickerListener set with setListener. The inner DeviceAdapter renders each device's name
 * and icon. It shows a check mark on the device whose UUID equals selectedUuid, a field that the
 * dialog and the adapter share.
 */
package com.unicom.common.screencontroler.iqiyi;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iqiyi.android.dlna.sdk.DeviceName;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * 设备选择弹窗
 */
public class DevicePickerDialog extends Dialog implements AdapterView.OnItemClickListener {
    private MyListView deviceListView;
    private Button cancelButton;
    private DeviceAdapter adapter;
    private View searchingView;
    private ProgressBar searchProgress;
    private Button retryButton;
    private TextView searchTipsView;
    private List<Device> devices;
    private Context context;
    /**
     * UUID of the device to mark as chosen; written by setSelectedUuid and
     * DeviceAdapter.updateDevices, and read in DeviceAdapter.getView.
     */
    private String selectedUuid = "";
    private DevicePickerListener listener;
    private View contentView;
    private TextView urlTipView;
    private TextView mirrorTipView;

    public void setSelectedUuid(String selectedUuid) {
        this.selectedUuid = selectedUuid;
    }

    public DevicePickerDialog(Context context) {
        super(context, R.style.activity_default_bottom_dialog);
        // The layout must be set before initViews, because findViewById resolves against it.
        setContentView(R.layout.z_common_tv_guo_device_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Anchored to the bottom of the screen, with window animations taken from the
        // dialog_from_bottom_anim style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_from_bottom_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        this.context = context;
        initViews();
    }

    private void initViews() {
        deviceListView = (MyListView) findViewById(R.id.lvTvguoDevices);
        urlTipView = (TextView) findViewById(R.id.show_screen_url_tv);
        mirrorTipView = (TextView) findViewById(R.id.show_screen_mirror_tv);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        searchingView = findViewById(R.id.device_searching_lin);
        contentView = findViewById(R.id.scrollView);
        searchProgress = (ProgressBar) findViewById(R.id.device_searching_loading_progress);
        retryButton = (Button) findViewById(R.id.device_searching_loading_try_btn);
        searchTipsView = (TextView) findViewById(R.id.device_searching_loading_tips);
        // Initial state: the searching panel is shown and the device list stays hidden until
        // showDevices gets a list.
        searchingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        deviceListView.setOnItemClickListener(this);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        urlTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two mode labels act as a toggle: the tapped one turns green, the other gray,
                // and onModelChange receives true only for the mirror label.
                urlTipView.setTextColor(context.getResources().getColor(R.color.tv_guo_dark_greed));
                mirrorTipView.setTextColor(context.getResources().getColor(R.color.tv_guo_dark_gray));
                if (listener != null) {
                    listener.onModelChange(false);
                }
            }
        });

        mirrorTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModelChange(true);
                }
                mirrorTipView.setTextColor(context.getResources().getColor(R.color.tv_guo_dark_greed));
                urlTipView.setTextColor(context.getResources().getColor(R.color.tv_guo_dark_gray));
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTryAgain();
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is left to the listener; the dialog itself does not update selectedUuid or the
        // check marks.
        if (null != listener) {
            listener.onItemClick(parent, view, position, id);
        }
    }


    /**
     * 展示设备列表
     */
    public void showDevices(List<Device> devices) {
        this.devices = devices;
        // A null list or a null context keeps the searching panel and switches it to the no-result
        // state with the retry button.
        if (null == context || null == this.devices) {
            setSearching(false);
            return;
        } else {
            // A non-null list, even an empty one, hides the search panel and shows the list, which
            // then has zero or more rows.
            contentView.setVisibility(View.VISIBLE);
            searchingView.setVisibility(View.GONE);
            // Each call builds a fresh adapter over the given list, and updateDevices relies on
            // this adapter existing.
            adapter = new DeviceAdapter(context, this.devices);
            deviceListView.setAdapter(adapter);
            // Once devices are shown, tapping outside no longer closes the dialog.
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 是否正在搜索
     *
     * @param isSearching
     */
    public void setSearching(boolean isSearching) {
        // Only the searching panel's content changes here; showDevices decides which panel is
        // visible.
        if (isSearching) {
            searchProgress.setVisibility(View.VISIBLE);
            searchTipsView.setText(context.getString(R.string.control_screen_search));
            retryButton.setVisibility(View.GONE);
        } else {
            searchProgress.setVisibility(View.GONE);
            searchTipsView.setText(context.getString(R.string.control_screen_search_no));
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设备列表更新
     *
     * @param devices
     * @param uuid
     */
    public void updateDevices(List<Device> devices, String uuid) {
        this.devices = devices;
        // Works only after showDevices has created the adapter; the dialog and the adapter then
        // share the new list, and uuid becomes the checked device.
        adapter.updateDevices(this.devices, uuid);
        adapter.notifyDataSetChanged();
    }

    public void setListener(DevicePickerListener listener) {
        this.listener = listener;
    }

    public interface DevicePickerListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onCancel();

        void onTryAgain();

        void onModelChange(boolean isYuanShiMode);
    }

    /**
     * Non-static so that it can read and write the dialog's selectedUuid and context.
     */
    public class DeviceAdapter extends BaseAdapter {
        public final int STATUS_0 = 0;
        public final int STATUS_1 = 1;
        public final int STATUS_2 = 2;
        public final int STATUS_3 = 3;
        public final int STATUS_4 = 4;
        public final int TYPE_0 = 0;
        public final int TYPE_1 = 1;
        public final int TYPE_2 = 2;
        public final int TYPE_3 = 3;
        public final int TYPE_101 = 101;

        private LayoutInflater inflater;
        private List<Device> devices;

        public DeviceAdapter(Context context, List<Device> devices) {
            inflater = LayoutInflater.from(context);
            this.devices = devices;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, while getItem has no such guard.
            return null == devices ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void updateDevices(List<Device> devices, String uuid) {
            this.devices = devices;
            selectedUuid = uuid;
        }

        public void clear(){
            // Empties the list object itself, which is the same object the dialog's devices field
            // and the caller hold.
            devices.clear();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DeviceViewHolder holder;
            // New rows get a DeviceViewHolder in their tag and recycled rows reuse it, so the view
            // lookups run once per inflated row.
            if (null == convertView) {
                holder = new DeviceViewHolder();
                convertView = inflater.inflate(R.layout.z_common_tv_guo_device_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.iconView = (ImageView) convertView.findViewById(R.id.ivLogo);
                holder.checkView = (ImageView) convertView.findViewById(R.id.ivChooseIcon);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItemView);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) convertView.getTag();
            }
            if (null != devices) {
                Device device = devices.get(position);
                if (null != device) {
                    // 电视名称
                    String deviceName = device.getFriendlyName();
                    holder.nameView.setText(deviceName);
                    // uuid
                    String uuid = device.getUUID();
                    // Icon sources are tried in order: the device's icon URL if it starts with
                    // http (which also matches https), then the smallest icon's URL under the same
                    // test, then a bundled drawable picked from the device version.
                    if (!TextUtils.isEmpty(device.getIconUrl()) && device.getIconUrl().startsWith("http")) {
                        ImageLoader.getInstance().loadImageView(context, device.getIconUrl(), holder.iconView, 1,1, false);
                    } else if (device.getSmallestIcon() != null && !TextUtils.isEmpty(device.getSmallestIcon().getURL()) && device.getSmallestIcon().getURL().startsWith("http")) {
                        ImageLoader.getInstance().loadImageView(context, device.getSmallestIcon().getURL(), holder.iconView, 1,1, false);
                    } else {
                        int deviceVersion = device.getQiyiDeviceVersion();
                        holder.iconView.setImageResource(getIconRes(deviceVersion));
                    }
                    // 是否是当前选择的设备
                    if (null != selectedUuid && selectedUuid.equals(uuid)) {
                        // INVISIBLE rather than GONE keeps the check mark's space in the row
                        // layout whether it is shown or not.
                        holder.checkView.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }

        private int getIconRes(int deviceVersion) {
            // Maps the version to a drawable: DeviceName.IQIYI_DONGLE_V2, 3 and 0 each have their
            // own icon, and any other value, e.g. 5, falls back to the same icon as 3.
            if (deviceVersion == DeviceName.IQIYI_DONGLE_V2) {
                return R.drawable.tv_guo_ic_small_tvguo_two3;
            } else if (deviceVersion == 3) {
                return R.drawable.tv_guo_ic_small_tvguo_three3;
            } else if (deviceVersion == 0) {
                return R.drawable.tv_guo_ic_tvapp_logo3;
            }
            return R.drawable.tv_guo_ic_small_tvguo_three3;
        }

        /*
         * device holder
         */
        public class DeviceViewHolder {
            TextView nameView;
            ImageView iconView;
            ImageView checkView;
            LinearLayout itemLayout;
        }
    }

}
