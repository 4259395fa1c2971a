package com.zalberio.midev.analyst.resource.print.elements;

import java.util.Objects;

/**
 * Base of the elements placed on a print template; each has a position.
 */
public abstract class AbstractPrintElement {

    private final Position m_position;

    protected AbstractPrintElement(Position position) {
        m_position = Objects.requireNonNull(position, "position");
    }

    /**
     * Returns the position of the element.
     *
     * @return The position.
     */
    public Position getPosition() {
        return m_position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AbstractPrintElement that = (AbstractPrintElement) o;
        return m_position.equals(that.m_position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_position);
    }
}
