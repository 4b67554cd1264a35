package media.room.client.api;

/**
 * Stand-in for the Kurento room client (as media.room.client), which no registry serves: an error the room
 * server answered.
 */
public class RoomError {
    private final int code;
    private final String message;

    public RoomError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
