package com.zalberio.midev.style;

/**
 * One inflection (value and colour) of a grid style. Type only: the callers in this code pass it along without using a member.
 */
public class Inflection
{
}
