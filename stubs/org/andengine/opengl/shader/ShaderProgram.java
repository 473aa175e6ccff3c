// Stand-in for the engine.
package org.andengine.opengl.shader;

public class ShaderProgram {
	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
	}
}
