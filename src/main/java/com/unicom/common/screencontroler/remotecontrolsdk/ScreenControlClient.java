/*
 * Builds remote-control packets, sends them over UDP to port 8888 on a background thread, and
 * passes any reply to a registered listener on the UI thread. Every packet holds 2 version bytes,
 * 4 random sync bytes, a 32-byte zero-padded device id, one command byte, a 4-byte big-endian
 * payload length, the payload, and a trailing checksum byte. Discovery goes to the broadcast
 * address, and the first reply sets deviceIp. Every other send needs deviceIp already set; if it
 * is empty, a dialog offers to run discovery instead. The context is cast to Activity wherever
 * work is posted to the UI thread.
 */
package com.unicom.common.screencontroler.remotecontrolsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class ScreenControlClient {
    /**
     * These values only select the payload and the send path in sendCommand. The command byte on
     * the wire comes from the separate index argument. COMMAND_PAYLOAD has no case in sendCommand,
     * so there it is sent with an empty payload.
     */
    public static final int COMMAND_DISCOVER = 1;
    public static final int COMMAND_KEY_1B = 2;
    public static final int COMMAND_KEY_66 = 3;
    public static final int COMMAND_KEY_08 = 4;
    public static final int COMMAND_KEY_48 = 5;
    public static final int COMMAND_KEY_0D = 6;
    public static final int COMMAND_KEY_57 = 7;
    public static final int COMMAND_KEY_53 = 8;
    public static final int COMMAND_KEY_41 = 9;
    public static final int COMMAND_KEY_44 = 10;
    public static final int COMMAND_KEY_2D = 11;
    public static final int COMMAND_KEY_3D = 12;
    public static final int COMMAND_PAYLOAD = 13;
    private final String logTag = ScreenControlClient.class.getSimpleName();
    /**
     * Destination port for both unicast and broadcast sends.
     */
    private static final int PORT = 8888;
    /**
     * Target of every non-discovery send. It is set by the first reply to a discovery broadcast
     * and checked by send, which will not send while it is empty.
     */
    public  String deviceIp;
    private static final String BROADCAST_ADDRESS = "255.255.255.255";
    private Context context;
    /**
     * Holds only the most recently started thread; earlier threads keep running on their own.
     */
    private SendThread sender;
    private ReceiveListener receiveListener;

    public ScreenControlClient(Context context) {
        this.context = context;
    }

    /**
     * 发送命令
     *
     * @param commandType 命令类型
     * @param index       命令项
     */
    public void sendCommand(int commandType, byte index) {
        // The version marker starts every packet. A new Random on each call gives each packet
        // fresh sync bytes.
        byte[] VERSION = new byte[]{0x7e, 0x23};
        byte[] sync = new byte[4];
        new Random().nextBytes(sync);
        byte[] terminalSerial = new byte[32];
        byte[] tmpTerminalSerial = DeviceUtils.getDeviceId(context).getBytes();
        // The device id bytes are copied into a fixed 32-byte field: longer ids are cut at 32
        // bytes and shorter ones are padded with zeros.
        for (int i = 0; i < terminalSerial.length; i++) {
            if (tmpTerminalSerial.length > i) {
                terminalSerial[i] = tmpTerminalSerial[i];
            } else {
                terminalSerial[i] = 0x00;
            }
        }
        byte[] payload=null;
        // Discovery carries the int 1 as a 4-byte big-endian payload, and each key command carries
        // its key code in the last of four bytes. Any other type, COMMAND_PAYLOAD included, leaves
        // payload null.
        switch (commandType) {
            case COMMAND_DISCOVER:
                payload =  PacketUtils.intToBigEndianBytes(0x00000001);
                break;
            case COMMAND_KEY_1B:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x1b);
                break;
            case COMMAND_KEY_66:
                payload = PacketUtils.byteToPaddedBytes((byte)0x66);
                break;
            case COMMAND_KEY_08:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x08);
                break;
            case COMMAND_KEY_48:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x48);
                break;
            case COMMAND_KEY_0D:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x0d);
                break;
            case COMMAND_KEY_57:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x57);
                break;
            case COMMAND_KEY_53:
                payload = PacketUtils.byteToPaddedBytes((byte)0x53);
                break;
            case COMMAND_KEY_41:
                payload = PacketUtils.byteToPaddedBytes( (byte)0x41);
                break;
            case COMMAND_KEY_44:
                payload = PacketUtils.byteToPaddedBytes((byte)0x44);
                break;
            case COMMAND_KEY_2D:
                payload = PacketUtils.byteToPaddedBytes((byte)0x2d);
                break;
            case COMMAND_KEY_3D:
                payload =  PacketUtils.byteToPaddedBytes((byte)0x3d);
                break;
            default:
                break;
        }
        byte[] extras;

        // The length field counts payload bytes only: 4 for every case above, 0 when payload is
        // null.
        if (payload == null) {
            extras= PacketUtils.intToBigEndianBytes(0);
        } else {
            extras= PacketUtils.intToBigEndianBytes(payload.length);
        }

        byte[] verification;
        int len =0;
        // Size = 2 version + 4 sync + 32 serial + 1 command + 4 length + payload + 1 checksum, so
        // a packet without payload is 44 bytes and a key or discovery packet is 48.
        if (payload == null) {
            len= VERSION.length+sync.length+terminalSerial.length + 1+ extras.length + 1;
        } else {
            len=VERSION.length+sync.length+terminalSerial.length + 1 +payload.length + extras.length + 1 ;
        }
        verification=new byte[len];

        int j=0;
        for(int i = 0;i < VERSION.length;i++){
            verification[j] = VERSION[i];
            j++;
        }
        for(int i = 0;i < sync.length;i++){
            verification[j] = sync[i];
            j++;
        }
        for(int i = 0;i < terminalSerial.length;i++){
            verification[j] = terminalSerial[i];
            j++;
        }
        // The byte written here is the caller's index, not commandType.
        byte[] commandTypeByte=new byte[1];
        commandTypeByte[0] = index;
        for(int i = 0;i < commandTypeByte.length ;i++){
            verification[j] = commandTypeByte[i];
            j++;
        }
        for(int i = 0;i < extras.length ;i++){
            verification[j] = extras[i];
            j++;
        }

        if (payload != null) {
            for(int i = 0;i < payload.length;i++){
                verification[j] = payload[i];
                j++;
            }
        }
        // j now points at the last slot, which is still zero. checksum skips that slot, so the sum
        // covers exactly the bytes written before it.
        verification[j] = PacketUtils.checksum(verification);

        LogUtil.error(logTag,"packet:"+PacketUtils.bytesToHex(verification));
        // Discovery is broadcast and does not need deviceIp; every other type is unicast to
        // deviceIp.
        if (commandType == COMMAND_DISCOVER) {
            //广播
            broadcast(verification);
        } else {
            //udp
            send(verification, commandType);
        }
    }

    /**
     * 发送命令
     *
     * @param commandType 命令类型
     * @param index       命令项
     * @param keyword     关键字
     */
    public void sendCommandWithPayload(int commandType, byte index, String keyword) {
        // Uses the same layout as sendCommand, but the payload is the caller's keyword text and
        // the packet is always unicast, so deviceIp must already be known.
        byte[] VERSION = new byte[]{0x7e, 0x23};
        byte[] sync = new byte[4];
        new Random().nextBytes(sync);
        byte[] terminalSerial = new byte[32];
        byte[] tmpTerminalSerial = DeviceUtils.getDeviceId(context).getBytes();
        for (int i = 0; i < terminalSerial.length; i++) {
            if (tmpTerminalSerial.length > i) {
                terminalSerial[i] = tmpTerminalSerial[i];
            } else {
                terminalSerial[i] = 0x00;
            }
        }

        // A null keyword throws NullPointerException here. The bytes use the platform default
        // charset, so the length field holds the byte count, not the character count.
        byte[] tmpKeyWorld = keyword.getBytes();
        byte[] extras;
        extras= PacketUtils.intToBigEndianBytes(tmpKeyWorld.length);

        byte[] verification=null;
        int len =0;
        if (tmpKeyWorld == null) {
            len=VERSION.length+sync.length+terminalSerial.length + 1+ extras.length + 1;
        } else {
            // E.g. a 5-byte keyword gives 2+4+32+1+4+5+1 = 49 bytes.
            len=VERSION.length+sync.length+terminalSerial.length + 1 +tmpKeyWorld.length + extras.length + 1 ;
        }
        verification=new byte[len];

        int j=0;
        for(int i = 0;i < VERSION.length;i++){
            verification[j] = VERSION[i];
            j++;
        }
        for(int i = 0;i < sync.length;i++){
            verification[j] = sync[i];
            j++;
        }
        for(int i = 0;i < terminalSerial.length;i++){
            verification[j] = terminalSerial[i];
            j++;
        }
        byte[] commandTypeByte=new byte[1];
        commandTypeByte[0] = index;
        for(int i = 0;i < commandTypeByte.length ;i++){
            verification[j] = commandTypeByte[i];
            j++;
        }
        for(int i = 0;i < extras.length ;i++){
            verification[j] = extras[i];
            j++;
        }

        if (tmpKeyWorld != null) {
            for(int i = 0;i <  tmpKeyWorld.length;i++){
                verification[j] = tmpKeyWorld[i];
                j++;
            }
        }
        verification[j] = PacketUtils.checksum(verification);

        LogUtil.error(logTag,"packet:"+PacketUtils.bytesToHex(verification));
        //udp
        send(verification, commandType);
    }

    /**
     * 发送命令
     */
    public void send(byte[] msg, int commandType) {
        // A null message is ignored. If no device is known, nothing is sent and the dialog lets
        // the user start discovery.
        if (msg != null) {
            if (!TextUtils.isEmpty(deviceIp)) {
                // Each call starts its own thread, so commands sent in quick succession can
                // overlap and their replies may reach the listener in any order.
                sender = new SendThread(deviceIp, msg, commandType);
                sender.start();
            } else {
                showConnectDialog();
            }
        }
    }

    /**
     * 广播
     */
    public void broadcast(byte[] msg) {
        // Sent whatever deviceIp holds; sendUdp then records whoever replies first.
        sender = new SendThread(BROADCAST_ADDRESS, msg, COMMAND_DISCOVER);
        sender.start();
    }

    /**
     * Runs on a SendThread. It sends one datagram and waits up to 3 seconds for one reply. It
     * returns the whole 512-byte receive buffer, not trimmed to the reply length, or null when not
     * on Wi-Fi, on timeout or on any error.
     */
    private byte[] sendUdp(String ip, byte[] msg) {
        byte[] result = null;
        // Without Wi-Fi nothing is sent. The toast is posted to the UI thread because this method
        // runs on a worker thread.
        if (!DeviceUtils.isUsingWifi(context)) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请连接wifi，再查找设备", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            DatagramSocket client = null;
            try {
                LogUtil.debug(logTag, "package:" + PacketUtils.bytesToHex(msg));
                // The socket binds to an ephemeral local port, and the reply must come back to
                // that port.
                client = new DatagramSocket();
                InetAddress addr = InetAddress.getByName(ip);
                int port = PORT;

                //向指定的ip主机的port端口的设备发送数据包
                byte data[] = msg;
                DatagramPacket pack = new DatagramPacket(data, data.length, addr, port);

                client.send(pack);

                //接收从服务器端发回的数据报文
                String revStr = "";
                byte replyData[] = new byte[512];
                DatagramPacket replyPacket = new DatagramPacket(replyData, replyData.length);
                // The timeout is set before receive, so a missing reply raises
                // SocketTimeoutException after 3 seconds instead of blocking the thread forever.
                client.setSoTimeout(3000); //阻塞3秒
                if (!BROADCAST_ADDRESS.equals(ip)) {
                    // For unicast a timeout reaches the outer catch, is logged, and null is
                    // returned.
                    client.receive(replyPacket);
                    revStr = replyPacket.getAddress().getHostAddress().toString() + ":"
                            + PacketUtils.bytesToHex(replyPacket.getData());
                    LogUtil.error(logTag, "Client UDP Receive:" + revStr);
                    return replyPacket.getData();
                } else {
                    try {
                        // Only the first reply to a broadcast is read, and its sender becomes
                        // deviceIp. If several devices answer, whichever arrives first wins.
                        client.receive(replyPacket);
                        revStr = replyPacket.getAddress().getHostAddress().toString() + ":"
                                + PacketUtils.bytesToHex(replyPacket.getData());
                        // Written from the worker thread; the posted dialog reads the field later
                        // on the UI thread.
                        this.deviceIp = replyPacket.getAddress().getHostAddress().toString();
                        LogUtil.error(logTag, "Client UDP Receive:" + revStr);
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showConnectSuccess(deviceIp);
                            }
                        });
                        return replyPacket.getData();
                    } catch (Exception e) {
                        // A broadcast timeout is caught here, so the method goes on to return
                        // null.
                        CrashLogger.getInstance().saveCatchLog(logTag, e);
                    }
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            } finally {
                // Runs even after a return inside try, so the socket is released on every path.
                if (client != null) {
                    client.close();
                }
            }
        }
        return result;
    }

    /**
     * Moves one destination and packet off the calling thread into sendUdp, then posts the result
     * back to the UI thread for the listener.
     */
    private class SendThread extends Thread {
        String host;
        byte[] data;
        int commandType;

        SendThread(String host, byte[] data, int commandType) {
            this.host = host;
            this.data = data;
            this.commandType = commandType;
        }

        @Override
        public void run() {
            final byte[] result = sendUdp(host, data);
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    // The listener is read when the posted runnable runs, not when the thread
                    // started. Null results (no Wi-Fi, timeout, error) are dropped without notice.
                    if (receiveListener != null && result != null) {
                        receiveListener.onReceive(result, commandType);
                    }
                }
            });
        }
    }

    public void showConnectDialog() {
        final AlertDialog2 dialog = new AlertDialog2(context.getString(R2.StringRes.play_video_tips_title),
                context.getString(R2.StringRes.control_not_connecting),
                context.getString(R2.StringRes.play_video_tips_ok), new String[]{context.getString(R2.StringRes.control_start_to_connect)},
                null, context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 starts discovery with command byte 0x01.
                if (position != -1) {
                    sendCommand(COMMAND_DISCOVER, (byte)0x01);
                }
            }
        });
        dialog.show();
    }

    /**
     * Called on the UI thread after a discovery reply; the found address is appended to the
     * success text.
     */
    private void showConnectSuccess(String tip) {
        final AlertDialog2 dialog = new AlertDialog2(context.getString(R2.StringRes.play_video_tips_title),
                context.getString(R2.StringRes.control_not_connect_success) + tip,
                context.getString(R2.StringRes.play_video_tips_ok), null,
                null, context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
            }
        });
        dialog.show();
    }

    public void setReceiveListener(ReceiveListener listener) {
        this.receiveListener = listener;
    }

    /**
     * Reads a packet in the same field order that sendCommand writes it and prints each field to
     * standard output. The extras are decoded as default-charset text, and the checksum byte is
     * printed but not checked.
     */
    public void dumpPacket(byte[] data) {
        int off=0;
        byte versionBytes[]=new byte[2];
        System.arraycopy(data , off, versionBytes, 0, versionBytes.length);
        off += versionBytes.length;
        System.out.println("version:"+new String(versionBytes));

        byte syncBytes[]=new byte[4];
        System.arraycopy(data , off, syncBytes, 0, syncBytes.length);
        off += syncBytes.length;
        System.out.println("sync:"+PacketUtils.bytesToHex(syncBytes));

        byte serialBytes[]=new byte[32];
        System.arraycopy(data , off, serialBytes, 0, serialBytes.length);
        off += serialBytes.length;
        System.out.println("terminalSerial:"+PacketUtils.bytesToHex(serialBytes));

        byte commandTypeBytes[]=new byte[1];
        System.arraycopy(data , off, commandTypeBytes, 0, commandTypeBytes.length);
        off += commandTypeBytes.length;
        System.out.println("commandType:"+PacketUtils.bytesToHex(commandTypeBytes));


        byte lengthBytes[]=new byte[4];
        System.arraycopy(data , off, lengthBytes, 0, lengthBytes.length);
        off += lengthBytes.length;
        // This decoded length decides how many payload bytes are copied; arraycopy throws if it
        // runs past the end of data.
        int extrasLength = PacketUtils.readInt(lengthBytes, 0);
        System.out.println("commandLength:"+extrasLength);

        byte bytes[]=new byte[extrasLength];
        System.arraycopy(data , off, bytes, 0, bytes.length);
        off += bytes.length;
        System.out.println("extras:"+new String(bytes));

        byte verificationBytes[]=new byte[1];
        System.arraycopy(data , off, verificationBytes, 0, verificationBytes.length);
        off += verificationBytes.length;
        System.out.println("verification:"+PacketUtils.bytesToHex(verificationBytes));

    }
    public byte[] getCommandType(byte[] data) {
        // Offset 38 = 2 version + 4 sync + 32 serial bytes, which is where the command byte sits.
        int off=38;
        byte commandTypeBytes[]=new byte[1];
        System.arraycopy(data , off, commandTypeBytes, 0, commandTypeBytes.length);
        System.out.println("commandType:"+PacketUtils.bytesToHex(commandTypeBytes));
        return commandTypeBytes;
    }

    public String getExtras(byte[] data) {

        // Offset 39 also skips the command byte and lands on the 4-byte length. A negative length
        // throws NegativeArraySizeException, and one that runs past the end of data makes
        // arraycopy throw.
        int off=39;
        byte lengthBytes[]=new byte[4];
        System.arraycopy(data , off, lengthBytes, 0, lengthBytes.length);
        off += lengthBytes.length;
        int extrasLength = PacketUtils.readInt(lengthBytes, 0);
        System.out.println("commandLength:"+extrasLength);

        byte bytes[]=new byte[extrasLength];
        System.arraycopy(data , off, bytes, 0, bytes.length);
        off += bytes.length;
        System.out.println("extras:"+new String(bytes));
        return  new String(bytes);
    }

    public void showCastSuccess() {
        final AlertDialog2 dialog = new AlertDialog2(context.getString(R2.StringRes.play_video_tips_title),
                "已经成功将影片投放到机顶盒子中",
                context.getString(R2.StringRes.play_video_tips_ok), null,
                null, context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
            }
        });
        dialog.show();
    }

    /**
     * The given text is appended to the failure message as its reason.
     */
    public void showCastFailure(String trim) {
        final AlertDialog2 dialog = new AlertDialog2(context.getString(R2.StringRes.play_video_tips_title),
            "投屏失败，错误原因："+trim,
            context.getString(R2.StringRes.play_video_tips_ok), null,
            null, context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
            }
        });
    dialog.show();
    }

    /**
     * Receives the raw reply buffer together with the commandType that produced it; SendThread
     * calls it only from a runnable posted to the UI thread.
     */
    public interface ReceiveListener {
        void onReceive(byte[] data, int commandType);
    }

}
