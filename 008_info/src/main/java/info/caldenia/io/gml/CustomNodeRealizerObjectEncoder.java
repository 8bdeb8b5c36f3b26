/*
 * Encodes CaldeniaGroupNodeRealizer items by running the wrapped encoder through a forwarding
 * writer, then adding extra data. The forwarding writer passes every call straight through, except
 * that a String "type" of "rectangle" becomes "polygon" when the realizer's shape type is 11.
 * After the wrapped encoder returns, an autoResize flag and a vertices section listing the shape's
 * points are written to the real writer. Every other item goes to the wrapped encoder unchanged.
 */
package info.caldenia.io.gml;

import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;

import java.awt.geom.Point2D;
import java.io.IOException;

import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;

public class CustomNodeRealizerObjectEncoder implements E {

  /**
   * The wrapped encoder; it does all regular encoding, including for group realizers.
   */
  private final E inner;
  
  public CustomNodeRealizerObjectEncoder(E encoder){
    inner = encoder;
  }
  
  @Override
  public void encode(Object item, final h writer) throws IOException {
    if (item instanceof CaldeniaGroupNodeRealizer){
      CaldeniaGroupNodeRealizer vngr = (CaldeniaGroupNodeRealizer) item;
      // s stays null for any other shape type, so the proxy then forwards "type" values untouched.
      final String s = vngr.getShapeType() == 11 ? "polygon" : null;
      /* forwards everything to the writer, but replaces the rectangle type by the polygon type */
      inner.encode(item, new h(null){

        @Override
        public void addAttribute(String key, boolean value) throws IOException {
          writer.addAttribute(key, value);
        }

        @Override
        public void addAttribute(String key, int value) throws IOException {
          writer.addAttribute(key, value);
        }

        @Override
        public void addAttribute(String key, double value) throws IOException {
          writer.addAttribute(key, value);
        }

        @Override
        public void addAttribute(String key, Number value) throws IOException {
          writer.addAttribute(key, value);
        }

        @Override
        public void addAttribute(String key, Object value) throws IOException {
          writer.addAttribute(key, value);
        }

        @Override
        public void addAttribute(String key, String value) throws IOException {
          // Only the String overload rewrites, and it does so at any section depth the wrapped
          // encoder writes, e.g. type "rectangle" becomes "polygon" only when s is set.
          if ("type".equals(key) && "rectangle".equals(value) && s != null){
            value = s;
          }
          writer.addAttribute(key, value);
        }

        @Override
        public void beginSection(String name) throws IOException {
          writer.beginSection(name);
        }

        @Override
        public void endSection() throws IOException {
          writer.endSection();
        }

        @Override
        public int getLevel() {
          // Delegating the level keeps the wrapped encoder's view of nesting depth equal to the
          // real writer's.
          return writer.getLevel();
        }
        
      });
      
      // Written after the wrapped encoder finishes, so these follow its output in the currently
      // open section.
      writer.addAttribute("autoResize", vngr.isAutoBoundsEnabled());
      Point2D[] po = vngr.getShape().getPoint2D();
      writer.beginSection("vertices");
      // A shape with three points yields a vertices section holding three point sections, each
      // with x and y.
      for (Point2D p2d : po){
        writer.beginSection("point");
        writer.addAttribute("x",p2d.getX());
        writer.addAttribute("y",p2d.getY());
        writer.endSection();
      }
      writer.endSection();
    } else {
      inner.encode(item, writer);
    }
  }
}
