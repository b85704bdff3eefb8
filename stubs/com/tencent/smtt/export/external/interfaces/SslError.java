// Stand-in for the X5 web engine: an SSL error.
package com.tencent.smtt.export.external.interfaces;

/**
 * Has no methods here, whereas the engine's SslError tells the error kind, URL and certificate.
 */
public interface SslError {
}
