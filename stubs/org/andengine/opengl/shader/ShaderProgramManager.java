// Stand-in for the engine.
package org.andengine.opengl.shader;

public class ShaderProgramManager {
	public void loadShaderProgram(ShaderProgram pShaderProgram) {
	}
}
