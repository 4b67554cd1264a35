/*
 * Sends one SNTP client request over UDP and derives a server-corrected time from the four NTP
 * timestamps. requestTime reuses one 48-byte buffer for request and reply, then stores the
 * corrected time, a monotonic receive instant and the round-trip delay for the getters. The fields
 * change only on success; any failure returns false.
 */
package com.dalsaria.metrics;

import com.unicom.common.utils.DateUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {
	private static final int packetSize = 48;
	private static final int ntpPort = 123;
	private static final int ntpMode = 3;
	private static final int ntpVersion = 3;
	private static final long ntpEpochOffset = 2208988800L;
	private static final int originateOffset = 24;
	private static final int receiveOffset = 32;
	private static final int transmitOffset = 40;

    private long ntpTime;
    private long nanoReceiveTime;
    private long roundTripDelay;
    
    public boolean requestTime(String ntpServer, int timeout) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(ntpServer);
            byte[] buffer = new byte[packetSize];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, ntpPort);

            // 3 | (3 << 3) = 27: mode 3 (client) in the low three bits, version 3 in the next
            // three.
            buffer[0] = ntpMode | (ntpVersion << 3);

            long requestTicks = DateUtils.currentTimeMillis();
            // Elapsed time uses System.nanoTime in microseconds, so request wall time plus
            // elapsed/1000 gives the response time in ms without a second wall-clock read.
            long requestTime = System.nanoTime()/1000;
            writeTimestamp(buffer, transmitOffset, requestTicks);
            socket.send(request);
            
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.nanoTime()/1000;
            long responseTicks = requestTicks + (responseTime - requestTime) / 1000;
            socket.close();

            long originateTime = readTimestamp(buffer, originateOffset);
            long receiveTime = readTimestamp(buffer, receiveOffset) ;
            long transmitTime = readTimestamp(buffer, transmitOffset);

            // Offset ((T2 - T1) + (T3 - T4)) / 2 is added to the local response time T4: T1=1000,
            // T2=1600, T3=1610, T4=1030 gives an offset of 590 and ntpTime 1620.
            this.ntpTime = (receiveTime - originateTime + (transmitTime - responseTicks)) / 2 + responseTicks;
            this.nanoReceiveTime = responseTime;
            // Elapsed time in ms minus the time the server held the packet: 30 ms elapsed with T3
            // - T2 = 10 gives 20.
            this.roundTripDelay = (responseTime - requestTime) / 1000 - (transmitTime - receiveTime);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    public long getNtpTime() {
        return ntpTime;
    }
    
    public long getNanoReceiveTime() {
        return nanoReceiveTime;
    }
    
    public long getRoundTripDelay() {
        return roundTripDelay;
    }
    
    private long readUnsignedInt(byte[] buffer, int offset) {
        int b1 = (int)buffer[offset];
        int b2 = (int)buffer[offset+1];
        int b3 = (int)buffer[offset+2];
        int b4 = (int)buffer[offset+3];
        
        // Java bytes are signed; a negative byte is mapped to 128..255, so -1 becomes 127 + 128 =
        // 255, before the four bytes are combined big-endian.
        if ((b1 & 0x80) == 0x80)
            b1 = (b1 & 0x7F) + 0x80;
        
        if ((b2 & 0x80) == 0x80)
            b2 = (b2 & 0x7F) + 0x80;
        
        if ((b3 & 0x80) == 0x80)
            b3 = (b3 & 0x7F) + 0x80;
        
        if ((b4 & 0x80) == 0x80)
            b4 = (b4 & 0x7F) + 0x80;
        
        return (long)b4 + ((long)b3 << 8) + ((long)b2 << 16) + ((long)b1 << 24);
    }
    
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // NTP seconds count from 1900, so subtracting 2208988800 gives Unix seconds; the 32-bit
        // fraction scales to ms, with 0x80000000 giving 500.
        return ((seconds - ntpEpochOffset) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimestamp(byte[] buffer, int offset, long ticks) {
        long seconds = ticks / 1000;
        long milliseconds = ticks - seconds * 1000;
        seconds += ntpEpochOffset;
        // Inverse of readTimestamp: 1500 ms gives 1 s plus 500 ms, so fraction = 500 × 2^32 / 1000
        // = 0x80000000.
        long fraction = ((milliseconds * 0x100000000L) / 1000L);

        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);
        
        // The lowest fraction byte gets a random value instead of the computed one.
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }
}
