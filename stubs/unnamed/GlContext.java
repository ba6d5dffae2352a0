package unnamed;

/**
 * Stand-in of the GL context a renderer hands to its frame callbacks; there is no EGL here.
 */
public final class GlContext {
}
