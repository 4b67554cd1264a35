package media.room.client.api;

/**
 * Stand-in for the Kurento room client under the name media.room.client, which no registry serves:
 * an error the room server answered. No room server runs here, so none is ever reported.
 */
public class RoomError {
}
