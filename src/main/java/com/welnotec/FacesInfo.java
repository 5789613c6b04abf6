/*
 * Serializable holder for one array of SingleFaceInfo entries, which starts null.
 */
package com.welnotec;

import java.io.Serializable;

public class FacesInfo implements Serializable
{
	public SingleFaceInfo[] facesinfo_;
}
