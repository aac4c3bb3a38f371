/*
 * Empty interface that declares no methods, so implementing it adds none.
 */
package com.fennelin.news.waterfall.lib.internal;

public interface StateMarker {
}
