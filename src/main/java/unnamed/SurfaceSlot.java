package unnamed;

/** The renderer that draws into a surface, while one does. */
public final class SurfaceSlot {
    public io.flutter.embedding.engine.renderer.e renderer;
}
