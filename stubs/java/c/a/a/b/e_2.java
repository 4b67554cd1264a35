package c.a.a.b;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves: what a room client reports.
 */
public interface e_2 {
    void onRoomResponse(g response);

    void onRoomError(d_2 error);

    void onRoomNotification(f notification);

    void onRoomConnected();

    void onRoomDisconnected();
}
