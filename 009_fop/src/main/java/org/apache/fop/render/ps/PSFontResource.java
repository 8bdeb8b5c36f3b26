/*
 * Wraps PostScript resources behind one font handle, so a renderer can report a font's use on a
 * page to a DSC resource tracker with one call. Both factories name the handle after the font
 * resource; the four-argument factory also reports its CIDInit procset, CMap and CID font
 * resources.
 */
package org.apache.fop.render.ps;

import org.apache.xmlgraphics.ps.PSResource;
import org.apache.xmlgraphics.ps.dsc.ResourceTracker;

public abstract class PSFontResource {
    
    public abstract String getName();
    
    public abstract void notifyResourceUsageOnPage(ResourceTracker tracker);
    
    public static PSFontResource createFontResource(final PSResource fontResource) {
        return new PSFontResource() {
            public String getName() {
                return fontResource.getName();
            }
            public void notifyResourceUsageOnPage(ResourceTracker tracker) {
                tracker.notifyResourceUsageOnPage(fontResource);
            }
        };
    }

    public static PSFontResource createFontResource(final PSResource fontResource,
            final PSResource procsetCIDInitResource, final PSResource cmapResource,
            final PSResource cidFontResource) {
        return new PSFontResource() {
            public String getName() {
                return fontResource.getName();
            }
            public void notifyResourceUsageOnPage(ResourceTracker tracker) {
                tracker.notifyResourceUsageOnPage(fontResource);
                // The three dependent resources are reported after the font itself, in argument
                // order, on every call rather than only the first.
                tracker.notifyResourceUsageOnPage(procsetCIDInitResource);
                tracker.notifyResourceUsageOnPage(cmapResource);
                tracker.notifyResourceUsageOnPage(cidFontResource);
            }
        };
    }
    
}
