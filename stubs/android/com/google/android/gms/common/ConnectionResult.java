// Stand-in for Google Play services' ConnectionResult, which this machine lacks: the stand-in client never fails.
package com.google.android.gms.common;

public final class ConnectionResult {
}
