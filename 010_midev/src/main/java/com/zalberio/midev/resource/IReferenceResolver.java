package com.zalberio.midev.resource;

import java.util.List;

/**
 * Finds the paths of the resources that a resource's XML refers to.
 */
public interface IReferenceResolver
{
	List<String> parseReferences(String xmlcontent);
}
