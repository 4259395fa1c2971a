package com.zalberio.midev.analyst.resource.print.elements;

import java.util.Objects;

/**
 * Abstract class that defines elements containing images.
 */
public abstract class AbstractImageElement extends AbstractPrintElement {

    private final String m_src;

    private final Size m_size;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     * @param src The image URI.
     */
    AbstractImageElement(Position position, Size size, String src)
    {
        super(position);
        // Size and src are required; a null fails here, not later in equals or hashCode, which
        // dereference both fields directly.
        m_size = Objects.requireNonNull(size, "size");
        m_src = Objects.requireNonNull(src, "src");
    }

    /**
     * Returns the size of the element.
     *
     * @return The size.
     */
    public Size getSize()
    {
        return m_size;
    }

    /**
     * Returns the image URI.
     *
     * @return The URI.
     */
    public String getSrc()
    {
        return m_src;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so two different image subclasses never compare equal
        // even with the same position, size and src.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AbstractImageElement that = (AbstractImageElement) o;
        return m_src.equals(that.m_src) && m_size.equals(that.m_size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_src, m_size);
    }
}
