package org.apache.fop.render.bake;

import java.io.Serializable;

/**
 * Serializable data of a baked image, as stored and read through a
 * {@link BakeEnvironment}.
 * 
 */
public interface BakedImageData extends Serializable { }
