/*
 * Package-private pair that bundles a NetworkInfoProvider with a Context. Both fields are final
 * and set once in the constructor.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;

final class TelephonyHolder
{
  final NetworkInfoProvider state;
  final Context context;

  TelephonyHolder(NetworkInfoProvider provider, Context context)
  {
    this.state = provider;
    this.context = context;
  }
}
