package com.zalberio.midev.io.channels;

import java.io.File;

/**
 * Hands out read channels on files.
 */
public interface IFileChannelProvider {

    IFileChannel get(File file);
}
