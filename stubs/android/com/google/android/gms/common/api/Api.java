// Stand-in for Google Play services' Api, which this machine lacks: a token naming an API added to a client.
package com.google.android.gms.common.api;

public final class Api {
}
