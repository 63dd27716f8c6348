// Stand-in for Minecraft's utilities, not the game: its clock, which the host may replace.
package net.minecraft.util;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier timeSource = System::nanoTime;

    public static long getNanos() {
        return timeSource.getAsLong();
    }
}
