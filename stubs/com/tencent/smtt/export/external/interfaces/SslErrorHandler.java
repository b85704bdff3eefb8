// Stand-in for the X5 web engine: how a client answers an SSL error.
package com.tencent.smtt.export.external.interfaces;

/**
 * Only cancel here; the engine's handler can also proceed.
 */
public interface SslErrorHandler {
    void cancel();
}
