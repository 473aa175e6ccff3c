// Stand-in for the engine.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
