// Stand-in for the X5 web engine: the request that failed to load.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    boolean isForMainFrame();
}
