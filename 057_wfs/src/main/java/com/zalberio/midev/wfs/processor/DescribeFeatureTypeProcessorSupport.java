/*
 * Holds read-only sets of the output formats a DescribeFeatureType answer may use, one set for
 * each protocol version family. The class has no state and cannot be instantiated.
 */
package com.zalberio.midev.wfs.processor;

import com.zalberio.midev.wfs.request.OutputFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The output formats DescribeFeatureType answers in, per version.
 */
public final class DescribeFeatureTypeProcessorSupport {

    public static final Collection<OutputFormat> supportedFormats100 = Collections.unmodifiableSet(EnumSet.of(OutputFormat.GML2));
    /**
     * Version 1.1.0 adds GML 3.1 next to GML 2. XMLSCHEMA is in none of these three sets.
     */
    public static final Collection<OutputFormat> supportedFormats110 = Collections.unmodifiableSet(EnumSet.of(OutputFormat.GML2, OutputFormat.GML3_1));
    /**
     * The 2.0.x set pairs GML 2 with GML 3.2 instead of 3.1.
     */
    public static final Collection<OutputFormat> supportedFormats20x = Collections.unmodifiableSet(EnumSet.of(OutputFormat.GML2, OutputFormat.GML3_2));

    private DescribeFeatureTypeProcessorSupport() {
    }
}
