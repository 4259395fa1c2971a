package com.zalberio.midev.language.misql.function.grid;

/**
 * Contains string constants used by grid functions.
 */
public class GridStatsStringConstants {

	/**
	 * For pre-defined field.
	 */
	public static final String FIELD_STR = "field";

	/**
	 * For pre-defined band.
	 */
	public static final String BAND_STR = "band";

	/**
	 * For minimum of a grid.
	 */
	public static final String MIN_STR = "min";

	/**
	 * For maximum of a grid.
	 */
	public static final String MAX_STR = "max";

	/**
	 * For range i.e., max - min of a grid.
	 */
	public static final String RANGE_STR = "range";

	/**
	 * For the arithmetic mean.
	 */
	public static final String MEAN_STR = "mean";

	/**
	 * For the median of a grid.
	 */
	public static final String MEDIAN_STR = "median";

	/**
	 * For the mode of a grid.
	 */
	public static final String MODE_STR = "mode";

	/**
	 *For standard deviation.
	 */
	public static final String STDDEV_STR = "std_dev";

	/**
	 * For lower quartile.
	 */
	public static final String LOWQUART_STR = "low_quart";

	/**
	 * For upper quartile.
	 */
	public static final String UPQUART_STR = "up_quart";

	/**
	 * For interquartile range, i.e., upper quartile - lower quartile.
	 */
	public static final String QUARTRANGE_STR = "quart_range";

	/**
	 * For sum of all cells of a grid.
	 */
	public static final String NODESUM_STR = "node_sum";

	/**
	 * For percentage of total number of cells.
	 */
	public static final String PCTNUMCELLS_STR = "pct_num_cells";

	/**
	 * For coefficient of variation.
	 */
	public static final String COEFFVAR_STR = "coef_of_var";

	/**
	 * For number of cells.
	 */
	public static final String NUMCELLS_STR = "num_cells";

	/**
	 * For number of null cells.
	 */
	public static final String NUMNULLCELLS_STR= "num_null_cells";

	/**
	 * For starting value a grid.
	 */
	public static final String STARTVAL_STR = "start_val";

	/**
	 * For middle value of a grid.
	 */
	public static final String MIDDLEVAL_STR = "middle_val";

	/**
	 * For ending value of a grid.
	 */
	public static final String ENDVAL_STR = "end_val";

	/**
	 * For cross-sections of a grid.
	 */
	public static final String CROSSSECTION_STR = "cross_sections";

	/**
	 * For X-coordinate.
	 */
	public static final String X_STR = "x";

	/**
	 * For Y-coordinate.
	 */
	public static final String Y_STR = "y";

	/**
	 * For distance.
	 */
	public static final String DISTANCE_STR = "distance";

	/**
	 * For value.
	 */
	public static final String VALUE_STR = "value";

	/**
	 * For status.
	 */
	public static final String STATUS = "status";

}
