package fi.vtt.nubomedia.kurentoroomclientandroid;

/**
 * Stand-in for the Kurento room client (fi.vtt.nubomedia), which no registry serves: an error the room
 * server answered. No room server runs here, so none is ever reported.
 */
public class RoomError {
}
