/*
 * Holds one shared shader program. The vertex stage shifts each vertex sideways by a sine of its
 * height minus u_time, one full period per u_resolution.y and an amplitude of 1 % of
 * u_resolution.x, so the wave travels as time grows. The fragment stage just samples the texture.
 * setup stores a size and registers an engine handler that adds each frame's seconds to mTime,
 * which getTime returns.
 */
package welladex.andengine.shaders;

import org.andengine.engine.Engine;
import org.andengine.opengl.shader.ShaderProgram;

/** Deforms a textured square with a wave travelling up it with the time. */
public class ShaderWavedDeformSquare extends ShaderProgram {

	private static final String VERTEX_SHADER = "uniform mat4 u_modelViewProjectionMatrix;"
			+ "uniform float u_time;uniform vec2 u_resolution;attribute vec4 a_position;"
			+ "attribute vec2 a_textureCoordinates;varying vec2 v_textureCoordinates;void main(){"
			+ "vec4 p=a_position;p.x+=sin(p.y/u_resolution.y*6.2832-u_time)*u_resolution.x*0.01;"
			+ "v_textureCoordinates=a_textureCoordinates;gl_Position=u_modelViewProjectionMatrix*p;}";

	private static final String FRAGMENT_SHADER = "precision lowp float;uniform sampler2D u_texture_0;"
			+ "varying vec2 v_textureCoordinates;"
			+ "void main(){gl_FragColor=texture2D(u_texture_0,v_textureCoordinates);}";

	/**
	 * Built once when the class loads; the constructor is private, so every caller of getInstance
	 * shares this object and its time.
	 */
	private static final ShaderWavedDeformSquare INSTANCE = new ShaderWavedDeformSquare();

	private float mTime;
	private int mWidth, mHeight;

	private ShaderWavedDeformSquare() {
		super(VERTEX_SHADER, FRAGMENT_SHADER);
	}

	public static ShaderWavedDeformSquare getInstance() {
		return INSTANCE;
	}

	public float getTime() {
		return mTime;
	}

	public void setup(Engine engine, int width, int height) {
		mWidth = width;
		mHeight = height;
		// Each call adds another handler, so after two setups mTime would advance twice per frame.
		engine.registerUpdateHandler(pSecondsElapsed -> mTime += pSecondsElapsed);
	}
}
