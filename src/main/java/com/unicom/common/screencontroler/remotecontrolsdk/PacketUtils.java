/*
 * Static helpers that convert between ints, floats, hex text and big-endian byte arrays, and
 * compute a one-byte additive checksum, for the fixed-layout UDP packets that ScreenControlClient
 * builds and reads. The methods share no state, and bytesToInt relies on bytesToHex. The checksum
 * adds every byte except the last, so callers must leave that final slot for the result before
 * calling it.
 */
package com.unicom.common.screencontroler.remotecontrolsdk;

import java.nio.ByteBuffer;

public class PacketUtils {
    /**
     * 十六进制的字符串格式内容转换成byte数组
     *
     * @param hexStr 16进制字符串
     * @return byte
     */
    public static byte[] hexToBytes(String hexStr) {
        byte[] bytes = null;
        // An empty string returns null, not an empty array.
        if (hexStr.length() < 1) {
            return null;
        } else {
            int byteBuffer;
            bytes = new byte[hexStr.length() / 2];
            for (int i = 0; i < hexStr.length() / 2; i++) {
                // Each pair of hex digits becomes one byte, high digit times 16 plus low digit;
                // e.g. "7e" gives 7*16+14 = 126. With an odd length the last digit is never read,
                // because the length is halved.
                byteBuffer = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16) * 16
                        + Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
                bytes[i] = (byte) byteBuffer;
            }
        }

        return bytes;

    }

    /**
     * 字节数组转字符串
     */
    public static String bytesToHex(byte[] bytes) {

        StringBuilder stringBuffer = new StringBuilder("");

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" instead of a sign-extended int; values below 0x10 get a leading zero so every
            // byte takes exactly two characters.
            int val = ((int) bytes[i]) & 0xff;
            if (val < 0x10) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(val));
        }
        return stringBuffer.toString().toLowerCase().trim();
    }

    /**
     * int转byte数组
     *
     * @param n
     * @return byte[]
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Big-endian order: i=0 takes the top byte (shift 24) and i=3 the lowest; e.g. 258
            // gives 00 00 01 02.
            b[i] = (byte) (n >>> (24 - i * 8));
        }
        return b;
    }
    /**
     * byte[]数组转int
     *
     * @return int
     */
    public static int bytesToInt(byte[] b) {
        b.toString();
        // The bytes are parsed as a long so that a top bit such as ff ff ff ff still parses, and
        // the int cast turns it back into -1. An empty array gives an empty hex string, and
        // parsing that throws NumberFormatException.
        return (int) Long.parseLong(bytesToHex(b), 16);
    }

    /**
     * Left-pads the hex form of n with zeros to len*2 characters, len being a byte count; e.g.
     * n=26, len=2 gives "001a". A hex string that is already longer is returned as is.
     */
    public static String padHex(int n,int len){
        String hex=(Integer.toHexString(n));
        for (int i = hex.length(); i < len*2; i++) {
            hex="0"+hex;
        }
        return hex;
    }

    public static byte[] floatToBytes(float v) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byte[] b = new byte[4];
        // The float view has its own position, so the backing buffer stays at position 0 and get
        // copies all four IEEE 754 bytes in big-endian order.
        byteBuffer.asFloatBuffer().put(v);
        byteBuffer.get(b);
        return b;
    }
    public static int readInt(byte[] buffer, int index) {
        // Reads four bytes from index as a big-endian int. Each shifted byte is masked because the
        // int cast sign-extends negative bytes. index+3 must be inside the array.
        return (((int) buffer[index] << 24) & 0xFF000000)
                | (((int) buffer[index + 1] << 16) & 0x00FF0000)
                | (((int) buffer[index + 2] << 8) & 0x0000FF00)
                | (((int) buffer[index + 3] << 0) & 0x000000FF);
    }

    public static byte  checksum(byte[] data) {

        byte[] Sum={0x00};
        // The sum wraps modulo 256 and skips the last element, the slot reserved for this result;
        // arrays of length 0 or 1 give 0.
        for(int i=0;i<(data.length-1);i++){
            Sum[0] += data[i];
        }
        System.out.println("校验结果："+PacketUtils.bytesToHex(Sum));

        return Sum[0];
    }

    /**
     * Same layout as intToBytes; e.g. 5 gives 00 00 00 05.
     */
    public static byte[] intToBigEndianBytes(int value) {
        return new byte[] {
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)
        };
    }

    /**
     * Puts value in the last of four bytes and zeroes the rest, which is the big-endian form of
     * the unsigned byte; e.g. 0x1b gives 00 00 00 1b.
     */
    public static byte[] byteToPaddedBytes(byte value) {
        byte[] result = new byte[4];
        for (int i = 0; i < result.length; i++) {
            if (i < 3) {
                result[i] = 0x00;
            } else {
                result[i] = value;
            }
        }
        return result;
    }
}
