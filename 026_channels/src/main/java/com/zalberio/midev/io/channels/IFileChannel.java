package com.zalberio.midev.io.channels;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A read-only channel on one file, handed out by an {@link IFileChannelProvider}.
 */
public interface IFileChannel {

    /**
     * Reads bytes into dst starting at the given file position; returns the count read, or -1 at the end of the file.
     */
    int read(ByteBuffer dst, long position) throws IOException;

    /**
     * Gives the channel back; the provider decides whether it is really closed.
     */
    void close();

    File getFile();
}
