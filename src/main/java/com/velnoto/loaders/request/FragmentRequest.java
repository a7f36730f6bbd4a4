/*
 * Base request type. By default it carries no parameters and returns an immutable empty map.
 */
package com.velnoto.loaders.request;

import java.util.Collections;
import java.util.Map;

/**
 * What a fragment asks its loader for; the parameters become the query string of the fetch.
 */
public class FragmentRequest {
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }
}
