package com.zalberio.midev.util;

import java.util.Collection;
import java.util.Map;

/**
 * Static utility class providing methods to validate arguments and parameters.
 * Exceptions are thrown as {@link IllegalArgumentException}s when assertion fails.
 */
public final class ArgumentValidator
{
	/**
	 * Private so the class is never instantiated; it only holds static checks.
	 */
	private ArgumentValidator()
	{

	}
	
	/**
	 * Asserts that the Collection 'variableValue' is not null and not empty.
	 */
	public static void assertNotEmpty(String variableName, Collection variableValue)
	{
		// The null check runs first, so isEmpty never sees null and a null argument gets the
		// "cannot be null" message instead.
		assertNotNullReference(variableName, variableValue);
			
		if (variableValue.isEmpty())
		{
			throw new IllegalArgumentException(variableName+ " cannot be empty.");
		}
	}

	/**
	 * Asserts that the Map 'variableValue' is not null and not empty.
	 */
	public static void assertNotEmpty(String variableName, Map variableValue)
	{
		assertNotNullReference(variableName, variableValue);
			
		if (variableValue.isEmpty())
		{
			throw new IllegalArgumentException(variableName+ " cannot be empty.");
		}
	}

	/**
	 * Asserts that the Iterable 'variable' is not null and not empty.
	 */
	public static void assertNotEmptyIterable(String variableName, Iterable<?> variable)
	{
		assertNotNullReference(variableName, variable);
			
		// Only asks for a first element, so the cost does not depend on how long the Iterable is.
		if (!(variable.iterator().hasNext()))
		{
			throw new IllegalArgumentException(variableName+ " cannot be empty.");
		}
	}

	/**
	 * Asserts that the varargs 'variable' is not null and not empty.
	 */
	public static void assertNotEmpty(String variableName, Object... variable)
	{
		// A varargs call with no arguments passes a zero-length array, which fails here as empty;
		// null arrives only when the caller passes null explicitly.
		assertNotNullReference(variableName, variable);
			
		if (variable.length==0)
		{
			throw new IllegalArgumentException(variableName+ " cannot be empty.");
		}
	}

	/**
	 * Asserts that the String 'variableValue' is not null and not empty string.
	 */
	public static void assertNotEmptyString(String variableName, String variableValue)
	{
		assertNotNullReference(variableName, variableValue);
			
		// Only length 0 fails; a string of spaces passes.
		if (variableValue.length() == 0)
		{
			throw new IllegalArgumentException(variableName+ " can not be an empty string.");
		}
	}
	
	/**
	 * Asserts that the Object 'variableObject' is not null.
	 */
	public static void assertNotNullReference(String variableName, Object variableObject)
	{
		if (variableObject== null)
		{
			throw new IllegalArgumentException(
					"Specified parameter cannot be null: "+ variableName+ ".");
		}
	}
	
	/**
	 * Asserts that the Object 'variableObject' is not null and of the expected type.
	 */
	public static void assertExpectedType(String variableName, Object variableObject, Class<?> expectedType)
	{
		assertNotNullReference(variableName, variableObject);
		
		// The runtime class is tested, so any subclass or implementation of expectedType passes.
		Class variableClass= variableObject.getClass();
		
		if (!expectedType.isAssignableFrom(variableClass))
		{
			throw new IllegalArgumentException(
					variableName+ " is of an invalid type. It must be of type "+ expectedType.toString()+ ".");
		}
	}
	
	/**
	 * Asserts that the parameter is greater than or equal to a given value.
	 */
	public static void assertNotOutOfRangeMinimum(String variableName, double variableValue, double minimum)
	{
		// Every comparison with NaN is false, so a NaN value or bound passes this and all the
		// other range checks below.
		if (variableValue < minimum) 
		{
			throw new IllegalArgumentException(variableName +" must be greater than or equal to "
					+minimum + ", but was "+variableValue);
		}
	}
	
	/**
	 * Asserts that the parameter is greater than a given value.
	 */
	public static void assertNotOutOfRangeStrictMinimum(String variableName, double variableValue, double minimum)
	{
		if (variableValue <= minimum) 
		{
			throw new IllegalArgumentException(variableName +" must be greater than "
					+minimum + ", but was "+variableValue);
		}
	}
	
	/**
	 * Asserts that the parameter is less than or equal to a given value.
	 */
	public static void assertNotOutOfRangeMaximum(String variableName, double variableValue, double maximum)
	{
		if (variableValue > maximum) 
		{
			throw new IllegalArgumentException(variableName + " must be less than or equal to "
					+maximum + ", but was "+variableValue);
		}
	}

	/**
	 * Asserts that the parameter is less than a given value.
	 */
	public static void assertNotOutOfRangeStrictMaximum(String variableName, double variableValue, double maximum)
	{
		if (variableValue >= maximum) 
		{
			throw new IllegalArgumentException(variableName + " must be less than "
					+maximum + ", but was "+variableValue);
		}
	}		
	
	/**
	 * Asserts that minimum <= value <= maximum.
	 */
	public static void assertNotOutOfRange(String variableName, double variableValue, double minimum, double maximum)
	{
		// Both bounds are inclusive. If minimum is greater than maximum, every non-NaN value
		// fails.
		if (variableValue < minimum || variableValue > maximum) 
		{
			throw new IllegalArgumentException(variableName + " must be in range ["+minimum+ ", "+maximum+ "]");
		}
	}	
	
	/**
	 * Asserts that minimum < value < maximum.
	 */
	public static void assertNotOutOfRangeStrict(String variableName, double variableValue, double minimum, double maximum)
	{
		// Both bounds are exclusive. For example, with bounds 0 and 1, the values 0.0 and 1.0 both
		// fail.
		if (variableValue <= minimum || variableValue >= maximum) 
		{
			throw new IllegalArgumentException(variableName + " must be in range ("+minimum+ ", "+maximum+ ")");
		}
	}	
	
	/**
	 * Asserts that variableValue is not null and does not contain null values.
	 */
	public static void assertCollectionNullValues(String variableName, Collection variableValue)
	{
		assertNotNullReference(variableName, variableValue);
			
		// An empty collection passes; only null elements fail. Some Collection implementations
		// throw NullPointerException from contains(null) instead of returning false.
		if (variableValue.contains(null))
		{
			throw new IllegalArgumentException(variableName+ " cannot be null or empty.");
		}
	}

}
