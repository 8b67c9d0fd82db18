/*
 * Emptiness test for collections.
 */
package com.igaworks.displayad.common.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * False for both null and an empty collection, so callers need no separate null check.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
