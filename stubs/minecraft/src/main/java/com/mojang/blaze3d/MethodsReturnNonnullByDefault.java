// Stand-in for Minecraft's MethodsReturnNonnullByDefault: a marker for tools, nothing at run time.
package com.mojang.blaze3d;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
