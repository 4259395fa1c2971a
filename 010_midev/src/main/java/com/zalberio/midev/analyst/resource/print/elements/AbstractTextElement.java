package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Objects;
import java.util.Optional;

/**
 * Abstract class that defines text-based elements.
 */
public abstract class AbstractTextElement extends AbstractPrintElement {

    private final Size m_size;

    private Font m_font;

    private Border m_border;

    private Background m_background;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     */
    public AbstractTextElement(Position position, Size size)
    {
        // Uses the default font: size 11, normal style, black, Arial, left-aligned.
        this(position, size, new Font());
    }

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     * @param font The font of the element.
     */
    public AbstractTextElement(Position position, Size size, Font font)
    {
        super(position);
        m_size = Objects.requireNonNull(size, "size");
        m_font = Objects.requireNonNull(font, "font");
        // Each element gets its own default Border (style NONE) and Background (TRANSPARENT). With
        // the non-null setters, the getters never return null.
        m_border = new Border();
        m_background = new Background();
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
     * Returns the font for the element.
     *
     * @return The font.
     */
    public Font getFont()
    {
        return m_font;
    }

    /**
     * Sets the font for the element.
     *
     * @param font The font.
     */
    public void setFont(Font font)
    {
        m_font = Objects.requireNonNull(font, "font");
    }

    /**
     * Returns the border of the element.
     *
     * @return The border.
     */
    public Border getBorder()
    {
        return m_border;
    }

    /**
     * Sets the border of the element.
     *
     * @param border The border.
     */
    public void setBorder(Border border)
    {
        m_border = Objects.requireNonNull(border, "border");
    }

    /**
     * Returns the background of the element.
     *
     * @return The background.
     */
    public Background getBackground()
    {
        return m_background;
    }

    /**
     * Sets the background.
     *
     * @param background The background.
     */
    public void setBackground(Background background)
    {
        m_background = Objects.requireNonNull(background, "background");
    }

    /**
     * Reads the border and background from the {@link IXmlReader} and sets them to the {@code element} instance
     * when present.
     *
     * @param xmlReader The reader.
     * @param element The element to update.
     */
    protected static void read(IXmlReader xmlReader, AbstractTextElement element)
    {
        // Border and background are read independently. An absent one keeps the default set by the
        // constructor. Either read throws PersistenceException when a non-default style lacks its
        // required width or color.
        Optional<Border> border = Border.read(xmlReader);
        border.ifPresent(element::setBorder);

        Optional<Background> background = Background.read(xmlReader);
        background.ifPresent(element::setBackground);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AbstractTextElement that = (AbstractTextElement) o;
        // All four fields are kept non-null by the constructor and setters. Objects.equals is
        // still safe if that ever changes.
        return m_size.equals(that.m_size) && Objects.equals(m_font, that.m_font) && Objects.equals(m_border, that.m_border) && Objects.equals(m_background, that.m_background);
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals so that equal elements hash alike.
        return Objects.hash(super.hashCode(), m_size, m_font, m_border, m_background);
    }
}
