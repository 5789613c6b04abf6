/* Stand-in (vendor CV engine, native): parameters of the body-shape warp. */
package com.welnotec.beauty;

import com.welnotec.BaseParams;

public class BodyWarpParams extends BaseParams {
}
