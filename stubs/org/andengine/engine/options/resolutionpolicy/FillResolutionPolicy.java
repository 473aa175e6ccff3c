// Stand-in for the engine.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
