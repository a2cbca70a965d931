/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package br.com.prinotra.biotrigo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.prinotra.biotrigo.permission.C2D_MESSAGE";
    }
}
