/*
 * Draws one point's coordinates with OpenGL ES 2.0 on whatever GL context is current on the
 * calling thread. draw builds the shader program lazily through createProgram, which compiles both
 * shaders through compileShader and links them. It then sets the matrix, width and colour
 * uniforms, uploads the coordinates, and draws a line strip followed by point sprites. The program
 * id is the only state kept between calls.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a point's x,y pairs with GLES20 on the current GL context: a line through them and a
 * square dot of the stroke width on each, in the brush colour, under the given matrix.
 */
public final class InkRenderer {
    private static final String VERTEX_SHADER =
        "uniform mat4 uMvpMatrix;\n"
            + "uniform float uWidth;\n"
            + "attribute vec2 aPosition;\n"
            + "void main() {\n"
            + "  gl_Position = uMvpMatrix * vec4(aPosition, 0.0, 1.0);\n"
            + "  gl_PointSize = uWidth;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
        "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "void main() {\n"
            + "  gl_FragColor = uColor;\n"
            + "}\n";

    private int program;

    public void draw(float[] mvpMatrix, float[] points, int brush, float width) {
        // A program belongs to one GL context; after a new context the old id is no program.
        if (this.program == 0 || !GLES20.glIsProgram(this.program)) {
            this.program = createProgram();
        }
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uWidth"), width);
        // The brush is ARGB: red comes from bits 16 to 23, green from 8 to 15, blue from 0 to 7
        // and alpha from the top byte, each scaled to 0..1. For 0x80FF0000 that gives (1, 0, 0,
        // about 0.5).
        GLES20.glUniform4f(GLES20.glGetUniformLocation(this.program, "uColor"),
            ((brush >> 16) & 0xFF) / 255.0f, ((brush >> 8) & 0xFF) / 255.0f, (brush & 0xFF) / 255.0f, ((brush >>> 24) & 0xFF) / 255.0f);
        // GL reads vertex data from outside the Java heap, so the buffer must be direct and in
        // native order, with four bytes per float.
        FloatBuffer vertices = ByteBuffer.allocateDirect(points.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(points).position(0);
        int position = GLES20.glGetAttribLocation(this.program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // Size 2 matches the vec2 attribute, and stride 0 means the pairs are tightly packed.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        // Coordinates come in x,y pairs, so six floats give three vertices and an odd trailing
        // value is ignored. A single vertex cannot form a line, so it gets only a dot.
        int count = points.length / 2;
        if (count > 1) {
            GLES20.glLineWidth(width);
            GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, count);
        }
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count);
        GLES20.glDisableVertexAttribArray(position);
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Attached shaders live on with the program; these ids are not needed again.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On link failure the log is read before the program is deleted, because the log belongs
        // to the program.
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("ink program link failed: " + log);
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("ink shader compile failed: " + log);
        }
        return shader;
    }
}
