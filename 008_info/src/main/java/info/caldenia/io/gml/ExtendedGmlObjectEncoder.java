/*
 * Writes the GML header attributes Creator and Version 1. Then, only if a graph encoder is set, it
 * wraps that encoder's output for the item in a "graph" section. Without one, only the header is
 * written.
 */
package info.caldenia.io.gml;

import info.caldenia.util.ConfigurationManager;

import java.io.IOException;

import org.graphdrawing.graphml.N.P;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.j;

public class ExtendedGmlObjectEncoder extends j {
  
  public ExtendedGmlObjectEncoder() {
	  
  }
  
  public ExtendedGmlObjectEncoder(E graphEncoder) {
    super(graphEncoder);
  }
  
  public void encode(Object item, h w) throws IOException {
    w.addAttribute("Creator", "yFiles " + P.a() + " / caldenia " + ConfigurationManager.getCaldeniaVersion());
    /* version of the GML format */
    w.addAttribute("Version", 1);
    E graphEncoder = getGraphEncoder();
    if (graphEncoder != null) {
      w.beginSection("graph");
      graphEncoder.encode(item, w);
      w.endSection();
    }
  }
}
