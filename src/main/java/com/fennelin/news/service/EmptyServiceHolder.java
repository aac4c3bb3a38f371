/*
 * Declares a package-private class that has no members at all.
 */
package com.fennelin.news.service;

class EmptyServiceHolder {
}
