/*
 * Turns one grid cell into a query result: getGridValueAtPixel reads the cell at a pixel column
 * and row, then setResultValue stores it in the result. Numeric datasets give a double and other
 * datasets a string, whatever type the cell holds.
 */
package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.grid.core.GridData;
import com.zalberio.midev.grid.core.IGridFormatDataset;

/**
 * Utility class for grid value functions.
 *
 */
final class GridValueFunctionUtils
{
    private GridValueFunctionUtils()
    {
    };

    static void getGridValueAtPixel(IGridFormatDataset gridFormatDataset, int xPixel, int yPixel, int field, int band,
            AllType result)
    {
        // get pixel value
        GridData gridData;
        // Only when field and band are both zero is the two-argument lookup used; field 5 with
        // band 0 still takes the four-argument lookup.
        if (field == 0 && band == 0)
            gridData = gridFormatDataset.getCellValue(xPixel, yPixel);
        else
            gridData = gridFormatDataset.getCellValue(xPixel, yPixel, field, band);

        // set result
        setResultValue(result, gridData, gridFormatDataset.isNumeric());
    }

    private static void setResultValue(AllType result, GridData gridData, boolean isNumericDataset)
    {
        // A missing or null cell gives a null result rather than an error.
        if (gridData == null || gridData.isNull())
        {
            result.setNull();
            return;
        }

        GridData.GridDataType dataType = gridData.getType();
        switch (dataType)
        {
        case BYTE:
        {
            // A byte such as 7 becomes 7.0 in a numeric dataset and "7" in any other.
            if (isNumericDataset)
                result.setDouble(gridData.getByte());
            else
                result.setString(String.valueOf(gridData.getByte()));
            break;
        }
        case DOUBLE:
        {
            if (isNumericDataset)
                result.setDouble(gridData.getDouble());
            else
                result.setString(String.valueOf(gridData.getDouble()));
            break;
        }
        case INT:
        {
            if (isNumericDataset)
                result.setDouble(gridData.getInt());
            else
                result.setString(String.valueOf(gridData.getInt()));
            break;
        }
        case STRING:
        {
            // A string cell in a numeric dataset is parsed, so text that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            if (isNumericDataset)
                result.setDouble(Double.parseDouble(gridData.getString()));
            else
                result.setString(gridData.getString());
            break;
        }
        }
    }
}
