/*
 * A callback that receives an integer response code through accept.
 */
package mlab.android.speedvideo.sdk.upload;

public  interface ValueCallback2
{
    void accept(int responseCode);

}
