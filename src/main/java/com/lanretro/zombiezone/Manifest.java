/*
 * Holds the same C2D_MESSAGE permission name under this app's package.
 */
package com.lanretro.zombiezone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lanretro.zombiezone.permission.C2D_MESSAGE";
    }
}
