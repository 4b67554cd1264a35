package c.a.a.c;

import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;

/**
 * Stand-in for the Kurento room client under its shrunk name c.a.a, which no registry serves: the
 * fi.vtt.nubomedia stand-in's executor.
 */
public class b_2 extends LooperExecutor {
}
