/*
 * Keeps a travel boundary cost as text. setCost rejects empty input, and it rejects the whole
 * value if any comma-separated piece is not an unsigned decimal number.
 */
package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.util.ArgumentValidator;

public abstract class AbstractTravelBoundary
{
    private String m_cost;

    public String getCost() {
        return m_cost;
    }

    public void setCost(String cost) {
        ArgumentValidator.assertNotEmptyString("cost", cost);
        validateCost(cost);
        m_cost = cost;
    }

    private void validateCost(String cost) {
        String[] values = cost.split(",");
        for (String str : values) {
            // Each piece needs at least one digit after any dot. So "5", "0.5" and ".5" pass,
            // while "5.", "-1" and the empty piece in "1,,2" throw.
            if (!str.matches("\\d*(\\.?\\d+)")) {
                throw new IllegalArgumentException(
                        "cost must be numeric"
                );
            }
        }
    }
}
