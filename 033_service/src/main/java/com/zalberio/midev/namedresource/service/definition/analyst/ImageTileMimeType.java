package com.zalberio.midev.namedresource.service.definition.analyst;

/**
 * Image format of a business map's tiles; the same formats as the analyst project model's ImageTileMimeType.
 */
public enum ImageTileMimeType {
    IMAGE_JPEG, IMAGE_GIF, IMAGE_PNG, IMAGE_JPG
}
