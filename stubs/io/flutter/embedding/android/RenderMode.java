// Stand-in of the Flutter embedding's render modes.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture
}
