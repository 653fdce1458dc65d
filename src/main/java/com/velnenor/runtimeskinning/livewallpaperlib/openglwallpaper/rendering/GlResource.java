package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import android.opengl.GLES20;

import com.velnenor.runtimeskinning.livewallpaperlib.log.Log;

/**
 * The GL ES 2.0 program that draws one sprite: the unit quad is sized, turned (degrees) and placed
 * by the sprite's uniforms, then the MVP matrix maps it to the screen; the texture is multiplied by
 * the sprite's alpha, which keeps it premultiplied for the renderer's blending.
 */
public class GlResource {

    /**
     * These uniform names must match the strings in ImageSprite and SceneUniforms. GL ignores a
     * set at location -1, which is what an unknown name gets.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
            + "uniform vec2 uPosition;\n"
            + "uniform vec2 uSize;\n"
            + "uniform float uRotation;\n"
            + "attribute vec2 aVertex;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    float angle = radians(uRotation);\n"
            + "    vec2 corner = aVertex * uSize;\n"
            + "    vec2 turned = vec2(corner.x * cos(angle) - corner.y * sin(angle),\n"
            + "            corner.x * sin(angle) + corner.y * cos(angle));\n"
            + "    gl_Position = uMVPMatrix * vec4(turned + uPosition, 0.0, 1.0);\n"
            // y points down, like the bitmap's rows, so the quad's corner is its texture coordinate.
            + "    vTexCoord = aVertex + 0.5;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform float uAlpha;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord) * uAlpha;\n"
            + "}\n";

    /**
     * Compiles and links the program on the GL thread.
     *
     * @return the program, or 0 when linking failed.
     */
    int createProgram() {
        int program = GLES20.glCreateProgram();
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // The linked program keeps what it needs of the shaders.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A status of 0 also covers a shader whose compile failed, since that shader is still
        // attached. Deleting the program keeps its name from lingering, and 0 is what GlRegistry
        // treats as no program.
        if (status[0] == 0) {
            Log.error("Failed to link sprite program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Returns the shader even after a failed compile; the failure is logged here and then shows up
     * as a link failure.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.error("Failed to compile shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
