/*
 * Looks up the MatrixIdInfo for a single numeric matrix ID.
 */
package com.zalberio.midev.tools.wmts;

interface IMatrixIdInfoFactory { 
	
	MatrixIdInfo getMatrixIdInfo(int matrixId);

}
