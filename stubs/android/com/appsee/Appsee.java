// Stand-in for Appsee analytics, which this machine lacks: start() records nothing.
package com.appsee;

public final class Appsee {
    public static void start() {
    }
}
