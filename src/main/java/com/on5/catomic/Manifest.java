/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.on5.catomic;

public final class Manifest {
public static final class permission {
public static final String C2D_MESSAGE = "com.on5.catomic.permission.C2D_MESSAGE";
}
}
