/*
 * Holds this app's custom permission name as a string constant in a nested permission class.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.LorvaTro.military.pattern.background.animals.wallpapers.permission.C2D_MESSAGE";
    }
}
