/*
 * Exposes drawing state as getter and setter pairs for density, size, layout direction, paint and
 * layer, while the canvas can only be read.
 */
package unnamed;

public interface DrawContext {
   void setDensity(DensityInfo value);

   long getSize();

   void setLayoutDirection(DirectionMode value);

   CanvasHandle getCanvas();

   PaintHandle getPaint();

   void setSize(long value);

   DensityInfo getDensity();

   DirectionMode getLayoutDirection();

   LayerHandle getLayer();

   void setPaint(PaintHandle value);

   void setLayer(LayerHandle value);
}
