// Stand-in for the authreal face/ID-card SDK's result listener (no registry serves that SDK).
package com.authreal.api;

public interface OnResultListener {
    /**
     * json: the authentication result.
     */
    void onResult(String json);
}
