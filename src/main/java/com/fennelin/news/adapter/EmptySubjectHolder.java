/*
 * Declares an empty, package-private holder type that carries no state.
 */
package com.fennelin.news.adapter;

class EmptySubjectHolder {
}
