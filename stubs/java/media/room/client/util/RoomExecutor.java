package media.room.client.util;

import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;

/**
 * Stand-in for the Kurento room client under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in's executor.
 */
public class RoomExecutor extends LooperExecutor {
}
