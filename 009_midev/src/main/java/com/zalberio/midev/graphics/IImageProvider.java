package com.zalberio.midev.graphics;

import java.awt.image.BufferedImage;
import java.net.URI;

/**
 * Provides the image that a URI names, or null for a URI it does not handle.
 */
public interface IImageProvider {

    BufferedImage getImage(URI uri);
}
