/*
 * Single package-name constant; as a compile-time constant it is inlined into callers, so changing
 * it means recompiling them.
 */
package net.pribevel.zlm.zlm.config;

public class CommonConfig {

    public static final String APP_PACKAGE_NAME="cc.ahxb.jshq";
}
