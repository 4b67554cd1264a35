package media.room.client.api;

/**
 * Stand-in for the Kurento room client (as media.room.client), which no registry serves: what a room client reports.
 */
public interface KurentoRoomListener {
    void onRoomResponse(RoomResponse response);

    void onRoomError(RoomError error);

    void onRoomNotification(RoomNotification notification);

    void onRoomConnected();

    void onRoomDisconnected();
}
