package org.apache.fop.afp;

import org.apache.fop.events.EventBroadcaster;
import org.apache.fop.events.EventProducer;

/**
 * Event producer interface for events from the AFP package.
 */
public interface AFPEventProducer extends EventProducer {

    /**
     * Warns that FOP is setting the font size on the default font. The resulting behaviour
     * is undefined.
     * @param source the event source
     */
    void warnDefaultFontSetup(Object source);

    /**
     * Warns that a default font has changed and that an explicit font configuration is
     * missing.
     * @param source the event source
     * @param fontName the internal name of the changed default font
     * @param fontSize the size of the default font
     */
    void warnMissingDefaultFont(Object source, String fontName, int fontSize);


    /** Provider class for the event producer. */
    public static class Provider {

        /**
         * Returns an event producer.
         * @param broadcaster the event broadcaster to use
         * @return the event producer
         */
        public static AFPEventProducer get(EventBroadcaster broadcaster) {
            // The cast relies on the broadcaster returning an implementation of the requested
            // interface. Anything else throws ClassCastException.
            return (AFPEventProducer)broadcaster.getEventProducerFor(AFPEventProducer.class);
        }
    }

}
