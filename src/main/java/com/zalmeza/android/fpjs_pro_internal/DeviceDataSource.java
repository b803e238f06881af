/*
 * Contract for a named source that builds a data map from certificates and supplies headers and a
 * RequestMethod.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

public interface DeviceDataSource {
    Map<String, Object> getDataFor(CertificateHolder certificateHolder);

    Map<String, String> getHeaders();

    String getName();

    RequestMethod getRequestMethod();
}
