/*
 * Holds a Certificate array, passed to DeviceDataSource.getDataFor, storing the reference as
 * given.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.security.cert.Certificate;

public final class CertificateHolder {
    public final Certificate[] certificates;

    public CertificateHolder(Certificate[] certificates) {
        this.certificates = certificates;
    }
}
