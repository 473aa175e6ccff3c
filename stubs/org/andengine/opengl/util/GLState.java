// Stand-in for the engine.
package org.andengine.opengl.util;

public class GLState {
}
