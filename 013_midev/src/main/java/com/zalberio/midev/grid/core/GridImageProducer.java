package com.zalberio.midev.grid.core;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class may be useful in other implementations of the MrSID ImageProducer, for example, one that
 * provides a viewer for grids by generating RGB images.
 */

public abstract class GridImageProducer implements ImageProducer {

    /**
     * A set, so each consumer is registered once; addConsumer ignores a repeat and produces
     * nothing for it.
     */
    private Set<ImageConsumer> m_consumers = new HashSet<>();
    private Hashtable m_properties = new Hashtable();
    private ColorModel m_colorModel = ColorModel.getRGBdefault();
    /**
     * One row buffer reused for every row; it must hold at least m_returnedWidth pixels, and its
     * contents change after each setPixels call.
     */
    protected int[] m_pixels;

    protected int m_x;
    protected int m_y;
    protected int m_requestedWidth;
    protected int m_requestedHeight;
    protected int m_returnedWidth;
    protected int m_returnedHeight;


    @Override
    public synchronized void addConsumer(final ImageConsumer ic) {
        if (m_consumers.contains(ic)) return;
        m_consumers.add(ic);
        // dispose runs once the image has been sent or has failed; an IOException while reading
        // rows surfaces as IllegalStateException.
        try {
            initConsumer(ic);
            try {
                sendPixels(ic, m_x, m_y, m_requestedWidth, m_requestedHeight);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // A consumer still registered after STATICIMAGEDONE gets IMAGEERROR and is removed, so
            // none stays attached after production.
            if (isConsumer(ic)) {
                ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
                if (isConsumer(ic)) {
                    ic.imageComplete(ImageConsumer.IMAGEERROR);
                    removeConsumer(ic);
                }
            }
        } finally {
            dispose();
        }
    }

    @Override
    public synchronized boolean isConsumer(final ImageConsumer ic) {
        return m_consumers.contains(ic);
    }

    @Override
    public synchronized void removeConsumer(final ImageConsumer ic) {
        m_consumers.remove(ic);
    }

    @Override
    public void startProduction(final ImageConsumer ic) {
        addConsumer(ic);
    }

    /**
     * Nothing to resend: rows are always delivered top-down, left-right.
     */
    @Override
    public void requestTopDownLeftRightResend(final ImageConsumer ic) {
        // The data will be delivered in TopDownLeftRight order.
    }

    /**
     * Initialize the ImageConsumer with the image dimensions, properties and basics of the ColorModel
     */
    private void initConsumer(ImageConsumer ic) {
        // A consumer may remove itself in any callback, so membership is checked before each call.
        if (isConsumer(ic)) ic.setDimensions(m_returnedWidth, m_returnedHeight);
        if (isConsumer(ic)) ic.setProperties(m_properties);
        if (isConsumer(ic)) ic.setColorModel(m_colorModel);
        // These hints match sendPixels: whole rows, top to bottom, in one pass.
        if (isConsumer(ic)) ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT
                | ImageConsumer.COMPLETESCANLINES
                | ImageConsumer.SINGLEPASS
                | ImageConsumer.SINGLEFRAME);
    }

    /**
     * Produces an image from the Grid data format, one row at a time, using the
     * setPixels(ImageConsumer) interface.
     * <p>
     * The fillBuffer() method must be implemented: it fills the pixel buffer for a row, then the
     * buffer is handed to the consumer together with the color model.
     */
    private void sendPixels(ImageConsumer ic, int x, int y, int w, int h) throws IOException {
        // send the pixels
        if (isConsumer(ic)) {
            //The buffer 'pixels' contains the raw pixel data
            // for the requested image as coded by the colorModel.
            for (int i = 0; i < m_returnedHeight; i++) {
                // Image row i comes from grid row y + i, starting at column x.
                fillBuffer(x, y + i, m_pixels);
                ic.setPixels(0, i, m_returnedWidth, 1, m_colorModel, m_pixels, 0, m_returnedWidth);
            }
        }
    }

    /**
     * Fills the given buffer with the pixels of one row, starting at the given position.
     */
    protected abstract void fillBuffer(int x, int y, int[] pixels) throws IOException;

    /**
     * Gets the value of the cell at the given position.
     */
    public abstract GridData getCellValue(int x, int y) throws IOException;


    /**
     * Implement with a call to the Grid dispose method
     */
    abstract protected void dispose();
}
