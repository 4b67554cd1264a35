/*
 * Gives access to the registered recorders, keyed by their class.
 */
package mlab.android.speedvideo.sdk.collect;

import java.util.Map;

import mlab.android.speedvideo.sdk.recorders.Recorder;

public interface RecorderProvider {

    Map<Class,Recorder> getRecorders();
}
