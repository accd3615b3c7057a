/*
 * Holds the package's custom permission name as a compile-time constant.
 */
package com.brarefen.teaExchange;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brarefen.teaExchange.permission.JPUSH_MESSAGE";
    }
}
