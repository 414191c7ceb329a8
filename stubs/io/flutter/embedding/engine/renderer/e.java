// Stand-in for the engine's renderer, which the host hands in; nothing is called on it here.
package io.flutter.embedding.engine.renderer;

public class e {
}
