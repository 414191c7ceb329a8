package unnamed;

/** Takes the engine's renderer while it draws into a surface. */
public interface SurfaceTarget {
    void setSurface(io.flutter.embedding.engine.renderer.e renderer);

    void clearSurface();
}
