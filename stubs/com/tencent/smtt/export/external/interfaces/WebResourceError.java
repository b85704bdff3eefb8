// Stand-in for the X5 web engine: why a load failed.
package com.tencent.smtt.export.external.interfaces;

/**
 * Has no methods here, whereas the engine's error gives a code and description.
 */
public interface WebResourceError {
}
