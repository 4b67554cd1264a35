/*
 * Records one named network step with its host and address, stamped with the wall-clock time in
 * milliseconds when it is built; START, HTTP and DNS are the names offered, and toString prints
 * name(time,host,address).
 */
package com.devbrackets.android.exomedia.stats;

public class NetworkEvent {
    public static String START = "Start";
    public static String HTTP = "HTTP";
    public static String DNS = "DNS";


    private String name;
    private String host;
    private String address;
    private long timeStamp;

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public NetworkEvent(String name, String host, String address) {
        this.name = name;
        this.host = host;
        this.address = address;
        // The stamp is taken at construction, so setTimeStamp is only needed to replace it with
        // another moment.
        this.timeStamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return this.name + '(' + this.timeStamp + ',' + this.host + ',' + this.address + ')';
    }
}
