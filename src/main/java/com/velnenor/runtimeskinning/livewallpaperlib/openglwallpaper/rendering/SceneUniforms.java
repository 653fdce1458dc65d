package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * What every sprite of a frame shares: texture unit 0 for the sampler and the unit quad.
 */
public class SceneUniforms {

    /**
     * Corners of the unit quad as a triangle fan, counter-clockwise on screen (y points down), so
     * back-face culling keeps it.
     */
    private static final float[] QUAD = {
            -.5f, .5f, .5f, .5f, .5f, -.5f, -.5f, -.5f
    };

    static final int QUAD_VERTEX_COUNT = QUAD.length / 2;

    /**
     * A direct, native-order buffer, because GL reads the vertices straight from this memory.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * Float.BYTES)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);

    public void apply(int program) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        int vertexLocation = GLES20.glGetAttribLocation(program, "aVertex");
        // put left the position at the end; GL reads from the buffer's position, so it is rewound
        // on every apply.
        quad.position(0);
        GLES20.glVertexAttribPointer(vertexLocation, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(vertexLocation);
    }
}
