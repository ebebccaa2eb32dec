// Stand-in for Minecraft's MethodsReturnNonnullByDefault: a marker for tools, nothing at run time.
package net.minecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
