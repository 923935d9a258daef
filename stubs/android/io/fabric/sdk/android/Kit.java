// Stand-in for Fabric's Kit, which this machine lacks.
package io.fabric.sdk.android;

public abstract class Kit {
}
