/*
 * Supplies a list of CameraInfo records to whoever implements it.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface CellInfoSource {
    List<CameraInfo> getCellInfos();
}
