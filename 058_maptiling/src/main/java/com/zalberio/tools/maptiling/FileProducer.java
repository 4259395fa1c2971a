package com.zalberio.tools.maptiling;

import com.pb.midev.threading.IRequestProvider;

import java.util.Iterator;

/**
 * Turns the lines of a requests file ("map, level, x, y") into queries.
 */
public final class FileProducer implements IRequestProvider<Query> {

    private final Iterator<String> m_lines;

    /**
     * Constructs an instance of {@link FileProducer}.
     *
     * @param lines the request lines, without the header line.
     */
    public FileProducer(Iterator<String> lines) {
        this.m_lines = lines;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Query next() {
        while (m_lines.hasNext()) {
            String line = m_lines.next();
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split(",");
            return new Query(values[0].trim(), Integer.parseInt(values[1].trim()),
                    Integer.parseInt(values[2].trim()), Integer.parseInt(values[3].trim()));
        }
        return null;
    }

    @Override
    public void close() {
        // nothing to release
    }
}
