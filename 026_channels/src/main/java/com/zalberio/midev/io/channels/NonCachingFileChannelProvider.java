/*
 * A stateless singleton whose get opens a new read-only FileChannel on each call and wraps it in
 * an IFileChannel whose close closes that channel, so no channel is shared or pooled between
 * callers.
 */
package com.zalberio.midev.io.channels;

import com.zalberio.midev.io.FileNotFoundRuntimeException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

/**
 * Opens a new read channel on every get(); close() really closes it.
 */
public final class NonCachingFileChannelProvider implements IFileChannelProvider {

    private static final NonCachingFileChannelProvider INSTANCE = new NonCachingFileChannelProvider();

    private NonCachingFileChannelProvider() {
    }

    public static NonCachingFileChannelProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IFileChannel get(File file) {
        final FileChannel channel;
        try {
            // A failure to open, such as a missing or unreadable file, becomes an unchecked
            // FileNotFoundRuntimeException that carries the file.
            channel = FileChannel.open(file.toPath(), StandardOpenOption.READ);
        } catch (IOException e) {
            throw new FileNotFoundRuntimeException(file, e);
        }
        return new IFileChannel() {

            @Override
            public int read(ByteBuffer dst, long position) throws IOException {
                // A positional read leaves the channel's own position unchanged, so one channel
                // can be read at different offsets.
                return channel.read(dst, position);
            }

            @Override
            public void close() {
                try {
                    channel.close();
                } catch (IOException e) {
                }
            }

            @Override
            public File getFile() {
                return file;
            }
        };
    }
}
