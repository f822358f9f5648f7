// WorldGuard stand-in: the build flag, the only one it tests.
package com.sk89q.worldguard.protection.flags;

public class Flags {
    public static final String BUILD = "build";
}
