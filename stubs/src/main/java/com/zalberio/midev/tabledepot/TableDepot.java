/*
 * Stand-in for the data-provider engine's table registry (TableDepot), which is not part of this code.
 * The named-resource readers receive it and pass it along; none of the built code calls a member of it.
 */
package com.zalberio.midev.tabledepot;

public class TableDepot
{
}
