// Stand-in for Mojang's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        LINES, TRIANGLES, QUADS
    }
}
