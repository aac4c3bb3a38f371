/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennelin.news.adapter;

class EmptyHolderJ {
}
