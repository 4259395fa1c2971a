package com.zalberio.midev.geometry;

import com.zalberio.midev.util.ArgumentValidator;

import java.io.Serializable;

/**
 * <p>This class defines the Precision Mode for the values used in calculations
 * in order to make all calculations stable and predictable.
 * The precision mode is simply few last digits that are cut out in an
 * intermediate value in a calculation.
 * This makes calculation values unsensitive to small changes made in the
 * initial data.</p>
 *
 * <p>Rounding is only applied when the system property {@link #KEY_ENABLE} is set to {@code true}.</p>
 */
public class PrecisionMode implements Serializable {

    /** Key for the system property defining if the feature is enabled or not. */
    public static final String KEY_ENABLE = "com.pb.midev.service.output.geometry.useprecision";

    // Check the external property once at the start.
    private static final boolean ENABLE = isEnabled();

    /**
     * The internal factor; precision factor depends on the input precision.
     */
    private final double m_factor;


    //////////////////////////////////////////////////////////////////////////
    ///                                                                   ////
    ///                  C O N S T R U C T O R                            ////
    ///                                                                   ////
    //////////////////////////////////////////////////////////////////////////

    /**
     * Constructs the precisionMode for the specified tolerance.<p/>
     * The tolerance must be non-negative.
     *
     * @param tolerance non-negative tolerance
     */
    public PrecisionMode(double tolerance) {
        // Check the precondition.
        ArgumentValidator.assertNotOutOfRangeMinimum("Tolerance", tolerance, 0);

        // Calculate factor 10^(-D) where D is the decimal rank of tolerance.
        double factor = 1;
        // A zero tolerance keeps factor 1, so enabled rounding goes to whole units.
        if (tolerance != 0) {
            // Each step multiplies by 10 until tolerance reaches at least 1, so the factor matches
            // the first significant digit. Example: 0.25 gives factor 10, and 3.14159 rounds to
            // 3.1.
            if (tolerance < 1) {
                // Tolerance below one.
                while (tolerance < 1) {
                    factor *= 10;
                    tolerance *= 10;
                }
            } else {
                // Tolerance of ten or more; multiply by 0.1 rather than
                // dividing by ten.
                while (tolerance >= 10) {
                    // Example: 250 becomes 25 and then 2.5, leaving factor 100 and so 0.01 after
                    // the reversal; 1234 then rounds to 1200. Tolerances from 1 up to below 10
                    // keep factor 1.
                    factor *= 10;
                    tolerance *= 0.1;
                }
                // Reverse factor because it is to be multiplied, rather than
                // divided by.
                factor = 1 / factor;
            }
        }
        // Assign the field.
        m_factor = factor;
    }


    //////////////////////////////////////////////////////////////////////////
    ///                                                                   ////
    ///                       M E T H O D S                               ////
    ///                                                                   ////
    //////////////////////////////////////////////////////////////////////////

    /**
     * Performs application of the precision mode to the value.
     *
     * @param value any real number
     * @return the value in the precision mode or the initial argument value if
     *   the feature is not enabled
     */
    public double round(double value) {
        // ENABLE is read once when the class loads, so setting the property later changes nothing.
        // The cast to long truncates toward zero, so the ±0.5 offset rounds halves away from zero:
        // −2.5 with factor 1 gives −3. Scaled values beyond the long range clamp to its limits.
        if (ENABLE) {
            // Set the rounding offset.
            final double roundHalfup = value > 0 ? .5 : -.5;
            // Calculation with rounding brackets.
            return (long) (value * m_factor + roundHalfup) / m_factor;
        } else {
            // Feature switched off.
            return value;
        }
    }


    //////////////////////////////////////////////////////////////////////////
    ///                                                                   ////
    ///                    P R I V A T E   M E T H O D S                  ////
    ///                                                                   ////
    //////////////////////////////////////////////////////////////////////////

    /**
     * Checks if the feature must be enabled or disabled.
     *
     * @return {@code 'true'} - feature is <em>enabled</em>, {@code 'false'} - <em>disabled</em>.
     */
    private static boolean isEnabled() {
        // Default the enabling flag.
        boolean isEnabled = false;
        // Extract the property describing the function.
        final String prop = System.getProperty(KEY_ENABLE);
        // A null or empty value, or any value other than true (ignoring case and surrounding
        // blanks), leaves the feature off.
        if (prop != null && !prop.isEmpty()) {
            isEnabled = "true".equalsIgnoreCase(prop.trim());
        }
        // Return the flag fetched.
        return isEnabled;
    }


}
