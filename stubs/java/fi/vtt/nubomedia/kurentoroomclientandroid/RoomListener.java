package fi.vtt.nubomedia.kurentoroomclientandroid;

/**
 * Stand-in for the Kurento room client (fi.vtt.nubomedia), which no registry serves: what a room client reports.
 */
public interface RoomListener {
    void onRoomResponse(RoomResponse response);

    void onRoomError(RoomError error);

    void onRoomNotification(RoomNotification notification);

    void onRoomConnected();

    void onRoomDisconnected();
}
