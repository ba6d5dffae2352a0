/*
 * Layout contract that adds a packed long size and float width and height.
 */
package unnamed;

public interface SizedLayout extends BaseLayout {
   long getSize();

   float getWidth();

   float getHeight();
}
